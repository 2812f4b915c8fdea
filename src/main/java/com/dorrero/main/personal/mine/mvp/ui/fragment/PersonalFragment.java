/*
 * Shows the user's personal center, with avatar, nickname, badges, coin and balance amounts, fan
 * and follow counts, unread messages and invite texts, and sends each tap to the matching screen.
 * Data arrives when the injected PersonalPresenter calls showMineCenter after loadMineCenter. This
 * fragment starts that load in initData, in onVisible, on return from the fans or follow screens
 * and on bus events. The origin number it passes (0, 1 or 2) decides which follow-up
 * showMineCenter runs. While logged out, refreshUserInfo fills the views with placeholders, and
 * taps on account screens open LoginActivity instead.
 */
package com.dorrero.main.personal.mine.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.app.AppConstants;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.dynamic.mine.DynamicMineActivity;
import com.dorrero.main.invite.ApprenticeInviteActivity;
import com.dorrero.main.invite.InviteActivity;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.eventbus.BindPhoneEvent;
import com.dorrero.main.model.eventbus.LoginEvent;
import com.dorrero.main.model.eventbus.LoginGetUserInfoEvent;
import com.dorrero.main.model.eventbus.LogoutEvent;
import com.dorrero.main.model.eventbus.MyProfileEvent;
import com.dorrero.main.model.eventbus.NeedRefreshMyInfoEvent;
import com.dorrero.main.model.eventbus.ReadTotalArticleEvent;
import com.dorrero.main.model.eventbus.RefreshMyChangeEvent;
import com.dorrero.main.model.eventbus.UserInfoChangeEvent;
import com.dorrero.main.model.mine.MineCenter;
import com.dorrero.main.mvp.wakeup.WakeupPresenter;
import com.dorrero.main.personal.income.mvp.ui.activity.MyBalanceActivity;
import com.dorrero.main.personal.income.mvp.ui.activity.MyGoldActivity;
import com.dorrero.main.personal.message.mvp.ui.activity.MessageCenterActivity;
import com.dorrero.main.personal.mine.di.component.DaggerPersonalComponent;
import com.dorrero.main.personal.mine.mvp.presenter.PersonalPresenter;
import com.dorrero.main.personal.mine.mvp.ui.activity.FactTypeActivity;
import com.dorrero.main.ui.activity.AttentionActivity;
import com.dorrero.main.ui.activity.FansActivity;
import com.dorrero.main.ui.activity.HBWebViewActivity;
import com.dorrero.main.ui.activity.MyCollectionActivity;
import com.dorrero.main.ui.activity.MyCommentActivity;
import com.dorrero.main.ui.activity.MyNotificationActivity;
import com.dorrero.main.ui.activity.MyProfileActivity;
import com.dorrero.main.ui.activity.SettingActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.utils.AmountFormatter;
import com.jess.arms.di.component.AppComponent;
import com.libs.common.core.utils.ViewUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import app.mine.MinePrefs;

import com.jess.arms.base.BaseFragment;

import com.jess.arms.utils.ArmsUtils;
import common.IntentUtils;

import contract.PersonalContract;

import mvp.base.ViewHelper;

import com.jess.arms.http.imageloader.ImageLoader;

import di.factory.PersonalModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import resource.ResourceUtils;

import timber.log.Timber;

import app.date.NumberFormatUtils;

/** 个人中心 */
public class PersonalFragment extends BaseFragment<PersonalPresenter> implements PersonalContract.View {
  /**
   * Only these two request codes make onActivityResult reload the center data.
   */
  private static final int REQUEST_FANS      = 101;
  private static final int REQUEST_ATTENTION = 100;

  /**
   * Sentinel meaning "start without waiting for a result"; it is never passed to
   * startActivityForResult.
   */
  private static final int NO_REQUEST_CODE = -1;

  @BindView(R.id.iv_icon)
  public QMUIRadiusImageView2 mIvIcon;

  @BindView(R.id.badge_1)
  public ImageView badge1;

  @BindView(R.id.badge_2)
  public ImageView badge2;

