/*
 * Wires the views of PublishFactActivity's layout into that activity's fields and routes clicks on
 * four of them to its onViewClicked. The two-argument constructor looks up each view by id, casts
 * it to the field's type and stores it on the target. It also keeps each clickable view in a field
 * of its own so that unbind can detach its listener. unbind clears those fields and the target's
 * view fields, and it may run only once per binding.
 */
package com.dorrero.main.personal.mine.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

/**
 * Holds the target until unbind; a null target is how unbind tells that the bindings were already
 * cleared.
 */
public class PublishFactActivity_ViewBinding implements Unbinder {
  private PublishFactActivity target;

  /**
   * Each of these four fields keeps a clicked view only so that unbind can remove its listener,
   * because the target's own field is set to null first and iv_left has no target field at all.
   */
  private View tvCodeView;
  private View tvCommitView;
  private View tvReporterNameView;
  private View ivLeftView;


  @UiThread
  public PublishFactActivity_ViewBinding(PublishFactActivity target) {
    // Binds against the activity's window decor view, so every id below must exist in the content
    // the activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishFactActivity_ViewBinding(final PublishFactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once with the quoted field name if the id is missing or the
    // view has another type, so a layout change shows up here and not later as a null field.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'mTvContentNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mGroupMobile = Utils.findRequiredViewAsType(source, R.id.group_mobile, "field 'mGroupMobile'", Group.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // tv_code is both stored and clickable, so it is fetched once as a plain View, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // calls onViewClicked only once; the target tells the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clReporter = Utils.findRequiredView(source, R.id.clReporter, "field 'clReporter'");
    // This id is taken from the R class of the com.iceteck.silicompressorr package, not the app's
    // own R, so tvTitle must be an id known to that package's resources.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.iceteck.silicompressorr.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReporterName, "field 'tvReporterName' and method 'onViewClicked'");
    target.tvReporterName = Utils.castView(view, R.id.tvReporterName, "field 'tvReporterName'", TextView.class);
    tvReporterNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_pic_code = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'et_pic_code'", EditText.class);
    target.ivPicCode = Utils.findRequiredViewAsType(source, R.id.ivPicCode, "field 'ivPicCode'", ImageView.class);
    // iv_left is bound only for its click and has no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishFactActivity target = this.target;
    // A second call finds target already null and throws, so every binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvContentNum = null;
    target.mRecyclerView = null;
    target.mGroupMobile = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mTvCommit = null;
    target.clReporter = null;
    target.tvTitle = null;
    target.tvReporterName = null;
    target.et_pic_code = null;
    target.ivPicCode = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference, so
    // the views no longer keep the activity reachable.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvReporterNameView.setOnClickListener(null);
    tvReporterNameView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
