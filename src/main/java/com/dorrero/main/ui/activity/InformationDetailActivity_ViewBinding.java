/*
 * Binds InformationDetailActivity's view fields from a root view and routes the clicks of nine
 * views to the single method target.btnClick(View). Each binding looks a view up by id and assigns
 * the matching activity field. The lookup fails if the view is missing or has the wrong type.
 * Every clickable view is also kept in a private field here, so that unbind can detach its
 * listener. unbind nulls all the activity fields and removes the listeners, and it may be called
 * only once.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

import wendu.dsbridge.DWebView;

public class InformationDetailActivity_ViewBinding implements Unbinder {
    private InformationDetailActivity target;

    /**
     * The nine fields of this kind hold views with listeners installed. Some of them, such as
     * shareView, backView and closeView, have no matching activity field, so these references are
     * the only way unbind can reach them.
     */
    private View commentNumView;

    private View commentCollectionView;

    private View articleView;

    private View loadingView;

    private View toolbarRightView;

    private View commentCoverView;

    private View shareView;

    private View backView;

    private View closeView;

    @UiThread
    public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
        // Uses the decor view as the search root. The layout must already be inflated into the
        // window, or each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationDetailActivity_ViewBinding(final InformationDetailActivity target, View source) {
        this.target = target;

        // A scratch variable reused for each clickable view, first to cast it into its field and
        // then to attach its listener.
        View view;
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.info_detail_layout, "field 'mLayout'", RelativeLayout.class);
        target.webInformation = Utils.findRequiredViewAsType(source, R.id.web_information, "field 'webInformation'", DWebView.class);
        target.etDetailComment = Utils.findRequiredViewAsType(source, R.id.et_detail_comment, "field 'etDetailComment'", EditText.class);
        target.tvDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'tvDetailCommentNum'", TextView.class);
        // The description names both the field and the click method, so a missing id produces an
        // error that points at both bindings.
        view = Utils.findRequiredView(source, R.id.rl_detail_comment_num, "field 'rlDetailCommentNum' and method 'btnClick'");
        // castView checks that the view found is a RelativeLayout before assigning it. The id is
        // passed again so the error can report it.
        target.rlDetailCommentNum = Utils.castView(view, R.id.rl_detail_comment_num, "field 'rlDetailCommentNum'", RelativeLayout.class);
        commentNumView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled. Rapid double taps therefore call btnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // btnClick receives the clicked view, so this one method serves all nine views.
                target.btnClick(v);
            }
        });
        target.rlDetailBottom = Utils.findRequiredViewAsType(source, R.id.rl_detail_bottom, "field 'rlDetailBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'btnClick'");
        target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", TextView.class);
        articleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_comment_collection, "field 'ivCommentCollection' and method 'btnClick'");
        target.ivCommentCollection = Utils.castView(view, R.id.iv_comment_collection, "field 'ivCommentCollection'", ImageView.class);
        commentCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_detail_comment_cover, "field 'viewDetailCommentCover' and method 'btnClick'");
        // This field is typed as a plain View, so no cast is needed and the found view is assigned
        // directly.
        target.viewDetailCommentCover = view;
        commentCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.rlPopupComment = Utils.findRequiredViewAsType(source, R.id.rl_popup_comment, "field 'rlPopupComment'", RelativeLayout.class);
        target.rvInformationDetail = Utils.findRequiredViewAsType(source, R.id.rv_popup_comments, "field 'rvInformationDetail'", RecyclerView.class);
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        // The loading container is itself clickable, so taps on it also reach btnClick.
        view = Utils.findRequiredView(source, R.id.rl_loading, "field 'rlLoading' and method 'btnClick'");
        target.rlLoading = Utils.castView(view, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
        loadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "field 'ivToolbarRight' and method 'btnClick'");
        // Also a plain View field, assigned without a cast even though it is an image.
        target.ivToolbarRight = view;
        toolbarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.ivAudio = Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio'");
        target.ivPlayAnim = Utils.findRequiredViewAsType(source, R.id.ivPlayAnim, "field 'ivPlayAnim'", ImageView.class);
        // Share, back and close bind only a click handler, so their descriptions mention just the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_detail_share, "method 'btnClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'btnClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'btnClick'");
        closeView = view;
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
        InformationDetailActivity target = this.target;
        // Guards against a double unbind. The throw happens before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding views after it is unbound.
        target.mLayout = null;
        target.webInformation = null;
        target.etDetailComment = null;
        target.tvDetailCommentNum = null;
        target.rlDetailCommentNum = null;
        target.rlDetailBottom = null;
        target.tvArticle = null;
        target.ivCommentCollection = null;
        target.viewDetailCommentCover = null;
        target.rlPopupComment = null;
        target.rvInformationDetail = null;
        target.viewStatus = null;
        target.ivLoading = null;
        target.rlLoading = null;
        target.divider = null;
        target.rlToolbar = null;
        target.ivToolbarRight = null;
        target.ivAudio = null;
        target.ivPlayAnim = null;

        // Each listener is removed before its reference is dropped. Each anonymous listener holds
        // target, so this breaks the link from the view back to the activity.
        commentNumView.setOnClickListener(null);
        commentNumView = null;
        articleView.setOnClickListener(null);
        articleView = null;
        commentCollectionView.setOnClickListener(null);
        commentCollectionView = null;
        commentCoverView.setOnClickListener(null);
        commentCoverView = null;
        loadingView.setOnClickListener(null);
        loadingView = null;
        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
