/*
 * Puts the views of VideoPublishActivity's layout into the activity's fields and sends clicks on
 * four of those views to the activity's btnClick. The constructor finds each view under the root
 * it is given, casts it where a typed field needs it, and attaches a listener. References to the
 * clicked views are kept so that unbind can remove their listeners. unbind then clears the
 * activity's fields and can run only once per binding.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class VideoPublishActivity_ViewBinding implements Unbinder {
  private VideoPublishActivity target;

  /**
   * Each view* field holds a clickable view so that unbind can detach its listener. This includes
   * the cancel and location views, which have no field in the activity.
   */
  private View viewIvVideoBg;

  private View viewTvVideoPublish;

  private View viewTvVideoPublishCancel;

  private View viewRlLocation;

  @UiThread
  public VideoPublishActivity_ViewBinding(VideoPublishActivity target) {
    // The lookup root is the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPublishActivity_ViewBinding(final VideoPublishActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // findRequiredView throws if the id is not in the layout, and its message uses the description
    // text to name what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_video_bg, "field 'ivVideoBg' and method 'btnClick'");
    target.ivVideoBg = Utils.castView(view, R.id.iv_video_bg, "field 'ivVideoBg'", ImageView.class);
    viewIvVideoBg = view;
    // ButterKnife's debouncing listener drops a second tap that comes before the first click has
    // been handled, so btnClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'parentView'", RelativeLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivLocationRight = Utils.findRequiredViewAsType(source, R.id.iv_location_right, "field 'ivLocationRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_publish, "field 'tvPublish' and method 'btnClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_video_publish, "field 'tvPublish'", TextView.class);
    viewTvVideoPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    // The cancel button and the location row get only a listener, so btnClick has to tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_video_publish_cancel, "method 'btnClick'");
    viewTvVideoPublishCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'btnClick'");
    viewRlLocation = view;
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
    VideoPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind call hits the check above and
    // throws instead of clearing again.
    this.target = null;

    target.viewStatus = null;
    target.ivVideoBg = null;
    target.etContent = null;
    target.tvContentNum = null;
    target.parentView = null;
    target.tvLocation = null;
    target.ivLocationRight = null;
    target.tvPublish = null;

    // The listeners are removed so that the views no longer hold, through the anonymous listeners,
    // a reference to the released activity.
    viewIvVideoBg.setOnClickListener(null);
    viewIvVideoBg = null;
    viewTvVideoPublish.setOnClickListener(null);
    viewTvVideoPublish = null;
    viewTvVideoPublishCancel.setOnClickListener(null);
    viewTvVideoPublishCancel = null;
    viewRlLocation.setOnClickListener(null);
    viewRlLocation = null;
  }
}
