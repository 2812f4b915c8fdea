package app.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import lifecycle.AppLifecycle;

/**
 * 应用生命周期Module
 */
public class AppLifecycleModule implements AppLifecycle {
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
