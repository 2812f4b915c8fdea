/*
 * Binds the message list and pull-to-refresh layout of a PushMessageFragment into its public
 * fields when constructed, and clears them along with its own target reference in unbind.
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

public class PushMessageFragment_ViewBinding implements Unbinder {
    private PushMessageFragment target;

    @UiThread
    public PushMessageFragment_ViewBinding(PushMessageFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the view is missing or of the
        // wrong type.
        target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushMessageFragment target = this.target;
        // Unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_message = null;
        target.swipe_refresh = null;
    }
}
