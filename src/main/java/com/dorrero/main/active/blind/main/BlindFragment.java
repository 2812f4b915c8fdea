/*
 * Shows the blind-date event screen: a pager with two tabs of BlindGenderFrag lists, one for women
 * and one for men. It also has an enter button, plus actions for share, rules and "mine". The
 * user's sign-up status starts at -1. It is updated either by MineBlindPresenter through
 * showBlindInfo or by a BlindStatusEvent on the EventBus, and it decides whether the enter button
 * shows. initData must create the presenter before fetchData runs, and fetchData builds the pager
 * before it asks for the info, because showBlindInfo indexes the two tab fragments.
 */
package com.dorrero.main.active.blind.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.mine.MinePrefs;

import app.blind.BlindInfoView;

import blindkit.BlindStatusEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.active.blind.enter.PhotoAct;
import com.dorrero.main.active.blind.mine.BlindJoinDialog;
import com.dorrero.main.active.blind.mine.MineAct;
import com.dorrero.main.active.blind.mine.MineBlindPresenter;
import com.dorrero.main.active.blind.rule.RuleAct;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.mine.ShareBean;
import com.dorrero.main.ui.activity.BindPhoneActivity;
import com.dorrero.main.ui.widget.customviewpager.SlidingTabLayout;
import com.dorrero.main.ui.widget.customviewpager.ViewPager;
import com.dorrero.main.umeng.share.ShareUtil;
import com.libs.kit.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import ui.widget.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pager.BaseFragmentPagerAdapter;

import media.util.SpUtils;

import app.share.ShareContent;
import share.ShareListenerAdapter;

/**
 * 海拔之上
 */
public class BlindFragment extends BaseFragment implements BlindInfoView {

    public static BlindFragment newInstance() {
        return new BlindFragment();
    }

    @BindView(R.id.vp)
    public ViewPager mViewPager;

    private List<BlindGenderFrag> genderFragments;
    private List<String> genderTitles;

    @BindView(R.id.tv_enter)
    public View vEnter;

    private MineBlindPresenter mineBlindPresenter;

    /**
     * The status stays -1 until a server reply or an event arrives; BlindInfoBean.canEnter and
     * hasEnter decide what each value means.
     */
    private int status = -1;

    @BindView(R.id.slidingTab)
    public SlidingTabLayout mSlidingTabLayout;

    public BlindFragment() {
    }

