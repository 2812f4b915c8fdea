// Stand-in for MVPArms (not served) ArmsUtils: the app-wide AppComponent from any Context.
package com.jess.arms.utils;

import android.content.Context;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getAppComponent();
    }
}
