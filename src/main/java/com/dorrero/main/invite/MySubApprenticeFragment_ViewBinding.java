/*
 * Binds MySubApprenticeFragment's list and refresh-control fields to views in the inflated layout
 * and nulls them again on unbind. The constructor must run before the fragment uses either field.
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

public class MySubApprenticeFragment_ViewBinding implements Unbinder {
  private MySubApprenticeFragment target;

  @UiThread
  public MySubApprenticeFragment_ViewBinding(MySubApprenticeFragment target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view has a different type, so the binding
    // fails at creation instead of the fragment failing later with a null or wrong-type field.
    target.rv_my_apprentice = Utils.findRequiredViewAsType(source, R.id.rv_my_apprentice, "field 'rv_my_apprentice'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubApprenticeFragment target = this.target;
    // A second unbind throws because the target reference is cleared on the first call, just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_apprentice = null;
    target.swipe_refresh = null;
  }
}
