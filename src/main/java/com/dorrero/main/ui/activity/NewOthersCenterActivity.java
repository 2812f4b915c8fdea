/*
 * Shows another user's profile page: nickname, avatar, follow and fan counts, badge icons, a
 * follow/unfollow button, and two tabs of fragments for that user's posts and comments. initData
 * reads the user id, name, tag and origin flag from the launching Intent and creates two
 * presenters. onReload asks one presenter for the profile, which comes back through
 * showOthersCenter; the other presenter sends follow requests and answers through
 * onAttentionResult. The relation field drives both the button's look in updateAttentionOption and
 * the action taken on click, and needRefresh lets only one follow request run until its result
 * returns. EventBus subscribers keep relation in step with changes made on other screens and, when
 * a tag was passed, forward the new state in further events, while a popup menu toggles blocking
 * through a separate network call guarded by menuEnabled.
 */
package com.dorrero.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.date.DensityUtils;
import app.dynamic.contract.DynamicContracts;
import app.glide.GlideHelper;
import app.mine.MinePrefs;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.dynamic.AttentionOperationBean;
import com.dorrero.main.model.eventbus.LoginEvent;
import com.dorrero.main.model.eventbus.RelationChangeInDynamicDetailEvent;
import com.dorrero.main.model.eventbus.RelationChangeInFansListEvent;
import com.dorrero.main.model.eventbus.RelationChangeInOthersCenterEvent;
import com.dorrero.main.model.otherscenter.OthersCenterInfo;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.dorrero.main.otherscenter.OthersCenterPresenterImpl;
import com.dorrero.main.presenter.relation.AttentionOperatePresenter;
import com.dorrero.main.ui.fragment.OthersCenterCommentFragment;
import com.dorrero.main.ui.fragment.OthersCenterDynamicFragment;
import com.libs.kit.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import adapter.TabPagerAdapter;
import rx.PresenterTransformer;
import events.AttentionStateEvent;
import relationcontract.AttentionContract;
import logging.Logger;
import api.BlockService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:新 个人中心
 */

