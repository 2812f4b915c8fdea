/*
 * Binds MyProfileActivity's views. The constructor looks up each required view by id in the source
 * view, casts it and stores it in the activity's public field. It gives the eight tappable views,
 * the avatar and seven rows, a DebouncingOnClickListener that forwards to onViewClicked. The
 * tappable views are also kept in private fields so unbind can detach their listeners. unbind
 * clears the activity's view fields and listeners and may run only once per binding.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.dorrero.main.ui.widget.ProfileTextView;

public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and null marks the binding as already released.
   */
  private MyProfileActivity target;

  /**
   * The avatar is both an activity field and a click target, so its view is also kept here for
   * unbind.
   */
  private View viewAvatar;

  private View viewNickname;

  private View viewAge;

  private View viewGender;

  private View viewWx;

  private View viewPhone;

  private View viewProfession;

  private View viewEdu;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so a layout lacking
    // any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.riv_profile_avatar, "field 'riv_profile_avatar' and method 'onViewClicked'");
    target.riv_profile_avatar = Utils.castView(view, R.id.riv_profile_avatar, "field 'riv_profile_avatar'", ImageView.class);
    viewAvatar = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap opens one sheet or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.tv_profile_nickname = Utils.findRequiredViewAsType(source, R.id.tv_profile_nickname, "field 'tv_profile_nickname'", ProfileTextView.class);
    target.tvNickTop = Utils.findRequiredViewAsType(source, R.id.tvNickTop, "field 'tvNickTop'", TextView.class);
    target.tv_profile_age = Utils.findRequiredViewAsType(source, R.id.tv_profile_age, "field 'tv_profile_age'", ProfileTextView.class);
    target.tv_profile_gender = Utils.findRequiredViewAsType(source, R.id.tv_profile_gender, "field 'tv_profile_gender'", ProfileTextView.class);
    target.tv_profile_wx = Utils.findRequiredViewAsType(source, R.id.tv_profile_wx, "field 'tv_profile_wx'", ProfileTextView.class);
    target.tv_profile_phone = Utils.findRequiredViewAsType(source, R.id.tv_profile_phone, "field 'tv_profile_phone'", ProfileTextView.class);
    target.tv_profile_profession = Utils.findRequiredViewAsType(source, R.id.tv_profile_profession, "field 'tv_profile_profession'", ProfileTextView.class);
    target.tv_profile_edu = Utils.findRequiredViewAsType(source, R.id.tv_profile_edu, "field 'tv_profile_edu'", ProfileTextView.class);
    // viewStatus is bound as a plain View with no cast.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // Row containers are click targets only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.rl_profile_nickname, "method 'onViewClicked'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_age, "method 'onViewClicked'");
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_gender, "method 'onViewClicked'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_wx, "method 'onViewClicked'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_profession, "method 'onViewClicked'");
    viewProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_edu, "method 'onViewClicked'");
    viewEdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity holds no views afterwards.
    target.riv_profile_avatar = null;
    target.tv_profile_nickname = null;
    target.tvNickTop = null;
    target.tv_profile_age = null;
    target.tv_profile_gender = null;
    target.tv_profile_wx = null;
    target.tv_profile_phone = null;
    target.tv_profile_profession = null;
    target.tv_profile_edu = null;
    target.viewStatus = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewProfession.setOnClickListener(null);
    viewProfession = null;
    viewEdu.setOnClickListener(null);
    viewEdu = null;
  }
}
