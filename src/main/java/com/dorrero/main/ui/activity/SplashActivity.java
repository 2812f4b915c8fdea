/*
 * Shows the launch screen. On a first launch it shows a server-supplied privacy notice with
 * clickable links and waits for the user to agree; otherwise it goes on at once. Going on waits
 * two seconds, runs app initialization, then gets a device code through PermissionRequester,
 * uploads an install record on supported devices and routes to the ad screen, to MainActivity or
 * to a deep-link target. Meanwhile initData fires settings, top-set, active-state and ad requests
 * whose callbacks copy results into static AppConfig and App fields. navigateNext reads
 * App.adOpenBean in whatever state the ad callback has left it by then.
 */
package com.dorrero.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import contract.BindContract;

import com.hjq.permissions.z_2;
import com.dorrero.main.R;
import com.dorrero.main.active.web.ActiveResponceBean;
import com.dorrero.main.app.App;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.app.HBAppInitManager;
import com.dorrero.main.base.BaseNoneFragAct;
import com.dorrero.main.dynamic.main.compete.DynamicCompeteBean;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.mine.AppInstallRecordBean;
import com.dorrero.main.model.mine.AppSettingsBean;
import com.dorrero.main.model.mine.AppTopSetBean;
import com.dorrero.main.mvp.PrivateProtocolPresenter;
import com.dorrero.main.mvp.ad.normal.AdInnerPresenterImpl;
import com.dorrero.main.mvp.ad.normal.NormalAdContract;
import com.dorrero.main.mvp.wakeup.WakeupPresenter;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.presenter.mine.AppInstallRecordPresenter;
import com.dorrero.main.presenter.mine.SettingsPresenter;
import com.dorrero.main.splash.AdOpenLoadService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.date.EmulatorUtils;
import app.date.NetworkHelper;
import app.date.NetworkUtils2;
import util.PermissionRequester;

import app.mine.MinePrefs;

import compete.CompeteContract;

import dialog.CommonDialog;

import kotlin.Unit;

import sign.SignRuleConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import media.util.SpUtils;

import timber.log.Timber;

import logging.Logger;

/**
 * View for the settings, ad, install-record, compete and protocol presenters; their results arrive
 * through the interface callbacks below.
 */
