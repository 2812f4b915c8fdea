// Stand-in for MVPArms (not served) IModel: the model side of an MVP pair, released with its presenter.
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
