/*
 * Connects the preview activity's three view fields to views found by id in its layout, and unbind
 * sets them back to null. Both constructors end in the two-argument form; the one-argument form
 * searches the window's decor view. A second unbind throws IllegalStateException, because the
 * first one clears target.
 */
package com.dorrero.main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.dorrero.main.R;
import com.dorrero.main.ui.widget.customviewpager.HackyViewPager;

public class PublishPicPreviewActivity_ViewBinding implements Unbinder {
    private PublishPicPreviewActivity target;

    @UiThread
    public PublishPicPreviewActivity_ViewBinding(PublishPicPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishPicPreviewActivity_ViewBinding(PublishPicPreviewActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is absent or the view
        // has the wrong type.
        target.vp_pic = Utils.findRequiredViewAsType(source, R.id.vp_pic, "field 'vp_pic'", HackyViewPager.class);
        target.br_view = Utils.findRequiredViewAsType(source, R.id.br_view, "field 'br_view'", RealtimeBlurView.class);
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishPicPreviewActivity target = this.target;
        // Clearing target first makes any later unbind fail here instead of writing to fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp_pic = null;
        target.br_view = null;
        target.viewStatus = null;
    }
}
