package com.dorrero.main.mvp.lottery;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrero.main.app.AppConfig;

import lottery.LotteryView;
import mvp.base2.BasePresenter2;

/**
 * Shows the lottery entry while the app settings name a lottery page.
 */
public class LotteryPresenter extends BasePresenter2<LotteryView> {
    private final Activity activity;

    public LotteryPresenter(Activity activity) {
        this.activity = activity;
    }

    public void loadLotteryResult() {
        if (view != null && !activity.isFinishing()) view.setLotteryVisible(!TextUtils.isEmpty(AppConfig.lotteryUrl));
    }
}
