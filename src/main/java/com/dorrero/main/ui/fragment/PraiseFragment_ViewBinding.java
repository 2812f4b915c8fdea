/*
 * Wires a PraiseFragment to its views: the constructor looks up the comment list and the
 * pull-to-refresh layout in the inflated view and stores them in the fragment's public fields, and
 * unbind drops them again, after which this binding cannot be reused.
 */
package com.dorrero.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class PraiseFragment_ViewBinding implements Unbinder {
    private PraiseFragment target;

    @UiThread
    public PraiseFragment_ViewBinding(PraiseFragment target, View source) {
        this.target = target;

        target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PraiseFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_comments = null;
        target.swipe_refresh = null;
    }
}
