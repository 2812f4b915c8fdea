/*
 * Fills the injectable fields of a DynamicMineActivity: each injectMembers call draws one
 * presenter and one adapter from the two providers and assigns them. The presenter goes through
 * BaseActivity_MembersInjector and the adapter straight into the activity's adapter field. create
 * only wraps the constructor and returns the result typed as MembersInjector.
 */
package app.dynamic.di;

import com.dorrero.main.dynamic.mine.DynamicMineActivity;
import com.dorrero.main.dynamic.mine.DynamicMineAdapter;
import com.dorrero.main.dynamic.mine.DynamicMinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.jess.arms.base.BaseActivity_MembersInjector;

public final class DynamicMineActivityInjector implements MembersInjector<DynamicMineActivity> {
  private final Provider<DynamicMinePresenter> presenterProvider;

  private final Provider<DynamicMineAdapter> adapterProvider;

  public DynamicMineActivityInjector(Provider<DynamicMinePresenter> presenterProvider,
      Provider<DynamicMineAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DynamicMineActivity> create(
      Provider<DynamicMinePresenter> presenterProvider,
      Provider<DynamicMineAdapter> adapterProvider) {
    return new DynamicMineActivityInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(DynamicMineActivity instance) {
    // The presenter is set through the shared BaseActivity_MembersInjector helper, and this happens before the
    // adapter is assigned.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the value is stored as given,
   * including null.
   */
  public static void injectAdapter(DynamicMineActivity instance, DynamicMineAdapter adapter) {
    instance.adapter = adapter;
  }
}
