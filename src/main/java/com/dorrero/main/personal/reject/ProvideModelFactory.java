/*
 * Adapts CommentRejectModule.provideModel() to a Provider: get() pulls a CommentRejectModel from
 * the given provider and passes it through the module.
 */
package com.dorrero.main.personal.reject;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideModelFactory implements dagger.internal.Factory<CommentRejectContract.Model> {
    private final CommentRejectModule module;

    private final Provider<CommentRejectModel> modelProvider;

    public ProvideModelFactory(CommentRejectModule module,
                               Provider<CommentRejectModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ProvideModelFactory create(CommentRejectModule module,
                                             Provider<CommentRejectModel> modelProvider) {
        return new ProvideModelFactory(module, modelProvider);
    }

    /**
     * Static form that needs no factory instance; a null from the module becomes a
     * NullPointerException carrying the message.
     */
    public static CommentRejectContract.Model provideModel(CommentRejectModule instance,
                                                           CommentRejectModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CommentRejectContract.Model get() {
        // The component memoizes modelProvider, so repeated get() calls pass the same model.
        return provideModel(module, modelProvider.get());
    }
}
