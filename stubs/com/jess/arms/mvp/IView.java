// Stand-in for MVPArms (me.jessyan:arms, not served) IView: the view side of an MVP pair.
// Written from the callers; mvp.base.LoadingView extends it, and views that show no loading state
// keep the empty defaults.
package com.jess.arms.mvp;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }
}
