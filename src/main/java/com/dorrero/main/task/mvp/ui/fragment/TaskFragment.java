/*
 * Runs the task-center screen: a RecyclerView of tasks filled by the injected TaskPresenter, a
 * header with a horizontal sign-in reward strip and a sign button, and an image ad popup loaded
 * through AdInnerPresenter. setupFragmentComponent must inject the adapters before initData builds
 * the header and lists. onLazyLoad then sets the sign button from MinePrefs and starts the task
 * and ad loads, and onVisible reloads tasks again. Task and header clicks all go through
 * onItemChildClick, which sends logged-out users to LoginActivity and otherwise acts on the task
 * id. Presenter callbacks and EventBus events update the header, the list and the popup.
 */
package com.dorrero.main.task.mvp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseFragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.entity.task.TaskInfoLevelThreeBean;
import com.dorrero.main.invite.ApprenticeInviteActivity;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.eventbus.GoMissionEvent;
import com.dorrero.main.model.eventbus.LoginGetUserInfoEvent;
import com.dorrero.main.model.eventbus.LogoutEvent;
import com.dorrero.main.model.eventbus.NeedRefreshMyInfoEvent;
import com.dorrero.main.model.eventbus.ReadTotalArticleEvent;
import com.dorrero.main.model.eventbus.RefreshMissionStatusEvent;
import com.dorrero.main.model.mine.SignRewardBean;
import com.dorrero.main.model.mine.SignedBean;
import com.dorrero.main.mvp.ad.arms.AdInnerContract;
import com.dorrero.main.mvp.ad.arms.AdInnerModule;
import com.dorrero.main.mvp.ad.arms.AdInnerPresenter;
import com.dorrero.main.net.glide.ImageConfigImpl;
import com.dorrero.main.search.mvp.ui.activity.NewSearchActivity;
import com.dorrero.main.task.di.component.TaskFragmentComponent;
import com.dorrero.main.task.mvp.presenter.TaskPresenter;
import com.dorrero.main.task.mvp.ui.adapter.TaskAdapter;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.ui.adapter.SignRewardAdapter;
import com.dorrero.main.ui.widget.SignedDialog;
import com.jess.arms.di.component.AppComponent;
import com.libs.kit.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import constant.UrlConstants;

import task.contract.SignTaskContract;

import app.date.DateUtils;

import com.jess.arms.utils.ArmsUtils;

import event.RefreshTaskEvent;

import com.jess.arms.http.imageloader.ImageLoader;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import taskmodule.TaskModule;

import mvp.base.ViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.mine.MinePrefs;

import timber.log.Timber;

import resource.ResourceUtils;

/**
 * @description 任务
 */
