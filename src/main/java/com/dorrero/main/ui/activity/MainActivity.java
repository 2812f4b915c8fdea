/*
 * Runs the app's main screen as a two-page pager. Page 0 is a full-screen web page; page 1 holds a
 * five-tab bottom bar that swaps fragments inside one container. Setup runs in a fixed order:
 * initViewPager builds the pages, and inflating page 1 calls initTabs. initTabs fills tabLayout,
 * tabsCircleContainer and tabSelectListener, so code that touches these checks for null or runs
 * only after page 1 exists. Launch intents and push payloads are routed to detail screens, and
 * event-bus subscribers switch tabs or pages, toggle night mode, start the audio service or react
 * to a blacklist check.
 */
package com.dorrero.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.hjq.permissions.z_2;
import com.dorrero.main.R;
import com.dorrero.main.app.App;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.app.HBAppInitManager;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.info.InformationFragment;
import com.dorrero.main.dynamic.detail.DynamicDetailActivity;
import com.dorrero.main.dynamic.main.DynamicFragment;
import com.dorrero.main.login.BindPhonePresenter;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.media.HBAudioForegroundService;
import com.dorrero.main.media.HBAudioManager;
import com.dorrero.main.mvp.black.BlackPresenterImpl;
import com.dorrero.main.model.event.HBAudioInfoChangeEvent;
import com.dorrero.main.model.event.HBSelectFlyCardTabEvent;
import com.dorrero.main.model.event.HBSelectMainEvent;
import com.dorrero.main.model.eventbus.BlackEvent;
import com.dorrero.main.model.eventbus.GoMissionEvent;
import com.dorrero.main.model.eventbus.GoTaskEvent;
import com.dorrero.main.model.eventbus.LoginEvent;
import com.dorrero.main.model.eventbus.LoginGetUserInfoEvent;
import com.dorrero.main.model.eventbus.LogoutEvent;
import com.dorrero.main.model.eventbus.SwitchNighModeEvent;
import com.dorrero.main.model.eventbus.ToMineEvent;
import com.dorrero.main.model.eventbus.ToTopInMainEvent;
import com.dorrero.main.model.intent.HBInfoDetailIntentBean;
import com.dorrero.main.model.mine.VersionInfoBean;
import com.dorrero.main.model.push.SystemPushMessageBean;
import com.dorrero.main.model.tab.TabEntity;
import com.dorrero.main.news.HBNews24HoursFragment;
import com.dorrero.main.personal.message.mvp.ui.activity.MessageCenterActivity;
import com.dorrero.main.personal.mine.mvp.ui.fragment.HBPersonalFragment;
import com.dorrero.main.presenter.mine.VersionPresenter;
import com.dorrero.main.pushwrapper.PushWrapper;
import com.dorrero.main.ui.dialog.VersionDialog;
import com.dorrero.main.ui.fragment.VideoFragment;
import com.dorrero.main.ui.repository.HBUIConfigRepository;
import com.dorrero.main.ui.widget.HBWebView;
import com.dorrero.main.ui.widget.MainCustomViewPager;
import com.dorrero.main.ui.widget.NewsPushDialog;
import com.dorrero.main.ui.widget.SystemMessagePushDialog;
import com.dorrero.main.ui.widget.ThirdLoginGuideDialog;
import com.libs.common.core.utils.ViewUtils;
import com.libs.kit.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.login.contract.LoginContract;

import contract.BindContract;

import callback.OnPushListener;

import app.contract.DynamicContract;
import app.contract.MessageContract;

import dialog.CommonDialog;

import kotlin.Unit;

import app.date.AppContextHolder;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.Map;

import logging.Logger;

import app.mine.MinePrefs;

import night.NightModePresenter;

import push.intent.NotifyBean;

import resume.ResumeChecker;

import media.util.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initPresenter attaches each presenter to this activity as its view, and the presenters report
 * back through the overridden callbacks further down.
 */
