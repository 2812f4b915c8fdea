/*
 * Runs a sign-in screen with phone login in two modes and third-party login through social SDKs. A
 * phone login checks its fields in order and must pass the privacy toggle before credentials reach
 * LoginPresenter. An SMS code is requested through PicCodePresenter only after a picture captcha
 * is typed, and the refreshPicCode callback then starts a 60-second resend countdown. Third-party
 * login goes through UMShareAPI, then VerifyHelper, then the presenter with a platform number.
 * Presenter replies arrive through the LoginContract overrides; handleLoginResult saves the
 * session, posts events and closes the screen.
 */
package com.dorrero.main.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.eventbus.BlackEvent;
import com.dorrero.main.model.eventbus.ToMineEvent;
import com.dorrero.main.model.login.HBPicCodeBean;
import com.dorrero.main.model.login.LoginBean;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.utils.SendCodeTimer;
import com.libs.kit.utils.ToastUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.login.contract.LoginContract;

import ui.widget.LoadingDialog;

import click.ClickHelper;
import com.dorrero.main.utils.ImageLoader2;

import kotlin.Unit;

import app.date.EmulatorUtils;
import app.date.NetworkHelper;
import helper.VerifyHelper;

import java.util.Map;
import java.util.regex.Pattern;

import logging.Logger;

import app.mine.MinePrefs;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import media.util.SpUtils;

import app.core.ShareConfig;

