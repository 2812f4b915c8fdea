/*
 * Supplies the presenter's model and view to Dagger. The view passed to the constructor is
 * returned as View2, and the injected DynamicMessageInfoModel is exposed as the Model interface.
 */
package com.dorrero.main.dynamic.main.message;

import dagger.Module;
import dagger.Provides;

@Module
public class DynamicMessageModule {

    private DynamicMessageContract.View2 view;

    public DynamicMessageModule(final DynamicMessageContract.View2 view) {
        this.view = view;
    }

    @Provides
    public DynamicMessageContract.View2 provideView() {
        return view;
    }

    @Provides
    public DynamicMessageContract.Model provideModel(final DynamicMessageInfoModel model) {
        return model;
    }
}
