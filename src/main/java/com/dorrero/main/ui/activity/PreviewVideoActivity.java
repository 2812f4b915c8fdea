package com.dorrero.main.ui.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.ui.widget.CustomVideo;

import app.glide.GlideHelper;

/**
 * Plays the video about to be published (extra "video_path") full screen, its cover (extra
 * "thumb_path") shown until playback starts; back or the player's back button closes it.
 */
public class PreviewVideoActivity extends BaseActivity {
    @BindView(R.id.video_view)
    public CustomVideo videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_video;
    }

    @Override
    public void initView() {
        videoView = findViewById(R.id.video_view);
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideHelper.withContext(this).load(getIntent().getStringExtra("thumb_path")).into(cover);
        videoView.setThumbImageView(cover);
        videoView.setUp(getIntent().getStringExtra("video_path"), false, "");
        videoView.getBackButton().setOnClickListener(v -> finish());
        videoView.getIvClose().setOnClickListener(v -> finish());
        videoView.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        videoView.release();
        super.onDestroy();
    }
}
