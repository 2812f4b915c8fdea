/*
 * Looks up the four view fields of a PublisherCenterActivity in a view tree and assigns them, then
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view, and the two-argument one searches any given root. Each lookup throws if the id is absent
 * or the view has the wrong type. The binding holds the target reference until unbind, which may
 * run only once.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PublisherCenterActivity_ViewBinding implements Unbinder {
  private PublisherCenterActivity target;

  @UiThread
  public PublisherCenterActivity_ViewBinding(PublisherCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublisherCenterActivity_ViewBinding(PublisherCenterActivity target, View source) {
    this.target = target;

    target.rvPublisherCenterInformation = Utils.findRequiredViewAsType(source, R.id.rv_publisher_center_information, "field 'rvPublisherCenterInformation'", RecyclerView.class);
    target.tvInformationNum = Utils.findRequiredViewAsType(source, R.id.tv_information_num, "field 'tvInformationNum'", TextView.class);
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PublisherCenterActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPublisherCenterInformation = null;
    target.tvInformationNum = null;
    target.rivAvatar = null;
    target.viewStatus = null;
  }
}
