/*
 * Previews one picture at full size. initData reads a local file path from the "url" argument,
 * decodes a downsampled bitmap off the main thread and shows it in a zoomable PhotoView, and a tap
 * toggles full screen on the host activity. onDestroy cancels the decode if it is still running.
 */
package com.dorrero.main.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import butterknife.BindView;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.ui.activity.PublishPicPreviewActivity;

import app.date.ImageUrlUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * 大图预览fragment
 */
public class PicFragment extends BaseFragment {
  @BindView(R.id.iv_pic) public PhotoView iv_pic;
  public String imageUrl;
  public AsyncTask loadTask;

  @Override public void fetchData() {

  }

  @Override @SuppressLint("StaticFieldLeak") public void initData() {
    imageUrl = getArguments().getString("url");
    iv_pic.setOnViewTapListener((view, x, y) -> onPhotoTap(view, x, y));
    loadTask = new AsyncTask<Void, Void, Bitmap>() {
      @Override public Bitmap doInBackground(Void... params) {
        // The argument is used as a file path, not a network URL, and the bitmap is sampled
        // against 480 by 800.
        return ImageUrlUtils.decodeSampledBitmap(new File(imageUrl), 480, 800);
      }

      @Override public void onCancelled(Bitmap bitmap) {
        super.onCancelled(bitmap);
      }

      @Override public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Runs on the main thread; once the task is cancelled, AsyncTask calls onCancelled
        // instead, so the view is not set after onDestroy.
        iv_pic.setImageBitmap(bitmap);
      }
    }.execute();
  }

  /**
   * The cast means the host must be a PublishPicPreviewActivity, and any other host throws
   * ClassCastException on a tap.
   */
  private void onPhotoTap(View view, float v, float v1) {
    ((PublishPicPreviewActivity) activity).toggleFullScreen();
  }

  @Override public int getLayoutId2() {
    return R.layout.fragment_pic_preview;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (loadTask != null) {
      loadTask.cancel(true);
      loadTask = null;
    }
  }
}
