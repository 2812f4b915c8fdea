/*
 * Binds ChangeSubscriptionActivity's annotated fields to views found by id under a root view,
 * which is the window's decor view by default. It routes clicks on back, bg and confirm to
 * onViewClick through debouncing listeners. unbind reverses this by nulling the fields and
 * removing the listeners; it may run only once, and a second call throws IllegalStateException.
 */
package com.dorrero.main.ui.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class ChangeSubscriptionActivity_ViewBinding implements Unbinder {
  private ChangeSubscriptionActivity activity;

  /**
   * The three click targets are kept so unbind can remove their listeners.
   */
  private View backButton;

  private View bgButton;

  private View confirmButton;

  @UiThread
  public ChangeSubscriptionActivity_ViewBinding(ChangeSubscriptionActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSubscriptionActivity_ViewBinding(final ChangeSubscriptionActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws with a message naming the field when the id is absent, so a layout
    // missing any of these ids fails here at construction.
    activity.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    activity.tvTotalCash = Utils.findRequiredViewAsType(source, R.id.cash, "field 'tvTotalCash'", TextView.class);
    activity.gBind = Utils.findRequiredViewAsType(source, R.id.g_bind, "field 'gBind'", Group.class);
    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    activity.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    activity.gTip = Utils.findRequiredViewAsType(source, R.id.g_tip, "field 'gTip'", Group.class);
    activity.tvWithDrawCash = Utils.findRequiredViewAsType(source, R.id.value, "field 'tvWithDrawCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backButton = view;
    // The debouncing listener suppresses rapid repeat clicks, so a burst of taps does not run
    // onViewClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg, "method 'onViewClick'");
    bgButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSubscriptionActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The activity reference is cleared first, so a second unbind hits the null check.
    this.activity = null;

    activity.viewStatus = null;
    activity.tvTotalCash = null;
    activity.gBind = null;
    activity.mRv = null;
    activity.tvTip = null;
    activity.gTip = null;
    activity.tvWithDrawCash = null;

    // Removing the listeners stops these views from holding the activity after unbinding.
    backButton.setOnClickListener(null);
    backButton = null;
    bgButton.setOnClickListener(null);
    bgButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