  @BindView(R.id.badge_3)
  public ImageView        badge3;
  @BindView(R.id.tv_fans_count)
  public TextView         mTvFansCount;
  @BindView(R.id.tv_attention_count)
  public TextView         mTvAttentionCount;
  @BindView(R.id.tv_gold_count)
  public TextView         mTvGoldCount;
  @BindView(R.id.tv_pocket_money_count)
  public TextView         mTvPocketMoneyCount;
  @BindView(R.id.tv_info)
  public TextView         mTvInfo;
  @BindView(R.id.tv_nickname)
  public TextView         mTvNickname;
  @BindView(R.id.tv_invite_code_des)
  public TextView         mTvInviteCodeDes;
  @BindView(R.id.tv_invite_apprentice_des)
  public TextView         mTvInviteApprenticeDes;
  @BindView(R.id.tv_sign_rule)
  public TextView         tvSignRule;
  @BindView(R.id.tv_add_fans_count)
  public TextView         mTvAddFansCount;
  @BindView(R.id.tv_unread_count)
  public TextView         mTvUnreadCount;
  private   ImageLoader    imageLoader;
  /**
   * Kept from the last showMineCenter so that the fans screen receives the count that was shown on
   * the badge.
   */
  private   int            newFansCount;
  private   Typeface       typeface;
  private   WakeupPresenter wakeupPresenter;

  public static PersonalFragment newInstance() {
    return new PersonalFragment();
  }

  /**
   * The login check comes first, so a logged-out user always lands on LoginActivity and the given
   * intent is dropped. When logged in, a real request code goes to startActivityForResult, and
   * NO_REQUEST_CODE goes through startActivityWithIntent.
   */
  private void startActivityForResultOrLogin(@NonNull Intent intent, int requestCode) {
    if (MinePrefs.isLoggedIn()) {
      if (requestCode != NO_REQUEST_CODE) {
        startActivityForResult(intent, requestCode);
      } else {
        startActivityWithIntent(intent);
      }
    } else {
      startActivityWithIntent(new Intent(getContext(), LoginActivity.class));
    }
  }

  private void startActivityWithIntent(@NonNull Intent intent) {
    // Every plain launch passes through IntentUtils.prepare before startActivity.
    IntentUtils.prepare(intent);
    startActivity(intent);
  }

