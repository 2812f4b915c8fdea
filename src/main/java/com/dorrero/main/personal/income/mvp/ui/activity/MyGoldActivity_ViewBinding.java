/*
 * Binds MyGoldActivity's annotated fields and its back-button click to views in the inflated
 * layout, and releases them again in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. The second constructor does the lookups, and the one-argument form
 * uses the window's decor view as the source. unbind clears the target's fields and the click
 * listener, and can run only once.
 */
package com.dorrero.main.personal.income.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

/**
 * Holds the target and the back view only between construction and unbind, and clears both in
 * unbind.
 */
public class MyGoldActivity_ViewBinding implements Unbinder {
    private MyGoldActivity target;

    /**
     * Kept so that unbind can detach the click listener set on it.
     */
    private View backView;

    @UiThread
    public MyGoldActivity_ViewBinding(MyGoldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyGoldActivity_ViewBinding(final MyGoldActivity target, View source) {
        this.target = target;

        // A required lookup fails at bind time if the id is missing or the view has another type,
        // rather than leaving the field null.
        target.mTvTipOne = Utils.findRequiredViewAsType(source,
                R.id.tv_tip_one, "field 'mTvTipOne'",
                TextView.class);
        target.mTvTodayGold = Utils.findRequiredViewAsType(source,
                R.id.tv_today_gold, "field 'mTvTodayGold'",
                TextView.class);
        target.mTvYesterdayGold = Utils.findRequiredViewAsType(source,
                R.id.tv_yesterday_gold, "field 'mTvYesterdayGold'",
                TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'",
                SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap on back calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyGoldActivity target = this.target;
        // A null target means unbind already ran, so a second call fails fast instead of clearing
        // the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTipOne = null;
        target.mTvTodayGold = null;
        target.mTvYesterdayGold = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity, along with
        // the field references cleared above.
        backView.setOnClickListener(null);
        backView = null;
    }
}
