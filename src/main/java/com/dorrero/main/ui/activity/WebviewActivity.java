/*
 * Shows a web page in a WebView. start puts the URL into the intent, initData reads it back, and
 * initView loads it and sets up the WebView. A loading overlay appears when a page starts and
 * hides once progress passes 25. Back steps through web history before leaving the screen. Pause
 * and resume are passed on to the WebView through the paused flag, and onDestroy releases it.
 */
package com.dorrero.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.app.App;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import logging.Logger;

public class WebviewActivity extends BaseActivity {

    @BindView(R.id.web_freq_question_detail)
    public WebView web_freq_question_detail;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.iv_loading)
    public ImageView ivLoading;
    @BindView(R.id.rl_loading)
    public RelativeLayout rlLoading;

    /**
     * start and initData both use this key, so the two must match.
     */
    private static final String EXTRA_URL = "url";
    private String url;
    /**
     * The paused flag is set only when the WebView was actually paused, so that onResume resumes
     * it only after a matching pause.
     */
    private boolean paused;

    @Override
    public int getLayoutId() {
        return R.layout.activity_freq_question_detail;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    public static void start(@NonNull Context context, @NonNull String str) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(EXTRA_URL, str);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        web_freq_question_detail.loadUrl(url);
        WebSettings settings = web_freq_question_detail.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        String userAgent = settings.getUserAgentString();
        String addId = "3.4.3";
        // The suffix goes after the default agent string, which gives "<default>/hbzx-3.4.3".
        settings.setUserAgentString(userAgent + "/hbzx" + "-" + addId);
        // The mixed-content mode is set only when the SDK level is above 21.
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        web_freq_question_detail.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // This returns early if the overlay field has already been cleared.
                if (rlLoading == null) return;
                // The visibility check stops a redirect chain from restarting the animation on
                // every page start. The cast needs the loading image's background to be an
                // AnimationDrawable.
                if (rlLoading.getVisibility() != View.VISIBLE) {
                    rlLoading.setVisibility(View.VISIBLE);
                    ((AnimationDrawable) (ivLoading.getBackground())).start();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that starts with "http" stays in the WebView, and this prefix already
                // covers "https". Any other scheme, such as "tel:123", returns true, so it is
                // consumed and nothing loads.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return false;
                }
                return true;
            }
        });

        web_freq_question_detail.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.log(tag, "onConsoleMessage" + "--" + consoleMessage.messageLevel() + "--" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Callbacks that come in while the activity is closing do not touch the overlay.
                if (isFinishing()) return;
                // The overlay hides on the first report above 25. For example, 30 hides it and 25
                // does not. The visibility check makes later reports do nothing.
                if (newProgress > 25) {
                    if (rlLoading.getVisibility() != View.GONE) {
                        rlLoading.setVisibility(View.GONE);
                        ((AnimationDrawable) (ivLoading.getBackground())).stop();
                    }
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_close})
    public void btnClick(View view) {
        // The back icon goes through onBackPressed so that web history is used first, while the
        // close icon finishes the screen at once.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        if (web_freq_question_detail.canGoBack()) {
            web_freq_question_detail.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check, together with clearing the field afterward, makes sure the WebView is
        // destroyed only once. onPause and onResume also skip a cleared field.
        if (web_freq_question_detail != null) {
            web_freq_question_detail.removeAllViews();
            web_freq_question_detail.destroy();
            web_freq_question_detail = null;
        }
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from the WebView's onPause is caught and printed, so it does not escape
        // the lifecycle callback.
        try {
            if (web_freq_question_detail != null) {
                web_freq_question_detail.onPause();
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // On the first resume nothing is paused yet, so the WebView is not told to resume.
            if (paused) {
                if (web_freq_question_detail != null) {
                    web_freq_question_detail.onResume();
                }
                paused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra(EXTRA_URL);

        //彩票埋点
        if (AppConfig.lotteryUrl.equals(url)){
            MobclickAgent.onEvent(App.getInstance(), "EVENT_ENTER", "彩票");
        }

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

}
