/*
 * Finds the views of VideoDetailWithWebViewActivity by resource ID, stores them in the activity's
 * fields, and sends clicks on five of those views to the activity's btnClick. The constructor does
 * all lookups and listener wiring in one pass. unbind undoes it: it clears the activity fields,
 * detaches the listeners and drops this object's own references, and it may run only once per
 * binding.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.dorrero.main.ui.widget.CustomVideo;

import wendu.dsbridge.DWebView;

public class VideoDetailWithWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Also works as the bound/unbound flag: unbind sets it to null, and a second unbind sees that
   * and throws.
   */
  private VideoDetailWithWebViewActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener later, even after the
   * activity field for it is cleared.
   */
  private View detailCommentNumView;

  private View articleView;

  private View commentCollectionView;

  private View commentCoverView;

  private View detailShareView;

  @UiThread
  public VideoDetailWithWebViewActivity_ViewBinding(VideoDetailWithWebViewActivity target) {
    // Uses the window's decor view as the search root, so IDs are looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailWithWebViewActivity_ViewBinding(final VideoDetailWithWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the ID is missing or the view is of another type; the quoted
    // text names the field in that error message.
    target.webVideo = Utils.findRequiredViewAsType(source, R.id.web_video, "field 'webVideo'", DWebView.class);
    target.etDetailComment = Utils.findRequiredViewAsType(source, R.id.et_detail_comment, "field 'etDetailComment'", EditText.class);
    target.tvDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'tvDetailCommentNum'", TextView.class);
    // Finding and casting are split because the same view is stored in a field and also gets a
    // click listener; the lookup description names both uses.
    view = Utils.findRequiredView(source, R.id.rl_detail_comment_num, "field 'rlDetailCommentNum' and method 'btnClick'");
    target.rlDetailCommentNum = Utils.castView(view, R.id.rl_detail_comment_num, "field 'rlDetailCommentNum'", RelativeLayout.class);
    detailCommentNumView = view;
    // A debounced listener drops a second click that comes before the main thread runs again, so a
    // quick double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.rlDetailBottom = Utils.findRequiredViewAsType(source, R.id.rl_detail_bottom, "field 'rlDetailBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'btnClick'");
    target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", TextView.class);
    articleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_collection, "field 'ivCommentCollection' and method 'btnClick'");
    target.ivCommentCollection = Utils.castView(view, R.id.iv_comment_collection, "field 'ivCommentCollection'", ImageView.class);
    commentCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_detail_comment_cover, "field 'viewDetailCommentCover' and method 'btnClick'");
    // No cast is needed because the field is declared as a plain View.
    target.viewDetailCommentCover = view;
    commentCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.rlPopupComment = Utils.findRequiredViewAsType(source, R.id.rl_popup_comment, "field 'rlPopupComment'", RelativeLayout.class);
    target.rvVideoComment = Utils.findRequiredViewAsType(source, R.id.rv_popup_comments, "field 'rvVideoComment'", RecyclerView.class);
    target.cvVideo = Utils.findRequiredViewAsType(source, R.id.cv_video, "field 'cvVideo'", CustomVideo.class);
    // The share icon has no field in the activity, only a click handler, so the view is kept only
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_detail_share, "method 'btnClick'");
    detailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailWithWebViewActivity target = this.target;
    // Reading the field into a local before nulling it lets the rest of the method keep using the
    // activity after the binding is marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webVideo = null;
    target.etDetailComment = null;
    target.tvDetailCommentNum = null;
    target.rlDetailCommentNum = null;
    target.rlDetailBottom = null;
    target.tvArticle = null;
    target.ivCommentCollection = null;
    target.viewDetailCommentCover = null;
    target.rlPopupComment = null;
    target.rvVideoComment = null;
    target.cvVideo = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // keeping the activity reachable.
    detailCommentNumView.setOnClickListener(null);
    detailCommentNumView = null;
    articleView.setOnClickListener(null);
    articleView = null;
    commentCollectionView.setOnClickListener(null);
    commentCollectionView = null;
    commentCoverView.setOnClickListener(null);
    commentCoverView = null;
    detailShareView.setOnClickListener(null);
    detailShareView = null;
  }
}
