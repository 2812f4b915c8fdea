/*
 * Fills a DynamicDetailRejectActivity's presenter through the framework's
 * BaseActivity_MembersInjector, taking the value from the given provider each time injection runs.
 */
package app.melledex.inject;

import com.dorrero.main.dynamic.reject.DynamicDetailRejectActivity;
import com.dorrero.main.dynamic.reject.DynamicDetailRejectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.jess.arms.base.BaseActivity_MembersInjector;

public final class DynamicDetailRejectActivityInjector implements MembersInjector<DynamicDetailRejectActivity> {
    private final Provider<DynamicDetailRejectPresenter> presenterProvider;

    public DynamicDetailRejectActivityInjector(Provider<DynamicDetailRejectPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DynamicDetailRejectActivity> create(Provider<DynamicDetailRejectPresenter> presenterProvider) {
        return new DynamicDetailRejectActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DynamicDetailRejectActivity instance) {
        // presenterProvider.get() is called on every injectMembers call, so whether activities
        // share one presenter depends on how that provider is scoped.
        BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
