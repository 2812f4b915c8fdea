/*
 * Shows one comment as a header above a paged list of its replies, and lets the user like that
 * comment or reply to it or to any listed reply. start() packs the comment's fields into Intent
 * extras that initData() reads back; initView() then builds the header and list, and loadData()
 * asks for the first page. Which of two presenters fetches pages depends on detailType, and both
 * report through onMoreCommentsLoaded(), which shares the page counter with the load-more
 * listener. Like and reply results update the header or reload the list, then go out on the
 * default EventBus tagged with the caller's position.
 */
package com.dorrero.main.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.api.comment.CollectPresenter;
import com.dorrero.main.content.api.comment.MoreCommentPresenter;
import com.dorrero.main.content.api.comment.ReversedMoreCommentPresenter;
import com.dorrero.main.content.api.praise.PraisePresenter;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.model.comment.MoreCommentBean;
import com.dorrero.main.model.eventbus.PraiseEvent;
import com.dorrero.main.model.eventbus.ReplyCommentInCommentActivityEvent;
import com.dorrero.main.ui.adapter.AllCommentAdapter;
import com.dorrero.main.ui.widget.CommentInputDialog;
import com.libs.kit.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import app.date.DateUtils;
import app.date.NumberFormatUtils;
import app.glide.GlideHelper;
import app.mine.MinePrefs;

import java.util.ArrayList;
import java.util.List;

