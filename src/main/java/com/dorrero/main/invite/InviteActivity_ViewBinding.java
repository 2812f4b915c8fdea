/*
 * ButterKnife binding for InviteActivity. It looks up each view under the root, stores it in the
 * matching activity field, and wires btn_save, rl_bind_phone and ll_invite to onViewClicked
 * through debouncing listeners. It keeps its own references to those three views so unbind can
 * detach their listeners after it has cleared the activity's fields. Any missing view or wrong
 * type makes the constructor throw.
 */
package com.dorrero.main.invite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View viewSave;

  private View viewInvite;

  private View viewBindPhone;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Binds against the decor view, which requires the content layout to be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // One lookup serves both the field and the click. castView then checks that the same view is a
    // Button and assigns it.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    viewSave = view;
    // All three click targets share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type check is done.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvInviteCodeAwardCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_award_count, "field 'tvInviteCodeAwardCount'", TextView.class);
    target.tvFirstInviteAwardCount = Utils.findRequiredViewAsType(source, R.id.tv_first_invite_award_count, "field 'tvFirstInviteAwardCount'", TextView.class);
    target.tvInviteAward = Utils.findRequiredViewAsType(source, R.id.tvInviteAward, "field 'tvInviteAward'", TextView.class);
    target.tvInviteBenefits = Utils.findRequiredViewAsType(source, R.id.tv_invite_benefits, "field 'tvInviteBenefits'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rl_bind_phone' and method 'onViewClicked'");
    target.rl_bind_phone = Utils.castView(view, R.id.rl_bind_phone, "field 'rl_bind_phone'", RelativeLayout.class);
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_invite has no activity field; viewInvite is its only reference, and it is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    viewInvite = view;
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
    InviteActivity target = this.target;
    // Fails on a second call because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.btn_save = null;
    target.viewStatus = null;
    target.tvInviteCodeAwardCount = null;
    target.tvFirstInviteAwardCount = null;
    target.tvInviteAward = null;
    target.tvInviteBenefits = null;
    target.rl_bind_phone = null;

    // The listeners are detached separately because the activity fields above do not cover them;
    // ll_invite has no field at all.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
  }
}
