/*
 * Connects the fragment to its inflated layout: the constructor stores three TextViews in the
 * fragment's fields and routes clicks from four views to clickInviteCode, and unbind undoes both.
 * The four view fields keep the clickable views so unbind can detach their listeners.
 */
package com.dorrero.main.invite.apprenticeinvite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class ApprenticeInviteFragment_ViewBinding implements Unbinder {
    private ApprenticeInviteFragment target;
    private View codeClipView;
    private View wbView;
    private View wxView;
    private View qqView;

    /**
     * findRequiredViewAsType and findRequiredView fail with the quoted field or method text if an
     * id is absent or of another type, so every id here must exist in the bound layout. The
     * listeners debounce rapid repeat taps and then call clickInviteCode with the tapped view,
     * whose id it switches on.
     */
    @UiThread
    public ApprenticeInviteFragment_ViewBinding(final ApprenticeInviteFragment target, View view) {
        this.target = target;

        target.tvCode = Utils.findRequiredViewAsType(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        codeClipView = Utils.findRequiredView(view, R.id.tv_code_clip, "method 'clickInviteCode'");
        codeClipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInviteCode(p0);
            }
        });
        wbView = Utils.findRequiredView(view, R.id.iv_wb, "method 'clickInviteCode'");
        wbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInviteCode(p0);
            }
        });
        wxView = Utils.findRequiredView(view, R.id.iv_wx, "method 'clickInviteCode'");
        wxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInviteCode(p0);
            }
        });
        qqView = Utils.findRequiredView(view, R.id.iv_qq, "method 'clickInviteCode'");
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInviteCode(p0);
            }
        });
    }

    /**
     * Clearing target first makes a second unbind throw. The fragment's view fields are nulled and
     * every listener detached, so the views no longer call into the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        ApprenticeInviteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCode = null;
        target.tvTitle = null;
        target.tvContent = null;

        codeClipView.setOnClickListener(null);
        codeClipView = null;
        wbView.setOnClickListener(null);
        wbView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        qqView.setOnClickListener(null);
        qqView = null;
    }
}
