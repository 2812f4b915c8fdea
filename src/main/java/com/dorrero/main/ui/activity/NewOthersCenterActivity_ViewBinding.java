/*
 * Binds NewOthersCenterActivity's annotated view fields to views found by id under a source view,
 * and routes clicks on six views to its btnClick. The one-argument constructor uses the activity
 * window's decor view as the source. Each listener is a ButterKnife DebouncingOnClickListener. The
 * clicked views are kept in fields so unbind can detach their listeners after nulling the
 * activity's view fields; unbind can run only once, because a second call throws
 * IllegalStateException.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewOthersCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its being null is how unbind detects a second
   * call.
   */
  private NewOthersCenterActivity target;

  /**
   * Each of these holds a view whose click listener was set, so unbind can clear that listener
   * later.
   */
  private View viewAttentionOption;

  private View viewAttentionNum;

  private View viewFansNum;

  private View viewAttention;

  private View viewFans;

  private View viewBack;

  @UiThread
  public NewOthersCenterActivity_ViewBinding(NewOthersCenterActivity target) {
    // Binds against the whole window, so every id must be present somewhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOthersCenterActivity_ViewBinding(final NewOthersCenterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception built from the given description when the id is
    // absent or the view has another type.
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the field and the click listener for views that are fields and
    // also trigger btnClick.
    view = Utils.findRequiredView(source, R.id.tv_attention_option, "field 'tvAttentionOption' and method 'btnClick'");
    target.tvAttentionOption = Utils.castView(view, R.id.tv_attention_option, "field 'tvAttentionOption'", TextView.class);
    viewAttentionOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // btnClick tells the views apart by getId, so all six listeners can share it.
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_num, "field 'tvAttentionNum' and method 'btnClick'");
    target.tvAttentionNum = Utils.castView(view, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    viewAttentionNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum' and method 'btnClick'");
    target.tvFansNum = Utils.castView(view, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    viewFansNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.vpOthersCenter = Utils.findRequiredViewAsType(source, R.id.vp_others_center, "field 'vpOthersCenter'", ViewPager.class);
    target.badge1 = Utils.findRequiredViewAsType(source, R.id.badge_1, "field 'badge1'", ImageView.class);
    target.badge2 = Utils.findRequiredViewAsType(source, R.id.badge_2, "field 'badge2'", ImageView.class);
    target.badge3 = Utils.findRequiredViewAsType(source, R.id.badge_3, "field 'badge3'", ImageView.class);
    // The two labels and the back button have no activity field; they are looked up only to
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'btnClick'");
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "method 'btnClick'");
    viewFans = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOthersCenterActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views after unbinding.
    target.rivAvatar = null;
    target.viewStatus = null;
    target.tvTitle = null;
    target.tvAttentionOption = null;
    target.tvAttentionNum = null;
    target.tvFansNum = null;
    target.tvNickname = null;
    target.slidingTabLayout = null;
    target.vpOthersCenter = null;
    target.badge1 = null;
    target.badge2 = null;
    target.badge3 = null;

    // Each listener holds the target activity, so removing it keeps the views from calling back
    // into the activity after unbinding.
    viewAttentionOption.setOnClickListener(null);
    viewAttentionOption = null;
    viewAttentionNum.setOnClickListener(null);
    viewAttentionNum = null;
    viewFansNum.setOnClickListener(null);
    viewFansNum = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
