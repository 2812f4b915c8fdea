/*
 * Connects InformationFragment to its inflated layout. The constructor finds each bound view,
 * stores it in the fragment's matching field, and gives four header views debounced click
 * listeners that all call btnClick. unbind reverses this by clearing the fields and listeners, and
 * may run only once per binding.
 */
package com.dorrero.main.content.info;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.dorrero.main.ui.widget.customviewpager.SlidingTabLayout;
import com.dorrero.main.ui.widget.customviewpager.ViewPager;

public class InformationFragment_ViewBinding implements Unbinder {

    private InformationFragment target;

    /**
     * Click views are kept so unbind can detach their listeners; rl_search has no fragment field,
     * so viewRlSearch is its only reference.
     */
    private View viewIvMoreTab;

    private View viewIvLive;

    private View viewTvLottery;

    private View viewRlSearch;

    @UiThread
    public InformationFragment_ViewBinding(InformationFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the layout lacks the id, naming the field and method from
        // this description in its message.
        view = Utils.findRequiredView(source, R.id.iv_more_tab, "field 'ivMoreTab' and method 'btnClick'");

        // castView checks that the found view is an ImageView before storing it.
        target.ivMoreTab = Utils.castView(view, R.id.iv_more_tab, "field 'ivMoreTab'", ImageView.class);
        viewIvMoreTab = view;
        // Butter Knife's debouncing listener drops a second click delivered before the first has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.vpInformation = Utils.findRequiredViewAsType(source, R.id.vp_information_list, "field 'vpInformation'", ViewPager.class);
        target.stlInformation = Utils.findRequiredViewAsType(source, R.id.stl_information, "field 'stlInformation'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_live, "field 'ivLive' and method 'btnClick'");

        target.ivLive = Utils.castView(view, R.id.iv_live, "field 'ivLive'", ImageView.class);
        viewIvLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lottery, "field 'tvLottery' and method 'btnClick'");

        target.tvLottery = Utils.castView(view, R.id.tv_lottery, "field 'tvLottery'", ImageView.class);
        viewTvLottery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.ivTopBG = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBG'", ImageView.class);
        target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
        // rl_search is bound only for its click; no field is set.
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'btnClick'");
        viewRlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationFragment target = this.target;
        if (target == null) {
            // A second call fails here, because target was cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any repeat call stops at the check above.
        this.target = null;

        target.ivMoreTab = null;
        target.viewStatus = null;
        target.vpInformation = null;
        target.stlInformation = null;
        target.ivLive = null;
        target.tvLottery = null;
        target.ivTopBG = null;
        target.rl_top = null;

        // Each listener captures the fragment, so detaching them stops these views from holding it
        // after unbinding.
        viewIvMoreTab.setOnClickListener(null);
        viewIvMoreTab = null;
        viewIvLive.setOnClickListener(null);
        viewIvLive = null;
        viewTvLottery.setOnClickListener(null);
        viewTvLottery = null;
        viewRlSearch.setOnClickListener(null);
        viewRlSearch = null;
    }
}
