/*
 * Sets the three presenter fields of a DynamicFragment. The constructor only stores the providers,
 * and no presenter is obtained until injectMembers runs. That method pulls one value from each
 * provider in a fixed order: main presenter, then message-info presenter, then publish presenter.
 * The static inject methods make the same assignments without needing an injector instance.
 */
package dynamic.di;

import com.jess.arms.base.BaseFragment_MembersInjector;

import com.dorrero.main.dynamic.api.publish.PublishDynamicPresenter;
import com.dorrero.main.dynamic.main.DynamicFragment;
import com.dorrero.main.dynamic.main.DynamicPresenter;
import com.dorrero.main.dynamic.main.message.DynamicMessageInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicFragment_MembersInjector implements MembersInjector<DynamicFragment> {
  private final Provider<DynamicPresenter> presenterProvider;

  private final Provider<DynamicMessageInfoPresenter> messageInfoPresenterProvider;

  private final Provider<PublishDynamicPresenter> publishPresenterProvider;

  public DynamicFragment_MembersInjector(
      Provider<DynamicPresenter> presenterProvider,
      Provider<DynamicMessageInfoPresenter> messageInfoPresenterProvider,
      Provider<PublishDynamicPresenter> publishPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.messageInfoPresenterProvider = messageInfoPresenterProvider;
    this.publishPresenterProvider = publishPresenterProvider;
  }

  /**
   * Equivalent to calling the constructor; none of the providers is called here.
   */
  public static MembersInjector<DynamicFragment> create(
      Provider<DynamicPresenter> presenterProvider,
      Provider<DynamicMessageInfoPresenter> messageInfoPresenterProvider,
      Provider<PublishDynamicPresenter> publishPresenterProvider) {
    return new DynamicFragment_MembersInjector(
        presenterProvider, messageInfoPresenterProvider, publishPresenterProvider);
  }

  public static void injectMessageInfoPresenter(
      DynamicFragment instance, DynamicMessageInfoPresenter messageInfoPresenter) {
    // Plain field write with no null check, so a null presenter is stored as is.
    instance.dynamicMessagePresenter = messageInfoPresenter;
  }

  public static void injectPublishPresenter(
      DynamicFragment instance, PublishDynamicPresenter publishPresenter) {
    // Overwrites any earlier publish presenter on the fragment and, like the other setter,
    // performs no check on the value.
    instance.publishDynamicPresenter = publishPresenter;
  }

  @Override
  public void injectMembers(DynamicFragment instance) {
    // The main presenter goes through BaseFragment_MembersInjector rather than a direct assignment.
    // Every provider is asked again on each call.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectMessageInfoPresenter(instance, messageInfoPresenterProvider.get());
    injectPublishPresenter(instance, publishPresenterProvider.get());
  }
}