public class NewOthersCenterActivity extends BaseActivity implements DynamicContracts.OthersCenterView
        , AttentionContract.AttentionOperateView{
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_attention_option)
    public TextView tvAttentionOption;
    @BindView(R.id.tv_attention_num)
    public TextView tvAttentionNum;
    @BindView(R.id.tv_fans_num)
    public TextView tvFansNum;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.sliding_tabLayout)
    public SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_others_center)
    public ViewPager vpOthersCenter;

    @BindView(R.id.badge_1)
    public ImageView badge1;/** 竞赛图标 标记 **/
    @BindView(R.id.badge_2)
    public ImageView badge2;/** 荣誉图标 标记 **/
    @BindView(R.id.badge_3)
    public ImageView badge3;/** 观察员图标 标记 **/
    /**
     * Both presenters are created in initPresenters and attached to this activity as their view;
     * onReload and the event handlers call otherscenterPresenter, so they depend on initData
     * having run first.
     */
    private OthersCenterPresenterImpl otherscenterPresenter;
    private AttentionOperatePresenter relationPresenter;

    private long publisherId;/** 作者 ID **/
    private String publisherName;/** 作者昵称 **/
    /**
     * Read from the "positionInList" extra with a default of -1; neither start method puts that
     * extra, so launches through them pass -1 on to every follow request.
     */
    private int positionInList;
    /**
     * Relation code from the server or an event: -1 and 1 show the follow button, 0 shows
     * followed, 2 shows mutual; any other value hides the button and makes a click do nothing.
     */
    private int relation;
    private List<BaseFragment> fragments;
    private TabPagerAdapter pagerAdapter;
    /**
     * Tab titles in the same order as the pages added in initFragments: index 0 is the posts
     * fragment and index 1 the comments fragment.
     */
    private String[] titles = {"动态", "评论"};
    /** 是否允许进行关注操作（上一次操作结束后才可再次点击） **/
    private boolean needRefresh;
    /**
     * When non-empty, every relation change seen here is rebroadcast with this tag, and its last
     * "_t" segment is compared against ids in incoming events.
     */
    private String tag;
    /**
     * Chooses which event type onAttentionResult posts, and limits the tag-matching handlers to
     * launches that set it.
     */
    private boolean fromDynamic;
    /**
     * Starts false and is changed only by the block request callbacks; showMenu reads it to pick
     * the first menu item's title.
     */
    private boolean blocked;
    /**
     * Cleared while a block or unblock request is running, so showMenu returns early until the
     * callback sets it back.
     */
    private boolean menuEnabled = true;
    /**
     * Built on the first showMenu call and reused by every later popup.
     */
    public PopupMenu.OnMenuItemClickListener menuItemClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_others_center;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initData() {
        // Starts true so the first tap on the follow button can send a request.
        needRefresh = true;
        Intent intent = getIntent();
        // A missing extra gives 0 as the user id for every request.
        publisherId = intent.getLongExtra("publisherId", 0);
        publisherName = intent.getStringExtra("publisherName");
        positionInList = intent.getIntExtra("positionInList", -1);
        tag = intent.getStringExtra("tag");
        fromDynamic = intent.getBooleanExtra("isFromDynamic", false);
        // Only the first 10 characters are kept: a 12-character name becomes its first 10. A null
        // or empty name becomes "" so later length checks and setText never see null.
        if (TextUtils.isEmpty(publisherName)) {
            publisherName = "";
        } else if (publisherName.length() > 10) {
            /** maxLength 10 **/
            publisherName = publisherName.substring(0, 10);
        }

        // Presenters must exist before loadData triggers onReload.
        initPresenters();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(OthersCenterDynamicFragment.newInstance(publisherId));
        fragments.add(OthersCenterCommentFragment.newInstance(publisherId));
    }

    private void initViewPager() {
        // The copy gives the adapter a list typed as androidx Fragment, which a List<BaseFragment>
        // is not under Java generics.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), new ArrayList<androidx.fragment.app.Fragment>(fragments));
        vpOthersCenter.setAdapter(pagerAdapter);
        // The titles array has two entries, matching the two pages, so each tab gets a label.
        slidingTabLayout.setViewPager(vpOthersCenter, titles);
    }

    @SuppressLint("CheckResult")
    private void initPresenters() {
        otherscenterPresenter = new OthersCenterPresenterImpl(this);
        otherscenterPresenter.attachView(this);
        relationPresenter = new AttentionOperatePresenter(this);
        relationPresenter.attachView(this);
    }

    /**
     * Launches without a tag or origin flag, so follow changes made on this page are not
     * rebroadcast.
     */
    public static void start(Context context, long publisherId, String publisherName) {
        Intent intent = new Intent();
        intent.putExtra("publisherId", publisherId);
        intent.putExtra("publisherName", publisherName);
        intent.setClass(context, NewOthersCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes a tag and origin flag; onAttentionResult and the event handlers use them to decide
     * which events to post and which incoming events to match.
     */
    public static void startWithTag(Context context, long publisherId, String publisherName, String tag, boolean fromDynamic) {
        Intent intent = new Intent();
        intent.putExtra("publisherId", publisherId);
        intent.putExtra("publisherName", publisherName);
        intent.putExtra("tag", tag);
        intent.putExtra("isFromDynamic", fromDynamic);
        intent.setClass(context, NewOthersCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
        onReload();
    }

    @Override
    public void onReload() {
        super.onReload();
        // Sends both the viewed user's id and the signed-in user's uid so the response can carry
        // the relation between them.
        otherscenterPresenter.requestOthersCenter(publisherId, MinePrefs.getUid());
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    /**
     * Reopens the follow-button gate whenever a tab is selected.
     */
    public void onTabSelected(int position) {
        needRefresh = true;
    }

    @Override
    public void showOthersCenter(OthersCenterInfo bean) {
        // Stored before updateAttentionOption, which reads the field rather than the bean.
        relation = bean.getRelation();
        // Counts are stored as plain text; onAttentionResult later parses this text back into a
        // number to add or subtract one.
        tvAttentionNum.setText(bean.getFollowCount() + "");
        tvFansNum.setText(bean.getFansCount() + "");
        updateAttentionOption();
        publisherName = bean.getNickname();
        if (publisherName == null) {
            publisherName = "";
        }
        /** 可能用户名很长 **/
        if (publisherName.length() > 10) {
            publisherName = publisherName.substring(0, 10);
        }
        /** 显示竞赛图标 标记**/
        if(bean.getCompetition() == 1)
        {
            badge1.setVisibility(View.VISIBLE);
        }
        /** 显示荣誉图标 标记**/
        if(bean.getHonor() == 1)
        {
            badge2.setVisibility(View.VISIBLE);
        }
        /** 显示观察员图标 标记**/
        if(bean.getObserver() == 1)
        {
            badge3.setVisibility(View.VISIBLE);
        }
        tvNickname.setText(publisherName);
        // The avatar is center-cropped with its corners rounded by 50dp converted to pixels, fades
        // in over 300 ms, and falls back to the default head image while loading or on error.
        GlideHelper.withFragmentActivity(this)
                .load(bean.getAvatar())
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(this, 50)))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .error(R.mipmap.ic_default_head)
                .placeholder(R.mipmap.ic_default_head)
                .into(rivAvatar);
    }

    @Override
    public void initViews() {
        // Shows the truncated name from the Intent until showOthersCenter replaces it with the
        // server value.
        tvNickname.setText(publisherName);
        initFragments();
        initViewPager();
    }

    /**
     * Builds a fresh PopupMenu on each call but reuses the same click listener; it does nothing
     * while a block request is still pending.
     */
    public void showMenu(View view) {
        if(!menuEnabled)
        {
            return;
        }
        PopupMenu popup = new PopupMenu(this, view);
        if(menuItemClickListener == null)
        {
            // Only the block item is handled. A signed-out user is sent to login and menuEnabled
            // stays unchanged.
            menuItemClickListener = item -> {
                if(item.getItemId() == R.id.action_black)
                {
                    //黑名单
                    if(!MinePrefs.isLoggedIn())
                    {
                        openActivity(LoginActivity.class);
                    }
                    else
                    {
                        // Disabled before the request so a second popup cannot start another one;
                        // both callbacks turn it back on.
                        menuEnabled = false;
                        // The request is chosen by the item title, which showMenu sets from
                        // blocked just before showing the popup.
                        if(item.getTitle().equals("取消屏蔽椰圈"))
                        {
                            //取消屏蔽
                            RetrofitFactory
                                    .createService(BlockService.class)
                                    .updateBlock(publisherId, 1)
                                    .compose(new RemoteTransformer<>())
                                    .compose(new PresenterTransformer<>(this))
                                    .subscribe(new ToastObserver<Object>(this) {
                                        @Override
                                        public void onSuccess(Object o) throws Exception {
                                            ToastUtils.show("解除屏蔽成功");
                                            blocked = false;
                                            menuEnabled = true;
                                        }

                                        @Override
                                        public void onError(ErrorException ex) {
                                            super.onError(ex);
                                            menuEnabled = true;
                                        }
                                    });
                        }
                        else if(item.getTitle().equals("屏蔽椰圈"))
                        {
                            //屏蔽
                            RetrofitFactory
                                    .createService(BlockService.class)
                                    .updateBlock(publisherId, 0)
                                    .compose(new RemoteTransformer<>())
                                    .compose(new PresenterTransformer<>(this))
                                    .subscribe(new ToastObserver<Object>(this) {
                                        @Override
                                        public void onSuccess(Object o) throws Exception {
                                            ToastUtils.show("屏蔽成功");
                                            blocked = true;
                                            menuEnabled = true;
                                        }

                                        @Override
                                        public void onError(ErrorException ex) {
                                            super.onError(ex);
                                            menuEnabled = true;
                                            // This error code still marks the user as blocked, so
                                            // the next popup shows the unblock title even though
                                            // the request failed.
                                            if(ex.code == 5003)
                                            {
                                                /**
                                                 * 已屏蔽
                                                 */
                                                blocked = true;
                                            }
                                        }
                                    });
                        }
                    }
                    // Returning true marks the block item as handled; any other item returns false
                    // and is left to default handling.
                    return true;
                }
                else
                {
                    return false;
                }
            };
        }
        popup.setOnMenuItemClickListener(menuItemClickListener);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_others_center, popup.getMenu());
        // Item 0 of the inflated menu is the block item, and its title is what the listener later
        // compares against.
        if(blocked)
        {
            popup.getMenu().getItem(0).setTitle("取消屏蔽椰圈");
        }
        else
        {
            popup.getMenu().getItem(0).setTitle("屏蔽椰圈");
        }
        popup.show();
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_back, R.id.tv_attention_option, R.id.tv_attention_num, R.id.tv_fans_num, R.id.tv_attention, R.id.tv_fans})
    public void btnClick(View view) {
        // Back closes the page, the follow button runs the follow logic, and both the count views
        // and their labels open the follow list or the fan list.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_attention_option:
                onAttentionOptionClick();
                break;
            case R.id.tv_attention_num:
            case R.id.tv_attention:
                /** 关注 **/
                if(publisherId == MinePrefs.getUid())
                {
                    AttentionActivity.start(this, 1003, publisherId);
                }
                else
                {
                    AttentionActivity.start(this, 1001, publisherId);
                }
                break;
            case R.id.tv_fans_num:
            case R.id.tv_fans:
                /** 粉丝 **/
                if(publisherId == MinePrefs.getUid())
                {
                    FansActivity.start(this, 1004, publisherId);
                }
                else
                {
                    FansActivity.start(this, 1002, publisherId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttentionResult(int type, int positionInList, long userId, AttentionOperationBean attentionOperationBean) {
        // Results that arrive after the page has begun finishing are ignored, so no views are
        // touched.
        if(isFinishing())
        {
            return;
        }
        // The returned relation is applied first, so the button reflects the server's answer
        // before the fan count changes.
        relation = attentionOperationBean.getRelation();
        updateAttentionOption();
        if(type == 1) {
            ToastUtils.show(getString(R.string.attention_success));
            // Adjusts the displayed fan count locally: type 1 turns "12" into "13", and type 0
            // turns "12" into "11".
            tvFansNum.setText(String.valueOf(Integer.parseInt(tvFansNum.getText().toString()) + 1));
        } else if(type == 0) {
            ToastUtils.show(getString(R.string.attention_cancel_success));
            tvFansNum.setText(String.valueOf(Integer.parseInt(tvFansNum.getText().toString()) - 1));
        }
        // Rebroadcasts only when a tag was passed. Launches from dynamics post
        // AttentionStateEvent(tag, relation); other launches post
        // RelationChangeInOthersCenterEvent, which also carries publisherId.
        if (!TextUtils.isEmpty(tag)) {
            if(fromDynamic)
            {
                EventBus.getDefault().post(new AttentionStateEvent(tag, relation));
            }
            else
            {
               EventBus.getDefault().post(new RelationChangeInOthersCenterEvent(tag, relation, publisherId));
            }
        }
        // Reopens the gate that onAttentionOptionClick closed, allowing the next follow or
        // unfollow tap.
        needRefresh = true;
    }

    /**
     * 关注操作 状态显示
     */
    private void updateAttentionOption()
    {
        // No follow button state is applied on your own profile, so it keeps its layout state.
        if(publisherId == MinePrefs.getUid())
        {
            return;
        }
        switch (relation){
            case -1:
            case 1:
                //显示未关注
                tvAttentionOption.setText(getString(R.string.do_not_attention));
                tvAttentionOption.setTextColor(getResources().getColor(R.color.white));
                tvAttentionOption.setBackground(getResources().getDrawable(R.drawable.new_others_center_attention_bg_shape));
                tvAttentionOption.setPadding(DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 5));
                // The same TextView moves between states, so the arrow icon and its padding left
                // over from the mutual state are cleared here.
                tvAttentionOption.setCompoundDrawables(null, null, null, null);
                tvAttentionOption.setCompoundDrawablePadding(0);
                if(tvAttentionOption.getVisibility() != View.VISIBLE)
                {
                    tvAttentionOption.setVisibility(View.VISIBLE);
                }
                break;
            case 0:
                //显示已关注
                tvAttentionOption.setText(getString(R.string.has_attention));
                tvAttentionOption.setTextColor(getResources().getColor(R.color.others_center_has_attention_text_color));
                tvAttentionOption.setBackground(getResources().getDrawable(R.drawable.others_center_has_attention_bg_shape));
                tvAttentionOption.setPadding(DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 5));
                tvAttentionOption.setCompoundDrawables(null, null, null, null);
                tvAttentionOption.setCompoundDrawablePadding(0);
                if(tvAttentionOption.getVisibility() != View.VISIBLE)
                {
                    tvAttentionOption.setVisibility(View.VISIBLE);
                }
                break;
            case 2://互相关注
                tvAttentionOption.setText(getString(R.string.attention_each_other));
                tvAttentionOption.setTextColor(getResources().getColor(R.color.others_center_has_attention_text_color));
                tvAttentionOption.setBackground(getResources().getDrawable(R.drawable.others_center_has_attention_bg_shape));
                tvAttentionOption.setPadding(DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 5));
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // set to the icon's minimum size first; without this the icon would not appear.
                Drawable icon = getResources().getDrawable(R.mipmap.ic_two_way_arrow);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                tvAttentionOption.setCompoundDrawables(icon, null, null, null);
                tvAttentionOption.setCompoundDrawablePadding(DensityUtils.dp2px(this, 2));
                if(tvAttentionOption.getVisibility() != View.VISIBLE)
                {
                    tvAttentionOption.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Unknown relation codes hide the button entirely.
                tvAttentionOption.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Signed-out users go to login; signed-in taps send at most one request until
     * onAttentionResult or a tab change reopens needRefresh.
     */
    private void onAttentionOptionClick()
    {
        if(MinePrefs.isLoggedIn())
        {
            if(needRefresh)
            {
                // Cleared before the request is sent, so repeated taps during the round trip are
                // dropped.
                needRefresh = false;
                switch (relation){
                    case -1://关注状态未知，当做未关注处理，对应关注操作
                    case 1:
                        // Type 1 means follow, used for both -1 and 1. Type 0, used for 0 and 2,
                        // means unfollow. onAttentionResult echoes the type back to pick the toast
                        // and the count change.
                        relationPresenter.operateAttention(1,positionInList, MinePrefs.getUid(), publisherId);
                        break;
                    case 0:
                        //显示已关注 点击需要取消关注 并刷新个人页面状态
                        relationPresenter.operateAttention(0,positionInList, MinePrefs.getUid(), publisherId);
                        break;
                    case 2://互相关注
                        //显示已关注 点击需要取消关注 并刷新个人页面状态
                        relationPresenter.operateAttention(0,positionInList, MinePrefs.getUid(), publisherId);
                        break;
                    default:
                        break;
                }
            }
        }
        else
        {
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void onRetry() {
        // Retry restarts the loading flow rather than calling the presenter directly.
        restartLoading();
    }

    @Subscribe
    public void login(LoginEvent loginEvent) {
    }

    @Subscribe
    public void onRelationChangeInFansListEvent(RelationChangeInFansListEvent relationChangeInFansListEvent) {
        if(isFinishing())
        {
            return;
        }
        // Handled only when the event's uid is the user shown on this page.
        if(relationChangeInFansListEvent.getUid() == publisherId)
        {
            //更新 列表中关注状态 与 粉丝数量
            otherscenterPresenter.requestOthersCenter(publisherId, MinePrefs.getUid());
            relation = relationChangeInFansListEvent.getRelation();
            updateAttentionOption();
            Logger.info("ccc0713", "他人中心 收取 列表事件");
            // Only launches from dynamics that carry a tag forward the new state, as
            // AttentionStateEvent.
            if (fromDynamic && !TextUtils.isEmpty(tag)) {
                EventBus.getDefault().post(new AttentionStateEvent(tag, relation));
                Logger.info("ccc0713", "他人中心 收取 列表事件 发送 AttentionEvent 事件 = " + (fromDynamic && !TextUtils.isEmpty(tag)));
            }
        }
    }

    @Subscribe
    public void onRelationChangeInOthersCenterEvent(RelationChangeInOthersCenterEvent relationChangeInOthersCenterEvent) {
        if(isFinishing())
        {
            return;
        }
        // Events from other profile pages are handled only when this page was opened from dynamics
        // with a tag.
        if(fromDynamic && !TextUtils.isEmpty(tag))
        {
            // Matches by the last "_t" segment of the tag: "p_t42" splits into "p" and "42", and
            // "42" equals ""+42 for an event id of 42. A tag without "_t" is compared whole.
            if(tag.split("_t")[tag.split("_t").length - 1].equals(""+relationChangeInOthersCenterEvent.getId()))
            {
                //更新 列表中关注状态 与 粉丝数量
                otherscenterPresenter.requestOthersCenter(publisherId, MinePrefs.getUid());
                relation = relationChangeInOthersCenterEvent.getRelation();
                updateAttentionOption();
                EventBus.getDefault().post(new AttentionStateEvent(tag, relation));
                Logger.info("ccc0713", "他人中心 收取 他人中心事件");
            }
        }
    }

    @Subscribe
    public void onRelationChangeInDynamicDetailEvent(RelationChangeInDynamicDetailEvent relationChangeInDynamicDetailEvent) {
        if(isFinishing())
        {
            return;
        }
        // Applies the event when it concerns the shown user, even without a tag.
        if(publisherId == relationChangeInDynamicDetailEvent.getUid())
        {
            otherscenterPresenter.requestOthersCenter(publisherId, MinePrefs.getUid());
            relation = relationChangeInDynamicDetailEvent.getRelation();
            updateAttentionOption();
            if(fromDynamic && !TextUtils.isEmpty(tag))
            {
                // Uses the same last-segment comparison as the profile-page handler, but against
                // the event uid. On a match, the profile is requested again and
                // AttentionStateEvent is posted with the tag.
                if(tag.split("_t")[tag.split("_t").length - 1].equals(""+relationChangeInDynamicDetailEvent.getUid()))
                {
                    //更新 列表中关注状态 与 粉丝数量
                    otherscenterPresenter.requestOthersCenter(publisherId, MinePrefs.getUid());
                    relation = relationChangeInDynamicDetailEvent.getRelation();
                    updateAttentionOption();
                    EventBus.getDefault().post(new AttentionStateEvent(tag, relation));
                    Logger.info("ccc0713", "他人中心 收取 他人中心事件");
                }
            }
        }
    }
}
