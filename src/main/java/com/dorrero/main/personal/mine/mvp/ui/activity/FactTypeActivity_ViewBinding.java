/*
 * Binds FactTypeActivity's views and routes their clicks to onViewClicked, matching the @BindView
 * and @OnClick annotations on that class. The constructor looks up each id in the source view,
 * fills the three annotated fields and attaches a debouncing listener to the six clickable views.
 * It keeps its own reference to each clickable view so that unbind can detach the listeners after
 * clearing the activity's fields. unbind works once; a second call throws.
 */
package com.dorrero.main.personal.mine.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class FactTypeActivity_ViewBinding implements Unbinder {
  private FactTypeActivity target;

  private View showPicView;

  private View videoView;

  private View closeView;

  private View picView;

  private View videoIconView;

  private View rootView;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's view tree.
   */
  @UiThread
  public FactTypeActivity_ViewBinding(FactTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactTypeActivity_ViewBinding(final FactTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. viewClick gets a field but no listener here,
    // so a performClick on it never reaches onViewClicked.
    target.viewClick = Utils.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    view = Utils.findRequiredView(source, R.id.tv_show_pic, "field 'tv_show_pic' and method 'onViewClicked'");
    target.tv_show_pic = Utils.castView(view, R.id.tv_show_pic, "field 'tv_show_pic'", TextView.class);
    showPicView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to the
    // shared handler, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onViewClicked'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids, like clRoot below, have no field in the activity; the local references kept here
    // are what let unbind clear their listeners.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onViewClicked'");
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'onViewClicked'");
    videoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clRoot, "method 'onViewClicked'");
    rootView = view;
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
    FactTypeActivity target = this.target;
    // target doubles as the bound flag: it is nulled before anything else, so a repeated call
    // throws instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClick = null;
    target.tv_show_pic = null;
    target.tv_video = null;

    showPicView.setOnClickListener(null);
    showPicView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    picView.setOnClickListener(null);
    picView = null;
    videoIconView.setOnClickListener(null);
    videoIconView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
