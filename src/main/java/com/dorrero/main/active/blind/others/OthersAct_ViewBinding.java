/*
 * Binds OthersAct's views and click handlers by id, in the ButterKnife pattern. The constructor
 * looks up each required view, casts it into the activity's fields, and routes clicks on the
 * flower and back views to OthersAct.onClick. unbind reverses this by clearing the fields and
 * listeners. A second unbind is rejected.
 */
package com.dorrero.main.active.blind.others;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class OthersAct_ViewBinding implements Unbinder {
  private OthersAct target;

  private View flowerView;

  private View backView;

  @UiThread
  public OthersAct_ViewBinding(OthersAct target) {
    // With no view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthersAct_ViewBinding(final OthersAct target, View source) {
    this.target = target;

    View view;
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // The flower view is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_flower, "field 'mIvFlower' and method 'onClick'");
    target.mIvFlower = Utils.castView(view, R.id.iv_flower, "field 'mIvFlower'", ImageView.class);
    // Kept so unbind can detach its listener.
    flowerView = view;
    // The debouncing listener passes clicks to onClick and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'mTvCertificate'", TextView.class);
    target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mTvAddr'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvGain = Utils.findRequiredViewAsType(source, R.id.tv_gain, "field 'mTvGain'", TextView.class);
    target.mTvDeclaration = Utils.findRequiredViewAsType(source, R.id.tv_declaration, "field 'mTvDeclaration'", TextView.class);
    target.mTvRequire = Utils.findRequiredViewAsType(source, R.id.tv_require, "field 'mTvRequire'", TextView.class);
    // The back view has no field; only its click is bound, and the reference is held for unbind.
    view = Utils.findRequiredView(source, R.id.bg_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OthersAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvName = null;
    target.mTvNum = null;
    target.mIvFlower = null;
    target.mRecyclerView = null;
    target.mTvAge = null;
    target.mTvCertificate = null;
    target.mTvAddr = null;
    target.mTvHeight = null;
    target.mTvJob = null;
    target.mTvGain = null;
    target.mTvDeclaration = null;
    target.mTvRequire = null;

    // Listeners are cleared so the views no longer hold a reference back to the activity.
    flowerView.setOnClickListener(null);
    flowerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
