/*
 * Binds MyApprenticeFragment's list and refresh-control fields to views in the inflated layout and
 * clears them on unbind. The constructor must run before the fragment touches either field.
 */
package com.dorrero.main.invite;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class MyApprenticeFragment_ViewBinding implements Unbinder {
  private MyApprenticeFragment fragment;

  @UiThread
  public MyApprenticeFragment_ViewBinding(MyApprenticeFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // layout change that drops either view fails as soon as the binding is created.
    fragment.rv_my_apprentice = Utils.findRequiredViewAsType(source, R.id.rv_my_apprentice, "field 'rv_my_apprentice'", RecyclerView.class);
    fragment.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyApprenticeFragment target = this.fragment;
    // Unbinding twice throws rather than clearing silently. Nulling the reference first makes any
    // later call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.rv_my_apprentice = null;
    target.swipe_refresh = null;
  }
}
