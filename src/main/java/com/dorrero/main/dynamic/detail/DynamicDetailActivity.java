/*
 * Shows one post with its header and a paged comment list, and lets the user praise, comment,
 * reply, share, report or edit it. initData reads the intent extras and attaches five presenters.
 * loadData asks DynamicDetailPresenter for the post, and onDetailLoaded copies the result into
 * fields, builds the adapter and header, then either shows the rejection reason or starts loading
 * comments at page 1. Comment pages come back through onCommentsLoaded, and load-more raises page
 * first. Praise, comment and reply results update local counters and post EventBus events keyed by
 * listPosition. For type 4 posts a GSY video player follows the activity lifecycle.
 */
package com.dorrero.main.dynamic.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.content.live.main.LiveDetailActivity;
import com.dorrero.main.dynamic.api.praise.normal.PraisePresenter;
import com.dorrero.main.dynamic.api.reply.ReplyPresenter;
import com.dorrero.main.dynamic.entity.Illustration;
import com.dorrero.main.dynamic.help.gif.DynamicAdapterGifHelper;
import com.dorrero.main.dynamic.mine.DynamicMineActivity;
import com.dorrero.main.dynamic.reply.DynamicReplyActivity;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.model.dynamic.DynamicBean;
import com.dorrero.main.model.eventbus.DynamicCommentEvent;
import com.dorrero.main.model.eventbus.DynamicDelEvent;
import com.dorrero.main.model.eventbus.DynamicPraiseEvent;
import com.dorrero.main.model.eventbus.DynamicReplyEvent;
import com.dorrero.main.model.eventbus.RelationChangeInDynamicDetailEvent;
import com.dorrero.main.model.mine.ShareBean;
import com.dorrero.main.ui.activity.ComplaintActivity;
import com.dorrero.main.ui.activity.DynamicMessagesActivity;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.NewOthersCenterActivity;
import com.dorrero.main.ui.activity.PublishActivity;
import com.dorrero.main.ui.activity.SpecialTopicActivity;
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity;
import com.dorrero.main.ui.adapter.CommentInDynamicAdapter;
import com.dorrero.main.ui.widget.CommentInputDialog;
import com.dorrero.main.ui.widget.CustomVideo;
import com.dorrero.main.ui.widget.WindowBackgroundLayout;
import com.dorrero.main.ui.widget.attention.AttentionBtn;
import com.dorrero.main.ui.widget.ninegrid.NineGridView;
import com.dorrero.main.ui.widget.ninegrid.NineGridViewWrapper;
import com.dorrero.main.ui.widget.percent.PercentRelativeLayout;
import com.dorrero.main.umeng.share.ShareDialog;
import com.dorrero.main.umeng.share.ShareUtil;
import com.dorrero.main.utils.ImageLoader2;
import com.libs.kit.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import adapter.ImageUrlAdapter;
import contract.CommentContract;
import decoration.SpaceItemDecoration;
import events.AttentionChangeEvent;
import app.glide.GlideHelper;
import ninegrid.NineGridAdapter;
import ui.widget.LoadingDialog;
import logging.Logger;
import app.mine.MinePrefs;
import app.date.NumberFormatUtils;
import app.date.DateUtils;
import app.date.DensityUtils;
import app.date.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the view for every presenter it creates and as the adapter's load-more listener, so all
 * network results arrive through the callback methods below on this one object.
 */
