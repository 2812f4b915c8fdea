/*
 * Supplies the CommentContract.View2 binding by reading, through provideView, the view stored in a
 * CommentModule. A module built with a null view fails here with NullPointerException on get(),
 * not when the module is constructed.
 */
package com.dorrero.main.personal.main;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ViewFactory implements Factory<CommentContract.View2> {
    private final CommentModule module;

    public ViewFactory(CommentModule module) {
        this.module = module;
    }

    public static ViewFactory create(CommentModule module) {
        return new ViewFactory(module);
    }

    public static CommentContract.View2 provideView(CommentModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CommentContract.View2 get() {
        return provideView(this.module);
    }
}
