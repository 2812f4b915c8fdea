/*
 * Connects the views of a ProfileAct layout to the activity's fields, and sends clicks on eight
 * views to ProfileAct.onViewClicked. The constructor finds every view by id in the given root
 * view, stores it in a target field, and fills the cached view fields. unbind reverses this work:
 * it clears the target fields and removes the click listeners from the cached views. It can run
 * only once per binding.
 */
package com.dorrero.main.active.blind.enter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

/**
 * A binding holds the target from construction until unbind; unbind sets it back to null.
 */
public class ProfileAct_ViewBinding implements Unbinder {
  private ProfileAct target;

  /**
   * Each cached view carries a click listener and is kept only so that unbind can remove that
   * listener.
   */
  private View viewAddr;

  private View viewAge;

  private View viewCertificate;

  private View viewIdFront;

  private View viewIdBehind;

  private View viewHeight;

  private View viewGainValue;

  private View viewNext;

  @UiThread
  public ProfileAct_ViewBinding(ProfileAct target) {
    // The root is the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileAct_ViewBinding(final ProfileAct target, View source) {
    this.target = target;

    // This variable is reused for each view that needs both a field and a click listener.
    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    target.mRbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
    // The age label is found once and used twice: it is cast into mTvAge and it also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'mTvAge' and method 'onViewClicked'");
    target.mTvAge = Utils.castView(view, R.id.tv_age, "field 'mTvAge'", TextView.class);
    viewAge = view;
    // The debouncing listener collapses rapid repeated taps, so onViewClicked gets one call for
    // them; every clickable view here calls the same method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAgeValue = Utils.findRequiredViewAsType(source, R.id.tv_age_value, "field 'mTvAgeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'mTvHeight' and method 'onViewClicked'");
    target.mTvHeight = Utils.castView(view, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHeightValue = Utils.findRequiredViewAsType(source, R.id.tv_height_value, "field 'mTvHeightValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_certificate, "field 'mTvCertificate' and method 'onViewClicked'");
    target.mTvCertificate = Utils.castView(view, R.id.tv_certificate, "field 'mTvCertificate'", TextView.class);
    viewCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCertificateValue = Utils.findRequiredViewAsType(source, R.id.tv_certificate_value, "field 'mTvCertificateValue'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", EditText.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvIdFront = Utils.findRequiredViewAsType(source, R.id.tv_id_front, "field 'mTvIdFront'", TextView.class);
    // The two ID images are bound as ImageView, not TextView, so the layout must declare them as
    // images.
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'mIvIdFront' and method 'onViewClicked'");
    target.mIvIdFront = Utils.castView(view, R.id.iv_id_front, "field 'mIvIdFront'", ImageView.class);
    viewIdFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIdBehind = Utils.findRequiredViewAsType(source, R.id.tv_id_behind, "field 'mTvIdBehind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_behind, "field 'mIvIdBehind' and method 'onViewClicked'");
    target.mIvIdBehind = Utils.castView(view, R.id.iv_id_behind, "field 'mIvIdBehind'", ImageView.class);
    viewIdBehind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtHouse = Utils.findRequiredViewAsType(source, R.id.et_house, "field 'mEtHouse'", EditText.class);
    // The gain value view is both a field and a click target, unlike the other value views, which
    // are fields only.
    view = Utils.findRequiredView(source, R.id.tv_gain_value, "field 'mTvGainValue' and method 'onViewClicked'");
    target.mTvGainValue = Utils.castView(view, R.id.tv_gain_value, "field 'mTvGainValue'", TextView.class);
    viewGainValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'mEtWx'", EditText.class);
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addr, "field 'mTvAddr' and method 'onViewClicked'");
    target.mTvAddr = Utils.castView(view, R.id.tv_addr, "field 'mTvAddr'", TextView.class);
    viewAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddrValue = Utils.findRequiredViewAsType(source, R.id.tv_addr_value, "field 'mTvAddrValue'", TextView.class);
    target.mTvDeclaration = Utils.findRequiredViewAsType(source, R.id.tv_declaration, "field 'mTvDeclaration'", TextView.class);
    target.mEtDeclaration = Utils.findRequiredViewAsType(source, R.id.et_declaration, "field 'mEtDeclaration'", EditText.class);
    target.mTvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'mTvRequire'", TextView.class);
    target.mEtRequire = Utils.findRequiredViewAsType(source, R.id.et_require, "field 'mEtRequire'", EditText.class);
    // The next button is bound only for its click and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAct target = this.target;
    // The guard makes a second unbind fail instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so a repeated call always reaches the guard
    // above.
    this.target = null;

    // Clearing the fields means the activity holds no views from this layout after unbind.
    target.mTvName = null;
    target.mEtName = null;
    target.mTvGender = null;
    target.mRbMale = null;
    target.mRbFemale = null;
    target.mTvAge = null;
    target.mTvAgeValue = null;
    target.mTvHeight = null;
    target.mTvHeightValue = null;
    target.mTvCertificate = null;
    target.mTvCertificateValue = null;
    target.mTvJob = null;
    target.mEtJob = null;
    target.mTvId = null;
    target.mTvIdFront = null;
    target.mIvIdFront = null;
    target.mTvIdBehind = null;
    target.mIvIdBehind = null;
    target.mEtHouse = null;
    target.mTvGainValue = null;
    target.mEtWx = null;
    target.mEtQq = null;
    target.mTvAddr = null;
    target.mTvAddrValue = null;
    target.mTvDeclaration = null;
    target.mEtDeclaration = null;
    target.mTvRequire = null;
    target.mEtRequire = null;

    // Removing each listener drops the anonymous listener that refers to the activity; the cached
    // reference is then cleared.
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewCertificate.setOnClickListener(null);
    viewCertificate = null;
    viewIdFront.setOnClickListener(null);
    viewIdFront = null;
    viewIdBehind.setOnClickListener(null);
    viewIdBehind = null;
    viewGainValue.setOnClickListener(null);
    viewGainValue = null;
    viewAddr.setOnClickListener(null);
    viewAddr = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
