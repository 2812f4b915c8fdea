/*
 * Dagger members injector that fills three fields of a SubDynamicFragment from providers given at
 * construction: the presenter, the praise presenter and a lazily resolved adapter. injectMembers
 * is the entry point and sets them in that order; each static inject method writes one field and
 * can be called on its own.
 */
package app.dynamic.di2;

import dagger.Lazy;
import com.dorrero.main.dynamic.api.arms.DynamicPraisePresenter;
import com.dorrero.main.dynamic.sub.DynamicSubAdapter;
import com.dorrero.main.dynamic.sub.SubDynamicFragment;
import com.dorrero.main.dynamic.sub.SubDynamicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.internal.DoubleCheck;

public final class SubDynamicFragmentMembersInjector implements MembersInjector<SubDynamicFragment> {
	/**
	 * Asked once per injectMembers call; the result goes through BaseFragment_MembersInjector.
	 */
	private final Provider<SubDynamicPresenter> presenterProvider;

	private final Provider<DynamicPraisePresenter> praisePresenterProvider;

	private final Provider<DynamicSubAdapter> adapterProvider;

	public SubDynamicFragmentMembersInjector(Provider<SubDynamicPresenter> presenterProvider, Provider<DynamicPraisePresenter> praisePresenterProvider, Provider<DynamicSubAdapter> adapterProvider) {
		this.presenterProvider = presenterProvider;
		this.praisePresenterProvider = praisePresenterProvider;
		this.adapterProvider = adapterProvider;
	}

	/**
	 * Same as the constructor, but returns the injector typed as MembersInjector.
	 */
	public static MembersInjector<SubDynamicFragment> create(Provider<SubDynamicPresenter> presenterProvider, Provider<DynamicPraisePresenter> praisePresenterProvider, Provider<DynamicSubAdapter> adapterProvider) {
		return new SubDynamicFragmentMembersInjector(presenterProvider, praisePresenterProvider, adapterProvider);
	}

	@Override
	public void injectMembers(SubDynamicFragment instance) {
		// Each call takes a fresh get() from the presenter providers; the presenter is set through
		// BaseFragment_MembersInjector, the other two directly.
		BaseFragment_MembersInjector.injectPresenter(instance, this.presenterProvider.get());
		injectPraisePresenter(instance, this.praisePresenterProvider.get());
		// The adapter field gets a Lazy from DoubleCheck.lazy on the provider, not an adapter got from
		// it.
		injectAdapter(instance, DoubleCheck.lazy(this.adapterProvider));
	}

	/**
	 * Writes the field directly, so praisePresenter must be public to be reachable from this
	 * package.
	 */
	public static void injectPraisePresenter(SubDynamicFragment instance, DynamicPraisePresenter praisePresenter) {
		instance.praisePresenter = praisePresenter;
	}

	/**
	 * A Lazy from DoubleCheck asks the provider only on its first get() and returns that same
	 * adapter on every later call.
	 */
	public static void injectAdapter(SubDynamicFragment instance, Lazy<DynamicSubAdapter> adapter) {
		instance.adapterProvider = adapter;
	}
}