public class SplashActivity extends BaseNoneFragAct
        implements BindContract.ConfigView,
        NormalAdContract.View2,
        BindContract.RecordView,
        CompeteContract.View,
        PrivateProtocolPresenter.PrivateProtocolView {
    /**
     * A result carrying this request code makes onActivityResult run requestPermissions again.
     */
    private static final int REQUEST_CODE_PERMISSION = 1001;
    /**
     * Set true in onCreate and false in onDestroy; because it is static it follows the latest
     * instance rather than each one separately.
     */
    public static boolean isVisible = false;
    /**
     * Extra key under which navigateNext writes START_FROM_SPLASH and from which it reads the
     * caller; the value START_FROM_MAIN marks a launch from MainActivity.
     */
    public static final String START_FROM_KEY = "START_FROM";
    public static final String START_FROM_MAIN_KEY = "START_FROM_MAIN";

    private SettingsPresenter configPresenter;
    /**
     * Static guard so that onLoadError schedules at most one pending error dialog;
     * showNetworkErrorDialog clears it once the dialog is up.
     */
    public static boolean hasNetworkError = false;
    private AdInnerPresenterImpl adPresenter;
    private AppInstallRecordPresenter installRecordPresenter;
    /**
     * Agree button; showProtocol replaces its text with the label the server sends.
     */
    public TextView positiveTextView;

    @Override
    public void initViews() {
        positiveTextView = findViewById(R.id.tv_positive);
        // Agreement already stored: skip the notice. Otherwise show the notice panel and fetch its
        // text; the two buttons either store agreement or close the activity.
        if (MinePrefs.isPrivateProto()) {
            startDelayedInit();
        } else {
            findViewById(R.id.cl_tip).setVisibility(View.VISIBLE);
            PrivateProtocolPresenter privateProtocolPresenter = new PrivateProtocolPresenter(this);
            privateProtocolPresenter.attachView(this);
            privateProtocolPresenter.requestProtocol();
            positiveTextView = findViewById(R.id.tv_positive);
            positiveTextView.setOnClickListener(this::onAgreeClicked);
            findViewById(R.id.tv_negative).setOnClickListener(this::onDisagreeClicked);
        }
    }

    /**
     * Starts a two-second timer for the permission request, then calls HBAppInitManager.init
     * straight away, so init always runs before the timer fires. The timer is bound to DESTROY: if
     * the activity is destroyed within the two seconds, requestPermissions never runs. Timer
     * errors are ignored.
     */
    private void startDelayedInit(){
        Observable.timer(2,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        requestPermissions();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        HBAppInitManager.init(App.getInstance());
    }

    /**
     * Stores agreement so later launches take the direct path in initViews, hides the notice and
     * then continues as those launches do.
     */
    private void onAgreeClicked(View view) {
        MinePrefs.setPrivateProto();
        findViewById(R.id.cl_tip).setVisibility(View.GONE);
        startDelayedInit();
    }

    /**
     * Declining stores nothing, so the notice shows again on the next launch.
     */
    private void onDisagreeClicked(View view) {
        finish();
    }

    /**
     * Returns null typed as Unit, matching the Kotlin-style callbacks used elsewhere in this
     * class.
     */
    private Unit openAppSettings() {
        z_2.w(this);
        return null;
    }

    @Override
    public void onTopSetLoaded(AppTopSetBean loadedBean) {
        AppConfig.saveTopSet(loadedBean);
    }

    @Override
    public void onActiveResult(ActiveResponceBean msg) {
        // A null response counts as inactive.
        if (msg != null && msg.isActive()) {
            AppConfig.isActive = true;
        } else {
            AppConfig.isActive = false;
        }
    }

    @Override
    public void onInstallRecordSaved() {
        Logger.info("SplashActivity", "install record");
    }

    /**
     * Builds the notice text. The first occurrence of each highlight string in the content becomes
     * a coloured clickable span that opens WebviewActivity with the URL at the same index in
     * getUrlList. For example, with highlights [A, B] and URLs [u0], tapping A opens u0 and
     * tapping B does nothing.
     */
    @Override
    public void showProtocol(PrivateProtocolPresenter.PriProtocRespBean bean) {
        ((TextView) findViewById(R.id.tv_tip_title)).setText(bean.getTitle());
        TextView txtTip = findViewById(R.id.tv_tip);
        Spannable spannable = new SpannableString(bean.getContext() == null ? "" : bean.getContext());
        int index = 0;
        for (String item : bean.getHighLightList()) {
            // start stays -1 when the content is null, so in that case every highlight takes the
            // not-found branch.
            int start = -1;
            if (bean.getContext() != null) {
                start = bean.getContext().indexOf(item);
            }
            if (start == -1) {
                txtTip.setText("数据加载有误\n请稍后再试或升级版本！");
            } else {
                // Copies index into a final local so that each anonymous span keeps the value from
                // its own iteration.
                int finalIndex = index;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The bounds check stops a highlight that has no matching URL entry from
                        // throwing when it is tapped.
                        if (finalIndex < bean.getUrlList().size()) {
                            startActivity(new Intent(SplashActivity.this,WebviewActivity.class).putExtra("url",bean.getUrlList().get(finalIndex)));
                        }
                    }
                };
                // The span covers start up to, but not including, start + item.length(); both
                // spans use the same range.
                spannable.setSpan(clickableSpan, start, start + item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), start, start + item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index++;
        }
        txtTip.setText(spannable);
        // ClickableSpan taps are delivered only when LinkMovementMethod is set on the TextView.
        txtTip.setMovementMethod(LinkMovementMethod.getInstance());
        positiveTextView.setText(bean.getButton());
    }

    /**
     * Copies server settings into static config. Most string fields are copied only when non-null
     * and non-empty, so an empty value keeps the earlier one. The two award counts fall back to
     * "0.5" when empty. firstInviteAwardCount and apprenticeAwardCount are copied unconditionally,
     * even when null.
     */
    @Override
    public void onAppSettingsLoaded(AppSettingsBean appSettingsBean) {
        if (appSettingsBean.getPrivacyUrl() != null && !appSettingsBean.getPrivacyUrl().isEmpty()) {
            AppConfig.privacyUrl = appSettingsBean.getPrivacyUrl();
        }
        if(!TextUtils.isEmpty(appSettingsBean.getPrivacyNewUrl())){
            AppConfig.privacyNewUrl = appSettingsBean.getPrivacyNewUrl();
        }
        if(!TextUtils.isEmpty(appSettingsBean.getUserAgreement())){
            AppConfig.userAgreementUrl = appSettingsBean.getUserAgreement();
        }
        if (appSettingsBean.getContentRecommendRule() != null && !appSettingsBean.getContentRecommendRule().isEmpty()) {
            AppConfig.contentRecommendRule = appSettingsBean.getContentRecommendRule();
        }
        if (appSettingsBean.getVideoRecommendRule() != null && !appSettingsBean.getVideoRecommendRule().isEmpty()) {
            AppConfig.videoRecommendRule = appSettingsBean.getVideoRecommendRule();
        }
        if (appSettingsBean.getSignRule() != null && !appSettingsBean.getSignRule().isEmpty()) {
            SignRuleConfig.signRule = appSettingsBean.getSignRule();
        }
        if (appSettingsBean.getInviteUrl() != null && !appSettingsBean.getInviteUrl().isEmpty()) {
            AppConfig.inviteUrl = appSettingsBean.getInviteUrl();
        }
        if (appSettingsBean.getFaq() != null && !appSettingsBean.getFaq().isEmpty()) {
            AppConfig.faqUrl = appSettingsBean.getFaq();
        }
        if (appSettingsBean.getLottery() != null && !appSettingsBean.getLottery().isEmpty()) {
            AppConfig.lotteryUrl = appSettingsBean.getLottery();
        }
        if (appSettingsBean.getDynamicShareUrl() != null && !appSettingsBean.getDynamicShareUrl().isEmpty()) {
            AppConfig.dynamicShareUrl = appSettingsBean.getDynamicShareUrl();
        }
        // Only a null check here, not an emptiness check.
        if (appSettingsBean.getDirectBroadcast() != null) {
            AppConfig.liveInfo = appSettingsBean.getDirectBroadcast();
        }
        // An empty value resets the field to "0.5" instead of keeping the previous value.
        if (!TextUtils.isEmpty(appSettingsBean.getRegisterAwardCount())) {
            AppConfig.registerAwardCount = appSettingsBean.getRegisterAwardCount();
        } else {
            AppConfig.registerAwardCount = "0.5";

        }
        // Copied as is, even when null or empty.
        AppConfig.firstInviteAwardCount = appSettingsBean.getFirstInviteAwardCount();
        if (!TextUtils.isEmpty(appSettingsBean.getInviteCodeAwardCount())) {
            AppConfig.inviteCodeAwardCount = appSettingsBean.getInviteCodeAwardCount();
        } else {
            AppConfig.inviteCodeAwardCount = "0.5";

        }
        if (!TextUtils.isEmpty(appSettingsBean.getFirstApprentice())) {
            AppConfig.firstApprentice = appSettingsBean.getFirstApprentice();
        }
        if (!TextUtils.isEmpty(appSettingsBean.getNormalApprentice())) {
            AppConfig.normalApprentice = appSettingsBean.getNormalApprentice();
        }
        if (!TextUtils.isEmpty(appSettingsBean.getNormalDisciple())) {
            AppConfig.normalDisciple = appSettingsBean.getNormalDisciple();
        }
        if (!TextUtils.isEmpty(appSettingsBean.getExpressiveApprentice())) {
            AppConfig.expressiveApprentice = appSettingsBean.getExpressiveApprentice();
        }
        if (!TextUtils.isEmpty(appSettingsBean.getAwakenApprentice())) {
            AppConfig.awakenApprentice = appSettingsBean.getAwakenApprentice();
        }
        // Copied as is, with no emptiness check.
        AppConfig.apprenticeAwardCount = appSettingsBean.getApprenticeAwardCount();
    }

    /**
     * Keeps only the first ad and starts AdOpenLoadService for it. A null or empty list clears
     * App.adOpenBean, so navigateNext skips AdOpenActivity.
     */
    @Override
    public void onAdsLoaded(List<AdInnerBean> adInnerBeanList, int type) {
        if (adInnerBeanList != null && adInnerBeanList.size() > 0) {
            App.adOpenBean = adInnerBeanList.get(0);
            startService(new Intent(this, AdOpenLoadService.class));
        } else {
            App.adOpenBean = null;
        }
    }

    /**
     * The dialog's confirm action calls openAppSettings. Clearing hasNetworkError afterwards lets
     * a later load error schedule another dialog. Returns Unit so it can be passed to postDelayed
     * as a method reference.
     */
    private Unit showNetworkErrorDialog() {
        new CommonDialog(this, getString(R.string.hb_string_tips_title), getString(R.string.hb_string_control_network), () -> {
            openAppSettings();
            return null;
        }).show();
        hasNetworkError = false;
        return null;
    }

    /**
     * Receives the device code from PermissionRequester and saves the OS version. It sends an
     * install record only when EmulatorUtils.isDeviceSupported passes, but navigates either way,
     * so an unsupported device still leaves the splash. Operator falls back to, and territory is
     * always, a fixed "unknown" label.
     */
    private Unit uploadInstallRecordApi29(String imei) {
        SpUtils.put("phone_os", NetworkHelper.getOsVersion());
        if (EmulatorUtils.isDeviceSupported(this)) {
            AppInstallRecordBean recordBean = new AppInstallRecordBean();
            recordBean.setDeviceCode(imei);
            recordBean.setOs(android.os.Build.VERSION.RELEASE);
            recordBean.setPlatform("Android");
            recordBean.setBrand(android.os.Build.BRAND);
            recordBean.setOperator(TextUtils.isEmpty(NetworkHelper.getOperator()) ? "未知" : NetworkHelper.getOperator());
            recordBean.setTerritory("未知");
            recordBean.setNetwork(NetworkUtils2.getNetworkType());
            // The completion arrives in onInstallRecordSaved, which only logs; navigation does not
            // wait for it.
            installRecordPresenter.recordInstall(recordBean);
        }
        navigateNext();
        return null;
    }

    /**
     * Same steps as uploadInstallRecordApi29; requestPermissions picks this one below Android Q.
     */
    private Unit uploadInstallRecordLegacy(String imei) {
        SpUtils.put("phone_os", NetworkHelper.getOsVersion());
        if (EmulatorUtils.isDeviceSupported(this)) {
            AppInstallRecordBean recordBean = new AppInstallRecordBean();
            recordBean.setDeviceCode(imei);
            recordBean.setOs(android.os.Build.VERSION.RELEASE);
            recordBean.setPlatform("Android");
            recordBean.setBrand(android.os.Build.BRAND);
            recordBean.setOperator(TextUtils.isEmpty(NetworkHelper.getOperator()) ? "未知" : NetworkHelper.getOperator());
            recordBean.setTerritory("未知");
            recordBean.setNetwork(NetworkUtils2.getNetworkType());
            installRecordPresenter.recordInstall(recordBean);
        }
        navigateNext();
        return null;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void navigateNext() {
        Intent data = getIntent();
        Bundle bundle = new Bundle();
        // Each MainActivity route carries START_FROM_SPLASH from this bundle; the AdOpenActivity
        // routes do not.
        bundle.putString(START_FROM_KEY, "START_FROM_SPLASH");
        if (data == null) {
            if (App.adOpenBean == null) {
                startActivityWithBundle(MainActivity.class, bundle);
            } else {
                startActivity(new Intent(this, AdOpenActivity.class));
                // The fade applies to this switch because it is set right after startActivity.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        } else {
            String startFrom = data.getStringExtra(START_FROM_KEY);
            boolean isFromMain = startFrom != null && startFrom.equals(START_FROM_MAIN_KEY);
            Timber.tag(TAG).d("---onIntent--- isFromMain: " + isFromMain + " | ad : " + App.adOpenBean + " | uri : " + data.getData());

            if (App.adOpenBean != null) {
                // Reuses the incoming intent, so its data URI and extras reach AdOpenActivity
                // unchanged.
                data.setClass(this, AdOpenActivity.class);
                data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (isFromMain) {
                    data.putExtra(START_FROM_KEY, START_FROM_MAIN_KEY);
                }
                startActivity(data);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    String path = uri.getPath();
                    // Deep link dorrero://detail/<path>: pass its parameters on to MainActivity
                    if (scheme.equals("dorrero") && host.equals("detail")) {
                        data.putExtra("key_web_invoke", "1");
                        data.putExtra("key_web_invoke_path", path);
                        switch (path) {
                            case "/information":
                                data.putExtra("key_web_invoke_id", uri.getQueryParameter("id"));
                                data.putExtra("key_web_invoke_url", uri.getQueryParameter("url"));
                                break;
                            case "/video":
                                data.putExtra("key_web_invoke_id", uri.getQueryParameter("id"));
                                data.putExtra("key_web_invoke_url", uri.getQueryParameter("url"));
                                break;
                            case "/yequan":
                                data.putExtra("key_web_invoke_params", uri.getQueryParameter("dynamicId"));
                                break;
                        }
                        data.setClass(this, MainActivity.class);
                        data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // putExtras writes START_FROM_SPLASH over any START_FROM value the intent
                        // already held.
                        data.putExtras(bundle);
                        startActivity(data);
                        finish();
                    } else {
                        startActivityWithBundle(MainActivity.class, bundle);
                    }
                } else {
                    // Started from MainActivity with nothing to route, so it finishes without
                    // opening anything.
                    if (isFromMain) {
                        finish();
                    } else {
                        startActivityWithBundle(MainActivity.class, bundle);
                    }
                }
            }
        }
    }

    /**
     * Both branches hand PermissionRequester a callback that receives the device code; only the
     * upload method differs by SDK level.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionRequester.request(this, imei -> {
                return uploadInstallRecordApi29(imei);
            });
        } else {
            PermissionRequester.request(this, imei -> {
                return uploadInstallRecordLegacy(imei);
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isVisible = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back with REQUEST_CODE_PERMISSION restarts the permission request, so the flow
        // resumes after the user returns.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            requestPermissions();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On Android P and above, lets the window extend into short-edge display cutouts and lays
        // content out behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Needed to apply the modified params; below P it writes them back unchanged.
        getWindow().setAttributes(lp);


        isVisible = true;
    }


    /**
     * Runs the wake-up check and starts the config, top-set, active-state and ad requests; their
     * results land in the callbacks above.
     */
    @Override
    public void initData() {
        super.initData();
        if (MinePrefs.isLoggedIn()) {
            // Reads the previous active time before setActiveTime overwrites it; the gap is then
            // measured against the newly stored value.
            long arctiveTime = MinePrefs.getActiveTime();
            MinePrefs.setActiveTime();
            // Report a wake-up when no active time was stored or the stored one is past the threshold
            if (arctiveTime == 0 || MinePrefs.getActiveTime() - arctiveTime > 17280000L) {
                wakeupPresenter.reportWakeup();
            }
        }

        configPresenter.loadSettings();
        configPresenter.loadTopSet();


        configPresenter.loadActiveInfo();
        // The result arrives in onAdsLoaded, which sets or clears App.adOpenBean for navigateNext.
        adPresenter.loadAds(5, com.dorrero.main.app.AppConfig.getAdPosition());
        // The channel is read on a plain background thread. AppConfig.userChannel is set whenever
        // that thread finishes, with no ordering against the other requests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppConfig.userChannel = NetworkUtils2.getChannel();
            }
        }).start();
    }

    @Override
    public void onLoadError(ErrorException exception) {
        // Schedules the error dialog two seconds later, only when no dialog is pending and
        // NetworkUtils2 reports the network available. Further errors in the meantime are dropped
        // through hasNetworkError.
        if (!hasNetworkError && NetworkUtils2.isNetworkAvailable(this)) {
            hasNetworkError = true;
            postDelayed(2000L, this::showNetworkErrorDialog);
        }
    }

    @Override
    public void onCompeteInfoLoaded(DynamicCompeteBean bean) {
        if (bean != null) {
            // A non-empty end time marks the competition as active; a null bean leaves the flag
            // unchanged.
            AppConfig.dynamicCompeteActive = !TextUtils.isEmpty(bean.getEndTime());
        }
    }


    /**
     * initData calls configPresenter, adPresenter and wakeupPresenter, so they must exist by then.
     * Each presenter is attached to this activity as its view.
     */
    @Override
    public void initPresenter() {
        configPresenter = new SettingsPresenter(this);
        configPresenter.attachView(this);
        adPresenter = new AdInnerPresenterImpl(this);
        adPresenter.attachView(this);
        installRecordPresenter = new AppInstallRecordPresenter(this);
        installRecordPresenter.attachView(this);
        wakeupPresenter = new WakeupPresenter(this);
        wakeupPresenter.attachView(this);
        Logger.info("ccc0629", "splash");
    }

    @Override
    public boolean setWhiteStatus() {
        return false;
    }

    @Override
    public void onRequestComplete() {
    }

    /**
     * Created in initPresenter; initData uses it only for logged-in users.
     */
    private WakeupPresenter wakeupPresenter;

}
