/*
 * Lets the user pick a video from the device's media store, preview it, and pass it on for
 * trimming and then publishing. On load, a background task queries MediaStore for videos with a
 * positive duration, fills the four-column grid, then selects and plays the first one; each item
 * click moves the selection and plays that clip. The selected path and duration, kept in fields,
 * gate the next button. That button extracts a first-frame cover and opens the trim screen with
 * request code 1002. The trim result either goes back to the caller as a VideoBean or opens the
 * publish screen, depending on the tag given at launch.
 */
package com.dorrero.main.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.entity.personal.VideoBean;
import com.dorrero.main.model.dynamic.LocalVideoBean;
import com.dorrero.main.ui.adapter.LocalVideoAdapter;
import com.dorrero.main.ui.widget.SelectLocalVideoView;
import com.libs.kit.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.zhaoshuang.weixinrecorded.CutTimeActivity;

import app.date.DateUtils;

import app.glide.GlideHelper;

import app.file.AppDirs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectLocalVideoActivity extends BaseActivity {

    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.video_view)
    public SelectLocalVideoView customVideo;
    @BindView(R.id.rv_local_video)
    public RecyclerView rvLocalVideo;
    private LocalVideoAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Index of the highlighted grid item, -1 before anything is chosen; it is set to 0 when the
     * first video auto-plays and updated on each click so the previous item can be unmarked.
     */
    private int selectedPosition = -1;
    private OrientationUtils orientationUtils;

    private List<LocalVideoBean> videoList;
    private LoadVideosTask loadTask;

    /**
     * Path and duration in milliseconds of the current choice, read by the next button; both stay
     * unset while the grid is empty.
     */
    private String selectedPath;
    private long selectedDuration;

    /**
     * Tag read from the launch extra; the value "3" sends the trimmed video back to the caller
     * instead of opening the publish screen.
     */
    private String competeTag;

    /**
     * Both launchers put the tag under the same extra key that initData reads.
     */
    public static void startForResult(Activity activity, int requestCode, String competeTag) {
        Intent intent = new Intent(activity, SelectLocalVideoActivity.class);
        intent.putExtra("extra_compete_tag", competeTag);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, String competeTag) {
        Intent intent = new Intent(context, SelectLocalVideoActivity.class);
        intent.putExtra("extra_compete_tag", competeTag);
        context.startActivity(intent);
    }

    /**
     * 保存bitmap
     */
    private String saveBitmap(Bitmap bitmap) {
        // Writes a PNG named by the current millisecond time into the compress directory and
        // returns its full path, or an empty string if writing throws IOException.
        File appDir = new File(AppDirs.getInnerFilesDir2("compress").getAbsolutePath());
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = appDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            return fileName;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void initData() {
        competeTag = getIntent().getStringExtra("extra_compete_tag");
        adapter = new LocalVideoAdapter();
        layoutManager = new GridLayoutManager(this, 4);

        videoList = new ArrayList<>();
        // An AsyncTask instance can be executed only once, so this one is run from loadData and
        // cancelled in onDestroy.
        loadTask = new LoadVideosTask();
    }

    @Override
    public void initView() {
        rvLocalVideo.setLayoutManager(layoutManager);
        rvLocalVideo.setAdapter(adapter);
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_video;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_next})
    public void btnClick(View target) {
        int id = target.getId();
        if (id == R.id.tv_cancel) {
            finish();
        }else if (id == R.id.tv_next) {
            /*
             * 跳转视频裁剪页面
             */

            if (TextUtils.isEmpty(selectedPath)) {
                // Reached when nothing was selected, for example when the media query found no
                // videos.
                ToastUtils.showShort("\u8bf7\u5148\u5b58\u50a8\u89c6\u9891");
                return;
            }
            // Durations come from MediaStore in milliseconds, so clips under three seconds get a
            // toast and go no further.
            if (selectedDuration < 3000) {
                ToastUtils.showShort("\u8bf7\u9009\u62e9\u4e09\u79d2\u4ee5\u4e0a\u89c6\u9891");
                return;
            }
            /*
             * 输出截取视频帧封面图
             */
            String thumbPath = extractThumbnail(selectedPath);

            // The trim screen gets the source path, type 1 and the cover path, and its result
            // returns to onActivityResult under request code 1002.
            Intent intent = new Intent(this, CutTimeActivity.class);
            intent.putExtra("path", selectedPath);
            intent.putExtra("type", 1);
            intent.putExtra("thumb_path", thumbPath);
            startActivityForResult(intent, 1002);
        }
    }

    /**
     * Non-static inner task so it can reach the activity's list, adapter and player: the query
     * runs off the main thread, and the result is applied on the main thread.
     */
    public class LoadVideosTask extends AsyncTask<String, Void, List<LocalVideoBean>> {

        private LoadVideosTask() {}

        @Override
        public List<LocalVideoBean> doInBackground(String... strings) {
            return queryLocalVideos(SelectLocalVideoActivity.this);
        }

        @Override
        public void onPostExecute(List<LocalVideoBean> localVideoBeans) {
            super.onPostExecute(localVideoBeans);
            // Views are left alone if the activity is finishing or onDestroy cancelled the task.
            if (!isFinishing() && !isCancelled()) {
                hideLoading();
                videoList.clear();
                videoList.addAll(localVideoBeans);

                /*
                 * 默认播放处理
                 */
                if (videoList.size() > 0) {
                    playVideo(videoList.get(0).getPath(), DateUtils.formatDuration((int) videoList.get(0).getDuration()));
                    selectedPosition = 0;
                    videoList.get(selectedPosition).setSelected(true);

                    selectedPath = videoList.get(0).getPath();
                    selectedDuration = videoList.get(0).getDuration();
                    customVideo.setVisibility(View.VISIBLE);
                }

                adapter.setNewData(videoList);
            }
        }
    }

    @SuppressLint("Range")
    public List<LocalVideoBean> queryLocalVideos(Context context) {
        List<LocalVideoBean> localVideos = new ArrayList<>();

        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        String[] mediaColumns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION};

        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media
                        .EXTERNAL_CONTENT_URI, mediaColumns,
                null, null, null);

        // A null cursor gives an empty list, so the grid stays empty and nothing is selected.
        if (cursor == null) {
            return localVideos;
        }

        // If there are no rows, the loop is skipped and the cursor is still closed below.
        if (cursor.moveToFirst()) {
            do {

                LocalVideoBean localVideo = new LocalVideoBean();

                int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));

                Cursor thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails
                                .EXTERNAL_CONTENT_URI, thumbColumns,
                        MediaStore.Video.Thumbnails.VIDEO_ID + "=" + videoId, null, null);

                localVideo.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                localVideo.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));

                if (localVideo.getDuration() > 0L) {
                    localVideos.add(localVideo);
                }

                thumbCursor.close();

            } while (cursor.moveToNext());
        }
        cursor.close();

        return localVideos;
    }

    @Override
    public void loadData() {
        // Starts the background query; the same task object cannot be started again.
        super.loadData();
        loadTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the trim screen continues; it carries the output path, the
        // duration and a thumbFit flag, and a fresh cover is extracted from the trimmed file.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                /*
                 * 视频存储成功
                 */
                String videoPath = data.getStringExtra("videoPath");
                int videoDuration = data.getIntExtra("videoDuration", 0);
                boolean thumbFit = data.getBooleanExtra("thumbFit", false);

                /*
                 * 提取封面
                 */
                String coverPath = extractThumbnail(videoPath);

                // Tag "3" returns a VideoBean with result code 222; any other tag opens the
                // publish screen, which gets the cover only when thumbFit is true and an empty
                // string otherwise.
                if("3".equals(competeTag)){

                    Intent intent = new Intent();
                    intent.putExtra("extra_video_bean",new VideoBean(videoPath,coverPath,videoDuration));
                    setResult(222,intent);

                }else {

                    VideoPublishActivity.launch(this
                            , competeTag
                            , videoPath
                            , thumbFit ? coverPath : ""
                            , videoDuration);
                }

                // Finishing in both branches removes the picker once a trimmed video has been
                // handed on.
                finish();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the item already selected does nothing; otherwise the old item is
                // unmarked and redrawn, the new one is marked, the selection fields are updated
                // and the clip plays.
                if (position == selectedPosition) {
                    return;
                }
                SelectLocalVideoActivity.this.adapter.getData().get(selectedPosition).setSelected(false);
                SelectLocalVideoActivity.this.adapter.notifyItemChanged(selectedPosition);
                selectedPosition = position;
                LocalVideoBean localVideo = SelectLocalVideoActivity.this.adapter.getData().get(position);
                selectedPath = localVideo.getPath();
                selectedDuration = localVideo.getDuration();
                localVideo.setSelected(true);
                SelectLocalVideoActivity.this.adapter.notifyItemChanged(position);

                playVideo(localVideo.getPath(), DateUtils.formatDuration((int) localVideo.getDuration()));
            }
        });

    }

    /**
     * Grabs the frame at time 0 and saves it through saveBitmap. A RuntimeException from the
     * retriever, for example a bad path, leaves an empty string, and release runs either way.
     */
    private String extractThumbnail(String videoPath) {
        String thumbPath = "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
                /*
                 * 将视频路径传入
                 */
            retriever.setDataSource(new File(videoPath).getAbsolutePath());

            /*
             * 使用getFrameAtTime(long)方法提取出一帧
             */
            Bitmap bitmap = retriever.getFrameAtTime(0);
            if (bitmap != null) {
                thumbPath = saveBitmap(bitmap);
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return thumbPath;
    }

    private void playVideo(String videoPath, String videoDuration) {

        // Sets the duration label, loads a cover for the video path into a new ImageView through
        // Glide, then sets up and starts the player.
        customVideo.setDurationText(videoDuration);

        ImageView imageView = new ImageView(this);
        GlideHelper.withFragmentActivity(this)
                .load(videoPath)
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
                .centerCrop()
                .into(imageView);

        // The orientation helper is built on first play, reused afterwards, and always left
        // disabled.
        if (orientationUtils == null) {
            orientationUtils = new OrientationUtils(this, customVideo);
        }
        orientationUtils.setEnable(false);
        customVideo.setUp(videoPath, true, "");
        customVideo.setThumbImageView(imageView);
        customVideo.setIsTouchWiget(true);
        customVideo.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses and resumes with the activity.
        customVideo.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        customVideo.onVideoResume();
    }

    @Override
    public void onBackPressed() {
        // When the orientation helper reports screen type 0, back simulates a click on the
        // player's fullscreen button and is consumed.
        if (orientationUtils != null && orientationUtils.getScreenType() == 0) {
            customVideo.getFullscreenButton().performClick();
            return;
        }

        // Player callbacks are cleared before the activity closes.
        customVideo.setVideoAllCallBack(null);

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player, detaches the orientation listener and cancels a still-running
        // load, so onPostExecute does not run against destroyed views.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }
}
