/*
 * Shows a choice screen for the kind of post: text, newly recorded video or a video from the
 * device. Each choice starts the matching publishing screen and passes along the compete tag from
 * the launching Intent. Recording first asks for camera permissions and returns through
 * onActivityResult with request code 11, while the text and local-video choices finish at once.
 * Opening and closing use no transition animation.
 */
package com.dorrero.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.libs.common.core.utils.AppUtils;
import com.zhaoshuang.weixinrecorded.RecordedActivity;

import kotlin.Unit;

public class PublishTypeActivity extends BaseActivity {
    private static final int REQUEST_CODE = 1001;

    /**
     * Puts the tag under "extra_compete_tag"; the opening animation can only be turned off when
     * the context is an Activity.
     */
    public static void start(Context context, String competeTag) {
        Intent intent = new Intent(context,PublishTypeActivity.class);
        intent.putExtra("extra_compete_tag", competeTag);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    private String competeTag;

    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.clRoot)
    public MotionLayout clRoot;

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_type;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public void initStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    public void initData() {
        this.competeTag = getIntent().getStringExtra("extra_compete_tag");
    }

    @Override
    public void initView() {
        // Posting delays the synthetic click until the view is attached and laid out.
        viewStatus.post(this::clickStatusView);
    }

    private void clickStatusView(){
        viewStatus.performClick();
    }

    @OnClick({R.id.clRoot, R.id.iv_close, R.id.ll_text_type, R.id.ll_video_type, R.id.ll_local_video_type})
    public void btnClick(View view) {
        // Tapping the root or the close icon just closes; the text choice finishes right after
        // starting PublishActivity, while the two video choices wait for permissions first.
        switch (view.getId()) {
            case R.id.clRoot:
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_text_type:
                PublishActivity.start4(this, competeTag);
                finish();
                break;
            case R.id.ll_video_type:
                AppUtils.requestPermissions(this,AppUtils.getCameraPermissions(), this::openVideoRecorder);
                break;
            case R.id.ll_local_video_type:
                AppUtils.requestPermissions(this,AppUtils.getVideoOnlyPermissions(), this::openLocalVideo);
                break;
        }
    }

    @Override
    public void finish() {
        // Turns off the closing animation, so every finish path, including those after a choice,
        // closes without a transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled recording, leaves the screen open
        // and does nothing.
        if (resultCode != RESULT_OK) {
            // 取消选择视频
            return;
        }
        switch (requestCode) {
            // 录制视频返回
            case 11:
                String videoPath = data.getStringExtra("videoPath");
                int videoDuration = data.getIntExtra("videoDuration", 0);
                VideoPublishActivity.launch(this, competeTag, videoPath, "", videoDuration);
                finish();
                break;
        }
    }

    /**
     * Runs only once the camera permissions are granted; the screen stays open until the recording
     * result arrives. Returning null meets the Unit return type the callback expects.
     */
    private Unit openVideoRecorder() {
        Intent intent = new Intent(this, RecordedActivity.class);
        startActivityForResult(intent, 11);
        return null;
    }

    /**
     * Unlike the recorder path, this closes the screen as soon as the device-video picker is
     * started.
     */
    private Unit openLocalVideo(){
        SelectLocalVideoActivity.start(this,competeTag);
        finish();
        return null;
    }
}
