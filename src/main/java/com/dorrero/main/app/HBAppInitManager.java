package com.dorrero.main.app;

import android.content.Intent;
import android.os.Build;

import com.amap.api.location.AMapLocationClient;
import com.cyvimex.meizupush.MyPushMsgReceiver;
import com.cyvimex.xiaomipush.DemoMessageReceiver;
import com.dorrero.main.model.eventbus.LocationCallbackEvent;
import com.dorrero.main.pushwrapper.server.PushRegister;
import com.libs.kit.app.KitApplication;

import org.greenrobot.eventbus.EventBus;

import app.date.AppContextHolder;

/**
 * Start-up work that may only run once the privacy protocol was accepted: the global holders, the image loaders and
 * the location client, whose fixes fill AppConfig and are announced with a LocationCallbackEvent,
 * and the push receivers, whose registration ids are sent to the server with the phone's model.
 * Safe to call more than once; only the first call for an Application does the work.
 */
public final class HBAppInitManager {
    private static App initializedFor;

    private HBAppInitManager() {
    }

    public static synchronized void init(App app) {
        if (app == null || app == initializedFor) return;
        initializedFor = app;
        KitApplication.init(app);
        AppContextHolder.getApplication();
        AppConfig.context = app.getApplicationContext();
        com.github.piasy.biv.BigImageViewer.initialize(com.github.piasy.biv.loader.glide.GlideImageLoader.with(app));
        com.yanzhenjie.album.Album.initialize(com.yanzhenjie.album.AlbumConfig.newBuilder(app)
                .setAlbumLoader(new ui.widget.GlideAlbumLoader()).build());

        AMapLocationClient client = new AMapLocationClient(app);
        client.setLocationListener(location -> {
            if (location.getErrorCode() == 0) {
                AppConfig.setLocation(location.getLatitude(), location.getLongitude(), location.getCity(),
                        location.getCityCode(), location.getStreet(), location.getPoiName());
            }
            EventBus.getDefault().post(new LocationCallbackEvent(location.getErrorCode()));
        });
        App.mLocationClient = client;
        client.startLocation();

        DemoMessageReceiver.registerPushCallback(HBAppInitManager::onPushEvent);
        MyPushMsgReceiver.registerCallback(HBAppInitManager::onPushEvent);
    }

    private static void onPushEvent(Intent intent) {
        String token = intent.getStringExtra(DemoMessageReceiver.ACTION_TOKEN);
        if (DemoMessageReceiver.ACTION_TOKEN.equals(intent.getAction()) && token != null) {
            PushRegister.uploadUserPhoneInfo(Build.MODEL, token);
        }
    }
}
