/*
 * ButterKnife binding for SelfInformationListFragment: the constructor fills the fragment's five
 * view fields from the inflated layout and unbind clears them, so those fields are valid only
 * between the two calls.
 */
package com.dorrero.main.content.info.selfinfo;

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

public class SelfInformationListFragment_ViewBinding implements Unbinder {
    private SelfInformationListFragment target;

    @UiThread
    public SelfInformationListFragment_ViewBinding(SelfInformationListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has the wrong view type, so the
        // layout must contain all five views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_information_list, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_information, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llRefreshNum = Utils.findRequiredViewAsType(source, R.id.ll_refresh_num, "field 'llRefreshNum'", LinearLayout.class);
        target.llRefreshRoot = Utils.findRequiredViewAsType(source, R.id.ll_refresh_root, "field 'llRefreshRoot'", LinearLayout.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh_num, "field 'tvRefresh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfInformationListFragment target = this.target;
        // target is nulled by the first unbind, so a second call throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.llRefreshNum = null;
        target.llRefreshRoot = null;
        target.tvRefresh = null;
    }
}
