/*
 * Finds the list by id and stores it in the activity's public field; unbind clears it and throws
 * if called twice.
 */
package com.dorrero.main.active.blind.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class MineReceiveOrSendAct_ViewBinding implements Unbinder {
  private MineReceiveOrSendAct target;

  @UiThread
  public MineReceiveOrSendAct_ViewBinding(MineReceiveOrSendAct target) {
    // Searching from the decor view covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineReceiveOrSendAct_ViewBinding(MineReceiveOrSendAct target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineReceiveOrSendAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
