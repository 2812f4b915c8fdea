package app.dynamic.di2;

import app.integration.AppManager;

import android.app.Application;

import com.dorrero.main.dynamic.sub.DynamicSubAdapter;
import com.dorrero.main.dynamic.sub.SubDynamicPresenter;

import dagger.MembersInjector;
import dagger.internal.c_2;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import app.imageloader.ImageLoader2;

/**
 * Sets five presenter fields in a fixed order: error handler, application, image loader, data
 * source, adapter.
 */
public final class SubDynamicPresenterMembersInjector implements MembersInjector<SubDynamicPresenter> {
	private final Provider<RxErrorHandler> rxErrorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<ImageLoader2> imageLoaderProvider;

	/**
	 * Supplies an AppManager, which ends up in the presenter's dataSource field.
	 */
	private final Provider<AppManager> dataProvider;

	private final Provider<DynamicSubAdapter> adapterProvider;

	public SubDynamicPresenterMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader2> imageLoaderProvider, Provider<AppManager> dataProvider, Provider<DynamicSubAdapter> adapterProvider) {
		this.rxErrorHandlerProvider = rxErrorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.dataProvider = dataProvider;
		this.adapterProvider = adapterProvider;
	}

	public static MembersInjector<SubDynamicPresenter> create(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader2> imageLoaderProvider, Provider<AppManager> dataProvider, Provider<DynamicSubAdapter> adapterProvider) {
		return new SubDynamicPresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, dataProvider, adapterProvider);
	}

	@Override
	public void injectMembers(SubDynamicPresenter instance) {
		// Each provider's get() is called once per injectMembers, so instances come from whatever
		// scope each binding has.
		injectErrorHandler(instance, this.rxErrorHandlerProvider.get());
		injectApplication(instance, this.applicationProvider.get());
		injectImageLoader(instance, this.imageLoaderProvider.get());
		injectDataSource(instance, this.dataProvider.get());
		// The field named adapterProvider holds a LazyValue from c_2.a, not an adapter instance.
		injectAdapter(instance, c_2.a(this.adapterProvider));
	}

	public static void injectDataSource(SubDynamicPresenter instance, AppManager dataSource) {
		instance.dataSource = dataSource;
	}

	public static void injectApplication(SubDynamicPresenter instance, Application application) {
		instance.application = application;
	}

	public static void injectErrorHandler(SubDynamicPresenter instance, RxErrorHandler errorHandler) {
		instance.errorHandler = errorHandler;
	}

	public static void injectImageLoader(SubDynamicPresenter instance, ImageLoader2 imageLoader) {
		instance.imageLoader = imageLoader;
	}

	public static void injectAdapter(SubDynamicPresenter instance, app.lazy.LazyValue<DynamicSubAdapter> adapter) {
		instance.adapterProvider = adapter;
	}
}
