/*
 * Binds the picture fragment's PhotoView from its layout by id in the constructor and clears that
 * field in unbind; a second unbind throws IllegalStateException.
 */
package com.dorrero.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

import uk.co.senab.photoview.PhotoView;

public class PicFragment_ViewBinding implements Unbinder {
  private PicFragment target;

  @UiThread public PicFragment_ViewBinding(PicFragment target, View source) {
    this.target = target;

    // Throws if iv_pic is absent from the layout or is not a PhotoView.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", PhotoView.class);
  }

  @CallSuper @Override public void unbind() {
    PicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
  }
}
