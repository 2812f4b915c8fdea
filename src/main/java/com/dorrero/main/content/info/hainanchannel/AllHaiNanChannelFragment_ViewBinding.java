/*
 * Assigns the fragment's RecyclerView field from its layout, and clears it in unbind, which may
 * run only once.
 */
package com.dorrero.main.content.info.hainanchannel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class AllHaiNanChannelFragment_ViewBinding implements Unbinder {

    private AllHaiNanChannelFragment target;

    @UiThread

    public AllHaiNanChannelFragment_ViewBinding(AllHaiNanChannelFragment target, View source) {

        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
        target.rvChannelList = Utils.findRequiredViewAsType(source, R.id.rv_channel_list,
                "field 'rvChannelList'", RecyclerView.class);

    }

    @Override

    @CallSuper

    public void unbind() {

        AllHaiNanChannelFragment target = this.target;

        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rvChannelList = null;

    }

}
