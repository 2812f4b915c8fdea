/*
 * Connects PublisherChannelActivity's six view fields to views found in a root and routes clicks
 * on the toolbar right text to the activity's btnClick. The right-text view is kept in its own
 * field so that unbind can remove the click listener it installed after nulling the activity
 * fields. unbind throws if it is called a second time.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PublisherChannelActivity_ViewBinding implements Unbinder {
  private PublisherChannelActivity target;

  private View toolbarRightView;

  @UiThread
  public PublisherChannelActivity_ViewBinding(PublisherChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublisherChannelActivity_ViewBinding(final PublisherChannelActivity target, View source) {
    this.target = target;

    View view;
    target.tvPublisherName = Utils.findRequiredViewAsType(source, R.id.tv_publisher_name, "field 'tvPublisherName'", TextView.class);
    target.tvPublisherIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_publisher_introduce, "field 'tvPublisherIntroduce'", TextView.class);
    target.ivSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'ivSubscribe'", ImageView.class);
    target.miPublisherTab = Utils.findRequiredViewAsType(source, R.id.mi_publisher_tab, "field 'miPublisherTab'", MagicIndicator.class);
    target.vpPublisherTab = Utils.findRequiredViewAsType(source, R.id.vp_publisher_tab, "field 'vpPublisherTab'", ViewPager.class);
    // One lookup serves both the tvToolbarRight field and the click handler, so the error text
    // names both users of the id.
    view = Utils.findRequiredView(source, R.id.toolbarRightTv, "field 'tvToolbarRight' and method 'btnClick'");
    target.tvToolbarRight = Utils.castView(view, R.id.toolbarRightTv, "field 'tvToolbarRight'", TextView.class);
    toolbarRightView = view;
    // Debounced, so a burst of taps reaches btnClick once rather than flipping the follow label
    // several times.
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
    PublisherChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublisherName = null;
    target.tvPublisherIntroduce = null;
    target.ivSubscribe = null;
    target.miPublisherTab = null;
    target.vpPublisherTab = null;
    target.tvToolbarRight = null;

    // Removing the listener drops the anonymous class's reference to the activity, which it holds
    // through the captured final target.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
