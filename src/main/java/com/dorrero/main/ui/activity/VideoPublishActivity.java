/*
 * Lets the user add text and an optional location to a recorded video, then compresses the video
 * and hands the result on through a PublishVideoEvent. launch packs the paths and duration into
 * the intent, and readIntentExtras reads them back and creates the first CompressTask. initData
 * then resolves the location, reads the video width and height, and makes a thumbnail image that
 * is kept in videoFile. Pressing publish checks the text, compresses that thumbnail with Luban and
 * starts CompressTask, which shrinks the video in the background, posts the event and closes the
 * screen. poiId, locationName and address are shared by refreshLocation, the location event
 * handler and onActivityResult.
 */
package com.dorrero.main.ui.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.app.App;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.eventbus.LocationCallbackEvent;
import com.dorrero.main.model.eventbus.PublishVideoEvent;
import com.iceteck.silicompressorr.SiliCompressor;
import com.libs.kit.utils.ToastUtils;

import app.date.DensityUtils;
import util.PathUtils;
import app.date.ScreenUtils;

import app.glide.GlideHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

import app.file.AppDirs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

import top.zibin.luban.Luban;

public class VideoPublishActivity extends BaseActivity {

  /**
   * Request code for SelectLocationActivity; onActivityResult acts on a result only when this code
   * comes back with RESULT_OK.
   */
  public static final int REQUEST_LOCATION = 0x7d1;
  @BindView(R.id.rl_parent)
  public RelativeLayout parentView;
  @BindView(R.id.view_status)
  public View viewStatus;
  @BindView(R.id.et_content)
  public EditText etContent;
  @BindView(R.id.tv_content_num)
  public TextView tvContentNum;
  @BindView(R.id.iv_video_bg)
  public ImageView ivVideoBg;
  @BindView(R.id.tv_location)
  public TextView tvLocation;
  @BindView(R.id.iv_location_right)
  public ImageView ivLocationRight;
  @BindView(R.id.tv_video_publish)
  public TextView tvPublish;
  private String competeTag;
  private String videoPath;
  private String thumbPath;//视频的缩略图
  private int videoDuration;
  private String fileExtension;//文件扩展名
  private AlertDialog loadingDialog;
  private CompressTask compressTask;
  /**
   * Despite its name, this field holds the thumbnail image file, set by saveThumbnail or from
   * thumbPath and possibly replaced by Luban's output. It becomes the first argument of
   * PublishVideoEvent.
   */
  private File videoFile;
  private long videoSize = 9999;
  private int videoWidth;
  private int videoHeight;
  /**
   * A third of the real screen height, set in readIntentExtras; the layout listener treats a
   * height change larger than this as the keyboard opening or closing.
   */
  private int keyboardThreshold;
  private String locationName;//位置信息
  private String address;//详细地址
  private String content;
  /**
   * "0" means hide the location, "1" means use the current fix, and any other value is a POI
   * picked in SelectLocationActivity.
   */
  private String poiId;//位置ID：0 不显示位置，1 显示当前定位，其他为选择的POI
  //键盘显示的时候，内容的布局回缩
  private View.OnLayoutChangeListener keyboardListener = new View.OnLayoutChangeListener() {
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
        int oldTop, int oldRight, int oldBottom) {
      // Both bottoms must be nonzero so the first layout pass, where the old bottom is still 0, is
      // ignored. With a 2340 px screen the threshold is 780: a bottom moving from 2200 to 1300
      // shrinks by 900 and the counter loses its margin, and the move back restores 28 dp.
      if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > (keyboardThreshold)) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvContentNum.getLayoutParams();
        layoutParams.bottomMargin = 0;
      } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > (keyboardThreshold)) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvContentNum.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(VideoPublishActivity.this, 28.0f);
      }
    }
  };

  public static void launch(Context context, String competeTag, String videoPath,
      @Nullable String thumbPath, int videoDuration) {
    Intent intent = new Intent(context, VideoPublishActivity.class);
    intent.putExtra("extra_compete_tag", competeTag);
    intent.putExtra("video_path", videoPath);
    intent.putExtra("video_duration", videoDuration);
    // The thumbnail extra is left out when empty, so readIntentExtras gets null and
    // loadVideoThumbnail takes the frame-extraction path.
    if (!TextUtils.isEmpty(thumbPath)) {
      intent.putExtra("thumb_path", thumbPath);
    }
    context.startActivity(intent);
  }

  @OnClick({R.id.iv_video_bg, R.id.rl_location, R.id.tv_video_publish_cancel,
      R.id.tv_video_publish})
  public void btnClick(View view) {
    switch (view.getId()) {
      case R.id.iv_video_bg:
        Intent intent = new Intent(this, PreviewVideoActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("thumb_path", thumbPath);
        startActivity(intent);
        break;
      case R.id.tv_video_publish_cancel:
        finish();
        break;
      case R.id.tv_video_publish:
        // The trimmed text is kept in the field because CompressTask reads it through getContent
        // when it builds the event.
        content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
          ToastUtils.showShort("发布的文本内容不能为空");
          return;
        }
        // Publish stays disabled while compressing; it is enabled again only when compression
        // returns no path, and on success the screen closes.
        tvPublish.setEnabled(false);
        compressVideo();
        break;
      case R.id.rl_location:
        Intent intent1 = new Intent(this, SelectLocationActivity.class);
        String location = tvLocation.getText().toString();
        // When the label shows the placeholder text, an empty string is passed, so the picker does
        // not take the placeholder for a real place.
        if (location == null || location.equals(getString(R.string.publish_no_location_text))) {
          location = "";
        }
        intent1.putExtra("poi_id", poiId);
        intent1.putExtra("location", location);
        intent1.putExtra("address", address);
        startActivityForResult(intent1, REQUEST_LOCATION);
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling makes onPostExecute skip its work, so no event is posted and no dialog is touched
    // after the screen is gone.
    if (compressTask != null && !compressTask.isCancelled()) {
      compressTask.cancel(true);
    }
  }

  private void compressVideo() {
    // The original video path is captured before Luban runs, so the background task compresses the
    // source video rather than the image.
    File oldFile = new File(videoPath);
    File dir = new File(AppDirs.getInnerFilesDir2("compress").getAbsolutePath());
    if (!dir.exists()) {
      dir.mkdirs();
    }

    //采用鲁班压缩缩略图，取第一个结果
    try {
      // Luban compresses videoFile, which holds the thumbnail at this point, and only its first
      // output replaces the field. On IOException the error is logged and the old image file stays
      // in use.
      List<File> file = Luban.with(this)
          .load(videoFile)
          .setTargetDir(PathUtils.getCompressPath())
          .get();
      videoFile = file.get(0);
    } catch (IOException e) {
      Logger.logError("video-publish", e.getLocalizedMessage());
      e.printStackTrace();
    }
    // paths[0] is the source video and paths[1] the output directory, as doInBackground expects.
    compressTask.execute(new String[]{oldFile.getAbsolutePath(), dir.getAbsolutePath()});
  }

  private boolean hasLocationPermission() {
    int perm1 =
        ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION);
    int perm2 =
        ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);
    // Both the coarse and the fine permission must be granted; if either one is missing,
    // refreshLocation falls back to the placeholder.
    return (perm1 == PackageManager.PERMISSION_GRANTED
        && perm2 == PackageManager.PERMISSION_GRANTED);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_publish;
  }

  @Override
  public boolean hasTitleBar() {
    return false;
  }

  @Override
  public boolean isImmersiveEnabled() {
    return true;
  }

  @Override
  public void readIntentExtras() {
    // Starts with location hidden and empty texts, so publishing works even when no fix arrives.
    poiId = "0";
    locationName = "";
    address = "";
    keyboardThreshold = ScreenUtils.getRealScreenHeight() / 3;
    Intent intent = getIntent();
    competeTag = intent.getStringExtra("extra_compete_tag");
    videoPath = intent.getStringExtra("video_path");
    thumbPath = intent.getStringExtra("thumb_path");
    videoDuration = intent.getIntExtra("video_duration", 0);
    if (!TextUtils.isEmpty(videoPath)) {
      // The extension keeps its leading dot, so "/sdcard/a.mp4" gives ".mp4".
      fileExtension = videoPath.substring(videoPath.lastIndexOf("."));
    }
    // An AsyncTask can run only once, so a new one is built here and again after each failed
    // compression.
    compressTask = new CompressTask(this);
  }

  @Override
  public void initData() {
    // Order matters: the dimensions must be read before compression halves them, and the thumbnail
    // step may fill videoDuration when the intent gave 0.
    refreshLocation(0);
    readVideoDimensions();
    loadVideoThumbnail();
  }

  /**
   * These static accessors give CompressTask the activity's state when it builds its call and the
   * event.
   */
  public static String getLocationName(VideoPublishActivity videoPublishActivity) {
    return videoPublishActivity.locationName;
  }

  public static int getVideoWidth(VideoPublishActivity videoPublishActivity) {
    return videoPublishActivity.videoWidth;
  }

  public static int getVideoHeight(VideoPublishActivity videoPublishActivity) {
    return videoPublishActivity.videoHeight;
  }

  public static File getVideoFile(VideoPublishActivity videoPublishActivity) {
    return videoPublishActivity.videoFile;
  }

  public static String getCompeteTag(VideoPublishActivity videoPublishActivity) {
    return videoPublishActivity.competeTag;
  }

  public static String getFileExtension(VideoPublishActivity videoPublishActivity) {
    return videoPublishActivity.fileExtension;
  }

  public static int getVideoDuration(VideoPublishActivity videoPublishActivity) {
    return videoPublishActivity.videoDuration;
  }

  public static String getContent(VideoPublishActivity videoPublishActivity) {
    return videoPublishActivity.content;
  }

  public static String getPoiId(VideoPublishActivity videoPublishActivity) {
    return videoPublishActivity.poiId;
  }

  public static int getKeyboardThreshold(VideoPublishActivity videoPublishActivity) {
    return videoPublishActivity.keyboardThreshold;
  }

  public static long getVideoSize(VideoPublishActivity videoPublishActivity) {
    return videoPublishActivity.videoSize;
  }

  /**
   * 描    述：加载视频缩略图.
   */
  private void loadVideoThumbnail() {
    // With no thumbnail given, the first frame of the video is pulled, saved as a PNG and shown.
    // With one given, that image is shown and also used as videoFile.
    if (TextUtils.isEmpty(thumbPath)) {
      // mediadata的引用
      MediaMetadataRetriever mmr = new MediaMetadataRetriever();
      File file = new File(videoPath);
      if (file.exists()) {
        mmr.setDataSource(file.getAbsolutePath());
        //获取第一帧的bitmap对象
        Bitmap bitmap = mmr.getFrameAtTime(0);
        if (videoDuration == 0) {
          // The duration metadata is a millisecond string parsed into an int, used only when the
          // intent did not give a duration.
          videoDuration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever
              .METADATA_KEY_DURATION));
        }
        if (bitmap != null) {
          saveThumbnail(bitmap);
          GlideHelper.withFragmentActivity(this)
              .load(bitmap)
              .placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default).centerCrop()
              .into(ivVideoBg);
        }
        try {
          mmr.release();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      GlideHelper.withFragmentActivity(this)
          .load(thumbPath)
          .error(R.mipmap.ic_img_default)
          .placeholder(R.mipmap.ic_img_default)
          .centerCrop()
          .into(ivVideoBg);
      videoFile = new File(thumbPath);
    }
  }

  /**
   * 描    述：读取视频宽高.
   */
  private void readVideoDimensions() {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    File file = new File(videoPath);
    if (file.exists()) {
      try {
        try {
          retriever.setDataSource(file.getAbsolutePath());
          videoWidth = Integer.parseInt(
              retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
          videoHeight = Integer.parseInt(
              retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (IllegalArgumentException ex) {
          ex.printStackTrace();
          // On a bad data source both dimensions fall back to 0, so CompressTask then asks for a 0
          // by 0 output.
          videoWidth = 0;
          videoHeight = 0;
        }
      } finally {
        try {
          // Release runs in finally so the retriever is freed whether or not reading succeeded.
          retriever.release();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 刷新位置信息
   *
   * @param success 为 0 时，无定位结果会重新请求定位
   */
  private void refreshLocation(int success) {
    // A location is shown only with permission and with both stored coordinates nonzero; otherwise
    // the placeholder is shown and poiId stays "0".
    if (hasLocationPermission()
        && AppConfig.x != 0 && AppConfig.y != 0) {//有定位权限且已有坐标
      StringBuilder builder = new StringBuilder();
      if (!TextUtils.isEmpty(AppConfig.getLocationRegion())) {
        //定位成功：poiID为：1，locationName为定位的地址
        poiId = "1";
        locationName = AppConfig.getLocationName();
        tvLocation.setTextColor(getResources().getColor(R.color.select_location_text_color));
        ivLocationRight.setVisibility(View.VISIBLE);
        // The label reads the region, a space, then the place name when there is one, for example
        // "Region Street".
        builder.append(AppConfig.getLocationRegion()).append(" ");
        if (!TextUtils.isEmpty(AppConfig.getLocationName())) {
          builder.append(AppConfig.getLocationName());
        }
        tvLocation.setText(builder.toString());
      } else {
        //定位失败：poiID为：0，locationName清空显示提示文字

        poiId = "0";
        locationName = "";
        tvLocation.setTextColor(getResources().getColor(R.color.publish_no_location_text_color));
        ivLocationRight.setVisibility(View.GONE);
        tvLocation.setText(R.string.publish_no_location_text);
        // Only the first call from initData passes 0 and may start a new location request; the
        // event handler passes 1, so a failed refresh there does not ask again.
        if (success == 0) {
          requestLocation();
        }
      }
    } else {
      //poiID为：0，locationName清空显示提示文字
      poiId = "0";
      locationName = "";
      tvLocation.setTextColor(getResources().getColor(R.color.publish_no_location_text_color));
      ivLocationRight.setVisibility(View.GONE);
      tvLocation.setText(R.string.publish_no_location_text);
      if (success == 0) {
        requestLocation();
      }
    }
  }

  /**
   * 请求位置信息
   **/
  private void requestLocation() {
    // A missing location client makes this do nothing, and the label keeps its placeholder.
    if (App.getmLocationClient() != null) {
      App.getmLocationClient().startLocation();
    }
  }

  @Override
  public void initListeners() {
    super.initListeners();
    parentView.addOnLayoutChangeListener(keyboardListener);
    etContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        int length = s.toString().length();
        // Shows the current length over 30, so 12 typed characters read "12/30"; the text itself
        // is not cut here.
        tvContentNum.setText(String.format("%d/30", length));
      }
    });
  }

  /**
   * 选择位置后的回调
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == REQUEST_LOCATION) {
      poiId = data.getStringExtra("poi_id");
      address = data.getStringExtra("address");
      // For "1" the label shows the picker's text, but locationName is taken from the stored
      // current location, not from the returned text.
      if (poiId.equals("1")) {
        //选择当前定位信息
        tvLocation.setText(data.getStringExtra("location"));
        locationName = AppConfig.getLocationName();
        tvLocation.setTextColor(getResources().getColor(R.color.select_location_text_color));
        ivLocationRight.setVisibility(View.VISIBLE);
      } else if (poiId.equals("0")) {
        //点击了不显示位置,poiID为：0，locationName清空显示提示文字
        tvLocation.setTextColor(getResources().getColor(R.color.publish_no_location_text_color));
        ivLocationRight.setVisibility(View.GONE);
        tvLocation.setText(getString(R.string.publish_no_location_text));
        locationName = "";
      } else {
        //点击了POI列表,poiID为：其他的值，locationName为POI列表选择的位置
        tvLocation.setTextColor(getResources().getColor(R.color.select_location_text_color));
        ivLocationRight.setVisibility(View.VISIBLE);
        tvLocation.setText(data.getStringExtra("location"));
        locationName = data.getStringExtra("location");
      }
    }
  }

  @Subscribe
  public void OnLocationCallbackEvent(LocationCallbackEvent locationCallbackEvent) {
    //定位成功刷新位置信息
    if (locationCallbackEvent.getErrorCode() == 0
        && AppConfig.x != 0
        && AppConfig.y != 0) {
      refreshLocation(1);
    }
  }

  public void saveThumbnail(Bitmap bitmap) {
    File dir = new File(AppDirs.getInnerFilesDir2("compress").getAbsolutePath());
    if (!dir.exists()) {
      dir.mkdirs();
    }
    // The PNG is named by the current time in milliseconds, so each call writes a new file and
    // does not overwrite the last.
    videoFile = new File(
        AppDirs.getInnerFilesDir2("compress").getAbsolutePath() + File.separator
            + System.currentTimeMillis() + ".png");

    BufferedOutputStream bos;
    try {
      bos = new BufferedOutputStream(new FileOutputStream(videoFile));
      //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：输出流
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
      bos.flush();
      bos.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void showLoadingDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // The dialog cannot be cancelled, so it stays up until dismissLoadingDialog runs after
    // compression.
    builder.setCancelable(false);
    //加载布局文件
    View view = View.inflate(this, R.layout.dialog_loading, null);
    //将view布局文件赋值给builder
    builder.setView(view);
    ProgressBar progressBar = view.findViewById(R.id.pb_loading);
    TextView textView = view.findViewById(R.id.tv_hint);
    // The tint call exists only from API 21, so older devices keep the default bar color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      progressBar.setIndeterminateTintList(
          ContextCompat.getColorStateList(this, R.color.dialog_pro_color));
    }
    textView.setText("视频压缩中...");
    loadingDialog = builder.create();
    loadingDialog.show();
  }

  public void dismissLoadingDialog() {
    // Dismiss errors are caught and printed, so an already closed window cannot crash the result
    // handling.
    try {
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public class CompressTask extends AsyncTask<String, String, String> {

    public Context context;

    public CompressTask(Context context) {
      this.context = context;
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      // Runs on the main thread before the background work starts, so the dialog is up before
      // compression begins.
      showLoadingDialog();
    }

    @Override
    public String doInBackground(String... paths) {
      String filePath = null;
      try {
        // Compresses the source video into the output directory at half the stored size, for
        // example 1920×1080 becomes 960×540, with bitrate 0. A URISyntaxException leaves the path
        // null, and onPostExecute treats null as a failure.
        filePath = SiliCompressor.with(context)
            .compressVideo(paths[0], paths[1], getVideoWidth(VideoPublishActivity.this) / 2,
                getVideoHeight(VideoPublishActivity.this) / 2, 0);

      } catch (URISyntaxException e) {
        e.printStackTrace();
      }
      return filePath;

    }

    @Override
    public void onPostExecute(String compressedFilePath) {
      super.onPostExecute(compressedFilePath);
      // A finishing screen or a cancelled task skips everything, leaving the dialog and the button
      // alone.
      if (!isFinishing() && !isCancelled()) {
        dismissLoadingDialog();
        if (compressedFilePath == null) {
          // The used task cannot be run again, so a new one replaces it for the next publish
          // attempt.
          compressTask = new CompressTask(context);
          tvPublish.setEnabled(true);
          return;
        }

        File imageFile = new File(compressedFilePath);

        // The event carries the thumbnail file from videoFile, the compressed video file, the tag,
        // the fixed value 4, the size, extension, duration and text, a flag that is true unless
        // poiId is "0", and the location name.
        PublishVideoEvent event = new PublishVideoEvent(
            getVideoFile(VideoPublishActivity.this),
            imageFile,
            getCompeteTag(VideoPublishActivity.this),
            4,
            getVideoSize(VideoPublishActivity.this),
            getFileExtension(VideoPublishActivity.this),
            getVideoDuration(VideoPublishActivity.this),
            getContent(VideoPublishActivity.this),
            !(getPoiId(VideoPublishActivity.this).equals("0")),
            getLocationName(VideoPublishActivity.this)
        );
        EventBus.getDefault().post(event);

        // The screen closes right after posting, so whatever receives the event handles the
        // upload.
        VideoPublishActivity.this.finish();
      }
    }
  }

}
