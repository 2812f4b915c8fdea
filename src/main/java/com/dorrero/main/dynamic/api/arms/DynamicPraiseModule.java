/*
 * Holds the view passed in at construction and exposes it, along with the injected
 * DynamicPraiseModel typed as the model contract, so the presenter can receive both through its
 * constructor.
 */
package com.dorrero.main.dynamic.api.arms;

import dagger.Module;
import dagger.Provides;

@Module
public class DynamicPraiseModule {

    private DynamicPraiseContract.DynamicPraiseViewContract view;

    /**
     * 构建DynamicPraiseModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view View的实现类
     */
    public DynamicPraiseModule(DynamicPraiseContract.DynamicPraiseViewContract view) {
        this.view = view;
    }


    @Provides
    public DynamicPraiseContract.DynamicPraiseViewContract provideView() {
        return this.view;
    }

    @Provides
    public DynamicPraiseContract.DynamicPraiseModelContract provideModel(DynamicPraiseModel model) {
        return model;
    }
}
