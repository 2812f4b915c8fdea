/*
 * Wires SettingActivity's views to its fields and click handlers using ButterKnife helpers. The
 * constructor looks up each required view by id under a root view. It stores eight views directly
 * on the activity and attaches debounced click listeners to twelve more. Two of those listeners
 * call dedicated methods, and the other ten share onViewClick. unbind reverses every step and can
 * run only once. It nulls the activity's fields, detaches each listener and drops the references
 * this object kept.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.dorrero.main.ui.widget.ProfileTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it to detect a second call.
   */
  private SettingActivity target;

  /**
   * Each of these twelve view fields keeps a clicked row only so that unbind can later remove its
   * listener; they are never exposed to the activity.
   */
  private View viewLogout;

  private View viewUnregisterAccount;

  private View viewCheckVersion;

  private View viewModifyPwd;

  private View viewCleanCache;

  private View viewAdviceAndFeedback;

  private View viewDownloadInfo;

  private View viewFontSize;

  private View viewInvite;

  private View viewPrivacyAgreement;

  private View viewPrivacyPolicy;

  private View viewAboutUs;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The logout button is both bound as a field and given a click handler, so the same view
    // reference serves both.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'clickLogoutOrLogin'");
    // castView fails with a message naming this field if the view found for btn_logout is not a
    // TextView.
    target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", TextView.class);
    viewLogout = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap calls
    // clickLogoutOrLogin once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogoutOrLogin();
      }
    });
    // These lookups fail at bind time, not at use time, when an id is absent or the view has
    // another type, so a layout change shows up immediately.
    target.tv_profile_wx = Utils.findRequiredViewAsType(source, R.id.tv_profile_wx, "field 'tv_profile_wx'", ProfileTextView.class);
    target.tv_profile_invite_num = Utils.findRequiredViewAsType(source, R.id.tv_profile_invite_num, "field 'tv_profile_invite_num'", ProfileTextView.class);
    target.tv_profile_font_size = Utils.findRequiredViewAsType(source, R.id.tv_profile_font_size, "field 'tv_profile_font_size'", ProfileTextView.class);
    target.tvTestType = Utils.findRequiredViewAsType(source, R.id.tvTestType, "field 'tvTestType'", ProfileTextView.class);
    target.rlTest = Utils.findRequiredViewAsType(source, R.id.rlTest, "field 'rlTest'", RelativeLayout.class);
    // viewStatus is bound as a plain View with no cast, so any widget type is accepted for this
    // id.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The password row is never stored on the activity; only its click is bound, and the local
    // reference exists for unbind.
    view = Utils.findRequiredView(source, R.id.rl_setting_modify_pwd, "method 'clickModifyPwd'");
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickModifyPwd();
      }
    });
    // From here on every row forwards the clicked view itself to the one shared onViewClick, which
    // has to tell the rows apart by that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.rl_setting_check_version, "method 'onViewClick'");
    viewCheckVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_font_size, "method 'onViewClick'");
    viewFontSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_clean_cache, "method 'onViewClick'");
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_advice_and_feedback, "method 'onViewClick'");
    viewAdviceAndFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_privacy_agreement, "method 'onViewClick'");
    viewPrivacyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_privacy_policy, "method 'onViewClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about_us, "method 'onViewClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invite, "method 'onViewClick'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_download_info, "method 'onViewClick'");
    viewDownloadInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The unregister-account row is bound last, but it uses the same shared handler as the rows
    // above it.
    view = Utils.findRequiredView(source, R.id.rl_unregister_account, "method 'onViewClick'");
    viewUnregisterAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing, because target is already
    // null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that the object counts as unbound from this point
    // on.
    this.target = null;

    // Only the fields this binder set are nulled; any other state on the activity is left
    // untouched.
    target.btn_logout = null;
    target.tv_profile_wx = null;
    target.tv_profile_invite_num = null;
    target.tv_profile_font_size = null;
    target.tvTestType = null;
    target.rlTest = null;
    target.viewStatus = null;
    target.tv_version = null;

    // Each listener is removed before its reference is dropped, so the anonymous listeners no
    // longer hold the activity through the views.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewCheckVersion.setOnClickListener(null);
    viewCheckVersion = null;
    viewFontSize.setOnClickListener(null);
    viewFontSize = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewAdviceAndFeedback.setOnClickListener(null);
    viewAdviceAndFeedback = null;
    viewPrivacyAgreement.setOnClickListener(null);
    viewPrivacyAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewDownloadInfo.setOnClickListener(null);
    viewDownloadInfo = null;
    viewUnregisterAccount.setOnClickListener(null);
    viewUnregisterAccount = null;
  }
}
