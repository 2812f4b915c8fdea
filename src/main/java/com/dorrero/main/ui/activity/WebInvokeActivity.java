/*
 * Sends the intent that started this screen on to SplashActivity, with only its target class
 * changed, and then closes this screen.
 */
package com.dorrero.main.ui.activity;

import android.content.Intent;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;

import logging.Logger;

/**
 * 跳转到启动页
 */
public class WebInvokeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_invoke;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // setClass keeps the action, data and extras, so whatever launched this screen reaches the
        // splash screen unchanged.
        intent.setClass(this, SplashActivity.class);
        startActivity(intent);
        // Calling finish right away keeps this pass-through screen out of the back stack.
        finish();
    }

    @Override
    public void initData() {
        Logger.print("ccc0629","WebInvokeActivity");
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