public class LoginActivity extends BaseActivity
        implements LoginContract.SmsLoginPresenter, LoginContract.RegisterPresenter {


    /**
     * Stays null until the first Weibo login creates it, so onActivityResult checks for null
     * before forwarding to it.
     */
    public IWBAPI weiboApi;
    private IWXAPI wxApi;
    private Tencent tencent;
    private QqLoginListener qqLoginListener;
    /**
     * Starts false and flips on each tap in clickPrivacy, so every login path shows the
     * agree-privacy toast until an odd number of taps.
     */
    private boolean privacyAgreed = false;
    /**
     * Set when Weibo login starts and cleared by QQ login and at the end of every
     * onActivityResult. Only the first activity result after a Weibo attempt reaches
     * authorizeCallback.
     */
    private boolean weiboAuthPending = false;

    @BindView(R.id.ivPicCode)
    public ImageView ivPicCode;

    @BindView(R.id.et_pic_code)
    public EditText et_pic_code;

    /**
     * Replaced by showPicCode; its uuid goes with the SMS request so the server can match the
     * typed captcha to the image it issued.
     */
    private HBPicCodeBean picCodeBean = new HBPicCodeBean();
    private PicCodePresenter picCodePresenter;
    private LoginPresenter loginPresenter;

    /**
     * start() writes the same literal key, and both readers treat a missing value (-1) as mode 1.
     */
    public static final String LOGIN_TYPE_KEY = "TYPE_LOGIN";
    @BindView(R.id.et_verify)
    public EditText etCode;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.iv_pwd_blink)
    public ImageView ivBlink;

    private boolean passwordVisible;
    /**
     * Holds the current mode. clickTransfer switches it, and clickLogin, clickForgetPwd and
     * handleLoginResult branch on its type.
     */
    private LoginViewBean loginViewBean;
    private LoginViewAdapter loginViewAdapter;
    private SendCodeTimer sendCodeTimer;
    /**
     * Set in onPostResume; clickLogin sends the milliseconds elapsed since then.
     */
    private long lastResumeTime;

    /**
     * Runs from initView and again on each tap of the captcha image, so each tap asks the
     * presenter anew.
     */
    private void initPicCode() {
        picCodePresenter.showRegisterSuccess();
    }

    /**
     * Registers the WeChat app ID now and again whenever WeChat broadcasts its refresh action. It
     * also creates the Tencent instance and the listener that onActivityResult hands QQ results
     * to.
     */
    private void initSdks() {
        wxApi = ShareConfig.createWxApi(this);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        qqLoginListener = new QqLoginListener();
    }

    /**
     * Adapter for ClickHelper's Kotlin callback, which expects a Unit result; null is returned in
     * its place.
     */
    private Unit onPicCodeClick(View view) {

        initPicCode();
        return null;
    }

    /**
     * Delivers its result through onActivityResult, which forwards to authorizeCallback only while
     * weiboAuthPending is true. Cancel and error show toasts, and completion only logs the uid.
     */
    private Unit authorizeWeibo() {
        weiboApi.authorize(
                LoginActivity.this,
                new WbAuthListener() {
                    @Override
                    public void onCancel() {
                        ToastUtils.showShort("微博授权取消");
                    }

                    @Override
                    public void onComplete(Oauth2AccessToken token) {
                        Logger.d(tag, "weiboLogin--onComplete--"+token.getUid());
                    }

                    @Override
                    public void onError(UiError error) {
                        ToastUtils.showShort("微博授权失败");
                    }
                }
        );
        return null;
    }

    /**
     * Passes mode 1, the same value used when the extra is missing.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,LoginActivity.class);
        intent.putExtra("TYPE_LOGIN", 1);
        context.startActivity(intent);
    }

    /**
     * Clears the Weibo flag so the coming QQ result is not also forwarded to the Weibo API.
     */
    private void loginWithQq() {
        weiboAuthPending = false;
        tencent.login(this, "all", new DefaultUiListener());
    }

    /**
     * Counts 60000 ms in 1000 ms steps. With 59000 ms left the button reads "59s"; at the end it
     * is re-enabled with the send label. The null checks cover ticks arriving after the view is
     * gone, and onDestroy cancels the timer.
     */
    private void startCountDown() {
        tvSendCode.setEnabled(false);
        sendCodeTimer = new SendCodeTimer(60 * 1000L, 1000L) {
            @Override
            public void onFinish() {
                if (tvSendCode == null) {
                    return;
                }
                tvSendCode.setEnabled(true);
                tvSendCode.setText(getString(R.string.input_code_send));
            }

            @Override
            public void onTick(long onTickTime) {
                if (tvSendCode == null) {
                    return;
                }
                tvSendCode.setText((onTickTime / 1000) + "s");
            }
        }.start();
    }

    /**
     * The first call builds and registers the API and then waits 1000 ms before authorizing. Later
     * calls reuse it with a delay of 0.
     */
    private void loginWithWeibo() {
        weiboAuthPending = true; // 等待微博授权回调

        int delayMillis = 0;
        if (weiboApi == null) {
            AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.newsapp.example/", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            weiboApi = WBAPIFactory.createWBAPI(this);
            weiboApi.registerApp(this, authInfo, new SdkListener() {
                @Override
                public void onInitSuccess() {
                }

                @Override
                public void onInitFailure(Exception e) {
                }
            });
            delayMillis = 1000;
        }
        runDelayed(delayMillis, () -> authorizeWeibo());
    }

    /**
     * Requests WeChat authorization for user info; the state string is returned with WeChat's
     * response.
     */
    private void loginWithWechat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }


    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Builds the view adapter from the current mode, loads the first captcha and wires taps on the
     * captcha image to reload it.
     */
    @Override
    public void initView() {

        loginViewAdapter = new LoginViewAdapter(findViewById(R.id.layout), loginViewBean);

        initPicCode();
        ClickHelper.onClick(ivPicCode, this::onPicCodeClick);

    }
    /**
     * Attaches both presenters, then sets the mode from the intent; a missing extra or -1 becomes
     * mode 1.
     */
    @Override
    public void initData() {

        picCodePresenter = new PicCodePresenter(this);
        picCodePresenter.attachView(this);
        loginPresenter = new LoginPresenter(this);
        loginPresenter.attachView(this);

        int loginType = getIntent().getIntExtra(LOGIN_TYPE_KEY, -1);

        loginViewBean = new LoginViewBean(loginType == -1 ? 1 : loginType);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @OnClick(2131362490)
    public void clickClose() {
        finish();
    }


    /**
     * Toggles between mode 2 and the mode the screen opened with. Opened in mode 1, taps go 1 → 2
     * → 1; refreshView then redraws the layout for the new mode.
     */
    @OnClick(2131363401)
    public void clickTransfer() {
        int loginType = getIntent().getIntExtra(LOGIN_TYPE_KEY, -1);
        if (loginViewBean.getType() == 2) {
            loginViewBean.setType(loginType == -1 ? 1 : loginType);
        } else {
            loginViewBean.setType(2);
        }
        loginViewAdapter.refreshView();
    }

    /**
     * Does nothing outside mode 2; in mode 2 it opens phone verification with register_logic_type
     * 2.
     */
    @OnClick(2131363633)
    public void clickForgetPwd() {
        if (loginViewBean.getType() == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("register_logic_type", 2);
            openActivityWithExtras(PhoneVerifyActivity.class, bundle);
        }
    }

    @OnClick(2131363573)
    public void clickProtocol() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url", AppConfig.userAgreementUrl);
        startActivity(intent);
    }

    @OnClick(2131363560)
    public void clickPrivacyPolicy() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url", AppConfig.privacyUrl);
        startActivity(intent);
    }

    /**
     * Checks run in order: empty phone, then empty captcha, then the pattern. "13800000000" passes
     * (a 1 plus ten digits), while "23800000000" or a 12-digit number gets the wrong-number toast.
     */
    @OnClick(2131363604)
    public void clickSendCode() {
        if (etPhone == null) {
            return;
        }
        String phone = etPhone.getText().toString().trim();
        String picCode = et_pic_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongRes(R.string.input_phone_number);
        } else if (TextUtils.isEmpty(picCode)) {
            ToastUtils.showShortRes(R.string.input_pic_code);
        } else if (!Pattern.matches("^1\\d{10}$", phone)) {
            ToastUtils.showLongRes(R.string.input_phone_number_wrong);
        } else {
            // The captcha uuid pairs this request with the image last shown by showPicCode.
            picCodePresenter.submitRegister(etPhone.getText().toString(), et_pic_code.getText().toString(), picCodeBean.getUuid());
        }
    }

    /**
     * Handles the login button and the three platform icons. Each of them requires privacyAgreed
     * before anything is sent.
     */
    @OnClick({2131362006, 2131362555, 2131362556, 2131362554})
    public void clickLogin(View view) {
        if (etPhone == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_login:
                String phone = etPhone.getText().toString();
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortRes(R.string.input_phone_number);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(loginViewBean.getCodeHint());
                } else if (!Pattern.matches("^1\\d{10}$", phone)) {
                    ToastUtils.showShortRes(R.string.input_phone_number_wrong);
                } else if (privacyAgreed) {
                    if (code.isEmpty()) {
                        if (loginViewBean.getType() == 1 || loginViewBean.getType() == 1) {
                            ToastUtils.showShortRes(R.string.input_code);
                        } else {
                            ToastUtils.showShortRes(R.string.input_password);
                        }
                    } else {
                        if (loginViewBean.getType() == 1 || loginViewBean.getType() == 1) {

                            // Example: resumed at 10000 ms of uptime and tapped at 25500 ms, so
                            // 15500 is sent.
                            long duration = SystemClock.elapsedRealtime() - lastResumeTime;
                            // Builds manufacturer_model_IMEI. Without READ_PHONE_STATE permission
                            // the IMEI part is empty, leaving a trailing underscore.
                            String deviceInfos = EmulatorUtils.getManufacturer() + "_" + EmulatorUtils.getModel()+"_"+((PackageManager.PERMISSION_GRANTED == PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) ? NetworkHelper.getImei() : "");
                            loginPresenter.showRegisterInfo(phone, code, duration, EmulatorUtils.getDeviceId(), deviceInfos);
                        } else if (loginViewBean.getType() == 2) {
                            // Mode 2 sends only the phone and the typed text, with no timing or
                            // device data.
                            loginPresenter.showSmsCodeSent(phone,code);
                        }
                    }
                } else {
                    ToastUtils.showShortRes(R.string.login_agree_privacy);
                }
                break;
            case R.id.iv_login_wx:
                if (privacyAgreed) {
                    loginWithPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showShortRes(R.string.login_agree_privacy);
                }
                break;
            case R.id.iv_login_wb:
                if (privacyAgreed) {
                    loginWithPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showShortRes(R.string.login_agree_privacy);
                }
                break;
            case R.id.iv_login_qq:
                if (privacyAgreed) {
                    loginWithPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showShortRes(R.string.login_agree_privacy);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(2131362040)
    public void clickPrivacy() {
        privacyAgreed = !privacyAgreed;
    }

    /**
     * Each tap switches between plain and masked text in etCode and swaps the eye icon to match.
     */
    @OnClick(2131362594)
    public void clickEye() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            ivBlink.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pwd_eye_open));
            etCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivBlink.setImageDrawable(getResources().getDrawable(R.mipmap.ic_pwd_blink));
            etCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 光标移到末尾
        etCode.setSelection(etCode.getText().toString().length());
    }

    /**
     * Stops with a toast if the platform app is not installed. Otherwise the loading dialog shown
     * in onStart is dismissed here only on error or cancel; on success it stays up until a
     * presenter callback dismisses it.
     */
    public void loginWithPlatform(SHARE_MEDIA platform) {
        if (!UMShareAPI.get(this).isInstall(this, platform)) {
            ToastUtils.showLongRes(R.string.not_installed_application);
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LoadingDialog.showLoading(LoginActivity.this);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                // Any key containing "token" in any case is skipped, so both "accessToken" and
                // "access_token" stay out of the log.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // 不输出令牌
                    if (entry.getKey() != null && entry.getKey().toLowerCase().contains("token")) {
                        continue;
                    }
                    Logger.d("hhhh",entry.getKey() + "--" + entry.getValue());
                }
                // The presenter is called only from VerifyHelper's callback, with its result
                // passed through.
                VerifyHelper.verify(LoginActivity.this,result->{

                    switch (platform) {
                        case WEIXIN:
                            // Platform codes are 2 for WeChat, 3 for QQ and 4 for Weibo. Names
                            // longer than 10 characters are cut to their first 10, so a
                            // 12-character nickname keeps 10.
                            loginPresenter.showQuickLoginResult(result, 2, map.get("uid"), map.get("iconurl"),map.get("name").length()>10?map.get("name").substring(0,10):map.get("name"));
                            break;
                        case QQ:
                            loginPresenter.showQuickLoginResult(result, 3, map.get("uid"), map.get("iconurl"),map.get("name").length()>10?map.get("name").substring(0,10):map.get("name"));
                            break;
                        case SINA:
                            loginPresenter.showQuickLoginResult(result, 4, map.get("uid"), map.get("iconurl"),map.get("name").length()>10?map.get("name").substring(0,10):map.get("name"));
                            break;
                            default:
                                break;
                    }
                    return null;
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LoadingDialog.dismissLoading(LoginActivity.this);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LoadingDialog.dismissLoading(LoginActivity.this);
            }
        });
    }

    @Override
    public void startSmsCountdown() {

    }

    @Override
    public void stopSmsCountdown() {
        ImageLoader2.load(ivPicCode, "");
    }

    /**
     * Runs when the code request succeeds: it starts the resend countdown and confirms with a
     * toast.
     */
    @Override
    public void refreshPicCode() {
        // 验证码获取成功，开始倒计时
        startCountDown();
        ToastUtils.showLongRes(R.string.input_code_send_correct);
    }
    /**
     * Closes the loading dialog and shows the presenter's message as is.
     */
    @Override
    public void requestSmsCode(String message) {
        LoadingDialog.dismissLoading(this);
        ToastUtils.showShort(message);
    }

    /**
     * Storing the bean keeps the uuid sent by clickSendCode in step with the image on screen.
     */
    @Override
    public void showPicCode(HBPicCodeBean picCode) {
        ImageLoader2.load(ivPicCode, picCode.getImg());
        picCodeBean = picCode;
    }

    /**
     * Returns early if the screen is already closing. If saveLogin fails, the user stays here with
     * an error toast.
     */
    @Override
    public void handleLoginResult(LoginBean loginBean, int type) {
        if (isFinishing()) {
            return;
        }
        LoadingDialog.dismissLoading(this);

        if (MinePrefs.saveLogin(loginBean.getUid(), loginBean.getToken())) {

            // 记录登录方式
            SpUtils.putInt("login_type", type);

            // Mode 12 with login status 1 also posts ToMineEvent and opens RegisterPackageActivity
            // before this screen finishes.
            if (loginViewBean.getType() == 12 &&
                    loginBean.getLoginStatus() == 1) {
                // 注册红包
                EventBus.getDefault().post(new ToMineEvent());
                openActivity(RegisterPackageActivity.class);
            }

            EventBus.getDefault().post(new BlackEvent());
            finish();
        } else {
            ToastUtils.showShortRes(R.string.login_error);
        }
    }

    /**
     * Uses uptime, so the duration sent at login ignores wall-clock changes.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        lastResumeTime = SystemClock.elapsedRealtime();
    }

    /**
     * Cancelling before super stops timer callbacks from running on a destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Every result goes to UMShareAPI. Weibo gets it only while its flag is set, and the QQ
     * listener only for request code 11101; the Weibo flag is then cleared whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if(weiboApi!=null&&weiboAuthPending){
            weiboApi.authorizeCallback(this, requestCode, resultCode, data);
        }
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
        weiboAuthPending = false;
        Logger.d(tag, "onActivityResult--" + requestCode+"--"+resultCode);
    }

    /**
     * On success it reads openid, access_token and expires_in, sets them on the Tencent instance,
     * then fetches the profile. A missing key throws, which is caught and printed, so the profile
     * fetch is skipped.
     */
    public class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            JSONObject response = (JSONObject) o;
            try {
                String openid = response.getString("openid");
                String token = response.getString("access_token");
                String expires = response.getString("expires_in");
                Logger.d(tag, "qq-longin-onComplete--"+openid+"--"+expires);

                tencent.setOpenId(openid);
                tencent.setAccessToken(token, expires);

                QQToken qqToken = tencent.getQQToken();
                UserInfo info = new UserInfo(getApplicationContext(), qqToken);
                info.getUserInfo(new IUiListener() {

                    // Reads nickname, the figureurl_qq_2 image and gender_type, and only logs
                    // them; nothing here is sent to the presenter.
                    @Override
                    public void onComplete(Object response) {
                        try {
                            JSONObject obj = (JSONObject) response;
                            String name = obj.getString("nickname");
                            String image = obj.getString("figureurl_qq_2");
                            int genter = obj.getInt("gender_type");
                            Logger.d(tag, "qq-longin-getUserInfo--"+name+"--"+image+"--"+genter);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onWarning(int i) {

                    }

                    @Override
                    public void onError(com.tencent.tauth.UiError uiError) {
                        ToastUtils.showShort("QQ授权失败");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort("QQ授权取消");

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            ToastUtils.showShort("QQ授权失败");

        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("QQ授权取消");

        }

        @Override
        public void onWarning(int i) {
        }
    }


}
