/*
 * Adapts CommentRejectModule.provideView() to a Provider. It returns the view the module was built
 * with and throws NullPointerException if that view is null.
 */
package com.dorrero.main.personal.reject;

import dagger.internal.Preconditions;

public final class ProvideViewFactory implements dagger.internal.Factory<CommentRejectContract.View2> {
    private final CommentRejectModule module;

    public ProvideViewFactory(CommentRejectModule module) {
        this.module = module;
    }

    public static ProvideViewFactory create(CommentRejectModule module) {
        return new ProvideViewFactory(module);
    }

    public static CommentRejectContract.View2 provideView(CommentRejectModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CommentRejectContract.View2 get() {
        // There is no caching here; the component wraps this factory in DoubleCheck.
        return provideView(module);
    }
}
