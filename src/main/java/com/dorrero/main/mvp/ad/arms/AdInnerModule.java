/*
 * Dagger module that supplies the view given to its constructor and binds the injected
 * AdInnerModel as the contract's Model.
 */
package com.dorrero.main.mvp.ad.arms;

import dagger.Module;
import dagger.Provides;

@Module
public class AdInnerModule {
    private AdInnerContract.View2 view;

    public AdInnerModule(AdInnerContract.View2 view) {
        this.view = view;
    }

    @Provides
    public AdInnerContract.View2 provideView() {
        return view;
    }

    @Provides
    public AdInnerContract.Model provideModel(AdInnerModel model) {
        return model;
    }
}
