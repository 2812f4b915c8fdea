package app.dynamic.di2;

import com.jess.arms.integration.IRepositoryManager;

import com.dorrero.main.dynamic.sub.SubDynamicModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SubDynamicModelFactory implements Factory<SubDynamicModel> {
	private final Provider<IRepositoryManager> repositoryProvider;

	public SubDynamicModelFactory(Provider<IRepositoryManager> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	/**
	 * Builds a new SubDynamicModel on every call, with the IRepositoryManager taken from the provider at
	 * that moment.
	 */
	@Override
	public SubDynamicModel get() {
		return new SubDynamicModel(this.repositoryProvider.get());
	}

	public static SubDynamicModelFactory create(Provider<IRepositoryManager> repositoryProvider) {
		return new SubDynamicModelFactory(repositoryProvider);
	}
}
