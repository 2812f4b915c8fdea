/*
 * Application base class that forwards each lifecycle callback to HookLifecycleDispatcher, always
 * after the superclass has handled it. During attachBaseContext, it first hands the application to
 * the dispatcher. It then lets the subclass install hooks on a new AppHookInstaller, and only
 * after that announces the attach event.
 */
package com.dorrero.main.hookapp;

import android.content.Context;
import android.content.res.Configuration;

import app.hook.AppHookInstaller;

import com.jess.arms.base.BaseApplication;

public abstract class HookApplication extends BaseApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before installHook and before any dispatcher event, so the dispatcher already holds
        // this application when hooks are installed.
        HookLifecycleDispatcher.attachApplication(this);

        // Each attach creates a fresh installer, and subclasses must do their registration inside
        // installHook.
        installHook(new AppHookInstaller());

        // Comes last, so hooks installed just above are in place when this event goes out.
        HookLifecycleDispatcher.onAttachBaseContext();
    }

    /**
     * 用于挂载Hook方法
     */
    public abstract void installHook(AppHookInstaller hookInstaller);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HookLifecycleDispatcher.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HookLifecycleDispatcher.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HookLifecycleDispatcher.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HookLifecycleDispatcher.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        HookLifecycleDispatcher.onTrimMemory(level);
    }
}
