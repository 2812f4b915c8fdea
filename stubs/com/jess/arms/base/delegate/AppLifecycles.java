// Stand-in for MVPArms (not served) AppLifecycles: Application callbacks a ConfigModule adds
// (injectAppLifecycle); BaseApplication forwards its own attachBaseContext/onCreate/onTerminate.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