public class MainActivity extends BaseActivity implements MessageContract.View2,
        LoginContract.VerifyCodePresenter,
        BindContract.VersionCallback,
        DynamicContract.View2 {

    /**
     * Replaces this activity with a fresh one on tab 0 (intent_index 0). It returns Unit so
     * runOnMain can take it as a method reference. initTabs calls it when showing the first
     * fragment throws.
     */
    private Unit restartMain() {
        finish();
        start(MainActivity.this, 0);
        return null;
    }

    /**
     * Static forwarders that call a member of the given activity or read one of its fields. The
     * listeners in this class reach the activity through them.
     */
    public static void handlePushStatic(MainActivity activity, NotifyBean notifyBean) {
        activity.handleNotifyPush(notifyBean);
    }

    public static void initTabsStatic(MainActivity activity) {
        activity.initTabs();
    }

    public static void updateTabVisibilityStatic(MainActivity activity, int position) {
        activity.updateTabVisibility(position);
    }

    public static void setDrawerEnabled(MainActivity activity, boolean enabled) {
        activity.enableDrawer(enabled);
    }

    /**
     * Changes only the stored index. It does not change the shown fragment or the tab bar, and it
     * returns the value it stored.
     */
    public static int setCurrentTabIndex(MainActivity activity, int index) {
        activity.currentTabIndex = index;
        return index;
    }

    public static void showFragmentStatic(MainActivity activity, int position) {
        activity.showFragment(position);
    }

    public static String[] getTabTitles(MainActivity activity) {
        return activity.tabTitles;
    }

    /**
     * Sends the hard-coded versionCode from initPresenter; the server's answer comes back in
     * onVersionInfo.
     */
    private void checkVersion() {
        startupPresenter.checkVersion(versionCode);
    }

    /**
     * Handles three kinds of request in turn: a tab index, a push payload, and a web-invoke deep
     * link. A push payload ends handling, so a web invoke in the same intent is never read.
     */
    private void dealIntentExtras(Intent intent, boolean fromStart) {
        Logger.debug(TAG, "dealIntentExtras");
        if (intent == null) return;

        // This reads getIntent(), not the parameter; onNewIntent calls setIntent first, so both
        // are the same intent. Example: intent_index 3 moves to page 1, highlights tab 3, and
        // calls onTabSelect(3) to show the video fragment, because setCurrentTab alone does not
        // notify the listener.
        int intentTab = getIntent().getIntExtra("intent_index", -1);
        // tabLayout is only assigned once the pager inflates page 1; before that initTabs applies
        // the request.
        if (intentTab >= 0 && vpMain != null && tabLayout != null) {
            vpMain.setCurrentItem(1);
            tabLayout.setCurrentTab(intentTab);
            tabSelectListener.onTabSelect(intentTab);
        }

        NotifyBean push = PushWrapper.parseIntent(intent);
        if (push != null) {
            Logger.debug(TAG, "dealIntentExtras--" + push.toString());
            handlePushIntent(push);
            return;
        }

        // Writing the literal first means a missing extra (null) simply returns here.
        if (!"1".equals(intent.getStringExtra("key_web_invoke"))) return;

        // The path picks the destination screen, and an unknown path opens nothing. For /yequan
        // the params extra must be a decimal number, because Long.valueOf throws on anything else.
        switch (intent.getStringExtra("key_web_invoke_path")) {
            case "/yequan":
                DynamicDetailActivity.start(this, Long.valueOf(intent.getStringExtra("key_web_invoke_params")));
                break;
            case "/information":
                HBInfoDetailIntentBean infoBean = new HBInfoDetailIntentBean();
                infoBean.setContentId(intent.getStringExtra("key_web_invoke_id"));
                infoBean.setContentUrl(intent.getStringExtra("key_web_invoke_url"));
                InformationDetailActivity.launchDetail(this, infoBean);
                break;
            case "/video":
                VideoDetailWithWebViewActivity.start5(this,
                        intent.getStringExtra("key_web_invoke_id"),
                        "", "", 0, "",
                        intent.getStringExtra("key_web_invoke_url"));
                break;
        }
    }

    /**
     * Maps the stored login type to a share platform: 2 is WEIXIN, 3 is QQ, 4 is SINA. Any other
     * value returns without a call. The auth callbacks only log.
     */
    private void deleteOauth(int loginType) {
        SHARE_MEDIA shareMedia = null;
        switch (loginType) {
            case 2:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case 3:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case 4:
                shareMedia = SHARE_MEDIA.SINA;
                break;
        }
        if (shareMedia == null) return;

        UMShareAPI.get(this).deleteOauth(this, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.info("ccc0511", "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Logger.info("ccc0511", "onComplete");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Logger.info("ccc0511", "onError + " + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.info("ccc0511", "onCancel");
            }
        });
    }

    /**
     * Gives the pager exactly two pages, sets what happens when a page is selected, and opens on
     * page 1.
     */
    private void initViewPager() {
        vpMain.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View itemView;
                // Page 0 holds the fly-card web view. Its first load waits one second after
                // inflation.
                if (position == 0) {
                    itemView = LayoutInflater.from(MainActivity.this)
                            .inflate(R.layout.hb_layout_fly_card, container, false);
                    container.addView(itemView);
                    flyCardWebView = itemView.findViewById(R.id.webViewFlyCard);

                    runDelayed(1000L, this::loadFlyCard);
                } else {
                    itemView = LayoutInflater.from(MainActivity.this)
                            .inflate(R.layout.activity_main, container, false);
                    container.addView(itemView);

                    // These are the only assignments of tabLayout and tabsCircleContainer, so both
                    // stay null until page 1 is inflated.
                    tabsCircleContainer = itemView.findViewById(R.id.ll_y_circle_tab);
                    tabLayout = itemView.findViewById(R.id.bottom_tab_main);

                    // Theme mode 3 renders the tab bar and the circle container in grayscale.
                    if (AppConfig.getThemeMode() == 3) {
                        ViewUtils.toGrayscale(tabLayout);
                        ViewUtils.toGrayscale(tabsCircleContainer);
                    }
                    initTabsStatic(MainActivity.this);
                }
                return itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            // Checks the web view for null again, since it may no longer be set when the delay
            // ends.
            private Unit loadFlyCard() {
                if (flyCardWebView != null) {
                    flyCardWebView.loadUrl(env.ApiUrls.flyCardUrl());
                }
                return null;
            }
        });

        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            // Entering page 1 pauses the web view, posts HBSelectMainEvent and reapplies the
            // drawer rule for the current tab. Entering page 0 resumes and reloads the web view,
            // enables the drawer and pauses video playback.
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    if (flyCardWebView != null) flyCardWebView.onPause();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new HBSelectMainEvent());
                    if (tabLayout != null) {
                        updateTabVisibilityStatic(MainActivity.this, tabLayout.getCurrentTab());
                    }
                } else {
                    if (flyCardWebView != null) {
                        flyCardWebView.onResume();
                        flyCardWebView.loadUrl(env.ApiUrls.flyCardUrl());
                    }
                    setDrawerEnabled(MainActivity.this, true);
                    GSYVideoManager.onPause();
                }
                // Swiping is off on page 0, so the way back from it shown here is the back key in
                // onKeyDown. Selecting page 1 turns swiping on whatever the tab, until a tab
                // callback sets it back to "only on tab 0".
                vpMain.setCanScroll(position != 0);
            }
        });

        // Page 1, the tab screen, is the page the user starts on.
        vpMain.setCurrentItem(1);
    }

    /**
     * Does nothing if the service already runs or no audio is playing. On Android O and later the
     * platform requires startForegroundService for a service started from here, and that service
     * must then call startForeground.
     */
    private Unit startAudioServiceIfNeeded() {
        if (HBAudioForegroundService.isRunning() || !HBAudioManager.Companion.isPlaying()) {
            return null;
        }
        Logger.debug("main", "start foregroundService");
        Intent intent = new Intent(this, HBAudioForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        return null;
    }

    /**
     * Passed to the network dialog as its confirm action.
     */
    private Unit openPermissionSettings() {
        z_2.w(this);
        return null;
    }

    /**
     * Clears the splash flag once the dialog is shown, so a later onCreate does not show it again.
     */
    private Unit showNetworkControlDialog() {
        new CommonDialog(this, getString(R.string.hb_string_tips_title),
                getString(R.string.hb_string_control_network), this::openPermissionSettings)
                .show();
        SplashActivity.hasNetworkError = false;
        return null;
    }

    /**
     * If tab 2 is already current, this calls the listener's onTabReselect(2) directly.
     * Otherwise it selects tab 2 on the tab bar and tells the listener (setCurrentTab does not).
     */
    private void onCircleTabClick() {
        // currentTabIndex is kept current by showFragment and setCurrentTabIndex, so it matches
        // the fragment actually shown.
        if (currentTabIndex == 2) {
            tabSelectListener.onTabReselect(2);
        } else {
            tabLayout.setCurrentTab(2);
            tabSelectListener.onTabSelect(2);
        }
    }

    private Unit runResumeCheck() {
        ResumeChecker.INSTANCE.check(this);
        return null;
    }

    /**
     * Visits every tab's icon view and cancels the Lottie ones' animation. Returns early if the tab bar
     * or its container is not built yet.
     */
    private void cancelTabAnimations() {
        CommonTabLayout innerTabLayout = tabLayout;
        if (innerTabLayout == null) return;

        // The tab layout holds its row of tabs as its first child.
        LinearLayout layout = (LinearLayout) innerTabLayout.getChildAt(0);
        if (layout == null) return;

        // Each tab child is searched for the iv_tab_icon view; icons that are not Lottie views are
        // skipped.
        for (int i = 0, cnt = layout.getChildCount(); i < cnt; i++) {
            View view = layout.getChildAt(i);
            View icon = view.findViewById(R.id.iv_tab_icon);
            if (icon instanceof LottieAnimationView) {
                ((LottieAnimationView) icon).cancelAnimation();
            }
        }
    }

    private static final String TAG = "MainActivity";

    public static final String START_FROM_KEY = "START_FROM";
    public static final String START_FROM_SPLASH_KEY = "START_FROM_SPLASH";
    public static final String START_FROM_AD_KEY = "START_FROM_AD";
    public static final String MESSAGE_KEY = "message";
    public static final String EXTRAS_KEY = "extras";

    /**
     * Static flags that can be read without an instance. resumed is set true in onResume and false
     * in onPause. visible is set true in onResume and cleared only in onDestroy.
     */
    public static boolean resumed = false;
    public static boolean visible = false;
    public static boolean initialized = false;

    private long lastBackPressTime = 0L;
    /**
     * Index of the tab whose fragment is shown. onResume compares it with the tab bar's
     * highlighted tab to catch selections made while the screen was stopped.
     */
    private int currentTabIndex;
    /**
     * Set by setRefreshing and read by onLoginChecked to choose between the blacklist logout and
     * posting LoginEvent.
     */
    private boolean loggedIn = false;
    private VersionPresenter startupPresenter;
    private BlackPresenterImpl blackListPresenter;
    private int versionCode;
    private BindPhonePresenter loginPresenter;
    private NightModePresenter nightModePresenter;
    /**
     * Stays null until initTabs runs. Callers such as onReceiveGoTaskEvent and dealIntentExtras
     * depend on page 1 having been inflated first.
     */
    private com.flyco.tablayout.listener.OnTabSelectListener tabSelectListener;

    /**
     * The pager is injected through the binding annotation. The tab views below it live inside
     * page 1 and are set by the adapter instead.
     */
    @BindView(R.id.vpMain)
    public MainCustomViewPager vpMain;
    public CommonTabLayout tabLayout;
    public LinearLayout tabsCircleContainer;
    public HBWebView flyCardWebView;

    /**
     * Each fragment is created the first time its tab is shown and then reused through hide and
     * show. onDestroy drops all five references.
     */
    private Fragment informationFragment;
    private Fragment videoFragment;
    private Fragment dynamicFragment;
    private Fragment newsFragment;
    private Fragment personalFragment;

    /**
     * Parallel arrays indexed by tab position, and all must have the same length because initTabs
     * walks them with tabTitles.length. Position 2 has an empty title and a 0 icon: that tab is
     * drawn by tabsCircleContainer.
     */
    private final String[] tabTitles = {"资讯", "24小时", "", "视频", "我的"};
    private final int[] tabIconUnselected = {
            R.mipmap.ic_tab_information,
            R.mipmap.hb_icon_main_24_hours_unselected,
            0,
            R.mipmap.ic_tab_video,
            R.mipmap.hb_icon_mine_unselected
    };
    private final int[] tabIconSelected = {
            R.mipmap.ic_tab_information_selected,
            R.mipmap.hb_icon_main_24_hours_selected,
            0,
            R.mipmap.ic_tab_video_selected,
            R.mipmap.hb_icon_mine_selected
    };
    private final int[] tabAnimations = {
            R.raw.animator_tab_info,
            R.raw.animator_tab_task,
            0,
            R.raw.animator_tab_video,
            R.raw.animator_tab_mine
    };

    private final int unusedInt = 0;

    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.hb_activity_main;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // The floating audio layout is tied to this activity's lifecycle through getLifecycle().
        new com.dorrero.main.ui.widget.audio.HBFloatAudioLayout(getLifecycle(), this).attachToActivity();
        initViewPager();
        // The pager is set up first; page 1 may not be inflated yet, and then initTabs applies
        // the tab request in the intent.
        dealIntentExtras(getIntent(), true);
    }

    /**
     * Each presenter is built and attached with this activity as its view before any of them is
     * used.
     */
    @Override
    public void initPresenter() {
        nightModePresenter = new NightModePresenter(this);
        nightModePresenter.attachView(this);

        loginPresenter = new BindPhonePresenter(this);
        loginPresenter.attachView(this);

        startupPresenter = new VersionPresenter(this);
        startupPresenter.attachView(this);

        blackListPresenter = new BlackPresenterImpl(this);
        blackListPresenter.attachView(this);

        // Version code this build compares against the server's latest version
        versionCode = 343;

        HBUIConfigRepository uiRepo = new HBUIConfigRepository();
        uiRepo.getDorreRoConfig();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // App-wide init runs before super.onCreate, so it is done before any base-class setup.
        HBAppInitManager.init(App.getInstance());
        super.onCreate(bundle);
        // Live pushes received while this activity exists go to handleNotifyPush. onDestroy
        // removes the listener.
        PushWrapper.setListener(new OnPushListener() {
            @Override
            public void onPush(NotifyBean notifyBean) {
                handlePushStatic(MainActivity.this, notifyBean);
            }
        });
        // Applies the tab request only if the tab views already exist at this point. Otherwise
        // initTabs applies it when page 1 is inflated.
        int intentTab = getIntent().getIntExtra("intent_index", -1);
        if (intentTab >= 0 && vpMain != null && tabLayout != null) {
            vpMain.setCurrentItem(1);
            tabLayout.setCurrentTab(intentTab);
        }
        // A network error flagged by the splash screen shows its dialog two seconds after
        // creation.
        if (SplashActivity.hasNetworkError) {
            runDelayed(2000L, this::showNetworkControlDialog);
        }
    }

    /**
     * Opens this activity with the wanted tab in intent_index. A value of 0 keeps the default
     * first tab, because initTabs acts only on values above 0.
     */
    public static void start(Context ctx, int dest) {
        Intent intent = new Intent(ctx, MainActivity.class);
        intent.putExtra("intent_index", dest);
        ctx.startActivity(intent);
    }

    private void checkLoginState() {
        MinePrefs.isLoggedIn();
    }

    private void showThirdLoginGuide() {
        new ThirdLoginGuideDialog.Builder(this)
                .setContentListener(this::startBindPhoneActivity)
                .build()
                .show();
    }

    private void startBindPhoneActivity() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        startActivity(intent);
    }

    /**
     * The login check runs before the version request.
     */
    @Override
    public void initData() {
        super.initData();
        checkLoginState();
        checkVersion();
    }

    /**
     * Example: the local code is 343. A server code of 344 stores the new version name and shows
     * the update dialog; 343 or lower does nothing.
     */
    @Override
    public void onVersionInfo(VersionInfoBean data) {
        if (versionCode < data.getVersionCode()) {
            AppConfig.setLatestVersion(data.getVersion());
            showVersionDialog(data);
        }
    }

    /**
     * A forced update is used when forceUpdate equals 1. The dialog reports the same flag to
     * finishIfForced, which closes this activity for a forced update.
     */
    private void showVersionDialog(VersionInfoBean data) {
        new VersionDialog.Builder(this)
                .setForceUpdate(data.getForceUpdate() == 1)
                .setVersionName(data.getVersion())
                .setFixList(data.getUpdateList())
                .setListener(this::finishIfForced)
                .create(R.mipmap.app_icon, data.getUrl())
                .show();
    }

    private void finishIfForced(boolean isForce) {
        if (isForce) {
            finish();
        }
    }

    @Override
    public void showList() {
    }

    /**
     * Handles a push that arrives while the app runs. Types 1 to 3 cancel the notification whose
     * id is getType() (-1 means none), then show a dialog whose detail button opens the content.
     * Type 4 shows a system-message dialog. Any other type is ignored.
     */
    private void handleNotifyPush(NotifyBean notifyBean) {
        String extra;
        Logger.debug(TAG, "notifyDialog--" + notifyBean);
        switch (notifyBean.getContentType()) {
            case "1":
                int typeId = notifyBean.getType();
                if (typeId != -1) {
                    PushWrapper.cancelNotification(typeId);
                }
                // With no top activity the push is dropped. The dialog is built on the top
                // activity so it appears over whatever screen is open, and runOnUiThread moves
                // that work onto the main thread.
                if (AppContextHolder.getTopActivity() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new NewsPushDialog.Builder(AppContextHolder.getTopActivity())
                                    .setContent(notifyBean.getContentTitle())
                                    .setDetailListener(() -> openDetail(notifyBean))
                                    .build()
                                    .show();
                        }

                        private void openDetail(NotifyBean bean) {
                            // The image list is passed on as the JSON string the push carries.
                            String imgJson = bean.getImgList();
                            InformationDetailActivity.launchDetailByUrl(MainActivity.this,
                                    bean.getContentId(),
                                    bean.getContentUrl(),
                                    bean.getContentTitle(),
                                    bean.getContentImg(),
                                    imgJson,
                                    bean.getSource());
                        }
                    });
                }
                break;
            case "2":
                int vidTypeId = notifyBean.getType();
                if (vidTypeId != -1) {
                    PushWrapper.cancelNotification(vidTypeId);
                }
                if (AppContextHolder.getTopActivity() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new NewsPushDialog.Builder(AppContextHolder.getTopActivity())
                                    .setContent(notifyBean.getContentTitle())
                                    .setDetailListener(() -> openVideo(notifyBean))
                                    .build()
                                    .show();
                        }

                        private void openVideo(NotifyBean bean) {
                            VideoDetailWithWebViewActivity.start5(MainActivity.this,
                                    bean.getContentId(),
                                    bean.getContentTitle(),
                                    bean.getImgList(),
                                    Integer.valueOf(bean.getVideoLength()),
                                    bean.getSource(),
                                    bean.getContentUrl());
                        }
                    });
                }
                break;
            case "3":
                int topicTypeId = notifyBean.getType();
                if (topicTypeId != -1) {
                    PushWrapper.cancelNotification(topicTypeId);
                }
                if (AppContextHolder.getTopActivity() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new NewsPushDialog.Builder(AppContextHolder.getTopActivity())
                                    .setContent(notifyBean.getContentTitle())
                                    .setDetailListener(() -> openTopic(notifyBean))
                                    .build()
                                    .show();
                        }

                        private void openTopic(NotifyBean bean) {
                            SpecialTopicActivity.launch(MainActivity.this,
                                    bean.getContentUrl(),
                                    bean.getContentId(),
                                    Integer.valueOf(bean.getTopicId()),
                                    bean.getContentTitle(),
                                    bean.getContentImg());
                        }
                    });
                }
                break;
            // The extra field is JSON for a SystemPushMessageBean. The notification is cancelled
            // and the dialog shown only when popUp equals 1.
            case "4":
                extra = notifyBean.getExtra();
                SystemPushMessageBean sysMsg = new Gson().fromJson(extra, SystemPushMessageBean.class);
                if (sysMsg.getPopUp() == 1) {
                    int typeId2 = notifyBean.getType();
                    if (typeId2 != -1) {
                        PushWrapper.cancelNotification(typeId2);
                    }
                    showSystemMessageDialog(sysMsg.getTitle(), sysMsg.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles a push carried in a launch intent by opening its target directly, with no
     * confirmation dialog. Type 4 opens the message center only for a logged-in user and the login
     * screen otherwise.
     */
    private void handlePushIntent(NotifyBean notifyBean) {
        switch (notifyBean.getContentType()) {
            case "1":
                InformationDetailActivity.launchDetailByUrl(MainActivity.this,
                        notifyBean.getContentId(),
                        notifyBean.getContentUrl(),
                        notifyBean.getContentTitle(),
                        notifyBean.getContentImg(),
                        notifyBean.getImgList(),
                        notifyBean.getSource());
                break;
            case "2":
                VideoDetailWithWebViewActivity.start5(MainActivity.this,
                        notifyBean.getContentId(),
                        notifyBean.getContentTitle(),
                        notifyBean.getImgList(),
                        Integer.parseInt(notifyBean.getVideoLength()),
                        notifyBean.getSource(),
                        notifyBean.getContentUrl());
                break;
            case "3":
                SpecialTopicActivity.launch(MainActivity.this,
                        notifyBean.getContentUrl(),
                        notifyBean.getContentId(),
                        Integer.valueOf(notifyBean.getTopicId()),
                        notifyBean.getContentTitle(),
                        notifyBean.getContentImg());
                break;
            case "4":
                if (MinePrefs.isLoggedIn()) {
                    startActivity(new Intent(MainActivity.this, MessageCenterActivity.class));
                } else {
                    launchActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The detail button uses the same login check as push type 4 in handlePushIntent.
     */
    private void showSystemMessageDialog(String title, String message) {
        new SystemMessagePushDialog.Builder(MainActivity.this)
                .setTitle(title)
                .setContent(message)
                .setDetailListener(new SystemMessagePushDialog.DetailListener() {
                    @Override
                    public void onDetail() {
                        if (MinePrefs.isLoggedIn()) {
                            Intent intent = new Intent(MainActivity.this, MessageCenterActivity.class);
                            startActivity(intent);
                        } else {
                            launchActivity(LoginActivity.class);
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * The drawer is enabled on tabs 1, 2 and 4 and disabled on 0, 3 and any other value. Example:
     * position 3 disables it.
     */
    private void updateTabVisibility(int position) {
        if (position == 1 || position == 2 || position == 4) {
            enableDrawer(true);
        } else {
            enableDrawer(false);
        }
    }

    /**
     * Builds the tab data from the parallel arrays, installs the listener, shows tab 0, then
     * applies any tab requested by the launch intent.
     */
    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconSelected[i], tabIconUnselected[i]));
        }
        tabLayout.setTabData(tabEntities);

        tabSelectListener = new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {
                updateTabVisibilityStatic(MainActivity.this, i);
                vpMain.setCanScroll(i == 0);
                switch (i) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ToTopInMainEvent(i));
                        break;
                }
            }

            @Override
            public void onTabSelect(int i) {
                setCurrentTabIndex(MainActivity.this, i);
                GSYVideoManager.onPause();
                updateTabVisibilityStatic(MainActivity.this, i);
                showFragmentStatic(MainActivity.this, i);
                vpMain.setCanScroll(i == 0);
                MobclickAgent.onEvent(App.getInstance(), "EVENT_ENTER",
                        "首页页面切换--" + (i == 2 ? "椰圈" : getTabTitles(MainActivity.this)[i]));
            }
        };
        tabLayout.setOnTabSelectListener(tabSelectListener);
        // The circle tab is a separate view over position 2, so its click goes through
        // onCircleTabClick rather than the tab bar.
        tabsCircleContainer.setOnClickListener(view -> onCircleTabClick());
        // setCurrentTab does not notify the listener, so the first fragment is shown directly. If
        // that throws, the activity restarts itself on the main thread.
        tabLayout.setCurrentTab(0);
        try {
            showFragment(0);
        } catch (Exception e) {
            runOnMain(this::restartMain);
        }
        vpMain.setCanScroll(true);
        int askedTab = getIntent().getIntExtra("intent_index", -1);
        // Only values above 0 are applied here, since tab 0 is already shown. Example:
        // intent_index 4 highlights the last tab and shows the personal fragment.
        if (askedTab > 0) {
            tabLayout.setCurrentTab(askedTab);
            tabSelectListener.onTabSelect(askedTab);
        }
    }

    /**
     * Hides every fragment created so far in its own transaction. That transaction is committed
     * before showFragment begins the one that shows the chosen tab.
     */
    private void hideAllFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (informationFragment != null) {
            ft.hide(informationFragment);
        }
        if (videoFragment != null) {
            ft.hide(videoFragment);
        }
        if (dynamicFragment != null) {
            ft.hide(dynamicFragment);
        }
        if (newsFragment != null) {
            ft.hide(newsFragment);
        }
        if (personalFragment != null) {
            ft.hide(personalFragment);
        }
        ft.commit();
    }

    /**
     * Each case creates its fragment on first use and later just shows it. A fragment with the
     * same tag that the manager already holds while the field is null is detached, so its view
     * leaves the container before the new one is added. A position outside 0 to 4 only hides
     * everything.
     */
    private void showFragment(int position) {
        Logger.debug("main", "showFragment--" + position);
        hideAllFragments();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentTabIndex = position;

        switch (position) {
            case 0:
                if (informationFragment == null) {
                    Fragment detached = getSupportFragmentManager()
                            .findFragmentByTag("informationFragment");
                    if (detached != null) {
                        transaction.detach(detached);
                    }
                    informationFragment = InformationFragment.newInstance(null);
                    informationFragment.setUserVisibleHint(true);
                    transaction.add(R.id.layoutContent, informationFragment,
                            "informationFragment");
                } else {
                    transaction.show(informationFragment);
                }
                break;
            case 1:
                if (newsFragment == null) {
                    Fragment detached = getSupportFragmentManager()
                            .findFragmentByTag("mainPaperFragment");
                    if (detached != null) {
                        transaction.detach(detached);
                    }
                    newsFragment = HBNews24HoursFragment.newInstance();
                    newsFragment.setUserVisibleHint(true);
                    transaction.add(R.id.layoutContent, newsFragment,
                            "mainPaperFragment");
                } else {
                    transaction.show(newsFragment);
                }
                break;
            case 3:
                if (videoFragment == null) {
                    Fragment detached = getSupportFragmentManager()
                            .findFragmentByTag("videoFragment");
                    if (detached != null) {
                        transaction.detach(detached);
                    }
                    videoFragment = VideoFragment.newInstance(null);
                    videoFragment.setUserVisibleHint(true);
                    transaction.add(R.id.layoutContent, videoFragment,
                            "videoFragment");
                } else {
                    transaction.show(videoFragment);
                }
                break;
            case 2:
                if (dynamicFragment == null) {
                    Fragment detached = getSupportFragmentManager()
                            .findFragmentByTag("dynamicFragment");
                    if (detached != null) {
                        transaction.detach(detached);
                    }
                    dynamicFragment = DynamicFragment.newInstance();
                    dynamicFragment.setUserVisibleHint(true);
                    transaction.add(R.id.layoutContent, dynamicFragment,
                            "dynamicFragment");
                } else {
                    transaction.show(dynamicFragment);
                }
                break;
            case 4:
                if (personalFragment == null) {
                    Fragment detached = getSupportFragmentManager()
                            .findFragmentByTag("personalFragment");
                    if (detached != null) {
                        transaction.detach(detached);
                    }
                    personalFragment = HBPersonalFragment.newInstance();
                    personalFragment.setUserVisibleHint(true);
                    transaction.add(R.id.layoutContent, personalFragment,
                            "personalFragment");
                } else {
                    transaction.show(personalFragment);
                }
                break;
        }
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on page 0 returns to the tab page and consumes the key.
            if (vpMain != null && vpMain.getCurrentItem() == 0) {
                vpMain.setCurrentItem(1);
                return true;
            } else {
                // Back sends the app to the home screen instead of closing it
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(homeIntent);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cleanup order: remove the push listener, release the share SDK, stop the tab animations
        // while the views still exist, then call super. After that the location client is stopped
        // if it started, the fragment references are dropped and visible is cleared.
        PushWrapper.removeListener();
        UMShareAPI.get(this).release();
        cancelTabAnimations();
        super.onDestroy();
        if (App.getmLocationClient() != null && App.getmLocationClient().isStarted()) {
            App.getmLocationClient().stopLocation();
        }
        informationFragment = null;
        videoFragment = null;
        dynamicFragment = null;
        newsFragment = null;
        personalFragment = null;
        visible = false;
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        // Logging out deletes the locally cached dynamic bean.
        SpUtils.remove("local_dynamic_bean");
    }

    @Subscribe
    public void onAudioInfoChange(HBAudioInfoChangeEvent event) {
        Logger.debug("main", "onAudioInfoChange");
        // Waits 500 ms. startAudioServiceIfNeeded then checks the playing and running state as it
        // is at that moment.
        runDelayed(500L, this::startAudioServiceIfNeeded);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginGetUserInfo(LoginGetUserInfoEvent event) {
        String phone = MinePrefs.getMobile();
        if (TextUtils.isEmpty(phone)) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGoTaskEvent(GoTaskEvent event) {
        // Shows the video tab's fragment without calling setCurrentTab, so the tab bar highlight
        // stays where it was. It needs initTabs to have run, because tabSelectListener is null
        // before that.
        tabSelectListener.onTabSelect(3);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // dealIntentExtras reads getIntent(), so the new intent must be stored first.
        setIntent(intent);
        dealIntentExtras(intent, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchNightModeEvent(SwitchNighModeEvent event) {
        // Night mode is switched through the night-mode presenter built in initPresenter.
        nightModePresenter.switchNightMode(event.isNight());
    }

    @Override
    public void onResume() {
        resumed = true;
        visible = true;
        super.onResume();
        // A tab that a task's or a sign-up's event lit while this screen was stopped is shown now,
        // as fragments can't be changed while stopped.
        if (tabLayout != null && tabLayout.getCurrentTab() != currentTabIndex) {
            tabSelectListener.onTabSelect(tabLayout.getCurrentTab());
        }
        // The resume check runs two seconds after each resume.
        runDelayed(2000L, this::runResumeCheck);
    }

    @Override
    public void onPause() {
        resumed = false;
        // Video playback pauses whenever this activity pauses.
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(BlackEvent event) {
        // A blacklist check is started. setRefreshing stores the outcome in loggedIn, and
        // onLoginChecked acts on that stored flag.
        blackListPresenter.loadData();
    }

    /**
     * When loggedIn is set and clearLogin returns true, the user is logged out. Steps: toast,
     * reset the share, invitation, history and active-time preferences, post LogoutEvent, revoke
     * third-party auth for the stored login_type, open the login screen. When loggedIn is false,
     * LoginEvent is posted.
     */
    @Override
    public void onLoginChecked() {
        if (loggedIn) {
            boolean isLogged = MinePrefs.clearLogin();
            if (isLogged) {
                ToastUtils.show("您已被列入黑名单，不能登录");
                MinePrefs.setShareJoin(false);
                MinePrefs.setHasUsedInvitationCode(0);
                SpUtils.putString("history_json", "");
                SpUtils.putLong("active_time", 0L);
                org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
                deleteOauth(SpUtils.getInt("login_type", 0));
                launchActivity(LoginActivity.class);
            }
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent());
        }
    }

    @Override
    public void setRefreshing(boolean blacklisted) {
        // The flag is stored before the presenter call, so onLoginChecked sees it if that call
        // reports back at once.
        loggedIn = blacklisted;
        if (blacklisted) {
            loginPresenter.showCodeMessage("0");
        } else {
            loginPresenter.showCodeMessage("todo");
        }
    }

    @Override
    public void initStatusBar() {
        setupStatusBar();
        // The drawer starts disabled, matching the rule for tab 0, which the screen opens on.
        enableDrawer(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoMissionEvent(GoMissionEvent event) {
        if (tabLayout == null) return;

        // Task ids 1, 10, 11, 13 and 14 highlight tab 0, 16 highlights tab 2, and any other id
        // changes nothing. Only the highlight moves here; onResume swaps the fragment when the
        // highlight and currentTabIndex differ.
        if (event.getTaskId() == 1
                || event.getTaskId() == 10
                || event.getTaskId() == 11
                || event.getTaskId() == 13
                || event.getTaskId() == 14) {
            tabLayout.setCurrentTab(0);
        } else if (event.getTaskId() == 16) {
            tabLayout.setCurrentTab(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectFlyCard(HBSelectFlyCardTabEvent event) {
        // Moves the pager to the fly-card web page.
        vpMain.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToMineEvent(ToMineEvent event) {
        // Skipped while finishing or when tab 4 is already shown. Otherwise only the highlight
        // moves, and onResume later shows the personal fragment.
        if (isFinishing() || currentTabIndex == 4) return;

        if (tabLayout != null) {
            tabLayout.setCurrentTab(4);
        }
    }
}
