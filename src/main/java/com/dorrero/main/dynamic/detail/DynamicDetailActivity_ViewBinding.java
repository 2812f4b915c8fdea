/*
 * Connects DynamicDetailActivity's layout to its fields and click handler, and later undoes that
 * link. The constructor looks up each view by id under the source view and stores seven of them in
 * activity fields. It gives seven views a click listener that forwards to target.onViewClicked, so
 * that method has to tell the views apart by the clicked view. unbind clears the same fields and
 * listeners, and the private view fields let it reach the clickable views that have no activity
 * field.
 */
package com.dorrero.main.dynamic.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;
import com.dorrero.main.ui.widget.percent.PercentRelativeLayout;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * cleared.
     */
    private DynamicDetailActivity target;

    private View viewPraise;
    private View viewShare;
    private View viewEditBottom;
    private View viewBack;
    private View viewCommentCover;
    private View viewMore;
    private View viewCommentNum;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    @UiThread
    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent from the layout or the view is not of
        // the given class; the quoted text names the field in that failure message.
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.etDetailComment = Utils.findRequiredViewAsType(source, R.id.et_detail_comment, "field 'etDetailComment'", EditText.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'tvCommentNum'", TextView.class);
        // A view that is both stored and clicked is found once as a plain View and then cast, so
        // one lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tv_praise' and method 'onViewClicked'");
        target.tv_praise = Utils.castView(view, R.id.tv_praise, "field 'tv_praise'", TextView.class);
        viewPraise = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs, so a
        // double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_dynamic_detail_bottom = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_detail_bottom, "field 'rl_dynamic_detail_bottom'", PercentRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_dynamic_detail_edit_bottom, "field 'rl_dynamic_detail_edit_bottom' and method 'onViewClicked'");
        target.rl_dynamic_detail_edit_bottom = Utils.castView(view, R.id.rl_dynamic_detail_edit_bottom, "field 'rl_dynamic_detail_edit_bottom'", PercentRelativeLayout.class);
        viewEditBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back, cover, more and comment-count views have no activity field. Only a listener is
        // bound, and the private field keeps the view reachable for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_detail_comment_cover, "method 'onViewClicked'");
        viewCommentCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_detail_comment_num, "method 'onViewClicked'");
        viewCommentNum = view;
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
        DynamicDetailActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its bound views.
        target.rvComment = null;
        target.etDetailComment = null;
        target.tvCommentNum = null;
        target.tv_praise = null;
        target.iv_share = null;
        target.rl_dynamic_detail_bottom = null;
        target.rl_dynamic_detail_edit_bottom = null;

        // Each listener is removed before its field is nulled, because the anonymous listeners
        // capture target and would otherwise keep the activity reachable from its views.
        viewPraise.setOnClickListener(null);
        viewPraise = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewEditBottom.setOnClickListener(null);
        viewEditBottom = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCommentCover.setOnClickListener(null);
        viewCommentCover = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewCommentNum.setOnClickListener(null);
        viewCommentNum = null;
    }
}
