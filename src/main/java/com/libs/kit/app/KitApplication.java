package com.libs.kit.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * Application access for the kit module. The app's Application does not extend a kit class, so
 * the running Application is looked up once from the framework and kept.
 */
public final class KitApplication {
    private static Application application;

    private KitApplication() {
    }

    /** Lets the host hand its Application over early; later lookups then skip reflection. */
    public static void init(Application app) {
        application = app;
    }

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public static synchronized Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no Application yet", e);
            }
        }
        return application;
    }

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }
}
