/*
 * Binds and clears the three view fields of ItemBottomSheet for Butter Knife. The constructor
 * looks each one up in the source view by id and casts it to its declared type, and unbind sets
 * them back to null.
 */
package com.dorrero.main.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iceteck.silicompressorr.R;

public class ItemBottomSheet_ViewBinding implements Unbinder {
  private ItemBottomSheet target;

  @UiThread
  public ItemBottomSheet_ViewBinding(ItemBottomSheet target, View source) {
    this.target = target;

    target.txtBottomCancel = Utils.findRequiredViewAsType(source, 2131363319, "field 'txtBottomCancel'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleTv'", TextView.class);
    target.layoutItemGroup = Utils.findRequiredViewAsType(source, com.dorrero.main.R.id.llContent, "field 'layoutItemGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemBottomSheet target = this.target;
    // Bindings can be cleared only once: the first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBottomCancel = null;
    target.titleTv = null;
    target.layoutItemGroup = null;
  }
}
