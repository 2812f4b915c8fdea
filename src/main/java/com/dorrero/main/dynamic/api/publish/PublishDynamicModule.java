/*
 * Supplies the publish screen's view, fixed at construction, and binds the concrete model to its
 * contract type unchanged.
 */
package com.dorrero.main.dynamic.api.publish;

import dagger.Provides;

@dagger.Module
public class PublishDynamicModule {
    private PublishDynamicContract.View2 view;

    public PublishDynamicModule(PublishDynamicContract.View2 view) {
        this.view = view;
    }

    @Provides
    public PublishDynamicContract.View2 provideView() {
        return this.view;
    }

    @Provides
    public PublishDynamicContract.Model provideModel(PublishDynamicModel model) {
        return model;
    }
}
