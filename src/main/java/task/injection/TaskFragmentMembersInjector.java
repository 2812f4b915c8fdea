/*
 * Fills the injectable fields of a TaskFragment from four Providers supplied at construction. When
 * injectMembers runs, it pulls one value from each provider in turn. The presenter goes through
 * the base fragment's injector, while the task adapter, ad presenter and sign-reward adapter are
 * written by the static helpers below. The helpers are public, so a single field can also be set
 * directly without going through a Provider.
 */
package task.injection;

import com.dorrero.main.mvp.ad.arms.AdInnerPresenter;
import com.dorrero.main.task.mvp.presenter.TaskPresenter;
import com.dorrero.main.task.mvp.ui.adapter.TaskAdapter;
import com.dorrero.main.task.mvp.ui.fragment.TaskFragment;
import com.dorrero.main.ui.adapter.SignRewardAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.jess.arms.base.BaseFragment_MembersInjector;

public final class TaskFragmentMembersInjector implements MembersInjector<TaskFragment> {
  /**
   * Providers are stored as given and queried only when injectMembers runs, never at construction.
   */
  private final Provider<TaskPresenter> taskPresenterProvider;

  private final Provider<TaskAdapter> taskAdapterProvider;

  private final Provider<AdInnerPresenter> adInnerPresenterProvider;

  private final Provider<SignRewardAdapter> signRewardAdapterProvider;

  public TaskFragmentMembersInjector(Provider<TaskPresenter> taskPresenterProvider,
      Provider<TaskAdapter> taskAdapterProvider,
      Provider<AdInnerPresenter> adInnerPresenterProvider,
      Provider<SignRewardAdapter> signRewardAdapterProvider) {
    this.taskPresenterProvider = taskPresenterProvider;
    this.taskAdapterProvider = taskAdapterProvider;
    this.adInnerPresenterProvider = adInnerPresenterProvider;
    this.signRewardAdapterProvider = signRewardAdapterProvider;
  }

  /**
   * Static factory that only wraps the constructor; callers must pass the providers in the same
   * order as the constructor.
   */
  public static MembersInjector<TaskFragment> create(
      Provider<TaskPresenter> taskPresenterProvider,
      Provider<TaskAdapter> taskAdapterProvider,
      Provider<AdInnerPresenter> adInnerPresenterProvider,
      Provider<SignRewardAdapter> signRewardAdapterProvider) {
    return new TaskFragmentMembersInjector(taskPresenterProvider, taskAdapterProvider, adInnerPresenterProvider, signRewardAdapterProvider);
  }

  @Override
  public void injectMembers(TaskFragment instance) {
    // The presenter is set through BaseFragment_MembersInjector rather than by a field write here,
    // and it is assigned first.
    BaseFragment_MembersInjector.injectPresenter(instance, taskPresenterProvider.get());
    // Each get() is called once per injection, so whether the fragment receives a shared object or
    // a new one depends on that provider's own scope.
    injectTaskAdapter(instance, taskAdapterProvider.get());
    injectAdInnerPresenter(instance, adInnerPresenterProvider.get());
    injectSignRewardAdapter(instance, signRewardAdapterProvider.get());
  }

  public static void injectTaskAdapter(TaskFragment instance, TaskAdapter taskAdapter) {
    // This writes the field directly from another package, so taskAdapter in TaskFragment must
    // stay public; the same holds for the two fields below.
    instance.taskAdapter = taskAdapter;
  }

  public static void injectAdInnerPresenter(TaskFragment instance,
      AdInnerPresenter adInnerPresenter) {
    instance.adInnerPresenter = adInnerPresenter;
  }

  public static void injectSignRewardAdapter(TaskFragment instance,
      SignRewardAdapter signRewardAdapter) {
    instance.signRewardAdapter = signRewardAdapter;
  }
}
