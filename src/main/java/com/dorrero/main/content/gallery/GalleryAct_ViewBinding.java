/*
 * Looks up each GalleryAct view field by its layout id under a root view and assigns it, then
 * clears all of them again on unbind. Construct it only after the activity's layout is set, since
 * every lookup is required and throws when an id is missing. A binding can be cleared only once.
 */
package com.dorrero.main.content.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class GalleryAct_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private GalleryAct target;

  @UiThread
  public GalleryAct_ViewBinding(GalleryAct target) {
    // Uses the window's decor view as the root, so views anywhere in the activity window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryAct_ViewBinding(GalleryAct target, View source) {
    this.target = target;

    // The quoted field description only appears in the error message when the id is not found.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mTvWrite = Utils.findRequiredViewAsType(source, R.id.tv_write, "field 'mTvWrite'", TextView.class);
    target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    // Field names and ids differ here: mTvNum takes tv_comment, and mRvComment below takes rv.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvNum'", TextView.class);
    target.mTvShowPic = Utils.findRequiredViewAsType(source, R.id.tv_show_pic, "field 'mTvShowPic'", TextView.class);
    // Kept as a plain View, so no type cast is checked.
    target.vComment = Utils.findRequiredView(source, R.id.holder_comment, "field 'vComment'");
    target.mIvStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'mIvStar'", ImageView.class);
    target.mGBottom = Utils.findRequiredViewAsType(source, R.id.g_bottom, "field 'mGBottom'", Group.class);
    target.clComment = Utils.findRequiredViewAsType(source, R.id.clComment, "field 'clComment'", ConstraintLayout.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mTv = null;
    target.mTvWrite = null;
    target.mIvComment = null;
    target.mTvNum = null;
    target.mTvShowPic = null;
    target.vComment = null;
    target.mIvStar = null;
    target.mGBottom = null;
    target.clComment = null;
    target.mRvComment = null;
  }
}
