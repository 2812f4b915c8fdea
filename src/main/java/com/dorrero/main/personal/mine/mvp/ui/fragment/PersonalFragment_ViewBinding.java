/*
 * Connects PersonalFragment to the views of its inflated layout and releases them again, using the
 * Butterknife Unbinder contract. The constructor looks up each required id under the source view.
 * It stores some of them in the fragment's fields and gives every clickable one a debouncing
 * listener that forwards the tapped view to the fragment's single onViewClicked method. It keeps
 * its own reference to each clickable view so that unbind can later detach the listeners and null
 * both its own fields and the fragment's. A second unbind call throws.
 */
package com.dorrero.main.personal.mine.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

/**
 * Holds the binding for one fragment view instance; creating it does all lookups at once and
 * unbind undoes them, so the object is used once and then dropped.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private PersonalFragment target;

  /**
   * Each of these view fields is the binder's own handle on a clickable view, kept so unbind can
   * remove its listener; views that only reach the fragment through onViewClicked have no other
   * stored reference.
   */
  private View viewIvIcon;

  private View viewTvNickname;

  private View viewTvInfo;

  private View viewTvUnreadCount;

  private View viewTvFansCount;

  private View viewTvAddFansCount;

  private View viewTvAttentionCount;

  private View viewTvGoldCount;

  private View viewTvPocketMoneyCount;

  private View viewTvInviteApprenticeDes;

  private View viewTvInviteCodeDes;

  private View viewIvSetting;

  private View viewIvNotice;

  private View viewTvFans;

  private View viewTvAttention;

  private View viewTvGold;

  private View viewTvPocketMoney;

  private View viewIvInviteApprentice;

  private View viewIvInviteCode;

  private View viewTvInviteApprentice;

  private View viewTvInviteCode;

  private View viewIvDynamic;

  private View viewTvDynamic;

  private View viewIvCollection;

  private View viewTvCollection;

  private View viewIvComment;

  private View viewTvComment;

  private View viewIvHistory;

  private View viewTvHistory;

  private View viewIvFaq;

  private View viewTvFaq;

  private View viewIvFact;

  private View viewTvFact;

  private View viewIvPaper;

  private View viewTvPaper;

  private View viewIvService;

  private View viewTvService;

  /**
   * Expects source to be the root of a layout that contains every id used below and must run on
   * the UI thread; any missing id or wrongly typed view makes a Utils call throw here, so nothing
   * is half-bound silently.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // One local reused for every lookup; its value is copied into a dedicated field right after
    // each lookup before the next lookup overwrites it.
    View view;
    // The quoted text names the field and method that need this id and appears in the exception
    // Butterknife raises when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'onViewClicked'");
    // Checks the found view really is a QMUIRadiusImageView2 before assigning it; if the layout
    // declares another widget class for iv_icon, this cast fails with an exception that names
    // mIvIcon.
    target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", QMUIRadiusImageView2.class);
    // The same view is stored twice, once in the fragment for its own use and once here, so unbind
    // can still reach it to detach the listener after nulling the fragment's field.
    viewIvIcon = view;
    // The debouncing listener ignores a further click until the main thread has handled the
    // previous one, so a rapid double tap runs onViewClicked once; the anonymous class captures
    // target, which keeps the fragment reachable for as long as the listener stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view rather than an id, so onViewClicked must tell the views apart
        // itself, for example by reading clickedView.getId().
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as the icon: the nickname text is both stored on the fragment for updating and
    // routed to the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onViewClicked'");
    target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    viewTvNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'mTvInfo' and method 'onViewClicked'");
    target.mTvInfo = Utils.castView(view, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The unread count label is clickable as well as written to, so taps on the number itself also
    // reach onViewClicked with the tv_unread_count view.
    view = Utils.findRequiredView(source, R.id.tv_unread_count, "field 'mTvUnreadCount' and method 'onViewClicked'");
    target.mTvUnreadCount = Utils.castView(view, R.id.tv_unread_count, "field 'mTvUnreadCount'", TextView.class);
    viewTvUnreadCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_count, "field 'mTvFansCount' and method 'onViewClicked'");
    target.mTvFansCount = Utils.castView(view, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    viewTvFansCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Added-fans count is bound separately from the fans count, so the fragment can update and
    // handle taps on each label independently.
    view = Utils.findRequiredView(source, R.id.tv_add_fans_count, "field 'mTvAddFansCount' and method 'onViewClicked'");
    target.mTvAddFansCount = Utils.castView(view, R.id.tv_add_fans_count, "field 'mTvAddFansCount'", TextView.class);
    viewTvAddFansCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_count, "field 'mTvAttentionCount' and method 'onViewClicked'");
    target.mTvAttentionCount = Utils.castView(view, R.id.tv_attention_count, "field 'mTvAttentionCount'", TextView.class);
    viewTvAttentionCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gold_count, "field 'mTvGoldCount' and method 'onViewClicked'");
    target.mTvGoldCount = Utils.castView(view, R.id.tv_gold_count, "field 'mTvGoldCount'", TextView.class);
    viewTvGoldCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pocket_money_count, "field 'mTvPocketMoneyCount' and method 'onViewClicked'");
    target.mTvPocketMoneyCount = Utils.castView(view, R.id.tv_pocket_money_count, "field 'mTvPocketMoneyCount'", TextView.class);
    viewTvPocketMoneyCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The description labels for the two invite entries are also tap targets, alongside the
    // separate icon and title views bound further down.
    view = Utils.findRequiredView(source, R.id.tv_invite_apprentice_des, "field 'mTvInviteApprenticeDes' and method 'onViewClicked'");
    target.mTvInviteApprenticeDes = Utils.castView(view, R.id.tv_invite_apprentice_des, "field 'mTvInviteApprenticeDes'", TextView.class);
    viewTvInviteApprenticeDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_code_des, "field 'mTvInviteCodeDes' and method 'onViewClicked'");
    target.mTvInviteCodeDes = Utils.castView(view, R.id.tv_invite_code_des, "field 'mTvInviteCodeDes'", TextView.class);
    viewTvInviteCodeDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The badges and the sign rule text are stored only on the fragment and get no listener, so
    // they have no handle here and unbind merely nulls them on the target.
    target.badge1 = Utils.findRequiredViewAsType(source, R.id.badge_1, "field 'badge1'", ImageView.class);
    target.badge2 = Utils.findRequiredViewAsType(source, R.id.badge_2, "field 'badge2'", ImageView.class);
    target.badge3 = Utils.findRequiredViewAsType(source, R.id.badge_3, "field 'badge3'", ImageView.class);
    // Required like the others: a layout without tv_sign_rule fails here even though no click
    // handling depends on it.
    target.tvSignRule = Utils.findRequiredViewAsType(source, R.id.tv_sign_rule, "field 'tvSignRule'", TextView.class);
    // From here on the views are only tap targets: the description mentions just the method, the
    // fragment gets no field, and the handle stored below is the only reference the binder keeps.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onViewClicked'");
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_fans and tv_fans_count are distinct views with separate listeners; both call the same
    // handler, which receives whichever of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onViewClicked'");
    viewTvFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
    viewTvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gold, "method 'onViewClicked'");
    viewTvGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pocket_money, "method 'onViewClicked'");
    viewTvPocketMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Icon and text of each menu entry are bound as two separate targets, so a tap on either one
    // reaches onViewClicked, each with its own view and id.
    view = Utils.findRequiredView(source, R.id.iv_invite_apprentice, "method 'onViewClicked'");
    viewIvInviteApprentice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite_code, "method 'onViewClicked'");
    viewIvInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_apprentice, "method 'onViewClicked'");
    viewTvInviteApprentice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "method 'onViewClicked'");
    viewTvInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining entries follow the same icon-then-text pairing, each half looked up, stored
    // and given its own debouncing listener.
    view = Utils.findRequiredView(source, R.id.iv_dynamic, "method 'onViewClicked'");
    viewIvDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "method 'onViewClicked'");
    viewTvDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "method 'onViewClicked'");
    viewIvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onViewClicked'");
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onViewClicked'");
    viewIvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'onViewClicked'");
    viewIvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_faq, "method 'onViewClicked'");
    viewIvFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq, "method 'onViewClicked'");
    viewTvFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fact, "method 'onViewClicked'");
    viewIvFact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fact, "method 'onViewClicked'");
    viewTvFact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paper, "method 'onViewClicked'");
    viewIvPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paper, "method 'onViewClicked'");
    viewTvPaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'onViewClicked'");
    viewIvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last lookup; because lookups run in order, a layout missing several ids reports only the
    // first missing one in this sequence.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, otherwise the
   * listeners and fragment fields set in the constructor would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared two lines later while the fragment's fields
    // still have to be nulled through this reference.
    PersonalFragment target = this.target;
    // Calling unbind a second time lands here, since the first call left the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later line threw, a repeat call would still be
    // refused instead of detaching listeners twice.
    this.target = null;

    // After this, code in the fragment that reads these fields sees null, so it must not touch
    // them once unbind has run.
    target.mIvIcon = null;
    target.mTvNickname = null;
    target.mTvInfo = null;
    target.mTvUnreadCount = null;
    target.mTvFansCount = null;
    target.mTvAddFansCount = null;
    target.mTvAttentionCount = null;
    target.mTvGoldCount = null;
    target.mTvPocketMoneyCount = null;
    target.mTvInviteApprenticeDes = null;
    target.mTvInviteCodeDes = null;
    // The badges and sign rule text had no listener attached, so nulling the fragment's field is
    // all that is needed for them.
    target.badge1 = null;
    target.badge2 = null;
    target.badge3 = null;
    target.tvSignRule = null;

    // Removing the listener drops the anonymous object that captured the fragment, so a view that
    // outlives this binding no longer keeps the fragment reachable or calls into it.
    viewIvIcon.setOnClickListener(null);
    // Each listener is removed first and the handle nulled second; reversing the two would leave
    // no reference through which to reach the view.
    viewIvIcon = null;
    viewTvNickname.setOnClickListener(null);
    viewTvNickname = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewTvUnreadCount.setOnClickListener(null);
    viewTvUnreadCount = null;
    viewTvFansCount.setOnClickListener(null);
    viewTvFansCount = null;
    viewTvAddFansCount.setOnClickListener(null);
    viewTvAddFansCount = null;
    viewTvAttentionCount.setOnClickListener(null);
    viewTvAttentionCount = null;
    viewTvGoldCount.setOnClickListener(null);
    viewTvGoldCount = null;
    viewTvPocketMoneyCount.setOnClickListener(null);
    viewTvPocketMoneyCount = null;
    viewTvInviteApprenticeDes.setOnClickListener(null);
    viewTvInviteApprenticeDes = null;
    viewTvInviteCodeDes.setOnClickListener(null);
    viewTvInviteCodeDes = null;
    // The click-only views are reached solely through these handles, so skipping any pair here
    // would leave that view's listener, and with it the fragment, attached.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewTvFans.setOnClickListener(null);
    viewTvFans = null;
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewTvGold.setOnClickListener(null);
    viewTvGold = null;
    viewTvPocketMoney.setOnClickListener(null);
    viewTvPocketMoney = null;
    viewIvInviteApprentice.setOnClickListener(null);
    viewIvInviteApprentice = null;
    viewIvInviteCode.setOnClickListener(null);
    viewIvInviteCode = null;
    viewTvInviteApprentice.setOnClickListener(null);
    viewTvInviteApprentice = null;
    viewTvInviteCode.setOnClickListener(null);
    viewTvInviteCode = null;
    viewIvDynamic.setOnClickListener(null);
    viewIvDynamic = null;
    viewTvDynamic.setOnClickListener(null);
    viewTvDynamic = null;
    viewIvCollection.setOnClickListener(null);
    viewIvCollection = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewIvComment.setOnClickListener(null);
    viewIvComment = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewIvHistory.setOnClickListener(null);
    viewIvHistory = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewIvFaq.setOnClickListener(null);
    viewIvFaq = null;
    viewTvFaq.setOnClickListener(null);
    viewTvFaq = null;
    viewIvFact.setOnClickListener(null);
    viewIvFact = null;
    viewTvFact.setOnClickListener(null);
    viewTvFact = null;
    viewIvPaper.setOnClickListener(null);
    viewIvPaper = null;
    viewTvPaper.setOnClickListener(null);
    viewTvPaper = null;
    viewIvService.setOnClickListener(null);
    viewIvService = null;
    // Last step; once it runs, neither this binding nor the fragment's fields hold any of the
    // bound views.
    viewTvService.setOnClickListener(null);
    viewTvService = null;
  }
}
