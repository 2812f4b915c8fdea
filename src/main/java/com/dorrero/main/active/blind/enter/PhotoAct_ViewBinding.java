/*
 * Connects PhotoAct's views from a root view and routes the clicks of seven views to
 * PhotoAct.onClick, then undoes all of it in unbind. The constructor finds each view by id, fills
 * PhotoAct's four view fields, keeps its own reference to every clickable view and gives each one
 * a debouncing click listener. unbind clears the fields and removes the listeners through those
 * references, and it may run only once.
 */
package com.dorrero.main.active.blind.enter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class PhotoAct_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a second unbind throw.
   */
  private PhotoAct target;

  private View tvNextView;

  private View tvTipView;

  private View coverView;

  private View head1View;

  private View head2View;

  private View head3View;

  private View head4View;

  @UiThread
  public PhotoAct_ViewBinding(PhotoAct target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAct_ViewBinding(final PhotoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops rapid repeat taps before passing the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSample = Utils.findRequiredView(source, R.id.iv_sample, "field 'mIvSample'");
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'onClick'");
    target.mTvTip = view;
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGImages = Utils.findRequiredView(source, R.id.g_images, "field 'mGImages'");
    // The slot views have no field in PhotoAct and are kept here only so unbind can remove their
    // listeners; PhotoAct reaches them through the clicked view or findViewById.
    view = Utils.findRequiredView(source, R.id.iv_cover, "method 'onClick'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head1, "method 'onClick'");
    head1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head2, "method 'onClick'");
    head2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head3, "method 'onClick'");
    head3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head4, "method 'onClick'");
    head4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails the check above.
    this.target = null;

    target.mTvNext = null;
    target.mIvSample = null;
    target.mTvTip = null;
    target.mGImages = null;

    // Listeners are removed through the references kept at bind time, which is the only handle
    // this class has on the slot views.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    head1View.setOnClickListener(null);
    head1View = null;
    head2View.setOnClickListener(null);
    head2View = null;
    head3View.setOnClickListener(null);
    head3View = null;
    head4View.setOnClickListener(null);
    head4View = null;
  }
}
