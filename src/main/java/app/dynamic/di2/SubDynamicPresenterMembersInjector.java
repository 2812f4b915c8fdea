/*
 * Dagger members injector that sets five fields of a SubDynamicPresenter, each from its own
 * provider, in the order error handler, application, image loader, AppManager, then a Lazy
 * adapter. The ImageLoader goes into the presenter's dataSource field. The static inject methods
 * each write one field and can be used alone.
 */
package app.dynamic.di2;

import dagger.Lazy;
import com.jess.arms.integration.AppManager;

import android.app.Application;

import com.dorrero.main.dynamic.sub.DynamicSubAdapter;
import com.dorrero.main.dynamic.sub.SubDynamicPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.http.imageloader.ImageLoader;

public final class SubDynamicPresenterMembersInjector implements MembersInjector<SubDynamicPresenter> {
	/**
	 * Each of these providers is asked once per injectMembers call.
	 */
	private final Provider<RxErrorHandler> rxErrorHandlerProvider;

	private final Provider<Application> applicationProvider;

	private final Provider<ImageLoader> imageLoaderProvider;

	/**
	 * Supplies an AppManager, which ends up in the presenter's appManager field.
	 */
	private final Provider<AppManager> dataProvider;

	private final Provider<DynamicSubAdapter> adapterProvider;

	/**
	 * Only stores the providers; nothing is resolved until injectMembers runs.
	 */
	public SubDynamicPresenterMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> dataProvider, Provider<DynamicSubAdapter> adapterProvider) {
		this.rxErrorHandlerProvider = rxErrorHandlerProvider;
		this.applicationProvider = applicationProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.dataProvider = dataProvider;
		this.adapterProvider = adapterProvider;
	}

	public static MembersInjector<SubDynamicPresenter> create(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> dataProvider, Provider<DynamicSubAdapter> adapterProvider) {
		return new SubDynamicPresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, dataProvider, adapterProvider);
	}

	@Override
	public void injectMembers(SubDynamicPresenter instance) {
		// Each get() here may give a new or a shared instance, depending on how that provider is
		// bound; this class does no caching of its own.
		injectErrorHandler(instance, this.rxErrorHandlerProvider.get());
		injectApplication(instance, this.applicationProvider.get());
		injectImageLoader(instance, this.imageLoaderProvider.get());
		injectDataSource(instance, this.dataProvider.get());
		// The field named adapterProvider holds a Lazy from DoubleCheck.lazy, not an adapter instance.
		injectAdapter(instance, DoubleCheck.lazy(this.adapterProvider));
	}

	/**
	 * Direct field write, so appManager must be public for this package to reach it.
	 */
	public static void injectDataSource(SubDynamicPresenter instance, AppManager dataSource) {
		instance.appManager = dataSource;
	}

	public static void injectApplication(SubDynamicPresenter instance, Application application) {
		instance.application = application;
	}

	public static void injectErrorHandler(SubDynamicPresenter instance, RxErrorHandler errorHandler) {
		instance.errorHandler = errorHandler;
	}

	/**
	 * Stores the ImageLoader in the presenter's dataSource field.
	 */
	public static void injectImageLoader(SubDynamicPresenter instance, ImageLoader imageLoader) {
		instance.dataSource = imageLoader;
	}

	/**
	 * With DoubleCheck the adapter provider is called only on the Lazy's first get(), and the same
	 * adapter is returned afterwards.
	 */
	public static void injectAdapter(SubDynamicPresenter instance, Lazy<DynamicSubAdapter> adapter) {
		instance.adapterProvider = adapter;
	}
}
