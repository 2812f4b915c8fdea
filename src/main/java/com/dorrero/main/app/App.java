/*
 * Sets up the process-wide Application: on creation it opens preferences, replaces the serif font,
 * configures network headers and the Retrofit client, applies the saved night mode and records
 * screen metrics in static fields. It also keeps a set of registered activities so exitApp can
 * finish them before killing the process. getInstance and the static metrics hold their real
 * values only after onCreate has run.
 */
package com.dorrero.main.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.amap.api.location.AMapLocationClient;
import com.dorrero.main.config.AppConfigs;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.jess.arms.base.BaseApplication;
import com.libs.common.core.net.base.RetrofitManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import media.util.SpUtils;
import netconfig.RequestConfig;

@Keep
public class App extends BaseApplication {

    private static App instance;

    /**
     * These metrics stay -1 until getScreenSize runs at the end of onCreate.
     */
    public static int DIMEN_DPI = -1;
    public static float DIMEN_RATE = -1.0F;
    public static int SCREEN_HEIGHT = -1;
    public static int SCREEN_WIDTH = -1;
    public static Bitmap adOpen;

    /**
     * Set by setTypeFace during onCreate and null before then.
     */
    public static Typeface typeface;
    public static AdInnerBean adOpenBean;
    public static AMapLocationClient mLocationClient;

    /**
     * Created by the first addActivity and null until then, which exitApp and removeActivity check
     * for.
     */
    private Set<Activity> allActivities;

    //用assets中的字体替换全局SERIF字体
    private void setTypeFace() {
        //获取assets资源管理器
        AssetManager assertManager = getAssets();
        //通过AssetManager来加载字体文件得到一个typeFace对象
        typeface = Typeface.createFromAsset(assertManager, "ztgj.ttf");
        Field field;
        try {
            // Overwrites the static Typeface.SERIF by reflection, so anything asking for the serif
            // family gets the asset font; if the field is missing or inaccessible, the stack trace
            // is printed and the stock serif stays.
            field = Typeface.class.getDeclaredField("SERIF");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化网络环境<br/>
     */
    private void initNetwork() {
        // getHeaders() takes its headers from AppConfigs.getNetworkHeaders() on every call.
        RetrofitManager.configure(new RequestConfig() {
            @Override
            @NonNull
            public HashMap<String, String> getHeaders() {
                //header
                return AppConfigs.getNetworkHeaders();
            }
        });
    }

    /**
     * 关闭Android P的隐藏API警告弹窗
     */
    private void closeAndroidPDialog() {
        // The hidden-API warning exists only from Android P (API 28), so older versions return at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            // Setting this flag on the current ActivityThread marks the warning as already shown;
            // any reflection failure is printed and ignored.
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addActivity(Activity activity) {
        if (allActivities == null) allActivities = new HashSet<>();
        allActivities.add(activity);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed as soon as the base context is attached, before onCreate, so
        // classes in secondary dex files can load during startup.
        MultiDex.install(base);
    }

    public void exitApp() {
        if (null != allActivities) {
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    activity.finish();
                }
            }
        }
        // Activities are only asked to finish; the process is killed right after, without waiting
        // for their lifecycle callbacks.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public void getScreenSize() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        DIMEN_RATE = dm.density / 1.0F;
        DIMEN_DPI = dm.densityDpi;
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
        // Swapping makes SCREEN_WIDTH the shorter side whatever the orientation: a display 2340
        // wide by 1080 high is stored as 1080 by 2340.
        if (SCREEN_WIDTH > SCREEN_HEIGHT) {
            int t = SCREEN_HEIGHT;
            SCREEN_HEIGHT = SCREEN_WIDTH;
            SCREEN_WIDTH = t;
        }
    }

    public static synchronized App getInstance() {
        return instance;
    }

    public static AMapLocationClient getmLocationClient() {
        return mLocationClient;
    }

    @Override
    public void onCreate() {
        //首选项初始化
        SpUtils.init(this);
        // SpUtils is initialized before this call, and the night-mode read below depends on it.
        super.onCreate();

        // instance is assigned only here, so getInstance returns null until onCreate reaches this
        // line.
        instance = this;
        setTypeFace();
        initNetwork();
        closeAndroidPDialog();
        RetrofitFactory.initClient();
        // The saved NIGHT_MODE_KEY boolean picks the mode; when the key is absent it defaults to
        // false, so night mode is off.
        int i = SpUtils.getBoolean(AppConstants.NIGHT_MODE_KEY, false) ?
                AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        AppCompatDelegate.setDefaultNightMode(i);
        getScreenSize();
    }

    public void removeActivity(Activity activity) {
        if (null != allActivities) {
            allActivities.remove(activity);
        }
    }

}
