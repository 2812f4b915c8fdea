package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

/**
 * Binds the complaint page's views and routes clicks on the text field and the submit button to
 * btnClick.
 */
public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View etComplaintView;
  private View submitView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;
    // Each required lookup throws if the id is missing from the layout, naming the field in the
    // message.
    target.rvComplaint = Utils.findRequiredViewAsType(source, R.id.rv_complaint, "field 'rvComplaint'", RecyclerView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    View view = Utils.findRequiredView(source, R.id.et_complaint, "field 'etComplaint' and method 'btnClick'");
    target.etComplaint = Utils.castView(view, R.id.et_complaint, "field 'etComplaint'", EditText.class);
    etComplaintView = view;
    // Clicks on the text field also reach btnClick, where they fall through to the default branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_complaint_submit, "field 'tvSubmit' and method 'btnClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_complaint_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintActivity target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComplaint = null;
    target.viewStatus = null;
    target.etComplaint = null;
    target.llParent = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer call into the cleared target.
    etComplaintView.setOnClickListener(null);
    etComplaintView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
