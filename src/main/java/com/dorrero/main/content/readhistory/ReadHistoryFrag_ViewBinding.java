/*
 * Binds the RecyclerView and SwipeRefreshLayout of a ReadHistoryFrag to its fields under a given
 * root view and clears them on unbind; a required id that cannot be found makes the lookup throw.
 */
package com.dorrero.main.content.readhistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class ReadHistoryFrag_ViewBinding implements Unbinder {
  private ReadHistoryFrag target;

  @UiThread
  public ReadHistoryFrag_ViewBinding(ReadHistoryFrag target, View source) {
    this.target = target;

    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadHistoryFrag target = this.target;
    // unbind may run once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_message = null;
    target.swipe_refresh = null;
  }
}