  private void startActivityClass(@NonNull Class<?> cls) {
    startActivityForResultOrLogin(new Intent(getContext(), cls), NO_REQUEST_CODE);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // The load is requested before the base class runs its own initData; without a login it does
    // nothing.
    requestUserInfo();
    super.initData(savedInstanceState);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_personal, container, false);
  }

  @Override
  public void onVisible() {
    super.onVisible();
    // The center is reloaded each time the fragment becomes visible, so values changed on other
    // screens show up when the user returns.
    requestUserInfo();
  }

  @Override
  public void onLazyLoad() {
    // setFlags replaces the paint's whole flag set, so the current flags are kept and underline
    // is added to them.
    tvSignRule.getPaint().setFlags(tvSignRule.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

    // The font is read from the assets only once per fragment instance; later lazy loads reuse the
    // cached typeface and its settings on the four count views.
    if (typeface == null) {
      typeface =
          typeface = Typeface.createFromAsset(getActivity().getAssets(), "ztgj.ttf");
      mTvFansCount.setTypeface(typeface);
      mTvAttentionCount.setTypeface(typeface);
      mTvGoldCount.setTypeface(typeface);
      mTvPocketMoneyCount.setTypeface(typeface);
    }

    // Cached preferences and AppConfig values fill the views right away, before any presenter
    // result arrives.
    refreshInviteApprenticeDes();
    refreshUserInfo();
  }

  @Override
  public void showMineCenter(MineCenter data, int origin) {
    // The image loader is set up on first use and kept; the avatar itself is loaded through
    // ViewUtils, with the default head image if that load fails.
    initImageLoader();
    ViewUtils.loadImage(getContext(), data.getAvatar())
        .error(R.mipmap.ic_default_head)
        .into(mIvIcon);

    int competition = data.getCompetition();
    int honor = data.getHonor();
    int observer = data.getObserver();

    // A badge is shown only when its flag equals 1; these lines never set a badge back to hidden.
    if (competition == 1) {
      badge1.setVisibility(View.VISIBLE);
    }
    if (honor == 1) {
      badge2.setVisibility(View.VISIBLE);
    }
    if (observer == 1) {
      badge3.setVisibility(View.VISIBLE);
    }
    mTvNickname.setText(data.getNickname());

    mTvGoldCount.setText(String.valueOf(data.getCoin()));
    // Balance is divided by 100 as a float before formatting; for example 1234 becomes 12.34.
    String format = AmountFormatter.format(data.getBalance() / 100.0f);
    mTvPocketMoneyCount.setText(String.valueOf(format));
    mTvFansCount.setText(NumberFormatUtils.format(data.getFansCount()));
    mTvAttentionCount.setText(NumberFormatUtils.format(data.getFollowCount()));
    newFansCount = data.getNewFansCount();
    // The new-fans and unread labels are shown only for counts above zero, so a zero count leaves
    // no empty bubble.
    mTvAddFansCount.setVisibility(newFansCount > 0 ? View.VISIBLE : View.GONE);
    mTvAddFansCount.setText(String.valueOf(newFansCount));
    int unreadNum = data.getUnreadNum();
    mTvUnreadCount.setText(String.valueOf(unreadNum));
    mTvUnreadCount.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);

    refreshInviteCodeDes();

    // origin 1 comes from the LoginEvent branch of onReceiveEvent. It announces that user info has
    // arrived, starts the wakeup presenter (created once, only while attached to an activity) and
    // records the active time.
    if (origin == 1) {
      // 登录进入的
      EventBus.getDefault().post(new LoginGetUserInfoEvent());
      // 唤醒
      if (wakeupPresenter == null && getActivity() != null) {
        wakeupPresenter = new WakeupPresenter((BaseActivity) getActivity());
      }
      if (wakeupPresenter != null) {
        wakeupPresenter.start();
      }
      MinePrefs.setActiveTime();
    } else if (origin == 2) {
      // 进入我的资料进来的
      EventBus.getDefault().post(new MyProfileEvent());
    }
  }

  private void initImageLoader() {
    if (imageLoader == null) {
      imageLoader = ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader();
    }
  }

  private void requestUserInfo() {
    Timber.tag(TAG).d("requestUserInfo.....requestUserInfo");
    // Without a login no request is made, and the views keep whatever refreshUserInfo last set.
    if (MinePrefs.isLoggedIn()) {
      mPresenter.loadMineCenter(MinePrefs.getUid(), 0);
    }
  }

  private void refreshUserInfo() {
    // The logged-out state resets every count to 0, shows the default avatar and hides both count
    // bubbles, so nothing from a previous account stays on screen.
    if (!MinePrefs.isLoggedIn()) {
      mTvNickname.setText(getString(R.string.mine_not_login_nickname));
      refreshInviteCodeDes();
      mTvGoldCount.setText(String.valueOf(0));
      mTvAttentionCount.setText(String.valueOf(0));
      mTvPocketMoneyCount.setText(String.valueOf(0));
      mTvFansCount.setText(String.valueOf(0));
      mIvIcon.setImageResource(R.mipmap.ic_default_head);
      mTvAddFansCount.setVisibility(View.GONE);
      mTvUnreadCount.setVisibility(View.GONE);
    } else {
      // When logged in, the cached nickname and avatar are shown until showMineCenter replaces
      // them with server data.
      mTvNickname.setText(MinePrefs.getNickname());
      ViewUtils.loadImage(getContext(), MinePrefs.getAvatar())
          .error(R.mipmap.ic_default_head)
          .into(mIvIcon);
    }
  }

  private void refreshInviteApprenticeDes() {
    // With no apprentice reward configured, the text is cleared rather than showing a sentence
    // with an empty amount.
    if (!TextUtils.isEmpty(AppConfig.apprenticeCoins)) {
      String string = "首次收徒得" + AppConfig.apprenticeCoins + "金币";
      mTvInviteApprenticeDes.setText(string);
    } else {
      mTvInviteApprenticeDes.setText(null);
    }

    // The nickname is capped at 11 characters while logged out and at 10 once logged in; the
    // filters are replaced together with the text they limit.
    if (!MinePrefs.isLoggedIn()) {
      mTvNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
      mTvNickname.setText(R.string.mine_not_login_nickname);
    } else {
      mTvNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    Drawable drawable = ResourceUtils.getDrawable(R.mipmap.hb_icon_arrow_right_gray);
    // setCompoundDrawables uses the drawable's current bounds, so they are set to its minimum size
    // first, or the arrow would not show.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    mTvInfo.setCompoundDrawables(null, null, drawable, null);
  }

  private void refreshInviteCodeDes() {
    // Once the invitation code has been used, the fixed "used" text wins over any reward amount.
    if (MinePrefs.getHasUsedInvitationCode() == 1) {
      // 已经使用过邀请码
      mTvInviteCodeDes.setText(R.string.invite_code_used);
    } else {
      if (!TextUtils.isEmpty(AppConfig.inviteRedPacketAmount)) {
        String string = "可领取" + AppConfig.inviteRedPacketAmount + "元红包";
        mTvInviteCodeDes.setText(string);
      } else {
        mTvInviteCodeDes.setText(null);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both screens are opened with these codes, so any return from them reloads the counts
    // whatever the result code is.
    if (requestCode == REQUEST_FANS || requestCode == REQUEST_ATTENTION) {
      mPresenter.loadMineCenter(MinePrefs.getUid(), 0);
    }
  }

  @OnClick({
      R.id.iv_icon,
      R.id.tv_nickname,
      R.id.tv_info,
      R.id.iv_setting,
      R.id.iv_notice,
      R.id.tv_unread_count,
      R.id.tv_fans_count,
      R.id.tv_add_fans_count,
      R.id.tv_attention_count,
      R.id.tv_gold_count,
      R.id.tv_pocket_money_count,
      R.id.tv_fans,
      R.id.tv_attention,
      R.id.tv_gold,
      R.id.tv_pocket_money,
      R.id.iv_invite_apprentice,
      R.id.iv_invite_code,
      R.id.tv_invite_apprentice,
      R.id.tv_invite_code,
      R.id.tv_invite_apprentice_des,
      R.id.tv_invite_code_des,
      R.id.iv_dynamic,
      R.id.tv_dynamic,
      R.id.iv_collection,
      R.id.tv_collection,
      R.id.iv_comment,
      R.id.tv_comment,
      R.id.iv_history,
      R.id.tv_history,
      R.id.iv_faq,
      R.id.tv_faq,
      R.id.iv_fact,
      R.id.tv_fact,
      R.id.iv_paper,
      R.id.tv_paper,
      R.id.iv_service,
      R.id.tv_service
  })
  public void onViewClicked(View view) {
    // Paired icon and text ids fall through to the same case, so either one starts the same
    // screen.
    switch (view.getId()) {
      case R.id.tv_pocket_money:
      case R.id.tv_pocket_money_count: // 零钱页
        startActivityClass(MyBalanceActivity.class);
        break;
      case R.id.tv_attention: // 关注页
      case R.id.tv_attention_count:
        // The number 1003 is passed to AttentionActivity.newIntent as given, together with the
        // current uid.
        startActivityForResultOrLogin(
            AttentionActivity.newIntent(getContext(),
                1003,
                MinePrefs.getUid()),
            REQUEST_ATTENTION);
        break;
      case R.id.tv_gold_count: // 金币
      case R.id.tv_gold:
        startActivityClass(MyGoldActivity.class);
        break;
      case R.id.tv_collection:    // 收藏页
      case R.id.iv_collection:
        startActivityClass(MyCollectionActivity.class);
        break;
      case R.id.tv_comment:       // 评论页
      case R.id.iv_comment:
        Intent intent = new Intent(getContext(), MyCommentActivity.class);
        intent.putExtra("comment_intent_way", 1);
        startActivityForResultOrLogin(intent, NO_REQUEST_CODE);
        break;
      case R.id.iv_faq:           // 问答
      case R.id.tv_faq:
        Log.d(TAG, "onViewClicked: ----------" + AppConfig.faqMessage);
        // The FAQ, service, paper and settings screens open without a login check.
        startActivityWithIntent(new Intent(getContext(), WebviewActivity.class)
            .putExtra("url", AppConfig.faqUrl));
        break;
      case R.id.tv_service:        // 客服
      case R.id.iv_service:
        HBWebViewActivity.getLauncher(requireContext())
            .url("https://www.bangwo8.com/osp2016/im/pc/index.php?vendorID=989833&uid=989833")
            .title(getString(R.string.hb_string_service))
            .showToolbar(true)
            .serviceMode(true)
            .start();
        break;
      case R.id.tv_paper:          // 报刊
      case R.id.iv_paper:
        HBWebViewActivity.getLauncher(requireContext())
            .url(AppConstants.PAPER_URL)
            .title(getString(R.string.hb_string_web_view_paper))
            .showToolbar(true)
            .paperMode(true)
            .start();
        break;
      case R.id.iv_setting:       // 设置页
        startActivityWithIntent(new Intent(getContext(), SettingActivity.class));
        break;
      case R.id.tv_info:
      case R.id.iv_icon:
      case R.id.tv_nickname:      // 个人资料页
        startActivityClass(MyProfileActivity.class);
        break;
      case R.id.tv_invite_code:
      case R.id.iv_invite_code:
      case R.id.tv_invite_code_des:
        if (MinePrefs.isLoggedIn()) {
          // When logged in and the code has already been used, the tap does nothing.
          if (MinePrefs.getHasUsedInvitationCode() != 1) {
            startActivityWithIntent(new Intent(getContext(), InviteActivity.class));
          }
        } else {
          startActivityWithIntent(new Intent(getContext(), LoginActivity.class));
        }
        break;
      case R.id.iv_invite_apprentice:
      case R.id.tv_invite_apprentice:
      case R.id.tv_invite_apprentice_des:
        startActivityClass(ApprenticeInviteActivity.class);
        break;
      case R.id.iv_dynamic: // 动态
      case R.id.tv_dynamic:
        startActivityClass(DynamicMineActivity.class);
        break;
      case R.id.iv_fact: // 爆料
      case R.id.tv_fact:
        // This screen is opened through FactTypeActivity.start with a null second argument and no
        // login check.
        FactTypeActivity.start(requireContext(), null);
        break;
      case R.id.tv_fans_count: // 粉丝
      case R.id.tv_add_fans_count:
      case R.id.tv_fans:
        // The fans intent carries the number 1004 under "enter_type", the uid and the new-fans
        // count from the last load.
        Intent i = new Intent(getContext(), FansActivity.class);
        i.putExtra("enter_type", 1004);
        i.putExtra("uid", MinePrefs.getUid());
        i.putExtra("new_fans_count", newFansCount);
        startActivityForResultOrLogin(i, REQUEST_FANS);
        // The new-fans bubble is cleared only when the fans screen was actually opened; a
        // logged-out tap went to the login screen instead.
        if (MinePrefs.isLoggedIn()) {
          mTvAddFansCount.setText(String.valueOf(0));
          mTvAddFansCount.setVisibility(View.GONE);
        }
        break;
      case R.id.iv_notice: // 消息中心
      case R.id.tv_unread_count:
        // The unread bubble is hidden as soon as the message center is tapped, before any reload
        // brings a new count.
        if (mTvUnreadCount.getVisibility() == View.VISIBLE) {
          mTvUnreadCount.setVisibility(View.GONE);
        }
        startActivityClass(MessageCenterActivity.class);
        break;
      case R.id.iv_history:
      case R.id.tv_history:
        startActivityClass(MyNotificationActivity.class);
        break;
      default:
        break;
    }
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // PersonalModule receives this fragment, so the component can supply it as the view of the
    // injected presenter.
    DaggerPersonalComponent.builder()
        .appComponent(appComponent)
        .personalModule(new PersonalModule(this))
        .build()
        .inject(this);
  }

  @Override
  public boolean useEventBus() {
    // Returning true has the base class register this fragment on the event bus, which is what
    // lets onReceiveEvent receive events.
    return true;
  }

  @Override
  public void hideLoading() {
    ViewHelper.attachView(this);
  }

  public boolean useFragmentLoading() {
    return true;
  }

  @Override
  public void showLoading() {
    ViewHelper.detachView(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveEvent(Object event) {
    Timber.tag(TAG).d("onReceiveEvent...");
    if (event instanceof NeedRefreshMyInfoEvent
        || event instanceof RefreshMyChangeEvent
        || event instanceof ReadTotalArticleEvent
        || event instanceof BindPhoneEvent) {
      mPresenter.loadMineCenter(MinePrefs.getUid(), 0);
    } else if (event instanceof LoginEvent) {
      mPresenter.loadMineCenter(MinePrefs.getUid(), 1);
    } else if (event instanceof LogoutEvent) {
      refreshUserInfo();
    } else if (event instanceof UserInfoChangeEvent) {
      mPresenter.loadMineCenter(MinePrefs.getUid(), 2);
    }
  }
}