public class DynamicDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        CommentContract.CommentSentView, CommentContract.CommentLoadView, CommentContract.DetailView,
        CommentContract.PraiseView, CommentContract.PraiseToggleView {
    @BindView(R.id.iv_share)
    public ImageView iv_share;

    @BindView(R.id.tv_detail_comment_num)
    public TextView tvCommentNum;
    @BindView(R.id.rv_comment)
    public RecyclerView rvComment;
    @BindView(R.id.et_detail_comment)
    public EditText etDetailComment;
    @BindView(R.id.tv_praise)
    public TextView tv_praise;
    /**
     * Normal bottom bar with the comment box and praise button; it is hidden and replaced by the
     * edit bar below when status is 3.
     */
    @BindView(R.id.rl_dynamic_detail_bottom)
    public PercentRelativeLayout rl_dynamic_detail_bottom;
    /**
     * Edit bar shown only for status 3; clicking it opens the publish screen for this post.
     */
    @BindView(R.id.rl_dynamic_detail_edit_bottom)
    public PercentRelativeLayout rl_dynamic_detail_edit_bottom;

    /**
     * Read from the intent with a default of 0; used for every request, the share URL and matching
     * delete events.
     */
    private long dynamicId;
    private long uid;
    /**
     * Stays -1 until onDetailLoaded copies the value from the detail; onContentClick passes it to
     * the live, gallery and topic screens.
     */
    private int originId = -1;
    private String newsId;
    private int relation;
    /**
     * When false the location string is forced empty, so the header's location view is hidden even
     * if the detail has an address.
     */
    private boolean fromDynamicList;
    /**
     * -1 means the screen was not opened with a list position; praise, reply and comment-count
     * events for the list are only posted when it is not -1.
     */
    private int listPosition;
    /**
     * Seeded from the "replyNum" extra, overwritten by the detail, then raised by one locally
     * after each sent comment or reply instead of being reloaded.
     */
    private int commentNum;
    private int praiseNum;
    private int photoNum;
    private int status;
    private String rejectedReason;
    private boolean hasPraised;
    /**
     * 1-based page index for hot comments; reset to 1 after a send and raised before each
     * load-more request.
     */
    private int page = 1;
    private String newsTitle;
    private String newsUrl;
    private String content;
    private String location;
    private String issueTime;
    private String brand;
    /**
     * Created only for non-video posts that have illustrations, so every use checks it for null.
     */
    private DynamicAdapterGifHelper gifHelper;
    private RoundedImageView avatarView;
    private TextView nameView;
    private AttentionBtn attentionBtn;
    private ConstraintLayout userInfoLayout;
    /**
     * Inflated in onDetailLoaded from one of two layouts depending on type; its child views are
     * looked up in bindHeaderView.
     */
    public View headerView;
    private TextView commentTitleView;
    private int type;
    private CustomVideo videoPlayer;
    private OrientationUtils orientationUtils;
    /**
     * Set in onPause and cleared in onResume; onConfigurationChanged ignores rotation while it is
     * true.
     */
    private boolean paused;
    /**
     * Becomes true in the player's onPrepared. It gates rotation handling.
     */
    private boolean videoPrepared;
    /**
     * Set only for type 4 from the first illustration's url; thumbUrl below is set only for types
     * 6 to 10 from the first illustration's thumb URL.
     */
    private String coverUrl;
    private String thumbUrl;
    private String extraText;
    private View emptyView;
    private String nickname;
    private String avatarUrl;
    private String videoUrl;
    /**
     * Only dynamicPresenter is used before the detail arrives; the other four are used after the
     * adapter exists.
     */
    private HotCommentPresenter detailPresenter;
    private DynamicDetailPresenter dynamicPresenter;
    private SubmitCommentPresenter commentPresenter;
    private ReplyPresenter replyPresenter;
    private PraisePresenter praisePresenter;
    private List<Illustration> illustrations;
    private LoadMoreView loadMoreView;
    private LinearLayoutManager layoutManager;
    private CommentInDynamicAdapter commentAdapter;

    /**
     * onStart opens the loading dialog; onPause dismisses it, and onError shows the throwable's
     * message as a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LoadingDialog.showLoading(DynamicDetailActivity.this);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Puts only the post id, so the other extras take their defaults: not from list, position -1
     * and comment count 0, and no list events are posted back.
     */
    public static void start(Context context, long itemId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", itemId);
        context.startActivity(intent);
    }

    /**
     * Used by a list screen; position becomes listPosition, which keys the praise and comment
     * events posted back, and commentNum is shown until the detail arrives.
     */
    public static void startWithPosition(Context context, long dynamicId, boolean isFromDynamicList, int
            position, int commentNum) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("isFromDynamicList", isFromDynamicList);
        intent.putExtra("position", position);
        intent.putExtra("replyNum", commentNum);
        context.startActivity(intent);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing id gives 0, which is still sent to the detail request; onDetailFailed closes
        // the screen if that request fails.
        dynamicId = intent.getLongExtra("dynamicId", 0);
        commentNum = intent.getIntExtra("replyNum", 0);
        fromDynamicList = intent.getBooleanExtra("isFromDynamicList", false);
        listPosition = intent.getIntExtra("position", -1);
        detailPresenter = new HotCommentPresenter(this);
        detailPresenter.attachView(this);
        replyPresenter = new ReplyPresenter(this);
        replyPresenter.attachView(this);
        commentPresenter = new SubmitCommentPresenter(this);
        commentPresenter.attachView(this);
        praisePresenter = new PraisePresenter(this);
        praisePresenter.attachView(this);
        dynamicPresenter = new DynamicDetailPresenter(this);
        dynamicPresenter.attachView(this);
    }

    @Override
    public void loadData() {
        dynamicPresenter.loadDynamicDetail(dynamicId);
    }

    @Override
    public void onDetailLoaded(DynamicBean detail) {
        // 绑定数据
        content = detail.getContent();
        illustrations = detail.getIllustrations();
        // Kept as a string and parsed back with Long.parseLong in bindHeaderView for the friendly
        // date.
        issueTime = detail.getIssueTime() + "";
        brand = detail.getBrand();
        avatarUrl = detail.getAvatar();
        nickname = detail.getNickname();
        praiseNum = detail.getPraiseNum();
        commentNum = detail.getCommentNum();
        // Only the value 1 counts as praised; every other value reads as not praised.
        hasPraised = detail.getHasPraised() == 1;
        status = detail.getStatus();
        rejectedReason = detail.getRejectedReason();
        uid = detail.getUid();
        type = detail.getType();
        videoUrl = detail.getVideoUrl();
        relation = detail.getRelation();
        newsId = detail.getNewsId();
        originId = detail.getOriginId();
        newsTitle = detail.getNewsTitle();
        photoNum = detail.getPhotoNum();
        newsUrl = detail.getNewsUrl();
        // Cover and thumb come only from the first illustration and are left null when the list is
        // null or empty, which shareToPlatform and the Glide loads then have to cope with.
        if (type == 4) { // 视频
            if (detail.getIllustrations() != null && detail.getIllustrations().size() > 0)
                coverUrl = detail.getIllustrations().get(0).getUrl();
        } else if (type == 6 || type == 7 || type == 8 || type == 9 || type == 10) {
            if (detail.getIllustrations() != null && detail.getIllustrations().size() > 0)
                thumbUrl = detail.getIllustrations().get(0).getThumUrl();
        }

        // An empty or missing address becomes the empty string, so bindHeaderView's TextUtils
        // check hides the location row in both branches.
        if (fromDynamicList) {
            if (TextUtils.isEmpty(detail.getAddress())) location = "";
            else location = detail.getAddress();
        } else {
            location = "";
        }

        // 初始化列表
        layoutManager = new LinearLayoutManager(this);
        // The layout manager and adapter are built here rather than in initData because the header
        // layout depends on the loaded type.
        rvComment.setLayoutManager(layoutManager);
        // 数据绑定到列表中
        commentAdapter = new CommentInDynamicAdapter(this);
        commentAdapter.setOnLoadMoreListener(this, rvComment);
        // Load-more stays off until onCommentsLoaded sees a first page of 20 or more.
        commentAdapter.setEnableLoadMore(false);
        commentAdapter.setOnReplyClickListener((position, reply) -> onReplyItemClick(position, reply));
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommentChildClick(adapter, view, position));
        // The author sees no more menu, so complaint and the popup share entry are only reachable
        // on other users' posts.
        if (detail.getUid() == MinePrefs.getUid()) {
            findViewById(R.id.iv_more).setVisibility(View.GONE);
        }

        // Type 4 uses the video header layout, which holds the player bindHeaderView looks up;
        // every other type uses the image and content header.
        if (type == 4) {
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_dynamic_video_head, rvComment, false);
        } else {
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_dynamic_head, rvComment, false);
        }
        emptyView = LayoutInflater.from(this)
                .inflate(R.layout.layout_dynamic_comment_data_empty, rvComment, false);
        // Custom footer layout; the three ids name the loading, failed and ended views that the
        // adapter switches between.
        loadMoreView = new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_loadmore_loading_common_footer;
            }

            @Override
            public int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            public int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            public int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        };
        commentAdapter.setLoadMoreView(loadMoreView);
        // Must run before the avatar and name bindings below, since it assigns avatarView and
        // nameView from the header.
        bindHeaderView();
        commentAdapter.setEmptyView(emptyView);
        // Keeps the header visible while the empty view is shown, so a post with no comments still
        // shows its content.
        commentAdapter.setHeaderAndEmpty(true);
        commentAdapter.setHeaderView(headerView);
        // 设置适配器
        rvComment.setAdapter(commentAdapter);
        // Runs after setAdapter because the GIF helper's length callback reads the adapter's data
        // and header counts.
        setupGifHelper();

        // 绑定头部布局的数据
        if (avatarUrl != null) {
            ImageLoader2.loadImage(this, avatarUrl, avatarView, 0, 0);
        }
        if (nickname != null) {
            nameView.setText(nickname);
        }
        // The listener stays registered, so the padding check runs again on every layout pass of
        // the tree.
        nameView.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustNameLeftPadding());
        // A count of 0 leaves the layout's own praise text in place instead of formatting a zero.
        if (praiseNum != 0) {
            tv_praise.setText(NumberFormatUtils.format(praiseNum));
        }
        tvCommentNum.setText(String.valueOf(commentNum));

        // The highlighted icon and blue text mark a post already praised; onPraiseToggled swaps
        // the same pair later.
        if (hasPraised) {
            Drawable drawable = this.getResources().getDrawable(R.mipmap.btn_dianzan_highlight);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_praise.setCompoundDrawables(drawable, null, null, null);
            tv_praise.setTextColor(getResources().getColor(R.color.color_328CFF));
        } else {
            Drawable drawable = this.getResources().getDrawable(R.mipmap.btn_dianzan_normallight);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_praise.setCompoundDrawables(drawable, null, null, null);
            tv_praise.setTextColor(getResources().getColor(R.color.dynamic_content_text));
        }
        // A single placeholder item carries the reason so the adapter shows it in the comment
        // area; loadMoreEnd(true) hides the footer and no comments are requested.
        if (status == 3) { // 被驳回
            rl_dynamic_detail_bottom.setVisibility(View.GONE);
            rl_dynamic_detail_edit_bottom.setVisibility(View.VISIBLE);
            HotCommentBean empty = new HotCommentBean();
            // Falls back to a fixed reason string when the server sends none.
            empty.setReason(TextUtils.isEmpty(rejectedReason) ? "内容不当" : rejectedReason);
            List<HotCommentBean> list = new ArrayList<>();
            list.add(empty);
            commentAdapter.setNewData(list);
            commentAdapter.loadMoreEnd(true);
        } else { // 加载评论
            rl_dynamic_detail_bottom.setVisibility(View.VISIBLE);
            rl_dynamic_detail_edit_bottom.setVisibility(View.GONE);
            loadComments();
        }
    }

    /**
     * The URL adapter tells the GIF helper where GIF thumbnails live: only adapter position 0, the
     * header, has an image grid, and only for types 2 and 3.
     */
    private void setupGifHelper() {
        if (type != 4 && null != illustrations && !illustrations.isEmpty()) {
            gifHelper = new DynamicAdapterGifHelper();
            ImageUrlAdapter urlAdapter = new ImageUrlAdapter() {
                @Override
                public String getImageUrl(int listPosition, int imagePos) {
                    // imagePos indexes the post's illustrations directly; listPosition is ignored
                    // because only the header holds images.
                    return illustrations.get(imagePos).getThumUrl();
                }

                @Override
                public boolean hasImageGrid(int listPosition) {
                    return listPosition == 0 && (type == 2 || type == 3);
                }

                @Override
                public int getImageCount(int listPosition) {
                    return illustrations.size();
                }

                @Override
                public int getLength() {
                    // Counts every adapter row; for example 5 comments, 1 header and no empty view
                    // give 6.
                    return commentAdapter.getData().size() + commentAdapter.getHeaderLayoutCount() + commentAdapter.getEmptyViewCount();
                }
            };
            gifHelper.bind(urlAdapter, rvComment, R.id.nineGrid);
        }
    }

    /**
     * Fills the header from the fields onDetailLoaded has just set, so it must run after them.
     */
    private void bindHeaderView() {
        if (headerView == null) return;
        avatarView = headerView.findViewById(R.id.iv_avatar);
        nameView = headerView.findViewById(R.id.tv_name);
        // On the user's own post the follow button is hidden and attentionBtn stays null, which is
        // why later code checks it before reading its tag.
        if (uid == MinePrefs.getUid()) {
            headerView.findViewById(R.id.ab_attention).setVisibility(View.GONE);
        } else {
            attentionBtn = headerView.findViewById(R.id.ab_attention);
            // The button is bound with the viewer's uid, the author's uid, the post id and this
            // activity's toString as identifiers.
            attentionBtn.bind(MinePrefs.getUid(), uid, dynamicId + "", toString());
            attentionBtn.setOnNoLoginCallback(new AttentionBtn.NoLoginCallback() {
                @Override
                public void onNoLogin() {
                    openActivity(LoginActivity.class);
                }
            });
            attentionBtn.setOnStateSetListener(new AttentionBtn.OnStateSetListener() {
                @Override
                public void onStateChanged(String eventTag, int oldState, int newState) {
                    // Only state changes whose tag matches this button are forwarded, so changes
                    // from other screens' buttons do not post a relation event from here.
                    if (attentionBtn.getAbTag().equals(eventTag)) {
                        RelationChangeInDynamicDetailEvent event = new RelationChangeInDynamicDetailEvent(uid, newState);
                        EventBus.getDefault().post(event);
                    }
                }
            });
            // Sets the initial follow state from the relation the detail returned.
            attentionBtn.setAttentionState(relation);
        }
        userInfoLayout = headerView.findViewById(R.id.cl_dynamic_layout);
        userInfoLayout.setOnClickListener(v -> onHeaderClick(v));
        TextView timeView = headerView.findViewById(R.id.tv_time);
        TextView contentView = headerView.findViewById(R.id.tv_content);
        headerView.findViewById(R.id.view_tv_divider);
        View imageDivider = headerView.findViewById(R.id.view_grid_divider);
        commentTitleView = headerView.findViewById(R.id.tv_comment_title);
        TextView locationView = headerView.findViewById(R.id.tv_location);
        // An empty location hides the row instead of leaving a blank line.
        if (TextUtils.isEmpty(location)) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setText(location);
            locationView.setVisibility(View.VISIBLE);
        }
        // The divider between text and images shows only when both exist; the text view itself is
        // hidden only when the content is empty.
        if (TextUtils.isEmpty(content) || illustrations == null || illustrations.size() == 0) {
            imageDivider.setVisibility(View.GONE);
            if (TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.GONE);
            }
        }
        // Type 4 sets up the inline player, types 6 to 10 show a linked content card, and every
        // other type shows the nine-image grid.
        if (type == 4) {
            videoPlayer = headerView.findViewById(R.id.cv_dynamic);
            initVideo();
        } else if (type == 6 || type == 7 || type == 8 || type == 9 || type == 10) {
            TextView titleView = headerView.findViewById(R.id.tv_content_title);
            ImageView thumbView = headerView.findViewById(R.id.iv_content);
            titleView.setText(newsTitle);
            GlideHelper.withFragmentActivity(this)
                    .load(thumbUrl)
                    .placeholder(R.drawable.placeholder)
                    .into(thumbView);
            // Only type 8 shows the photo count, and the three overlays below are each visible for
            // one type; INVISIBLE keeps their space in the layout.
            if (type == 8) {
                TextView tvAlbum = headerView.findViewById(R.id.tv_album);
                tvAlbum.setText(String.valueOf(photoNum));
            }
            headerView.findViewById(R.id.iv_iv_content).setVisibility(type == 7 ? View.VISIBLE : View.INVISIBLE);
            headerView.findViewById(R.id.g_live).setVisibility(type == 9 ? View.VISIBLE : View.INVISIBLE);
            headerView.findViewById(R.id.g_album).setVisibility(type == 8 ? View.VISIBLE : View.INVISIBLE);
            headerView.findViewById(R.id.bg_content).setOnClickListener(v -> onContentClick(v));
            ConstraintLayout cl_content = headerView.findViewById(R.id.content);
            cl_content.setVisibility(View.VISIBLE);
        } else {
            NineGridView nineGrid = headerView.findViewById(R.id.nineGrid);
            nineGrid.setImageLoader(new NineGridImageLoader());
            nineGrid.setAdapter(new NineGridAdapter(this, illustrations) {
                @Override
                public void onImageItemClick(Context context, NineGridView nineGridView, int position, List<Illustration>
                        models) {
                    super.onImageItemClick(context, nineGridView, position, models);
                    // Bounds are recorded for every illustration from index 0 before the preview
                    // starts, so the preview gets each thumbnail's screen rectangle.
                    updateImageBounds(0, illustrations, nineGrid);
                    GPreviewBuilder.from(DynamicDetailActivity.this)
                            .setData(illustrations)
                            .setCurrentIndex(position)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                }
            });
            nineGrid.setVisibility(View.VISIBLE);
        }
        timeView.setText(DateUtils.formatFriendlyDate(Long.parseLong(issueTime)));
        contentView.setText(content);
        // The section title under the header names the rejection reason for status 3 and the
        // comments otherwise.
        if (status == 3) { // 驳回
            commentTitleView.setText("驳回理由");
        } else {
            commentTitleView.setText("评论");
        }
    }

    /**
     * Tapping the author row opens the user's own post list for their own post; otherwise it posts
     * an AttentionChangeEvent and opens the profile with the same tag, which is empty when there
     * is no follow button.
     */
    private void onHeaderClick(View v) {
        if (uid == MinePrefs.getUid()) {
            Intent age = new Intent(this, DynamicMineActivity.class);
            startActivity(age);
        } else {
            String tag = attentionBtn == null ? "" : attentionBtn.getAbTag();
            EventBus.getDefault().post(new AttentionChangeEvent(tag, true));
            NewOthersCenterActivity.startWithTag(this, uid, nickname, tag, true);
        }
    }

    /**
     * newsId is filled only by onDetailLoaded, so an empty value means the detail is not there yet
     * and a toast asks the user to retry.
     */
    private void onContentClick(View v) {
        if (TextUtils.isEmpty(newsId)) {
            ToastUtils.show("数据还在获取中，请稍后再试");
            return;
        }
        // Each content type opens its own screen with newsId, newsUrl and, where needed, originId;
        // types without a case do nothing.
        switch (type) {
            case 7: // 视频
                VideoDetailWithWebViewActivity.start5(this, newsId, "", "", 0, "", newsUrl);
                break;
            case 6: // 资讯
                InformationDetailActivity.launchDetailByUrl(this, newsId, newsUrl, newsTitle, "", "", "");
                break;
            case 9: // 直播
                LiveDetailActivity.start2(this, originId, newsId, newsUrl, "", newsTitle, true);
                break;
            case 8: // 图集
                GalleryAct.launch(this, originId, newsId, newsTitle, newsUrl, "");
                break;
            case 10: // 专题
                SpecialTopicActivity.launch(this, newsUrl, newsId, originId, "", "");
                break;
        }
    }

    /**
     * Pushes the name right so its text starts at least 32dp from the header's left edge; at
     * density 2.0 with getLeft() 20px the target is 64px and the padding 44px. Padding is only
     * ever set, never reset.
     */
    private void adjustNameLeftPadding() {
        float nameLeftMargin = 32.0F;
        if (nameView.getLeft() < DensityUtils.dp2px(this, nameLeftMargin)) {
            int padding = DensityUtils.dp2px(this, nameLeftMargin) - nameView.getLeft();
            nameView.setPadding(padding, 0, 0, 0);
        }
    }

    /**
     * position indexes the adapter's data list, which excludes the header, so it maps straight to
     * the comment.
     */
    private void onReplyItemClick(int position, HotCommentBean.RepliesBean replyItem) {
        HotCommentBean item = commentAdapter.getData().get(position);
        showReplyDialog(item, replyItem);
    }

    /**
     * Avatar and name clicks on the viewer's own comment open the messages screen, or login when
     * signed out; other users' comments open their profile.
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.riv_comment_avatar_in_detail: // 评论头像
            case R.id.tv_comment_name_in_detail: // 评论昵称
                if (commentAdapter.getData().get(position).getCommentUid() == MinePrefs.getUid()) {
                    if (MinePrefs.isLoggedIn()) {
                        Intent intent = new Intent(this, DynamicMessagesActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    long uid = commentAdapter.getData().get(position).getCommentUid();
                    String nickname = commentAdapter.getData().get(position).getNickname();
                    // Reuses the post author's follow-button tag for the commenter's profile, or
                    // an empty string when there is no button.
                    String tag = attentionBtn == null ? "" : attentionBtn.getAbTag();
                    NewOthersCenterActivity.startWithTag(this, uid, nickname, tag, true);
                }
                break;
            case R.id.tv_comment_in_detail_reply: // 回复文本
                HotCommentBean commentItem = commentAdapter.getData().get(position);
                // A null reply means the reply goes to the comment itself rather than to one of
                // its replies.
                showReplyDialog(commentItem, null);
                break;
            case R.id.ll_comment_in_detail_more_reply: // 查看更多回复
                openReplyPage(position, commentAdapter.getData().get(position));
                break;
        }
    }

    /**
     * Login is checked when sending, not when the dialog opens, so a signed-out user can type and
     * is sent to login on send.
     */
    private void sendCommentReply(HotCommentBean.RepliesBean replyItem, HotCommentBean commentItem, String
            content) {
        if (MinePrefs.isLoggedIn()) {
            if (replyItem == null) { // 直接回复评论
                // Replying to a comment passes the comment id twice, as thread and target, and the
                // comment author as the person replied to.
                replyPresenter.postReply(dynamicId, content,
                        commentItem.getId(), // 回复的楼主id:评论id
                        commentItem.getId(),
                        commentItem.getCommentUid() // 被回复的人:评论中用户的id
                );
            } else { // 回复评论下的某条回复
                // Replying to a reply keeps the comment id as the thread but targets the reply's
                // id and its replier's uid.
                replyPresenter.postReply(dynamicId, content,
                        commentItem.getId(), // 回复的楼主id:评论id
                        replyItem.getId(),
                        replyItem.getReplyUid() // 被回复的人:回复中用户的id
                );
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Success arrives in onCommentSent, which reloads page 1 and clears the input.
     */
    private void sendComment(String strContent) {
        if (MinePrefs.isLoggedIn()) {
            commentPresenter.submitComment(dynamicId, strContent);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Copies the dialog's last text back into the bottom box with the cursor at its end, so the
     * text survives closing the dialog.
     */
    private void fillCommentInput(DialogInterface dialogInterface, String lastInput) {
        etDetailComment.setText(lastInput);
        etDetailComment.setSelection(lastInput.length());
    }

    /**
     * Both popup handlers dismiss first, then route the clicked view through onViewClicked, whose
     * tv_complaint and tv_share cases exist for these popup views.
     */
    private void onMoreComplaint(PopupWindow popup, View v) {
        popup.dismiss();
        onViewClicked(v);
    }

    private void onMoreShare(PopupWindow popup, View v) {
        popup.dismiss();
        onViewClicked(v);
    }

    /**
     * Maps the chosen share item to its platform type.
     */
    private void onShareSelected(ShareBean shareItem) {
        shareToPlatform(shareItem.getUMShareType());
    }

    /**
     * Requests whatever page the page field holds, so callers set page before calling.
     */
    private void loadComments() {
        detailPresenter.loadHotComments(dynamicId, page);
    }

    private void showReplyDialog(HotCommentBean commentItem, final HotCommentBean.RepliesBean replyBean) {
        // Each dialog captures its comment and optional reply, so the send callback knows which
        // thread to post to.
        new CommentInputDialog.Builder(this)
                .setSendListener(content -> sendCommentReply(replyBean, commentItem, content))
                .create()
                .show();
    }

    /**
     * Hides the player's own back and close buttons, checking each for null before use.
     */
    private void hideVideoButtons() {
        if (videoPlayer != null && videoPlayer.getBackButton() != null) {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
        if (videoPlayer != null && videoPlayer.getIvClose() != null) {
            videoPlayer.getIvClose().setVisibility(View.GONE);
        }
    }

    /**
     * Handles the ButterKnife clicks listed here and the popup views forwarded by onMoreComplaint
     * and onMoreShare.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_share, R.id.rl_detail_comment_num,
            R.id.rl_dynamic_detail_edit_bottom, R.id.tv_praise, R.id.view_detail_comment_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                showMorePopup(view);
                break;
            case R.id.view_detail_comment_cover:
                showCommentInputDialog();
                break;
            case R.id.tv_complaint:
                if (MinePrefs.isLoggedIn()) {
                    ComplaintActivity.start(this, dynamicId + "", 3, "");
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_detail_comment_num: // 评论
                // Does nothing when the header has not been bound, since the comment title's
                // height is needed.
                if (commentTitleView == null) return;
                new SpaceItemDecoration(rvComment, 1, commentTitleView.getHeight(), null).apply();
                break;
            case R.id.iv_share: //弹出分享
            case R.id.tv_share:
                // Sharing is allowed only when status equals 2; any other status shows the
                // not-reviewed toast and the share dialog never opens.
                if (status != 2) {
                    ToastUtils.show(getString(R.string.dynamic_not_review));
                    return;
                }
                showShareDialog();
                break;
            case R.id.tv_praise:
                if (MinePrefs.isLoggedIn()) {
                    // Sends 2 when the post is already praised and 1 otherwise; the button and
                    // count change only when onPraiseToggled confirms.
                    praisePresenter.praise(0, dynamicId, hasPraised ? 2 : 1);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_dynamic_detail_edit_bottom:
                // Opens the publish screen with this post id so a rejected post can be edited.
                PublishActivity.start3(this, "2", dynamicId);
                break;
        }
    }

    /**
     * Builds the more popup each time it is shown, with complaint and share entries, as a
     * drop-down under the tapped anchor.
     */
    private void showMorePopup(View v) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.window_more_dynamic, (ViewGroup) rvComment.getParent(), false);
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        WindowBackgroundLayout backgroundLayout = view.findViewById(R.id.wbl_root);
        view.findViewById(R.id.tv_complaint).setOnClickListener(complaint -> onMoreComplaint(popup, complaint));
        view.findViewById(R.id.tv_share).setOnClickListener(share -> onMoreShare(popup, share));
        // Measuring with unspecified specs gives the popup's natural width before it is shown,
        // which the offset needs.
        view.measure(0, 0);
        int popupWidth = view.getMeasuredWidth();
        int anchorWidth = v.getWidth();
        // Right-aligns the popup with the anchor: a 48px anchor and a 200px popup give offX -152,
        // and the background layout gets 152 + 24 = 176.
        int offX = anchorWidth - popupWidth;
        backgroundLayout.setOffset(Math.abs(offX) + v.getWidth() / 2);
        // A transparent background drawable together with outside touch lets a tap outside close
        // the popup.
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAsDropDown(v, offX, 0);
    }

    private void showCommentInputDialog() {
        // Starts from the trimmed bottom-box text and writes the last dialog text back on dismiss,
        // so a draft survives between opens.
        new CommentInputDialog.Builder(this)
                .setInitialText(etDetailComment.getText().toString().trim())
                .setSendListener(content -> sendComment(content))
                .setDismissListener((dialog, last) -> fillCommentInput(dialog, last))
                .create()
                .show();
    }

    private void showShareDialog() {
        List<ShareBean> shareList = new ArrayList<>();
        // Copies the default share items into a new list before handing it to the dialog.
        shareList.addAll(ShareUtil.getDefaultShareItems());
        new ShareDialog.Builder(this)
                .setShareItems(shareList)
                .setListener(bean -> onShareSelected(bean))
                .create()
                .show();
    }

    /**
     * For each illustration from startPos, stores the global visible rectangle of the grid child
     * at the same index; a missing grid or child leaves an empty Rect.
     */
    private void updateImageBounds(int startPos, List<Illustration> illustrations, NineGridView nineGrid) {
        // 设置图片原来的位置、大小
        for (int index = startPos; index < illustrations.size(); index++) {
            Rect bounds = new Rect();
            if (nineGrid != null) {
                ImageView thumbView = (ImageView) nineGrid.getChildAt(index);
                if (thumbView != null) {
                    thumbView.getGlobalVisibleRect(bounds);
                }
            }
            illustrations.get(index).setBounds(bounds);
        }
    }

    /**
     * The thumbnail starts with a default image and Glide replaces it with the cover; orientation
     * handling stays off until onPrepared turns it on.
     */
    private void initVideo() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.ic_img_default);
        // 加载缩略图
        GlideHelper.withFragmentActivity(this)
                .load(coverUrl)
                .centerCrop()
                .into(imageView);
        hideVideoButtons(); // 隐藏播放器的按钮
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);
        // Auto-rotation, landscape lock and full-screen locking are off here; rotation is routed
        // through onConfigurationChanged once the player is prepared.
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(true)
                .setSeekRatio(1)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Allows onConfigurationChanged to forward rotation.
                        videoPrepared = true;
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    // Leaving full screen returns the player to portrait when orientation handling
                    // exists.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    // While the screen lock is on, orientation handling is disabled, so rotating
                    // does nothing until it is unlocked.
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                    }
                })
                .build(videoPlayer);
        // The fullscreen button opens the window fullscreen player; getCurrentVideo then returns
        // that player for pause, resume and release.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(DynamicDetailActivity.this, true, true);
            }
        });
        // Playback starts as soon as the header is built, subject to the network check.
        playVideoWithNetworkCheck();
    }

    /**
     * No network shows a toast and does not play; Wi-Fi plays at once; any other connection asks
     * first, and cancelling leaves the video unplayed.
     */
    private void playVideoWithNetworkCheck() {
        if (videoPlayer == null) return;
        if (!NetworkUtils.isAvailable(this)) {
            ToastUtils.show(getResources().getString(R.string.no_net));
            return;
        }
        if (NetworkUtils.isWifiConnected(this)) {
            videoPlayer.startPlayLogic();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.tips_not_wifi));
            builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    videoPlayer.startPlayLogic();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onDetailFailed() {
        // A failed detail load closes the screen, since nothing can be shown without the post.
        Logger.debug("ccc0629", "onGetDetailFailed");
        finish();
    }

    @Override
    public void onCommentSent() {
        page = 1;
        loadComments();
        etDetailComment.setText("");
        tvCommentNum.setText(String.valueOf(++commentNum));
    }

    @Override
    public void onReplySent() {
        page = 1;
        loadComments();
        tvCommentNum.setText(String.valueOf(++commentNum));
        etDetailComment.setText("");
        if (listPosition != -1) {
            EventBus.getDefault().post(new DynamicCommentEvent(listPosition));
        }
    }

    /**
     * For example, page 1 with 20 items sets the data and enables load-more; page 3 with 7 items
     * appends them and ends; page 2 with 0 items appends nothing and ends.
     */
    @Override
    public void onCommentsLoaded(List<HotCommentBean> comments) {
        int size = comments == null ? 0 : comments.size();
        if (page == 1) {
            // An empty first page only sets the empty view; the adapter's existing data is not
            // replaced.
            if (comments == null || comments.size() == 0) {
                commentAdapter.setEmptyView(emptyView);
            } else {
                commentAdapter.setNewData(comments);
            }
            // A full page of 20 or more may have a next page, so load-more is enabled; a shorter
            // first page means there is no more.
            if (size >= 20) {
                commentAdapter.setEnableLoadMore(true);
            } else {
                commentAdapter.setEnableLoadMore(false);
            }
        } else {
            if (size < 20) {
                if (size > 0) {
                    commentAdapter.addData(comments);
                }
                commentAdapter.loadMoreEnd();
            } else {
                commentAdapter.addData(comments);
                commentAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Raises page before the request so loadComments asks for the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        loadComments();
    }

    @Override
    public void onBackPressed() {
        // Returns the player to portrait first; if a fullscreen window was closed, the back press
        // is used up and the screen stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the fullscreen player when one exists, otherwise the inline one.
        if (videoPlayer != null) {
            GSYVideoPlayer currentPlayer = getCurrentVideo();
            currentPlayer.onVideoResume();
        }
        paused = false;
    }

    @Override
    public void onPause() {
        // Pauses whichever player is active, then dismisses the share loading dialog and marks the
        // screen paused so rotation is ignored.
        if (videoPlayer != null) {
            GSYVideoPlayer currentPlayer = getCurrentVideo();
            currentPlayer.onVideoPause();
        }
        super.onPause();
        LoadingDialog.dismissLoading(this);
        paused = true;
    }

    @Override
    public void onDestroy() {
        // The GIF helper is detached before the base teardown; the player and orientation listener
        // are released afterwards.
        if (gifHelper != null) {
            gifHelper.detach();
        }
        super.onDestroy();
        // The player is released whenever it exists, prepared or not.
        if (videoPlayer != null) {
            if (videoPlayer != null) {
                GSYVideoPlayer currentPlayer = getCurrentVideo();
                currentPlayer.release();
            }
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Rotation is forwarded to the player only after onPrepared and while the screen is not
     * paused, and only when a player exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //如果旋转了就全屏
        if (videoPrepared && !paused) {
            if (videoPlayer != null) {
                videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            }
        }
    }

    /**
     * Reads hasPraised before flipping it, so the branch shows the new state; from 5 praises, not
     * praised, the button highlights and shows 6, and the list event carries true.
     */
    @Override
    public void onPraiseToggled(int type, int cmtId) {
        if (hasPraised) {
            Drawable drawable = this.getResources().getDrawable(R.mipmap.btn_dianzan_normallight);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_praise.setCompoundDrawables(drawable, null, null, null);
            tv_praise.setText(NumberFormatUtils.format(--praiseNum));
            tv_praise.setTextColor(getResources().getColor(R.color.dynamic_content_text));
        } else {
            Drawable drawable = this.getResources().getDrawable(R.mipmap.btn_dianzan_highlight);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_praise.setCompoundDrawables(drawable, null, null, null);
            tv_praise.setText(NumberFormatUtils.format(++praiseNum));
            tv_praise.setTextColor(getResources().getColor(R.color.color_328CFF));
        }
        if (listPosition != -1) {
            EventBus.getDefault().post(new DynamicPraiseEvent(listPosition, !hasPraised));
        }
        // Flipped last, after the event has used the new value !hasPraised.
        hasPraised = !hasPraised;
    }

    /**
     * Subscribes to every event type on the main thread and acts only on delete and reply events;
     * all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Object object) {
        if (object instanceof DynamicDelEvent) {
            onDynamicDeleted((DynamicDelEvent) object);
        } else if (object instanceof DynamicReplyEvent) {
            onReplyEvent((DynamicReplyEvent) object);
        }
    }

    /**
     * The event position is a data index; adding the header count gives the adapter position, so
     * index 2 with one header is row 3.
     */
    private void onReplyEvent(DynamicReplyEvent event) {
        int position = event.getPosition();
        HotCommentBean commentItem = commentAdapter.getData().get(position);
        commentItem.setReplyNum(commentItem.getReplyNum() + 1);
        int headerCount = commentAdapter.getHeaderLayoutCount();
        int commentPosition = position + headerCount;
        View childView = commentAdapter.getViewByPosition(commentPosition, R.id.tv_comment_in_detail_reply_num);
        // A visible row has its reply-count text changed in place; otherwise the row is marked
        // changed and rebinds from the updated count.
        if (childView != null) {
            TextView tvReplyNum = (TextView) childView;
            tvReplyNum.setText(String.format("共%d条评论", commentItem.getReplyNum()));
        } else {
            commentAdapter.notifyItemChanged(commentPosition);
        }
        if (listPosition != -1) {
            EventBus.getDefault().post(new DynamicCommentEvent(listPosition));
        }
    }

    /**
     * Passes the comment's data index, its fields, the post id and the current reply count to the
     * reply screen.
     */
    private void openReplyPage(int position, HotCommentBean item) {
        DynamicReplyActivity.start(this, position, item.getId(), item.getCommentUid(), item.getNickname(),
                item.getCreateTime(), item.getComment(), item.getAvatar(), item.getAddress(), dynamicId, item
                        .getReplyNum());
    }

    /**
     * A type 0 delete closes the screen only for this post while it is rejected; any other type
     * closes it whenever the ids match.
     */
    private void onDynamicDeleted(DynamicDelEvent event) {
        if (event.getType() == 0) { // 删除驳回的动态
            if (status == 3 && dynamicId == event.dynamicId) {
                finish();
            }
        } else if (dynamicId == event.dynamicId) {
            finish();
        }
    }

    private void shareToPlatform(SHARE_MEDIA platform) {
        // QZone sharing checks that the QQ app is installed, since that platform has no app of its
        // own here.
        if (!UMShareAPI.get(this).isInstall(this, platform == SHARE_MEDIA.QZONE ? SHARE_MEDIA.QQ : platform)) {
            ToastUtils.show(getString(R.string.not_installed_application));
            return;
        }
        // Thumbnail order: the cover for videos or the first illustration's source for other
        // types, both resized to 150; then the avatar; then the default head image.
        UMImage thumb;
        if (type == 4) { // 视频
            if (TextUtils.isEmpty(coverUrl)) { // 如果动态视频没有缩略图
                if (TextUtils.isEmpty(avatarUrl)) { // 如果没有用户头像
                    thumb = new UMImage(this, R.mipmap.ic_default_head); // 则使用默认图片
                } else {
                    thumb = new UMImage(this, avatarUrl); // 使用头像
                }
            } else {
                thumb = new UMImage(this, ImageUrlUtils.getResizedUrl(coverUrl, 150));
            }
        } else {
            if (illustrations != null && illustrations.size() > 0) {
                thumb = new UMImage(this, ImageUrlUtils.getResizedUrl(illustrations.get(0).getSourceUrl(), 150));
            } else {
                if (TextUtils.isEmpty(avatarUrl)) { // 如果没有用户头像
                    thumb = new UMImage(this, R.mipmap.ic_default_head); // 则使用默认图片
                } else {
                    thumb = new UMImage(this, avatarUrl); // 使用头像
                }
            }
        }
        // Joins the base share URL with the query, for example dynamicId 12 and type 4 give
        // "?dynamicId=12&type=4".
        String url = AppConfig.dynamicShareUrl + "?dynamicId=" + dynamicId + "&type=" + type;
        UMWeb web = new UMWeb(url);
        // Uses the post text as the title, or a fixed video or image title when the text is empty.
        web.setTitle(TextUtils.isEmpty(content) ? (type == 4 ? "分享视频" : "分享图片") : content);
        web.setThumb(thumb);
        web.setDescription("来自【" + nickname + "】椰圈儿");
        new ShareAction(this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Returns the fullscreen window player when one is open, otherwise the inline player; callers
     * must check that videoPlayer is not null.
     */
    private GSYVideoPlayer getCurrentVideo() {
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    /**
     * Supplies images to the header's nine-image grid and triggers a GIF refresh once the grid
     * reports its images loaded.
     */
    public class NineGridImageLoader implements NineGridView.ImageLoader2 {
        @Override
        public Bitmap loadBitmap(String url) {
            return null;
        }

        @Override
        public void displayImage(Context context, ImageView imageView, String url) {
            // The cast requires each grid child to be a NineGridViewWrapper; the GIF flag comes
            // only from the URL check.
            NineGridViewWrapper wrapperView = (NineGridViewWrapper) imageView;
            wrapperView.setGif(ImageUrlUtils.isGif(url));
            Timber.tag("DynamicAdapterGifHelper").d("GlideImageLoader..GlideImageLoader");
            GlideHelper.withContext(context)
                    .asBitmap() // 否则gif图不能正常展示（静态）
                    .load(url)
                    .error(R.mipmap.ic_img_default)
                    .placeholder(R.drawable.ic_default_color)
                    .centerCrop()
                    .into(wrapperView);
        }

        @Override
        public void onImagesLoaded() {
            // The refresh is posted to the header view so it runs after the current layout work,
            // once the grid children exist.
            if (gifHelper != null) {
                headerView.post(() -> refreshGifs());
            }
        }

        @Override
        public void displayImageSized(Context context, ImageView imageView, String url, int width, int height) {
            // Passes this loader along with the target size to the shared sized loader.
            ImageLoader2.displayImageSized(this, context, imageView, url, width, height);
        }

        private void refreshGifs() {
            gifHelper.refresh();
        }
    }
}
