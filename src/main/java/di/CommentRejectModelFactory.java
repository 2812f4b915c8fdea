/*
 * A Dagger Factory that creates a new CommentRejectModel on each get(), passing in the repository
 * manager the provider yields at that moment.
 */
package di;

import com.dorrero.main.personal.reject.CommentRejectModel;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the comment-appeal model on the app's repository manager.
 */
public final class CommentRejectModelFactory implements Factory<CommentRejectModel> {
    /**
     * Resolved in get() rather than at construction.
     */
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public CommentRejectModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public CommentRejectModel get() {
        // Each call returns a fresh model, because nothing is cached here.
        return new CommentRejectModel(repositoryManagerProvider.get());
    }

    /**
     * Static creator equivalent to the constructor.
     */
    public static CommentRejectModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new CommentRejectModelFactory(repositoryManagerProvider);
    }
}
