/*
 * Binds FreqQuestionDetailActivity's WebView, status view, loading image and loading layout by id,
 * and routes clicks on both iv_back and iv_close to the one btnClick method, which tells them
 * apart by view id. Both click listeners are debounced, so a click arriving too soon after another
 * is dropped. The two button views are kept in fields so unbind can detach their listeners. unbind
 * then nulls every bound field and throws IllegalStateException if it is called a second time.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class FreqQuestionDetailActivity_ViewBinding implements Unbinder {
    private FreqQuestionDetailActivity target;

    private View viewIvBack;

    private View viewIvClose;

    @UiThread
    public FreqQuestionDetailActivity_ViewBinding(FreqQuestionDetailActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreqQuestionDetailActivity_ViewBinding(final FreqQuestionDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, naming the
        // field or method in the message.
        target.web_freq_question_detail = Utils.findRequiredViewAsType(source, R.id.web_freq_question_detail, "field 'web_freq_question_detail'", WebView.class);
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'btnClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'btnClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreqQuestionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web_freq_question_detail = null;
        target.viewStatus = null;
        target.ivLoading = null;
        target.rlLoading = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
