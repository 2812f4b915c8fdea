/*
 * Fills VideoListFragment's five bound view fields from a root view, and clears them again on
 * unbind.
 */
package com.dorrero.main.ui.fragment;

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

public class VideoListFragment_ViewBinding implements Unbinder {
    private VideoListFragment target;

    @UiThread
    public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view has another
        // type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_video, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'recyclerView'", RecyclerView.class);
        target.llRefreshNum = Utils.findRequiredViewAsType(source, R.id.ll_refresh_num, "field 'llRefreshNum'", LinearLayout.class);
        target.llRefreshRoot = Utils.findRequiredViewAsType(source, R.id.ll_refresh_root, "field 'llRefreshRoot'", LinearLayout.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh_num, "field 'tvRefresh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListFragment target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.llRefreshNum = null;
        target.llRefreshRoot = null;
        target.tvRefresh = null;
    }
}
