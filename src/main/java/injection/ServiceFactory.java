/*
 * A Dagger Factory that creates a fresh CommentModel on every get(), passing in the repository
 * manager the provider yields at that moment.
 */
package injection;

import com.dorrero.main.personal.main.CommentModel;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the comment list's model on the app's repository manager.
 */
public final class ServiceFactory implements Factory<CommentModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public ServiceFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public CommentModel get() {
        // Nothing is cached here, so each call returns a new model instance.
        return new CommentModel(repositoryManagerProvider.get());
    }

    /**
     * Static creator equivalent to the constructor.
     */
    public static ServiceFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new ServiceFactory(repositoryManagerProvider);
    }
}
