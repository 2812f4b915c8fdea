/*
 * Butter Knife binding for the notification screen. It fills five public view fields from the
 * given root, or from the activity's decor view when no root is given. Each lookup is required, so
 * a missing view or a wrong type throws while binding. No click listeners are set here, because
 * the activity adds its own listeners in initView. unbind only nulls the fields, and a second call
 * throws.
 */
package com.dorrero.main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;
import com.dorrero.main.ui.widget.CustomViewPager;

public class MyNotificationActivity_ViewBinding implements Unbinder {
    private MyNotificationActivity target;

    @UiThread
    public MyNotificationActivity_ViewBinding(MyNotificationActivity target) {
        // The decor view exists only after the activity's content view is set, so the binding must
        // be made after that.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyNotificationActivity_ViewBinding(MyNotificationActivity target, View source) {
        this.target = target;

        target.vp_my_notification = Utils.findRequiredViewAsType(source, R.id.vp_my_notification, "field 'vp_my_notification'", CustomViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.mEmpty = Utils.findRequiredView(source, R.id.empty_read_history, "field 'mEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNotificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as used, so a repeated unbind throws instead of
        // nulling fields twice.
        this.target = null;

        target.vp_my_notification = null;
        target.tabLayout = null;
        target.toolbar = null;
        target.viewStatus = null;
        target.mEmpty = null;
    }
}
