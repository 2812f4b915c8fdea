/*
 * Binds the activity's edit field and reason label, wires the back and submit views to
 * onViewClicked, and undoes all of it in unbind().
 */
package com.dorrero.main.personal.reject;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class CommentRejectActivity_ViewBinding implements Unbinder {
  private CommentRejectActivity target;

  private View ivLeftView;

  private View tvRightView;

  @UiThread
  public CommentRejectActivity_ViewBinding(CommentRejectActivity target) {
    // With no explicit source, views are looked up in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentRejectActivity_ViewBinding(final CommentRejectActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent from the layout, naming the field in the
    // message.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mTvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'mTvReject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // Kept so unbind() can detach its listener.
    ivLeftView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, which keeps
    // a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CommentRejectActivity target = this.target;
    // A second unbind() fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTvReject = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
