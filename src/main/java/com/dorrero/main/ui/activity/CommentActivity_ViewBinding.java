/*
 * Connects CommentActivity's annotated fields and its click handler to views found under a given
 * root, which defaults to the window's decor view. The constructor assigns the four fields and
 * sets a debouncing listener on three views, each calling btnClick with the tapped view. It keeps
 * those three views so that unbind() can detach the listeners and null every binding.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View commentSend;

  private View toolbarRightIcon;

  private View viewLine;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or holds a view
    // of another type.
    target.rvAllComment = Utils.findRequiredViewAsType(source, R.id.rv_all_comment, "field 'rvAllComment'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.rlEtComment = Utils.findRequiredViewAsType(source, R.id.rl_et_comment, "field 'rlEtComment'", RelativeLayout.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment_send, "method 'btnClick'");
    commentSend = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap on send does not call
    // btnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarRightIcon, "method 'btnClick'");
    toolbarRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_et_cover, "method 'btnClick'");
    viewLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields, which is why CommentActivity's handler checks rlEtComment
    // before using it.
    target.rvAllComment = null;
    target.etComment = null;
    target.rlEtComment = null;
    target.viewStatus = null;

    commentSend.setOnClickListener(null);
    commentSend = null;
    toolbarRightIcon.setOnClickListener(null);
    toolbarRightIcon = null;
    viewLine.setOnClickListener(null);
    viewLine = null;
  }
}
