/*
 * Supplies the CommentContract.Model binding by passing the CommentModel from its provider to
 * CommentModule.provideModel, which returns it unchanged as the interface type. A null result
 * raises NullPointerException with the message shown and is never returned.
 */
package com.dorrero.main.personal.main;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<CommentContract.Model> {
    private final CommentModule module;
    private final Provider<CommentModel> modelProvider;

    public ModelFactory(CommentModule module, Provider<CommentModel> provider) {
        this.module = module;
        this.modelProvider = provider;
    }

    public static ModelFactory create(CommentModule module, Provider<CommentModel> provider) {
        return new ModelFactory(module, provider);
    }

    public static CommentContract.Model provideModel(CommentModule instance, CommentModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CommentContract.Model get() {
        // Each get() asks modelProvider again. Sharing one model depends on that provider being
        // memoized, as it is in CommentComponent.
        return provideModel(this.module, this.modelProvider.get());
    }
}
