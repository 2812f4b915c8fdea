/*
 * Connects DownloadInfoActivity's view fields to the views of its layout and routes taps on the
 * confirm view to its onClick. The constructor looks up each required view under the given root
 * and stores it in the activity. unbind reverses this, clearing the fields and the listener so the
 * activity's views are no longer referenced from here.
 */
package com.dorrero.main.personal.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class DownloadInfoActivity_ViewBinding implements Unbinder {
    private DownloadInfoActivity activity;
    private View confirmView;

    @UiThread
    public DownloadInfoActivity_ViewBinding(DownloadInfoActivity activity) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DownloadInfoActivity_ViewBinding(DownloadInfoActivity activity, View view) {
        this.activity = activity;

        activity.mViewStatus = Utils.findRequiredView(view, R.id.view_status, "field 'mViewStatus'");
        activity.mTvFirstTime = Utils.findRequiredViewAsType(view, R.id.tv_first_time, "field 'mTvFirstTime'", TextView.class);
        activity.mTvFirstTip = Utils.findRequiredViewAsType(view, R.id.tv, "field 'mTvFirstTip'", TextView.class);
        activity.gFirst = Utils.findRequiredViewAsType(view, R.id.g_first, "field 'gFirst'", Group.class);
        activity.mTvEverTime = Utils.findRequiredViewAsType(view, R.id.tv_ever, "field 'mTvEverTime'", TextView.class);
        // The looked-up view is kept in confirmView so that unbind can detach its listener. The
        // debouncing listener passes each tap it accepts to activity.onClick.
        view = Utils.findRequiredView(view, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        activity.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadInfoActivity target = activity;
        // A second unbind throws, because activity was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mViewStatus = null;
        target.mTvFirstTime = null;
        target.mTvFirstTip = null;
        target.gFirst = null;
        target.mTvEverTime = null;
        target.mTvConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
