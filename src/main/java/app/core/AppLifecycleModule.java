/*
 * Implements the framework's application lifecycle callbacks with empty bodies, so onCreate,
 * attachBaseContext and onTerminate do nothing here.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;

/**
 * 应用生命周期Module
 */
public class AppLifecycleModule implements AppLifecycles {
    @Override
    public void onCreate(@NonNull Application application) {

    }

    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
