/*
 * Shows the event rules page in a web view, with a fixed title, a themed status bar colour and
 * immersive mode. Nothing is loaded beyond the page itself; initData is empty. On destroy, the web
 * view is detached and torn down.
 */
package com.dorrero.main.active.blind.rule;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;

import wendu.dsbridge.DWebView;

public class RuleAct extends BaseActivity {

    /**
     * Unlike ProtocolAct.launch, this has no repeat-tap throttle, so a quick double tap can open
     * two instances.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RuleAct.class);
        context.startActivity(intent);
    }

    @BindView(R.id.dwv)
    public DWebView mDWebView;

    /**
     * Built once at class initialisation from the base URL, the same way as the protocol page URL.
     */
    private static final String ruleUrl = env.ApiUrls.getBaseUrl() + "page/activityRule.html";

    @Override
    public void initView() {
        mDWebView.loadUrl(ruleUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips teardown if the bound field has already been cleared.
        if (mDWebView != null) {
            ViewParent vp = mDWebView.getParent();
            if (vp != null) {
                ViewGroup mWebParentView = (ViewGroup) vp;
                // Detaches the view first so destroy runs on a web view that is no longer in the
                // hierarchy.
                mWebParentView.removeView(mDWebView);
            }
            mDWebView.stopLoading();
            mDWebView.clearHistory();
            mDWebView.clearView();
            mDWebView.removeAllViews();
            mDWebView.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_rule;
    }

    @Override
    public int getStatusBarColor() {
        // The colour is looked up from resources on each call rather than cached.
        return getResources().getColor(R.color.blind_color_primary);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "活动规则及说明";
    }

    /**
     * Left empty because the page needs no intent data or presenter.
     */
    @Override
    public void initData() {
    }
}
