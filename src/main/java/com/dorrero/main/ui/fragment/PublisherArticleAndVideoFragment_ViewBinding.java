/*
 * Binds the title TextView of a PublisherArticleAndVideoFragment from its inflated view and clears
 * it on unbind; the fragment reference is kept only so unbind can null that field and refuse a
 * second call.
 */
package com.dorrero.main.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class PublisherArticleAndVideoFragment_ViewBinding implements Unbinder {
    private PublisherArticleAndVideoFragment target;

    @UiThread
    public PublisherArticleAndVideoFragment_ViewBinding(PublisherArticleAndVideoFragment target,
                                                        View source) {
        this.target = target;

        // Fails with an exception naming the field if the layout has no view with this id or that
        // view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublisherArticleAndVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
