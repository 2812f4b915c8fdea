/*
 * Supplies the screen's two bindings: the view instance passed to the constructor, and the
 * concrete CommentRejectModel exposed as the Model interface; both are activity-scoped.
 */
package com.dorrero.main.personal.reject;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * 评论被退回
 *
 */
@Module
public class CommentRejectModule {
    /**
     * Set only in the constructor and returned unchanged by provideView().
     */
    private CommentRejectContract.View2 view;

    /**
     * 构建CommentRejectModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view view
     */
    public CommentRejectModule(CommentRejectContract.View2 view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public CommentRejectContract.View2 provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    public CommentRejectContract.Model provideModel(CommentRejectModel model) {
        return model;
    }
}
