/*
 * Connects MyBalanceActivity's fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id and stores it in the activity's field. It also
 * routes clicks on the back and withdraw views to onViewClicked through debouncing listeners.
 * unbind reverses all of this by clearing the fields and the listeners.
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

public class MyBalanceActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound. It is null after unbind, which makes a second unbind throw.
	 */
	private MyBalanceActivity target;

	/**
	 * Kept only so that unbind can remove its click listener.
	 */
	private View backView;
	private View withdrawView;

	@UiThread
	public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
		// Binds against the window's decor view, so any id in the activity's layout can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup fails with an error naming the field if the id is missing or the view has
		// another type.
		target.mTvTipOne = Utils.findRequiredViewAsType(source, R.id.tv_tip_one, "field 'mTvTipOne'", TextView.class);
		target.mTvTodayGold = Utils.findRequiredViewAsType(source, R.id.tv_today_gold, "field 'mTvTodayGold'", TextView.class);
		target.mTvYesterdayGold = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_gold, "field 'mTvYesterdayGold'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
		withdrawView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MyBalanceActivity target = this.target;
		// Guards against unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTipOne = null;
		target.mTvTodayGold = null;
		target.mTvYesterdayGold = null;
		target.mRecyclerView = null;
		target.mSwipeRefreshLayout = null;
		target.mTvWithdraw = null;

		// Removing the listeners drops their references to the activity before the view references
		// are cleared.
		backView.setOnClickListener(null);
		backView = null;
		withdrawView.setOnClickListener(null);
		withdrawView = null;
	}
}
