/*
 * Connects CommentReviewFailedActivity's three annotated fields to views under a given root and
 * sets a debouncing click listener on the toolbar's right text that calls clickRightTv(). The
 * listened view is kept so that unbind() can remove its listener. unbind() also nulls the fields,
 * and it may be called only once.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class CommentReviewFailedActivity_ViewBinding implements Unbinder {
  private CommentReviewFailedActivity target;

  private View toolbarRightTv;

  @UiThread
  public CommentReviewFailedActivity_ViewBinding(CommentReviewFailedActivity target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentReviewFailedActivity_ViewBinding(final CommentReviewFailedActivity target,
      View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    View view;
    view = Utils.findRequiredView(source, R.id.toolbarRightTv, "method 'clickRightTv'");
    toolbarRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickRightTv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReviewFailedActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_reason = null;
    target.viewStatus = null;

    toolbarRightTv.setOnClickListener(null);
    toolbarRightTv = null;
  }
}
