/*
 * Dagger factory that makes a new MessageCenterModel on every get(), built on the
 * IRepositoryManager the held provider returns.
 */
package model;

import com.dorrero.main.personal.message.mvp.model.MessageCenterModel;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/** Builds a MessageCenterModel on the app's repository manager. */
public final class MessageCenterModelFactory implements Factory<MessageCenterModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public MessageCenterModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static MessageCenterModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new MessageCenterModelFactory(repositoryManagerProvider);
    }

    @Override
    public MessageCenterModel get() {
        // The manager is fetched from the provider at call time, not at construction, so that
        // provider decides whether each model shares one manager or gets its own.
        return new MessageCenterModel(repositoryManagerProvider.get());
    }
}