public class TaskFragment extends BaseFragment<TaskPresenter> implements SignTaskContract.SignTaskView, AdInnerContract.View2,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @Inject
    public TaskAdapter taskAdapter;

    @Inject
    public SignRewardAdapter signRewardAdapter;

    private TextView tvSign;

    private View headView;

    /**
     * Starts at 2, the value that showSignDays and onActivityResult treat as not signed today,
     * until showSignDays stores the presenter's value.
     */
    private int signStatus = 2;

    @Inject
    public AdInnerPresenter adInnerPresenter;
    private ImageLoader imageLoader;

    /**
     * Becomes true the first time onVisible runs and is never cleared here; until then
     * RefreshTaskEvent is ignored.
     */
    private boolean adShow;
    /**
     * Holds the popup most recently built by showAdPopup, so the close button dismisses that
     * window.
     */
    private PopupWindow adPopupWindow;


    /**
     * Takes no arguments and sets no Bundle, so the fragment reads no launch arguments.
     */
    public static TaskFragment newInstance() {
        TaskFragment fragment = new TaskFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Passes this fragment as the view to both the ad module and the task module, then fills
        // the @Inject fields; the adapters used in initData are null until this has run.
        TaskFragmentComponent.builder()
                .appComponent(appComponent)
                .adModule(new AdInnerModule(this))
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    public boolean useLazyLoad() {
        // Opting into lazy loading means the first task and ad loads happen in onLazyLoad rather
        // than in initData.
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    /**
     * showSignRewards can run more than once, so the header count check keeps headView from being
     * added a second time.
     */
    private void addHeadView() {
        if (taskAdapter.getHeaderLayoutCount() == 0) {
            taskAdapter.addHeaderView(headView);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Inflated with the list's parent only for layout params (attach is false); it enters the
        // list only when addHeadView runs after rewards arrive.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.mission_center_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        RecyclerView rvSignList = headView.findViewById(R.id.rv_sign_reward);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSignList.setLayoutManager(layoutManager);
        DividerItemDecoration oDivider = new DividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL);
        oDivider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.rv_reward_list_divider_shape));
        rvSignList.addItemDecoration(oDivider);
        rvSignList.setAdapter(signRewardAdapter);

        TextView tvRule = headView.findViewById(R.id.tv_sign_rule);
        tvSign = headView.findViewById(R.id.tv_sign);
        // Both header views reuse onItemChildClick with position 0; the tv_sign_rule and tv_sign
        // branches never read the position.
        tvRule.setOnClickListener(v -> onItemChildClick(signRewardAdapter, v, 0));
        tvSign.setOnClickListener(v -> onItemChildClick(signRewardAdapter, v, 0));

        taskAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(taskAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Taken from the app component rather than injected; showAdPopup needs it, so ads must not
        // be shown before initData.
        imageLoader = ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader();
        // Called last, so the base class runs only after the adapters, tvSign and imageLoader are
        // set up.
        super.initData(savedInstanceState);
    }

    @Override
    public void onLazyLoad() {
        // Needs tvSign, so initData(Bundle) must have run first. Stored status 1 shows the signed style,
        // any other value the unsigned one.
        updateSignStatus(MinePrefs.getSignToday() == 1);
        mPresenter.loadTaskData(false);
        // The ad result comes back through showAd, which opens the popup.
        adInnerPresenter.loadAd(4, AppConfig.getTaskAdPosition());

    }

    @Override
    public void onVisible() {
        super.onVisible();
        mPresenter.loadTaskData(false);
        // Records the first visibility; RefreshTaskEvent only reloads tasks after this.
        if (!adShow) {
            adShow = true;
        }
    }

    /**
     * Takes Object, so every event posted on the default bus arrives here on the main thread;
     * types not checked below are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Object event) {
        Timber.tag(TAG).d("onReceiveEvent...");
        if (event instanceof RefreshMissionStatusEvent
                || event instanceof ReadTotalArticleEvent) {
            mPresenter.refreshTasks();
        } else if (event instanceof RefreshTaskEvent) {
            if (adShow) {
                mPresenter.loadTasks(true);
            }
        } else if (event instanceof LoginGetUserInfoEvent) {
            // After login the sign button is re-read from MinePrefs; after logout it is forced to
            // the unsigned style. Both cases then reload the task data.
            updateSignStatus(MinePrefs.getSignToday() == 1);
            mPresenter.loadTaskData(true);
        } else if (event instanceof LogoutEvent) {
            updateSignStatus(false);
            mPresenter.loadTaskData(true);
        }
    }

    @Override
    public void showSignRewards(List<SignRewardBean> rewardBeans) {
        signRewardAdapter.setNewData(rewardBeans);
        addHeadView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

            case R.id.tv_operation:
                // Only TaskInfoLevelThreeBean rows carry a task id; any other item type at that
                // position makes the click do nothing.
                MultiItemEntity entity = taskAdapter.getData().get(position);
                if (!(entity instanceof TaskInfoLevelThreeBean)) return;
                TaskInfoLevelThreeBean taskInfo = (TaskInfoLevelThreeBean) entity;
                int taskId = taskInfo.getTaskId();
                if (MinePrefs.isLoggedIn()) {
                    taskOperationJump(taskId);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.tv_sign:
                if (MinePrefs.isLoggedIn()) {
                    // Only a stored value of 2 calls the sign request; any other value, including
                    // 1, shows the already-signed toast.
                    if (MinePrefs.getSignToday() == 2) {
                        //请求签到接口
                        mPresenter.loadSignedStatus();
                    } else {
                        ToastUtils.show("今日已签到");
                    }
                    // Returns so a logged-in user never reaches the login screen below.
                    return;
                }
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.tv_sign_rule:
                WebviewActivity.start(getContext(), UrlConstants.SIGN_RULE_URL);
                break;
        }


    }


    @Override
    public void showSignInfo(SignedBean signed) {
        //请求我的信息
        EventBus.getDefault().post(new NeedRefreshMyInfoEvent());
        // Posts NeedRefreshMyInfoEvent so listeners reload user info, switches the button to
        // signed, marks the reward item, then shows a dialog with the award amount.
        showSignedState(true);
        new SignedDialog.Builder(getContext())
                .setAwardAmount(signed.getAwardNumber())
                .build()
                .show();
    }

    private void updateSignStatus(boolean isSign) {
        tvSign.setBackground(ResourceUtils.getDrawable(isSign ? R.drawable.signed_btn_bg_shape : R.drawable.sign_btn_bg_shape));
        tvSign.setTextColor(ContextCompat.getColor(tvSign.getContext(), isSign ? R.color.signed_status_text : R.color.white));
        tvSign.setText(isSign ? "今日已签到" : "立即签到");
    }

    private void showSignedState(boolean isSign) {
        updateSignStatus(isSign);

        // 标记当前签到天数对应的奖励项
        int currentSignPosition = MinePrefs.isLoggedIn() ? (MinePrefs.getContinuousSignedDays() >= 7 ? 7 : (MinePrefs.getContinuousSignedDays() % 7)) : 0;
        // Marks nothing when the index falls outside the reward list, for example index 7 with a
        // seven-item list.
        if (currentSignPosition < signRewardAdapter.getData().size()) {
            signRewardAdapter.getData().get(currentSignPosition).setSignStatus(1);
            signRewardAdapter.notifyItemChanged(currentSignPosition);
        }
    }

    @Override
    public void showSignDays(int multiStatus) {
        signStatus = multiStatus;
        // enablePushTask runs only when the user is logged in, the status is 2 and
        // DateUtils.isToday() returns true.
        if (MinePrefs.isLoggedIn() && signStatus == 2 && DateUtils.isToday()) {//未签到
            mPresenter.enablePushTask();
        }
    }


    private void showAdPopup(String url, String imgLinkUrl) {
        // Inflated with no parent; each call builds a new full-screen window and replaces the one
        // in adPopupWindow.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popview_misson_ad, null);
        adPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adPopupWindow.setOutsideTouchable(true);

        RoundedImageView ivAd = view.findViewById(R.id.iv_ad);
        ImageView ivClose = view.findViewById(R.id.close_iv);

        imageLoader.display(getContext(), ImageConfigImpl.builder().url(url).imageView(ivAd).build());
        ivAd.setOnClickListener(v -> onAdClick(imgLinkUrl, v));
        ivClose.setOnClickListener(v -> onAdCloseClick(v));

        if (adPopupWindow.isShowing()) {
            adPopupWindow.dismiss();
        } else {
            Window window = getActivity().getWindow();
            // Anchored to the host activity's decor view so the popup sits centred over the whole
            // window with no offset.
            adPopupWindow.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    private void onAdCloseClick(View v) {
        adPopupWindow.dismiss();
    }

    private void onAdClick(String imgLinkUrl, View v) {
        // With an empty link the tap does nothing and the popup stays open.
        if (!TextUtils.isEmpty(imgLinkUrl)) {
            WebviewActivity.start(getContext(), imgLinkUrl);
        }
    }

    @Override
    public void showAd(AdInnerBean adInnerBean) {
        // Only the first illustration's image is shown; the click link comes from the bean itself,
        // not from the illustration.
        List<AdInnerBean.AdsIllustrationsBean> adsIllustrations = adInnerBean.getAdsIllustrations();
        if (adsIllustrations != null && !adsIllustrations.isEmpty()) {
            showAdPopup(adsIllustrations.get(0).getImageUrl(), adInnerBean.getLinkUrl());
        }
    }

    @Override
    public void showLoading() {
        // Loading start is passed to ViewHelper.detachView and loading end to
        // ViewHelper.attachView.
        ViewHelper.detachView(this);
    }

    @Override
    public void hideLoading() {
        ViewHelper.attachView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5 is the request code used by openAppSettings. On return the same not-signed-today check
        // as showSignDays applies, but without the login check.
        if (requestCode == 5) {
            if (signStatus == 2 && DateUtils.isToday()) {//未签到
                mPresenter.enablePushTask();
            }
        }
    }

    /**
     * 任务跳转
     */
    private void taskOperationJump(int taskId) {
        // Ids 1, 10, 11, 13, 14 and 16 post a GoMissionEvent carrying the id for a subscriber to
        // act on. 3 binds WeChat, 4, 6 and 7 open the invite screen, 15 opens it with type 1, 5
        // opens app settings and 12 opens search; any other id does nothing.
        switch (taskId) {
            case 1:
                GoMissionEvent goMissionEvent = new GoMissionEvent();
                goMissionEvent.setTaskId(taskId);
                EventBus.getDefault().post(goMissionEvent);
                break;
            case 3://绑定微信
                bindPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case 4:
            case 6:
            case 7:
                startActivity(new Intent(getContext(), ApprenticeInviteActivity.class));
                break;
            case 5:
                openAppSettings();
                break;
            case 10:
                GoMissionEvent goMissionEvent10 = new GoMissionEvent();
                goMissionEvent10.setTaskId(taskId);
                EventBus.getDefault().post(goMissionEvent10);
                break;
            case 11:
                GoMissionEvent goMissionEvent11 = new GoMissionEvent();
                goMissionEvent11.setTaskId(taskId);
                EventBus.getDefault().post(goMissionEvent11);
                break;
            case 12:
                startActivity(new Intent(getContext(), NewSearchActivity.class));
                break;
            case 13:
                GoMissionEvent goMissionEvent13 = new GoMissionEvent();
                goMissionEvent13.setTaskId(taskId);
                EventBus.getDefault().post(goMissionEvent13);
                break;
            case 14:
                GoMissionEvent goMissionEvent14 = new GoMissionEvent();
                goMissionEvent14.setTaskId(taskId);
                EventBus.getDefault().post(goMissionEvent14);
                break;
            case 15:
                startActivity(new Intent(getContext(), ApprenticeInviteActivity.class).putExtra("type", 1));
                break;
            case 16:
                GoMissionEvent goMissionEvent16 = new GoMissionEvent();
                goMissionEvent16.setTaskId(taskId);
                EventBus.getDefault().post(goMissionEvent16);
                break;
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uses this app's own package name, so settings opens this app's details page.
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        // Started for a result so onActivityResult can react when the user comes back.
        startActivityForResult(intent, 5);
    }

    /**
     * 绑定微信
     */
    private void bindPlatform(SHARE_MEDIA platform) {
        UMShareAPI umShareAPI = UMShareAPI.get(getContext());
        boolean hasInstalledClient = umShareAPI.isInstall(getActivity(), platform);
        // Without the platform's client installed, only a toast is shown and no authorisation
        // starts.
        if (!hasInstalledClient) {
            ToastUtils.showMessage(ResourceUtils.getString(R.string.not_installed_application));
            return;
        }
        UMAuthListener umListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                // Reads openid and unionid from the result map; a key missing from the map yields
                // null, which is passed on as is.
                String openId = data.get("openid");
                String unionId = data.get("unionid");
                mPresenter.bindWeChat(openId, unionId);
            }

            // Errors and cancels are dropped silently, so a failed bind gives the user no message.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        };
        umShareAPI.getPlatformInfo(getActivity(), platform, umListener);
    }

}