    @Override
    public int getLayoutId2() {
        return R.layout.frag_blind;
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Once the stored "KEY_BLIND_PROC_1_FINISH" flag is true, the button is hidden whatever the
     * status is; otherwise BlindInfoBean.canEnter(status) decides.
     */
    private void refreshEnterVisibility() {
        boolean basicFinish = SpUtils.getBoolean("KEY_BLIND_PROC_1_FINISH", false);
        if (basicFinish) {
            vEnter.setVisibility(View.GONE);
        } else {
            if (BlindInfoBean.canEnter(status)) {
                vEnter.setVisibility(View.VISIBLE);
            } else {
                vEnter.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_enter, R.id.v_rule, R.id.iv_mine, R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                shareBlindPoster();
                break;
            case R.id.iv_mine:
                // When the user has not signed up, the toast message depends on the finish flag,
                // and the method returns before any login check.
                if (!BlindInfoBean.hasEnter(status)) {
                    if (SpUtils.getBoolean("KEY_BLIND_PROC_1_FINISH", false)) {
                        ToastUtils.show("报名已结束，且您没有报名！");
                    } else {
                        ToastUtils.show("您还没有报名，请报名后查看！");
                    }
                    return;
                }

                if (checkLoggedIn()) {
                    // 查看我的报名
                    MineAct.start(getContext());
                }
                break;
            case R.id.tv_enter:
                // checkLoggedIn opens the login screen and returns false for a user who is not
                // logged in. A logged-in user with an empty mobile number goes to phone binding;
                // any other user goes to PhotoAct.
                if (checkLoggedIn()) {
                    // 报名
                    if ("".equals(MinePrefs.getMobile())) {
                        Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } else {
                        PhotoAct.launch(getContext());
                    }
                }
                break;
            case R.id.v_rule:
                RuleAct.launch(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * The check has a side effect: when no user is logged in, it starts LoginActivity before it
     * returns false.
     */
    private boolean checkLoggedIn() {
        boolean loggedIn = MinePrefs.isLoggedIn();
        if (!loggedIn) {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
        return loggedIn;
    }

    private ShareContent shareBean;

    private void shareBlindPoster() {
        // shareProfile is the callback that receives the chosen share target; the image path is
        // built from the configured base URL.
        ShareUtil.showShareDialog(getActivity(), this::shareProfile, env.ApiUrls.getBaseUrl() + "img/blind-date-bg.png", 1);
    }

    /**
     * A loading dialog opens when sharing starts and closes on error or cancel; onPause also
     * clears any dialog left open.
     */
    private UMShareListener shareListener = new ShareListenerAdapter() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            onShareComplete();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            LoadingDialog.showLoadingWithMessage(getContext(), "应用启动中");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            super.onError(platform, t);
            LoadingDialog.dismissLoading(getContext());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LoadingDialog.dismissLoading(getContext());
        }
    };

    private void onShareComplete() {

    }

    /**
     * The ShareBean passed in only supplies the platform type; the content always comes from
     * getShareBean.
     */
    private void shareProfile(ShareBean flag) {
        ShareUtil.shareUMImage(flag.getType(), getShareBean(), getActivity(), shareListener);
    }

    /**
     * The content is built on first use and the same instance is reused after that.
     */
    public ShareContent getShareBean() {
        if (shareBean == null) {
            shareBean = new ShareContent(
                    "海拔之上",
                    env.ApiUrls.getBaseUrl() + "img/blind-date-bg.png",
                    "【海南万人相亲节】",
                    "2019第一届“让爱做主”海南万人相亲节",
                    env.ApiUrls.getBaseUrl() + "img/blind-date-bg.png");
        }
        return shareBean;
    }

    @Override
    public void initData() {
        // The presenter is created and attached here; loadBlindInfo depends on it existing.
        mineBlindPresenter = new MineBlindPresenter(getActivity());
        mineBlindPresenter.attachView(this);
    }

    private void setupViewPager() {
        genderTitles = new ArrayList<>();
        genderTitles.add("女士");
        genderTitles.add("男士");
        genderFragments = new ArrayList<>();
        // Each tab fragment gets the status known at build time; later changes are pushed to it
        // through setStatus in showBlindInfo.
        genderFragments.add(BlindGenderFrag.newInstance("F", status));
        genderFragments.add(BlindGenderFrag.newInstance("M", status));

        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public String getPageTitle(int position) {
                return genderTitles.get(position);
            }

            @Override
            public int getCount() {
                return genderFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return genderFragments.get(position);
            }
        });

        mSlidingTabLayout.setViewPager(mViewPager, genderTitles);

    }

    @Override
    public void fetchData() {
        // The join dialog appears only while the flag is true, and the flag is reset right after,
        // so the dialog is shown once per setting. Choosing to join acts like tapping the enter
        // button.
        if (SpUtils.getBoolean("KEY_BLIND_DIALOG", false)) {
            // 提示弹框
            BlindJoinDialog blindJoinDialog = BlindJoinDialog.newInstance(new BlindJoinDialog.OnJoinListener() {
                @Override
                public void onJoin() {
                    onClick(vEnter);
                }
            });
            blindJoinDialog.show(getChildFragmentManager(), "BlindDialog");
            SpUtils.putBoolean("KEY_BLIND_DIALOG", false);
        }
        // The pager is set up before the info request, so showBlindInfo finds both tab fragments
        // at indices 0 and 1.
        setupViewPager();
        loadBlindInfo();
    }

    public void loadBlindInfo() {
        // Without a token no request is made, so the status stays as it was and this path never
        // refreshes the enter button.
        if (!TextUtils.isEmpty(MinePrefs.getToken())) {
            mineBlindPresenter.loadBlindInfo();
        }
    }

    @Override
    public void showBlindInfo(BlindInfoBean infoBean) {
        // A null bean leaves the status unchanged and only refreshes the button.
        if (infoBean == null) {
            refreshEnterVisibility();
        } else {
            status = infoBean.getStatus();
            refreshEnterVisibility();
            // Index 0 is the female tab and index 1 is the male tab, matching the order in
            // setupViewPager.
            genderFragments.get(0).setStatus(status);
            genderFragments.get(1).setStatus(status);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LoadingDialog.dismissAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to UMShareAPI so that share callbacks can finish after returning
        // from another app.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BlindStatusEvent blindStatusEvent) {
        status = blindStatusEvent.status;
        refreshEnterVisibility();
    }
}
