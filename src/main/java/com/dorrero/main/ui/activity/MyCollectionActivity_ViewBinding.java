/*
 * Butter Knife binding for the collection screen. The constructor finds each required view under
 * the given root and stores it in the activity's public fields. It then routes clicks on the back
 * icon, the toolbar text and the bottom button to onViewClick, which switches on the view id.
 * unbind reverses this by clearing the fields and the listeners. A missing view or a wrong view
 * type makes the lookup throw while the binding is being built.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;
import com.dorrero.main.ui.widget.CustomViewPager;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    /**
     * These views are kept only so that unbind can detach their listeners; the activity has no
     * field for the back icon.
     */
    private View viewIvBack;
    private View viewToolbarRightTv;
    private View viewTvBottom;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        View view;
        target.vp_my_collection = Utils.findRequiredViewAsType(source, R.id.vp_my_collection, "field 'vp_my_collection'", CustomViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbarRightTv, "field 'tvEdit' and method 'onViewClick'");
        target.tvEdit = Utils.castView(view, R.id.toolbarRightTv, "field 'tvEdit'", TextView.class);
        viewToolbarRightTv = view;
        // A debounced listener, so quick repeated taps do not reach onViewClick more than once at
        // a time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvDeleteAll' and method 'onViewClick'");
        target.tvDeleteAll = Utils.castView(view, R.id.tv_bottom, "field 'tvDeleteAll'", TextView.class);
        viewTvBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // target doubles as the bound flag: nulling it first makes a second unbind throw instead
        // of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vp_my_collection = null;
        target.tabLayout = null;
        target.tvEdit = null;
        target.tvDeleteAll = null;
        target.viewStatus = null;

        // Detaching the listeners drops their captured reference to the activity.
        viewToolbarRightTv.setOnClickListener(null);
        viewToolbarRightTv = null;
        viewTvBottom.setOnClickListener(null);
        viewTvBottom = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
