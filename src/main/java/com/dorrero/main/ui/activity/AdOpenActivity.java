/*
 * Builds the splash-ad screen in code. It shows a full-screen image, using the preloaded
 * App.adOpen bitmap or else loading the ad's first image URL with Glide, and puts a countdown skip
 * label in the top end corner. The timer, the skip label, an image tap and Back all call finishAd.
 * finishAd clears the shared ad state, starts MainActivity unless the launch came from it, and
 * opens the ad link in WebviewActivity when the image was tapped.
 */
package com.dorrero.main.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dorrero.main.app.App;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.splash.AdOpenLoadService;

/**
 * The splash ad: the ad image full screen for three seconds with a skip button. Tapping the image
 * opens the ad's link over the home screen. Afterwards the home screen opens with what the launch
 * intent asked for (a dorrero://detail link is handed on as MainActivity's key_web_invoke extras).
 */
public class AdOpenActivity extends AppCompatActivity {
    private static final long SHOW_MILLIS = 3000L;
    private CountDownTimer timer;
    /**
     * Set by the first finishAd call; later calls return at once, so a tap that races the timer
     * cannot start MainActivity twice.
     */
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdInnerBean ad = App.adOpenBean;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With no preloaded bitmap and no image URL, the image stays empty on the white
        // background.
        if (App.adOpen != null) image.setImageBitmap(App.adOpen);
        else if (AdOpenLoadService.imageUrl(ad) != null) Glide.with(this).load(AdOpenLoadService.imageUrl(ad)).into(image);
        // ad is captured here because finishAd clears App.adOpenBean; a null ad opens no link.
        image.setOnClickListener(v -> finishAd(ad == null ? null : ad.getLinkUrl()));
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(this);
        // 10dp converted to pixels; for example, a density of 3.0 gives 30 px.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        skip.setTextColor(Color.WHITE);
        // Black at about 40% opacity, since the alpha byte is 0x66, or 102 of 255.
        skip.setBackgroundColor(0x66000000);
        skip.setOnClickListener(v -> finishAd(null));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(pad, pad * 4, pad * 2, pad);
        root.addView(skip, lp);
        setContentView(root);
        timer = new CountDownTimer(SHOW_MILLIS, 1000L) {
            @Override
            public void onTick(long left) {
                // Rounds the remaining time up: 2999 ms left shows 3 and 1 ms shows 1, so the
                // label never counts down to 0.
                skip.setText("跳过 " + ((left + 999) / 1000));
            }

            @Override
            public void onFinish() {
                finishAd(null);
            }
        }.start();
    }

    /** Leaves the ad for the home screen; a non-empty link is opened on top of it. */
    private void finishAd(String link) {
        if (done) return;
        done = true;
        timer.cancel();
        App.adOpenBean = null;
        App.adOpen = null;
        Intent launch = getIntent();
        // When the splash was opened from MainActivity, no new home screen is started; only the
        // link opens, if there is one, and this screen finishes.
        boolean fromMain = launch != null && SplashActivity.START_FROM_MAIN_KEY.equals(launch.getStringExtra(SplashActivity.START_FROM_KEY));
        if (!fromMain) {
            Intent main = new Intent(this, MainActivity.class);
            // All launch extras are copied so that MainActivity receives whatever the launch
            // intent carried.
            if (launch != null && launch.getExtras() != null) main.putExtras(launch.getExtras());
            Uri uri = launch == null ? null : launch.getData();
            if (uri != null && "dorrero".equals(uri.getScheme()) && "detail".equals(uri.getHost()) && uri.getPath() != null) {
                main.putExtra("key_web_invoke", "1");
                main.putExtra("key_web_invoke_path", uri.getPath());
                main.putExtra("key_web_invoke_id", uri.getQueryParameter("id"));
                main.putExtra("key_web_invoke_url", uri.getQueryParameter("url"));
                main.putExtra("key_web_invoke_params", uri.getQueryParameter("dynamicId"));
            }
            main.putExtra(MainActivity.START_FROM_KEY, MainActivity.START_FROM_AD_KEY);
            // Closes any activities above an existing MainActivity in the task instead of stacking
            // another on top.
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
        }
        if (!TextUtils.isEmpty(link)) {
            // Started after MainActivity, so the web page opens on top of the home screen.
            startActivity(new Intent(this, WebviewActivity.class).putExtra("url", link));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        finishAd(null);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer when the screen is destroyed without finishAd, so onFinish cannot fire
        // afterwards.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
