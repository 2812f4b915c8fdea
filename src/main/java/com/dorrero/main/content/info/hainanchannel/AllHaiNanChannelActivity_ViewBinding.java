/*
 * Connects AllHaiNanChannelActivity to its layout views: it assigns the tab strip and pager fields
 * and routes clicks on the search area to btnClick. unbind undoes every assignment and the
 * listener, and it may run only once.
 */
package com.dorrero.main.content.info.hainanchannel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;

public class AllHaiNanChannelActivity_ViewBinding implements Unbinder {

    private AllHaiNanChannelActivity target;
    private View searchView;

    @UiThread

    public AllHaiNanChannelActivity_ViewBinding(AllHaiNanChannelActivity target) {
        // Uses the window's decor view as the root for finding every bound view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread

    public AllHaiNanChannelActivity_ViewBinding(final AllHaiNanChannelActivity target,

                                                View source) {

        this.target = target;

        target.stlChannelType = Utils.findRequiredViewAsType(source, R.id.stl_channel_type,
                "field 'stlChannelType'", SlidingTabLayout.class);

        target.vpChannel = Utils.findRequiredViewAsType(source, R.id.vp_channel,
                "field 'vpChannel'", ViewPager.class);


        // Kept in a field so unbind can remove the click listener later.
        this.searchView = Utils.findRequiredView(source, R.id.rl_search, "method 'btnClick'");

        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // delivered, so rapid taps call btnClick once.
        searchView.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {
                target.btnClick(v);
            }
        });

    }

    @Override

    @CallSuper

    public void unbind() {

        AllHaiNanChannelActivity target = this.target;

        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later call fail, even if a step below throws.
        this.target = null;

        target.stlChannelType = null;

        target.vpChannel = null;


        searchView.setOnClickListener(null);

        this.searchView = null;

    }

}
