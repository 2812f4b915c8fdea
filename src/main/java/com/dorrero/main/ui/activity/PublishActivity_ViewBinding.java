/*
 * Binds PublishActivity's views to its fields and routes clicks on two layouts to its
 * onViewClicked. The constructor looks each view up by id, in the decor view or in a given root.
 * unbind later clears the fields and listeners, and it may run only once.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

/**
 * The binding ButterKnife generates for PublishActivity's fields and its location/city clicks.
 */
public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;
  private View viewLocation;
  private View viewPic;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;
    // The findRequired calls throw when the id is missing or the view has another type, and the
    // message names the field.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivLocationRight = Utils.findRequiredViewAsType(source, R.id.iv_location_right, "field 'ivLocationRight'", ImageView.class);
    viewPic = Utils.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onViewClicked'");
    target.rlPic = Utils.castView(viewPic, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // This view is kept only as a click target; no field of target receives it.
    viewLocation = Utils.findRequiredView(source, R.id.rl_location, "method 'onViewClicked'");
    // One debouncing listener serves both views, so a second tap that arrives before the first is
    // handled is dropped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    viewPic.setOnClickListener(click);
    viewLocation.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.editContent = null;
    target.rvPic = null;
    target.viewStatus = null;
    target.tvLocation = null;
    target.ivLocationRight = null;
    target.rlPic = null;
    target.tvCity = null;
    // The two views kept here lose their listeners, so they no longer hold a reference to target.
    viewPic.setOnClickListener(null);
    viewPic = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
