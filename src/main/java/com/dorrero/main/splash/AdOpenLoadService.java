package com.dorrero.main.splash;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.bumptech.glide.Glide;
import com.dorrero.main.app.App;
import com.dorrero.main.model.ad.AdInnerBean;

import java.util.List;

/**
 * Downloads the image of the splash ad (App.adOpenBean) into App.adOpen while the splash screen
 * finishes its start-up, then stops itself. A failed download leaves App.adOpen empty; the ad
 * screen then loads the image itself.
 */
public class AdOpenLoadService extends Service {

    /** The first image of the ad, or null. */
    public static String imageUrl(AdInnerBean ad) {
        List<AdInnerBean.AdsIllustrationsBean> images = ad == null ? null : ad.getAdsIllustrations();
        return images == null || images.isEmpty() ? null : images.get(0).getImageUrl();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = imageUrl(App.adOpenBean);
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            try {
                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(url).submit().get();
                App.adOpen = bitmap;
            } catch (Exception e) {
                App.adOpen = null;
            }
            stopSelf(startId);
        }, "ad-open-load").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
