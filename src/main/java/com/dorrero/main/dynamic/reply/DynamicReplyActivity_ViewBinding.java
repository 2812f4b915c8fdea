/*
 * Binds DynamicReplyActivity's four view fields by id and routes clicks on the send, back and
 * input-cover views to btnClick; unbind() undoes all of it. The required-view lookups fail
 * immediately if an id is missing or has the wrong type, so layout changes must keep these ids.
 */
package com.dorrero.main.dynamic.reply;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class DynamicReplyActivity_ViewBinding implements Unbinder {
  private DynamicReplyActivity target;

  private View viewBack;

  private View viewEtCover;

  private View viewCommentSend;

  @UiThread
  public DynamicReplyActivity_ViewBinding(DynamicReplyActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicReplyActivity_ViewBinding(final DynamicReplyActivity target, View source) {
    this.target = target;

    View view;
    target.rvAllComment = Utils.findRequiredViewAsType(source, R.id.rv_all_comment, "field 'rvAllComment'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.rlEtComment = Utils.findRequiredViewAsType(source, R.id.rl_et_comment, "field 'rlEtComment'", RelativeLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_send, "method 'btnClick'");
    viewCommentSend = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'btnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_et_cover, "method 'btnClick'");
    viewEtCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicReplyActivity target = this.target;
    // A second unbind() throws. The target is cleared before the fields so the binding no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllComment = null;
    target.etComment = null;
    target.rlEtComment = null;
    target.mTvCount = null;

    // Removing the listeners stops the views from keeping this binding, and through it the
    // activity, reachable.
    viewCommentSend.setOnClickListener(null);
    viewCommentSend = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEtCover.setOnClickListener(null);
    viewEtCover = null;
  }
}
