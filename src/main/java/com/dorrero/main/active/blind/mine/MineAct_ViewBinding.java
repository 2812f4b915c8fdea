/*
 * Finds the two flower lists by id and stores them in the activity's public fields; unbind clears
 * them, and a second call throws.
 */
package com.dorrero.main.active.blind.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class MineAct_ViewBinding implements Unbinder {
  private MineAct target;

  @UiThread
  public MineAct_ViewBinding(MineAct target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAct_ViewBinding(MineAct target, View source) {
    this.target = target;

    // Both ids are required; a missing or mistyped view throws here.
    target.mRvReceive = Utils.findRequiredViewAsType(source, R.id.rv_receive, "field 'mRvReceive'", RecyclerView.class);
    target.mRvSend = Utils.findRequiredViewAsType(source, R.id.rv_send, "field 'mRvSend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvReceive = null;
    target.mRvSend = null;
  }
}
