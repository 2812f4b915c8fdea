/*
 * Butter Knife binding for the comment screen. It fills five public view fields on the activity
 * from the given root view, or from the decor view when no root is given. It sends clicks on the
 * toolbar's right-hand text to the activity's delete method. Each lookup is required, so a missing
 * view or a wrong view type throws during construction. unbind clears the fields and the one
 * listener, and throws if called a second time.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;
import com.dorrero.main.ui.widget.CustomViewPager;

public class MyCommentActivity_ViewBinding implements Unbinder {
    private MyCommentActivity target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View viewToolbarRightTv;

    @UiThread
    public MyCommentActivity_ViewBinding(MyCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
        this.target = target;

        View view;
        target.vp_my_comments = Utils.findRequiredViewAsType(source, R.id.vp_my_comments, "field 'vp_my_comments'", CustomViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description string only labels the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.toolbarRightTv, "field 'toolbarRightTv' and method 'delete'");
        target.toolbarRightTv = Utils.castView(view, R.id.toolbarRightTv, "field 'toolbarRightTv'", TextView.class);
        viewToolbarRightTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // delete takes no arguments, so the clicked view is not passed on.
                target.delete();
            }
        });
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields makes any later unbind throw "Bindings already
        // cleared."
        this.target = null;

        target.vp_my_comments = null;
        target.tabLayout = null;
        target.toolbar = null;
        target.toolbarRightTv = null;
        target.viewStatus = null;

        viewToolbarRightTv.setOnClickListener(null);
        viewToolbarRightTv = null;
    }
}
