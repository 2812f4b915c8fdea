/*
 * Connects PublishTypeActivity's two view fields and routes clicks from five views to its
 * btnClick, which tells them apart by view id. Each clickable view is also held here, so unbind
 * can remove its listener and drop the reference. Both constructors end in the two-argument form,
 * and a second unbind throws IllegalStateException.
 */
package com.dorrero.main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class PublishTypeActivity_ViewBinding implements Unbinder {
    private PublishTypeActivity target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View viewClRoot;
    private View viewLlTextType;
    private View viewLlVideoType;
    private View viewLlLocalVideoType;
    private View viewIvClose;

    @UiThread
    public PublishTypeActivity_ViewBinding(PublishTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishTypeActivity_ViewBinding(final PublishTypeActivity target, View source) {
        this.target = target;

        View view;
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        // The clRoot view is both a bound field and a click source, so it is found once and then
        // cast to MotionLayout.
        view = Utils.findRequiredView(source, R.id.clRoot, "field 'clRoot' and method 'btnClick'");
        target.clRoot = Utils.castView(view, R.id.clRoot, "field 'clRoot'", MotionLayout.class);
        viewClRoot = view;
        // DebouncingOnClickListener drops clicks that follow too closely on one another, so a
        // double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Clickable views that are not fields are still required; a missing id fails here with the
        // quoted method name.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'btnClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_text_type, "method 'btnClick'");
        viewLlTextType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video_type, "method 'btnClick'");
        viewLlVideoType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_local_video_type, "method 'btnClick'");
        viewLlLocalVideoType = view;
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
        PublishTypeActivity target = this.target;
        // Clearing target first makes any repeated unbind fail here before it touches the already
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatus = null;
        target.clRoot = null;

        // Removing each listener stops clicks from reaching the activity once the bindings are
        // gone.
        viewClRoot.setOnClickListener(null);
        viewClRoot = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewLlTextType.setOnClickListener(null);
        viewLlTextType = null;
        viewLlVideoType.setOnClickListener(null);
        viewLlVideoType = null;
        viewLlLocalVideoType.setOnClickListener(null);
        viewLlLocalVideoType = null;
    }
}
