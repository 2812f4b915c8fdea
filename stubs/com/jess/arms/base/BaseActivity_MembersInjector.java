// Stand-in for MVPArms' generated BaseActivity_MembersInjector (not served; no annotation
// processor runs here): how the Dagger*Component classes set an activity's presenter.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
        instance.mPresenter = presenter;
    }
}