import contract.CommentContract;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity implements CommentContract.CommentListView,
        CommentContract.OnPraiseChangeListener, CommentContract.ViewLifecycleListener {

    @BindView(R.id.rv_all_comment)
    public RecyclerView rvAllComment;
    @BindView(R.id.et_comment)
    public EditText etComment;
    @BindView(R.id.rl_et_comment)
    public RelativeLayout rlEtComment;

    @BindView(R.id.view_status)
    public View viewStatus;

    /**
     * Inflated in initView and added to the adapter as its header; bindHeaderViews looks up the
     * header widgets below from it.
     */
    private View headerView;

    private RoundedImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private ImageView likeIcon;
    private TextView likeNumView;
    private TextView contentView;
    private TextView addressView;
    private LinearLayout likeLayout;

    /**
     * 1 routes page loading to hotPresenter and any other value to allPresenter; the value is also
     * passed unchanged to praise and reply requests.
     */
    private int detailType;
    private long commentId;
    private long commentUid;
    /**
     * 0 means replies are loaded under commentId itself; any other value is used in place of
     * commentId as the id whose replies are loaded.
     */
    private long superCommentId;

    private String commentNickName;
    private String avatar;
    private String createTime;
    private String address;
    private String comment;
    private int praiseNum;
    private String title;
    private String cover;
    private String showCover;
    private String contentId;
    private int position;
    /**
     * 1 means the user has liked the header comment; 2 (the default when the extra is missing) or
     * any other value means not liked.
     */
    private int hasPraised;
    private String contentUrl;

    /**
     * The rows the adapter shows; pages are appended to this list directly and the adapter is then
     * notified.
     */
    private List<MoreCommentBean> commentList;

    private AllCommentAdapter adapter;

    private LoadMoreView loadMoreView;
    private LinearLayoutManager layoutManager;

    private MoreCommentPresenter hotPresenter;
    private ReversedMoreCommentPresenter allPresenter;
    private CollectPresenter replyPresenter;
    private PraisePresenter praisePresenter;

    /**
     * Next page to request on load-more. It starts at 1, goes up after each loaded page, and is
     * reset to 1 after a reply so the next result replaces the list.
     */
    private int page = 1;
    /**
     * Cleared when a like request is sent and set again by onPraiseSuccess or onPraiseFailed, so
     * only one like request is in flight at a time.
     */
    private boolean canClick = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return true;
    }

    @Override
    public boolean isLoadingPageEnabled() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void initData() {
        this.commentList = new ArrayList<>();
        Intent intent = getIntent();
        this.detailType = intent.getIntExtra("detailType", 0);
        this.commentId = intent.getLongExtra("commentId", 0);
        this.commentUid = intent.getLongExtra("commentUid", 0);
        // The default of 2 makes a missing extra count as not liked.
        this.hasPraised = intent.getIntExtra("hasPraised", 2);
        this.superCommentId = intent.getLongExtra("superCommentId", 0);

        this.commentNickName = intent.getStringExtra("commentNickName");
        this.avatar = intent.getStringExtra("avatar");
        this.createTime = intent.getStringExtra("createTime");
        this.address = intent.getStringExtra("address");
        this.comment = intent.getStringExtra("comment");
        this.praiseNum = intent.getIntExtra("praiseNum", 0);
        this.title = intent.getStringExtra("title");
        this.cover = intent.getStringExtra("cover");
        this.showCover = intent.getStringExtra("showCover");
        this.contentId = intent.getStringExtra("contentId");
        this.position = intent.getIntExtra("position", 0);
        this.contentUrl = intent.getStringExtra("contentUrl");

        this.layoutManager = new LinearLayoutManager(this);
        this.adapter = new AllCommentAdapter();
        initPresenters();
    }

    /**
     * Each presenter gets this activity both as constructor argument and as attached view, so
     * results come back through the callbacks on this class.
     */
    private void initPresenters() {
        this.hotPresenter = new MoreCommentPresenter(this);
        this.hotPresenter.attachView(this);
        this.allPresenter = new ReversedMoreCommentPresenter(this);
        this.allPresenter.attachView(this);
        this.praisePresenter = new PraisePresenter(this);
        this.praisePresenter.attachView(this);
        this.replyPresenter = new CollectPresenter(this);
        this.replyPresenter.attachView(this);
    }

    @Override
    public void initView() {
        this.rvAllComment.setLayoutManager(layoutManager);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with the RecyclerView as parent but without attaching gives the header layout
        // params suited to the list; the adapter then adds it as a header.
        this.headerView = inflater.inflate(R.layout.
                layout_all_comment_header, this.rvAllComment, false);
        // This call assigns likeIcon, so it has to run before likeIcon is used just below.
        bindHeaderViews(headerView);
        this.adapter.addHeaderView(headerView);
        this.rvAllComment.setAdapter(adapter);
        // Example: hasPraised 1 shows the filled like icon, while 2 shows the other one.
        if (this.hasPraised == 1) {
            this.likeIcon.setImageResource(R.mipmap.hb_icon_like);
        } else {
            this.likeIcon.setImageResource(R.mipmap.hb_icon_dislike);
        }
        // Footer the adapter shows while more rows load, when loading fails, and when the list has
        // ended.
        this.loadMoreView = new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_loadmore_loading_common_footer;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        };
        this.adapter.setLoadMoreView(loadMoreView);
        // The list starts empty; rows appear once the first page requested by loadData arrives.
        this.adapter.setNewData(this.commentList);
    }

    @OnClick({R.id.tv_comment_send,
            R.id.toolbarRightIcon,
            R.id.view_et_cover})
    public void btnClick(View view) {
        switch (view.getId()) {
            // Sending needs a logged-in user; otherwise the login screen opens and the typed text
            // stays in the field.
            case R.id.tv_comment_send:
                if (MinePrefs.isLoggedIn()) {
                    sendComment();
                } else {
                    launchActivity(LoginActivity.class);
                }
                break;
            // Tapping the cover over the bottom field opens the input dialog as a reply to the
            // header comment.
            case R.id.view_et_cover:
                showCommentDialog(-1, null);
                break;
            default:
                break;
        }
    }

    //region showCommentDialog
    private void showCommentDialog(final int replyType,
                                   final MoreCommentBean replyTarget) {
        // Opens an input dialog prefilled with the bottom field's trimmed text. A null replyTarget
        // replies to the header comment, passing commentId as both parent and reply target and
        // commentUid as the user replied to; otherwise the tapped reply's id, replyUid and
        // nickname are used.
        CommentInputDialog.Builder builder =
                new CommentInputDialog.Builder(this);
        CommentInputDialog inputDialog = builder
                .setInitialText(etComment.getText().toString()
                        .trim())
                .setSendListener(new CommentInputDialog.OnSendListener() {
                    @Override
                    public void onSend(String text) {
                        if (MinePrefs.isLoggedIn()) {
                            if (replyTarget == null) {
                                replyPresenter.collect(replyType, detailType,
                                        MinePrefs.getUid(), contentId, commentId, commentId,
                                        commentUid, null, text, title, cover, contentUrl);
                            } else {
                                replyPresenter.collect(replyType, detailType,
                                        MinePrefs.getUid(),
                                        contentId,
                                        commentId,
                                        replyTarget.getId(),
                                        replyTarget.getReplyUid(),
                                        replyTarget.getReplierNickname(),
                                        text, title, cover, contentUrl);
                            }
                        } else {
                            // The same login gate as the send button, checked when the dialog's
                            // send fires.
                            launchActivity(LoginActivity.class);
                        }
                    }
                }).setDismissListener(new CommentInputDialog.OnDismissWithTextListener() {
                    @Override
                    public void onDismiss2(DialogInterface dialog, String text) {
                        // On dismiss the dialog text is copied back into the bottom field with the
                        // cursor at its end, so unsent text is kept; message 0 then runs 50 ms
                        // later.
                        etComment.setText(text);
                        etComment.setSelection(text.length());
                        handler.sendEmptyMessageDelayed(0, 50);
                    }
                }).create();
        inputDialog.show();
        EditText editText = builder.getEditText();
        // The dialog's field travels in msg.obj; the 50 ms delay makes the focus and keyboard
        // request run after show() has returned.
        Message msg = new Message();
        msg.obj = editText;
        msg.what = 1;
        handler.sendMessageDelayed(msg, 50);
    }

    /**
     * Sends the bottom field's trimmed text as a reply to the header comment, with the same
     * arguments as the dialog's null-target branch. Empty or whitespace-only text only shows a
     * toast.
     */
    private void sendComment() {
        String content = this.etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("评论内容不能为空哦");
        } else {
            this.replyPresenter.collect(-1,
                    detailType,
                    MinePrefs.getUid(), this.contentId, this.commentId,
                    this.commentId, this.commentUid, null,
                    content, title, cover, contentUrl);
        }
    }

    // 0：隐藏软键盘并显示底部输入栏；1：弹窗输入框获取焦点并弹出软键盘
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are posted from showCommentDialog; onDestroy removes pending ones so none
            // runs after the screen is destroyed.
            switch (msg.what) {
                case 0:
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The view binding's unbind sets rlEtComment to null, so a delayed message may
                    // find it gone.
                    if (rlEtComment != null) {
                        rlEtComment.setVisibility(View.VISIBLE);
                        etComment.requestFocus();
                    }
                    break;
                case 1:
                    // Case 1 takes the dialog's field from msg.obj; the bottom bar stays hidden
                    // while the dialog is open and reappears through case 0 after dismiss.
                    EditText editText = (EditText) msg.obj;
                    editText.requestFocus();
                    InputMethodManager imm1 = (InputMethodManager) getApplicationContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.showSoftInput(editText, 0);
                    if (CommentActivity.this.rlEtComment != null) {
                        CommentActivity.this.rlEtComment.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    //endregion

    //region 绑定评论信息
    private void bindHeaderViews(View headerView) {
        // The header widgets are looked up once and kept in fields, since like results later
        // update likeIcon and likeNumView.
        this.avatarView = headerView.findViewById(R.id.riv_comment_avatar);
        this.nameView = headerView.findViewById(R.id.tv_comment_name);
        this.timeView = headerView.findViewById(R.id.tv_comment_time);
        this.addressView = headerView.findViewById(R.id.tv_address);
        this.likeLayout = headerView.findViewById(R.id.ll_like);
        this.likeIcon = headerView.findViewById(R.id.iv_like);
        this.likeNumView = headerView.findViewById(R.id.tv_like_num);
        this.contentView = headerView.findViewById(R.id.tv_comment_content);
        View informationLayout = headerView.findViewById(R.id.prl_comment_information);
        // The information block in the header layout stays hidden on this screen.
        informationLayout.setVisibility(View.GONE);
        bindHeaderData();
    }

    /**
     * Fills the header from the values read in initData; the time string goes through DateUtils
     * and the like count through NumberFormatUtils.
     */
    private void bindHeaderData() {
        GlideHelper.withFragmentActivity(this).load(this.avatar)
                .error(R.mipmap.ic_default_head).into(this.avatarView);
        this.nameView.setText(this.commentNickName);
        this.timeView.setText(DateUtils.formatDateString(this.createTime));
        this.addressView.setText(this.address);
        this.likeNumView.setText(NumberFormatUtils.formatCount(praiseNum));
        this.contentView.setText(this.comment);
        this.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with hasPraised 1 the request sends type 2 to remove the like;
                // otherwise it sends type 1 to add one. canClick blocks further taps until the
                // presenter answers.
                if (canClick) {
                    canClick = false;
                    if (hasPraised == 1) {
                        praisePresenter.praise(detailType, MinePrefs.getUid(),
                                commentId, 2, contentId, -1);
                    } else {
                        praisePresenter.praise(detailType, MinePrefs.getUid(),
                                commentId, 1, contentId, -1);
                    }
                }
            }
        });
    }
    //endregion

    @Override
    public void initListener() {
        super.initListener();
        // Tapping a reply row opens the dialog aimed at that reply, taken from the adapter's data
        // at the given position.
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showCommentDialog(-1,
                        (MoreCommentBean) CommentActivity.this.adapter.getData().get(position));

            }
        });
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the same choice of presenter and id as loadData, but with the current page
                // instead of 1.
                if (CommentActivity.this.detailType == 1) {
                    CommentActivity.this.hotPresenter.loadMoreComments(
                            superCommentId == 0 ? commentId : superCommentId, commentUid, page);
                } else {
                    CommentActivity.this.allPresenter.loadMoreComments(
                            superCommentId == 0 ? commentId : superCommentId, commentUid, page);
                }
            }
        }, this.rvAllComment);
    }


    /**
     * page is not advanced, so a retry from the footer asks for the same page again.
     */
    @Override
    public void onLoadMoreFailed() {
        this.adapter.loadMoreFail();
    }

    /**
     * Example: a first result of 20 items clears the list, adds them, marks load-more complete and
     * sets page to 2. A later result of 7 items is appended and ends load-more, because fewer than
     * 20 means there is no further page.
     */
    @Override
    public void onMoreCommentsLoaded(List<MoreCommentBean> moreCommentList) {
        if (page == 1) {
            this.commentList.clear();
        }
        this.commentList.addAll(moreCommentList);
        this.adapter.notifyDataSetChanged();
        if (moreCommentList.size() < 20) {
            this.adapter.loadMoreEnd();
        } else {
            this.adapter.loadMoreComplete();
        }
        page++;
    }

    /**
     * Requests page 1 without touching page; page starts at 1, so the result clears the list and
     * moves page to 2 for the load-more listener.
     */
    @Override
    public void loadData() {
        super.loadData();
        long loadId = this.superCommentId == 0 ? commentId : superCommentId;
        if (this.detailType == 1) {
            this.hotPresenter.loadMoreComments(loadId, commentUid, 1);
        } else {
            this.allPresenter.loadMoreComments(loadId, commentUid, 1);
        }
    }

    /**
     * Re-enables the like button; the icon and count stay as they were.
     */
    @Override
    public void onPraiseFailed() {
        canClick = true;
    }

    @Override
    public void onPraiseSuccess(int type, int addOrRemove) {
        canClick = true;
        if (addOrRemove == 1) {
            this.likeIcon.setImageResource(R.mipmap.hb_icon_like);
            likeNumView.setText(NumberFormatUtils.formatCount(++praiseNum));
            hasPraised = 1;
        } else {
            this.likeIcon.setImageResource(R.mipmap.hb_icon_dislike);
            likeNumView.setText(NumberFormatUtils.formatCount(--praiseNum));
            hasPraised = 2;
        }
        EventBus.getDefault().post(new PraiseEvent(addOrRemove, this.detailType, this.position));
    }

    @Override
    public void onReplySuccess(int replierId, long replyId, String replierNickName, long replyUid, String commentContent) {
        // After a reply the bottom field is cleared and page is reset, so the reloaded page 1
        // replaces the whole list. The event passes the new reply's id, author and text along with
        // this screen's position.
        this.etComment.setText("");
        page = 1;
        long loadId = this.superCommentId == 0 ? commentId : superCommentId;
        if (this.detailType == 1) {
            this.hotPresenter.loadMoreComments(loadId, commentUid, 1);
        } else {
            this.allPresenter.loadMoreComments(loadId, commentUid, 1);
        }
        EventBus.getDefault().post(new ReplyCommentInCommentActivityEvent(this.position, replyId,
                replierNickName, replyUid, commentContent));
    }

    @Override
    public void onDestroy() {
        // Drops delayed keyboard messages that would otherwise touch views after the screen is
        // gone.
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Packs the comment and its article into the extra keys that initData reads, so both sides
     * must use the same key strings. A superCommentId of 0 makes the screen load the replies of
     * the comment itself.
     */
    public static void start(Context context,
                             int detailType,
                             HotCommentBean commentBean,
                             String newsTitle,
                             String newsCover,
                             String newsShowCover,
                             String shareUrl,
                             String newsId,
                             int position,
                             long superCommentId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("detailType", detailType);
        intent.putExtra("commentId", commentBean.getId());
        intent.putExtra("commentUid", commentBean.getCommentUid());
        intent.putExtra("commentNickName", commentBean.getNickname());
        intent.putExtra("createTime", commentBean.getCreateTime());
        intent.putExtra("address", commentBean.getAddress());
        intent.putExtra("comment", commentBean.getComment());
        intent.putExtra("praiseNum", commentBean.getPraiseNum());
        intent.putExtra("avatar", commentBean.getAvatar());
        intent.putExtra("title", newsTitle);
        intent.putExtra("cover", newsCover);
        intent.putExtra("showCover", newsShowCover);
        intent.putExtra("hasPraised", commentBean.getHasPraised());
        intent.putExtra("position", position);
        intent.putExtra("contentUrl", shareUrl);
        intent.putExtra("superCommentId", superCommentId);
        intent.putExtra("contentId", newsId);
        context.startActivity(intent);
    }
}
