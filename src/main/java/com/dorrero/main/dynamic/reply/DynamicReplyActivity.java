/*
 * Shows one comment from a dynamic as a list header with its replies below, and lets a signed-in
 * user reply to that comment or to any listed reply. start() packs the comment's data into Intent
 * extras, which initData() reads back. initData() also creates the adapter and both presenters,
 * which initAdapter() and initListeners() depend on. Replies load through MoreCommentPresenter
 * into showComments(), and posts go through ReplyPresenter. A successful post clears the input,
 * bumps the counter, broadcasts a DynamicReplyEvent and reloads page one. A Handler switches
 * between the bottom input bar and a CommentInputDialog, carrying the draft text and the soft
 * keyboard across.
 */
package com.dorrero.main.dynamic.reply;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.dynamic.api.reply.ReplyPresenter;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.comment.MoreCommentBean;
import com.dorrero.main.model.eventbus.DynamicReplyEvent;
import com.dorrero.main.ui.adapter.DynamicReplyAdapter;
import com.dorrero.main.ui.widget.CommentInputDialog;
import com.libs.kit.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import contract.CommentContract;

import app.glide.GlideHelper;

import java.util.List;

import app.mine.MinePrefs;

import org.greenrobot.eventbus.EventBus;

import app.date.DateUtils;

/**
 * 动态的评论详情 页面
 */
public class DynamicReplyActivity extends BaseActivity implements CommentContract.CommentMoreView, CommentContract.CommentView {

    /**
     * Id and author uid of the header comment; these become the reply target whenever no list item
     * was chosen.
     */
    private long commentId;
    private long commentUid;
    private long dynamicId;

    private String nickName;
    private String avatar;
    private String createTime;
    private String comment;
    private String address;
    /**
     * Row index of this comment in the launching list, or -1 when the caller passed none; it is
     * echoed back in DynamicReplyEvent.
     */
    private int position;

    /**
     * Reply total passed by the caller, or -1 when unknown. With -1 the count is never
     * incremented, and showComments fills the counter from the loaded list instead.
     */
    private int replyCount;

    @BindView(R.id.rv_all_comment)
    public RecyclerView rvAllComment;
    @BindView(R.id.et_comment)
    public EditText etComment;
    @BindView(R.id.rl_et_comment)
    public RelativeLayout rlEtComment;
    @BindView(R.id.tv_count)
    public TextView mTvCount;
    private DynamicReplyAdapter adapter;
    private LoadMoreView loadMoreView;
    private LinearLayoutManager layoutManager;
    private View headerView;

