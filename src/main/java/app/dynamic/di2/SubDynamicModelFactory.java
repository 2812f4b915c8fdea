package app.dynamic.di2;

import app.integration.ApiService;

import com.dorrero.main.dynamic.sub.SubDynamicModel;

import javax.inject.Provider;

import app.factory.DaggerFactory;

public final class SubDynamicModelFactory implements DaggerFactory<SubDynamicModel> {
	private final Provider<ApiService> repositoryProvider;

	public SubDynamicModelFactory(Provider<ApiService> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	/**
	 * Builds a new SubDynamicModel on every call, with the ApiService taken from the provider at
	 * that moment.
	 */
	@Override
	public SubDynamicModel get() {
		return new SubDynamicModel(this.repositoryProvider.get());
	}

	public static SubDynamicModelFactory create(Provider<ApiService> repositoryProvider) {
		return new SubDynamicModelFactory(repositoryProvider);
	}
}
