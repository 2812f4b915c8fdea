/*
 * Dagger factory that makes a new MessagePraiseModel on every get(), built on the
 * IRepositoryManager the held provider returns.
 */
package model;

import com.dorrero.main.personal.message.mvp.model.MessagePraiseModel;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/** Builds a MessagePraiseModel on the app's repository manager. */
public final class MessagePraiseModelFactory implements Factory<MessagePraiseModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public MessagePraiseModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static MessagePraiseModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new MessagePraiseModelFactory(repositoryManagerProvider);
    }

    @Override
    public MessagePraiseModel get() {
        // The manager is fetched from the provider at call time, not at construction, so that
        // provider decides whether each model shares one manager or gets its own.
        return new MessagePraiseModel(repositoryManagerProvider.get());
    }
}
