/*
 * Holds the fragment's view and exposes three fragment-scoped bindings: the view itself, an
 * adapter built for the view's type, and the model.
 */
package com.dorrero.main.dynamic.sub;

import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SubDynamicModule {
    private SubDynamicContract.View2 view;

    public SubDynamicModule(SubDynamicContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    public DynamicSubAdapter provideAdapter() {
        return new DynamicSubAdapter(view.getType());
    }

    @FragmentScope
    @Provides
    public SubDynamicContract.View2 provideView() {
        return view;
    }

    @FragmentScope
    @Provides
    public SubDynamicContract.Model provideModel(SubDynamicModel model) {
        return model;
    }
}
