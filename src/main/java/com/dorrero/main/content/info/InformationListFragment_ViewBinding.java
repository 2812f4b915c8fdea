/*
 * Connects InformationListFragment to its layout: the constructor finds each required view by id
 * and stores it, typed, in the fragment's public fields, and unbind sets those fields back to
 * null.
 */
package com.dorrero.main.content.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class InformationListFragment_ViewBinding implements Unbinder {
    private InformationListFragment target;

    @UiThread
    public InformationListFragment_ViewBinding(InformationListFragment target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field if the view is missing or has the
        // wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_information_list, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_information, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llRefreshNum = Utils.findRequiredViewAsType(source, R.id.ll_refresh_num, "field 'llRefreshNum'", LinearLayout.class);
        target.llRefreshRoot = Utils.findRequiredViewAsType(source, R.id.ll_refresh_root, "field 'llRefreshRoot'", LinearLayout.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh_num, "field 'tvRefresh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationListFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.llRefreshNum = null;
        target.llRefreshRoot = null;
        target.tvRefresh = null;
    }
}
