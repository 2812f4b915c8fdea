// Stand-in for MVPArms (not served) IPresenter: what BaseActivity/BaseFragment hold as mPresenter.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
