/*
 * Dagger module for the comment screen. It keeps the view passed to its constructor and provides
 * it, a new CommentAdapter, and the CommentModel exposed as the Model interface, all in fragment
 * scope.
 */
package com.dorrero.main.personal.main;

import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CommentModule {

    private CommentContract.View2 view;

    /**
     * 构建CommentModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public CommentModule(CommentContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    public CommentAdapter provideAdapter(){
        return new CommentAdapter();
    }

    @FragmentScope
    @Provides
    public CommentContract.View2 provideView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    public CommentContract.Model provideModel(CommentModel model){
        // Binds the concrete CommentModel to the interface, so consumers depend only on
        // CommentContract.Model.
        return model;
    }
}
