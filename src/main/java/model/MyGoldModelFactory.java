/*
 * Dagger factory that makes a new MyGoldModel on every get(), built on the IRepositoryManager the
 * held provider returns.
 */
package model;

import com.dorrero.main.personal.income.mvp.model.MyGoldModel;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/** Builds a MyGoldModel on the app's repository manager. */
public final class MyGoldModelFactory implements Factory<MyGoldModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public MyGoldModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static MyGoldModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new MyGoldModelFactory(repositoryManagerProvider);
    }

    @Override
    public MyGoldModel get() {
        // The manager is fetched at call time, so that provider decides whether each model shares
        // one manager or gets its own.
        return new MyGoldModel(repositoryManagerProvider.get());
    }
}
