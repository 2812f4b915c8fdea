/*
 * Shows one frequently-asked-question page in a WebView, loading the URL from the freq_url extra.
 * initView turns on JavaScript and DOM storage, extends the user agent, and installs two clients:
 * one shows a loading overlay when a page starts, and the other hides it once progress passes 25.
 * Back steps through the WebView history before leaving the screen, the close button finishes at
 * once, and onDestroy tears the WebView down.
 */
package com.dorrero.main.ui.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;

import logging.Logger;

/**
 * 常见问题详情
 */
public class FreqQuestionDetailActivity extends BaseActivity {
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.web_freq_question_detail)
    public WebView web_freq_question_detail;

    /**
     * 加载中的布局
     */
    @BindView(R.id.rl_loading)
    public RelativeLayout rlLoading;
    /**
     * 加载中的加载动画
     */
    @BindView(R.id.iv_loading)
    public ImageView ivLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_freq_question_detail;
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public boolean isLoadingPageEnabled() {
        return false;
    }

    private String url;

    @Override
    public void initData() {
        // Null if the extra is absent; it is loaded as-is at the end of initView.
        url = getIntent().getStringExtra("freq_url");
    }

    @Override
    public void initView() {
        WebSettings webSetting = web_freq_question_detail.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        String userAgent = webSetting.getUserAgentString();
        // Appends a fixed suffix to the default user agent string.
        userAgent += ("/hbzx-3.4.3");
        webSetting.setUserAgentString(userAgent);

        if (Build.VERSION.SDK_INT > 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        web_freq_question_detail.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
                // The overlay and its frame animation start only when the overlay is not already
                // visible, so repeated page starts do not restart it.
                if (rlLoading != null && rlLoading.getVisibility() != View.VISIBLE) {
                    rlLoading.setVisibility(View.VISIBLE);

                    AnimationDrawable anim = (AnimationDrawable) ivLoading.getBackground();
                    anim.start();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with http stays in this WebView; any other scheme is consumed
                // by returning true and is not opened.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return false;
                }
                return true;
            }

        });
        web_freq_question_detail.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.debug(logTag, "onConsoleMessage--" + consoleMessage.messageLevel() + "--" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing()) {
                    return;
                }

                // The overlay is hidden once progress passes 25 percent rather than at 100, and
                // only while it is still shown.
                if (newProgress > 25 && rlLoading.getVisibility() != View.GONE) {
                    rlLoading.setVisibility(View.GONE);
                    AnimationDrawable anim = (AnimationDrawable) ivLoading.getBackground();
                    anim.stop();
                }
            }

        });
        web_freq_question_detail.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Goes back a page while the WebView has history, and closes the activity only after that.
        if (web_freq_question_detail.canGoBack()) {
            web_freq_question_detail.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (web_freq_question_detail != null) {
            // Child views are removed before destroy, and the field is then nulled so later null
            // checks skip it.
            web_freq_question_detail.removeAllViews();
            web_freq_question_detail.destroy();
            web_freq_question_detail = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_close})
    public void btnClick(View view) {
        // iv_back goes through onBackPressed and so follows WebView history, while iv_close
        // finishes whatever page is showing.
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
}
