/*
 * Supplies the activity-scoped pieces the component cannot build by itself: the view given to the
 * constructor, a new adapter, and the concrete DynamicMineModel bound to the model interface.
 */
package com.dorrero.main.dynamic.mine;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DynamicMineModule {
    private DynamicMineContract.DynamicMineContractView view;

    /**
     * 构建DynamicMineModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public DynamicMineModule(DynamicMineContract.DynamicMineContractView view) {
        this.view = view;
    }

    /**
     * Together with the component's DoubleCheck, this keeps a single adapter per component.
     */
    @ActivityScope
    @Provides
    public DynamicMineAdapter provideAdapter() {
        return new DynamicMineAdapter();
    }

    @ActivityScope
    @Provides
    public DynamicMineContract.DynamicMineContractView provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    public DynamicMineContract.DynamicMineContractModel provideModel(DynamicMineModel model) {
        return model;
    }
}
