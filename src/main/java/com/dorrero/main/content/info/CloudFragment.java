/*
 * Shows a fixed web page in an HBWebView, with a back button and a share button. initData wires
 * the two clicks, installs a WebViewBridge and loads liveUrl. The bridge sets the back button's
 * visibility from the WebView's history and keeps the page title as shareContent, falling back to
 * channelName on the first page. shareTo builds a ShareContent from shareContent, shareTitle and
 * the current URL. onDestroyView stops and destroys the WebView and sets mWebView to null.
 */
package com.dorrero.main.content.info;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.model.mine.ShareBean;
import com.dorrero.main.ui.widget.HBWebView;
import com.dorrero.main.umeng.share.ShareDialog;
import com.dorrero.main.umeng.share.ShareUtil;

import app.share.ShareContent;

import kotlin.Unit;

import click.ClickHelper;

import web.WebViewBridge;

/**
 * 现场云
 */

public class CloudFragment extends BaseFragment {
    /**
     * CloudFragment_ViewBinding assigns these fields directly, so they must not be private.
     */
    @BindView(R.id.web_view) public HBWebView mWebView;
    @BindView(R.id.ivShare) public ImageView ivShare;
    @BindView(R.id.ivBack) public ImageView ivBack;

    private String liveUrl = "https://live.example/xcy/userhome.html?orgId=87";
    private String channelName = "现场云";
    private String shareTitle = "【分享示例应用现场云】";
    /**
     * shareContent stays empty until the page reports a title, so sharing before that passes an
     * empty string as the first ShareContent argument.
     */
    private String shareContent = "";


    /**
     * The arguments Bundle stays empty; the page and share texts come from the fixed fields
     * instead.
     */
    public static CloudFragment newInstance() {
        Bundle args = new Bundle();
        CloudFragment fragment = new CloudFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_cloud;
    }

    /**
     * Nothing to fetch here, since the content comes from the WebView load that initData starts.
     */
    @Override
    public void fetchData() {
    }


    @Override
    public void initData() {
        ClickHelper.setOnClick(ivBack, this::onBackClicked);
        ClickHelper.setOnClick(ivShare, this::onShareClicked);
        mWebView.setWebViewBridge(new WebViewBridge() {
            @Override
            public void onReceivedTitle(@NonNull WebView webView, @NonNull String s) {
                // Refreshes the back button on each title event, not only when progress reaches
                // 100.
                updateBackButton();
                // Once the WebView can go back, the user is past the first page, so that page's
                // title becomes the share text; on the first page channelName is used instead.
                if (mWebView.canGoBack()) {
                    shareContent = s;
                } else {
                    shareContent = channelName;
                }
            }

            @Override
            public void onProgressChanged(@NonNull WebView webView, int i) {
                // Only at 100 percent is the back button refreshed here, after the page has
                // finished loading.
                if (i == 100) {//加载完成
                    updateBackButton();
                }
            }

            @Override
            public void onReceivedError(@NonNull WebView webView, @Nullable WebResourceError webResourceError) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(@NonNull String s) {
                // Returning false lets the WebView load every link itself.
                return false;
            }
        });

        mWebView.loadUrl(liveUrl);
    }

    /**
     * Hides the back button on the first page, where there is no history to return to, and shows
     * it once canGoBack is true.
     */
    private void updateBackButton() {
        if (mWebView.canGoBack()) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Loading is stopped and JavaScript turned off before destroy, and the field is nulled
        // afterwards because a destroyed WebView must not be used again.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    private void showShareDialog() {
        new ShareDialog.Builder(requireContext())
                .setShareItems(ShareUtil.getDefaultShareItems())
                .setListener(this::shareTo)
                .create()
                .show();
    }

    private void shareTo(ShareBean bean) {
        // Uses the URL the WebView shows now, not liveUrl, so the shared link follows navigation;
        // shareTitle fills two of the arguments.
        ShareContent shareArticle = new ShareContent(shareContent, "", shareTitle, shareTitle, mWebView.getUrl());
        ShareUtil.shareWebPage(bean.getType(), shareArticle, getActivity(), null);
    }

    /**
     * Does nothing when there is no history; updateBackButton hides the button in that case
     * anyway.
     */
    private Unit onBackClicked(View view) {
        if (mWebView.canGoBack())
            mWebView.goBack();
        return null;
    }

    private Unit onShareClicked(View view) {
        showShareDialog();
        return null;
    }

}
