/*
 * Supplies the view given to the constructor and exposes the injected DynamicDetailRejectModel as
 * the contract's Model. Both are activity-scoped, so the component creates each only once.
 */
package com.dorrero.main.dynamic.reject;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DynamicDetailRejectModule {
    private DynamicDetailRejectContract.View2 view;

    public DynamicDetailRejectModule(DynamicDetailRejectContract.View2 view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public DynamicDetailRejectContract.View2 provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    public DynamicDetailRejectContract.Model provideModel(DynamicDetailRejectModel model) {
        return model;
    }
}
