/*
 * Binds FansActivity's status view, RecyclerView and SwipeRefreshLayout fields by id from a root
 * view and nulls them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, and a missing or wrongly typed view makes the lookup throw. A second unbind throws
 * IllegalStateException because the first one clears the target reference.
 */
package com.dorrero.main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class FansActivity_ViewBinding implements Unbinder {
    private FansActivity target;

    @UiThread
    public FansActivity_ViewBinding(FansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FansActivity_ViewBinding(FansActivity target, View source) {
        this.target = target;

        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.rvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'rvFans'", RecyclerView.class);
        target.srlFans = Utils.findRequiredViewAsType(source, R.id.srl_fans, "field 'srlFans'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.rvFans = null;
        target.srlFans = null;
    }
}