    private RoundedImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView addressView;
    private TextView contentView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_reply;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }


    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Next page expected by showComments, where 1 means replace rather than append. refreshReplies
     * resets it, and each showComments call advances it.
     */
    private int page = 1;

    private MoreCommentPresenter commentPresenter;
    private ReplyPresenter replyPresenter;

    @Override
    public void onRetry() {
        super.onRetry();
        refreshReplies();
    }

    public void refreshReplies() {
        page = 1;
        commentPresenter.loadMoreComments(commentId, commentUid, 1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a delayed keyboard toggle cannot reach
        // views after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Needs the adapter created in initData. Tapping a reply opens the input dialog aimed at
        // that reply.
        adapter.setReplyListener((view, position) -> onReplyItemClick(view, position));
        adapter.setOnLoadMoreListener(() -> {
            // No further pages are requested
        }, rvAllComment);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // These keys must match the ones start() writes. Missing longs become 0 and missing ints
        // become -1, and the rest of the class treats -1 as unknown.
        position = intent.getIntExtra("position", -1);

        commentId = intent.getLongExtra("commentId", 0);
        commentUid = intent.getLongExtra("commentUid", 0);
        dynamicId = intent.getLongExtra("dynamicId", 0);
        nickName = intent.getStringExtra("commentNickName");
        avatar = intent.getStringExtra("avatar");
        createTime = intent.getStringExtra("createTime");
        comment = intent.getStringExtra("comment");
        address = intent.getStringExtra("address");
        replyCount = intent.getIntExtra("replyNum", -1);

        layoutManager = new LinearLayoutManager(this);
        adapter = new DynamicReplyAdapter();
        initPresenters();


    }

    /**
     * The activity implements both view contracts, so it attaches itself to each presenter: one
     * loads replies and the other posts them.
     */
    private void initPresenters() {
        commentPresenter = new MoreCommentPresenter(this);
        commentPresenter.attachView(this);
        replyPresenter = new ReplyPresenter(this);
        replyPresenter.attachView(this);
    }

    private void onReplyItemClick(View view, int position) {
        MoreCommentBean bean = adapter.getData().get(position);
        showCommentDialog(bean);
    }


    /**
     * With a null bean the reply targets the header comment (commentId, commentUid). With a bean
     * it targets that reply's id and replyUid, still under commentId. A signed-out user is sent to
     * LoginActivity and the text is not posted.
     */
    private void sendReply(MoreCommentBean bean, String reply) {
        if (MinePrefs.isLoggedIn()) {
            if (bean == null) {
                replyPresenter.postReply(dynamicId, reply, commentId, commentId, commentUid);
            } else {
                replyPresenter.postReply(dynamicId, reply, commentId, bean.getId(), bean.getReplyUid());
            }
        } else {
            launchActivity(LoginActivity.class);
        }
    }


    /**
     * Message 0 hides the keyboard and restores the bottom bar with focus. Message 1 focuses the
     * dialog EditText carried in obj, shows the keyboard and hides the bar. Both are sent 50 ms
     * after the dialog is dismissed or shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://隐藏输入法
                    InputMethodManager m = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.hideSoftInputFromWindow(etComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (rlEtComment != null) {
                        rlEtComment.setVisibility(View.VISIBLE);
                        etComment.requestFocus();
                    }
                    break;
                case 1://显示输入法
                    EditText editText = (EditText) msg.obj;
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                    if (rlEtComment != null) {
                        rlEtComment.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Clears the draft and adds one to a known count (3 becomes 4, while -1 stays untouched). It
     * then tells the caller's list which row changed and reloads page 1 so the new reply appears.
     */
    @Override
    public void onReplySuccess() {
        etComment.setText("");
        if (replyCount != -1) {
            replyCount++;
            mTvCount.setText(String.valueOf(replyCount));
        }
        if (position != -1) {
            EventBus.getDefault().post(new DynamicReplyEvent(position));
        }
        refreshReplies();
    }

    /**
     * Copies the dialog's text back into the bar and puts the cursor at its end, so an unsent
     * draft survives closing the dialog.
     */
    private void restoreCommentInput(DialogInterface dialog, String string) {
        etComment.setText(string);
        etComment.setSelection(string.length());
        handler.sendEmptyMessageDelayed(0, 50);
    }

    /**
     * These extra keys are the ones initData() reads. Passing replyNum -1 turns off the count
     * increment, and position -1 turns off the DynamicReplyEvent.
     */
    public static void start(Context context, int position, long cid, long cUid, String cName, String createTime, String comment,
                             String avatar, String address, long dynamicId, int replyNum) {
        Intent intent = new Intent(context, DynamicReplyActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("commentId", cid);
        intent.putExtra("commentUid", cUid);
        intent.putExtra("commentNickName", cName);
        intent.putExtra("createTime", createTime);
        intent.putExtra("comment", comment);
        intent.putExtra("avatar", avatar);
        intent.putExtra("address", address);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("replyNum", replyNum);
        context.startActivity(intent);
    }

    /**
     * Prefills the dialog with the bar's trimmed text; a null bean means the reply goes to the
     * header comment. Message 1 is sent 50 ms after show(), so focus and the keyboard are
     * requested once the dialog's field is in a shown window.
     */
    private void showCommentDialog(MoreCommentBean bean) {
        CommentInputDialog.Builder builder = new CommentInputDialog.Builder(this);
        builder.setInitialText(etComment.getText().toString().trim())//输入框回显
                .setSendListener(reply -> sendReply(bean, reply))
                .setDismissListener((dialog, string) -> restoreCommentInput(dialog, string))
                .create().show();
        EditText editText = builder.getEditText();
        Message message = new Message();
        message.obj = editText;
        message.what = 1;
        handler.sendMessageDelayed(message, 50);
    }

    /**
     * Relies on layoutManager and adapter from initData. The header is inflated with rvAllComment
     * as its parent but not attached to it, then handed to the adapter.
     */
    @Override
    public void initAdapter() {
        rvAllComment.setLayoutManager(layoutManager);
        headerView = LayoutInflater.from(this).inflate(R.layout.dynamic_list_header, rvAllComment, false);
        bindHeaderViews(headerView);
        adapter.addHeaderView(headerView);
        rvAllComment.setAdapter(adapter);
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
        adapter.setLoadMoreView(loadMoreView);
    }

    /**
     * With replyCount -1 the counter shows this batch's size, for example "7". Page 1 replaces the
     * list and later pages append. A batch under 20 (say 7) ends load-more, while 20 or more marks
     * it complete.
     */
    @Override
    public void showComments(List<MoreCommentBean> moreCommentBeans) {
        if (-1 == replyCount) {
            mTvCount.setText(moreCommentBeans.size() + "");
        }
        if (page == 1) {
            adapter.setNewData(moreCommentBeans);
        } else {
            adapter.addData(moreCommentBeans);
        }
        if (moreCommentBeans.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        page++;
    }

    /**
     * The text is trimmed first, so whitespace-only input gets the empty-content toast. Otherwise
     * the reply goes to the header comment. Login is checked in btnClick before this method runs.
     */
    private void sendComment() {
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("评论内容不能为空哦");
        } else {
            replyPresenter.postReply(dynamicId, content, commentId, commentId, commentUid);
        }
    }

    @OnClick({R.id.tv_comment_send, R.id.iv_back, R.id.view_et_cover})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_et_cover:
                // A null bean aims the dialog's reply at the header comment.
                showCommentDialog(null);
                break;
            case R.id.tv_comment_send:
                if (MinePrefs.isLoggedIn()) {
                    sendComment();
                } else {
                    launchActivity(LoginActivity.class);
                }
                break;
        }
    }

    private void bindHeaderViews(View headerView) {
        avatarView = headerView.findViewById(R.id.riv_comment_avatar);
        nameView = headerView.findViewById(R.id.tv_comment_name);
        timeView = headerView.findViewById(R.id.tv_comment_time);
        addressView = headerView.findViewById(R.id.tv_address);
        contentView = headerView.findViewById(R.id.tv_comment_content);

        fillHeaderData();
    }

    private void fillHeaderData() {
        GlideHelper.withFragmentActivity(this)
                .load(avatar)
                .error(R.mipmap.ic_default_head)
                .into(avatarView);
        nameView.setText(nickName);

        timeView.setText(DateUtils.formatDateString(createTime));
        contentView.setText(comment);
        addressView.setText(address);

        // Until showComments replaces it, a replyCount of -1 appears here as "-1".
        mTvCount.setText(String.valueOf(replyCount));
    }
}
