/*
 * Lets the user edit a comment that failed review and submit it again. initData reads the
 * rejection reason, the comment text, its id and resourceType from the Intent and creates the
 * presenter; initView shows the reason and the text with the cursor at its end. The toolbar's
 * right text sends the edited text through replyComment, and onCommentResubmitted posts
 * RefreshCommentListEvent and closes the screen.
 */
package com.dorrero.main.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import contract.BindContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.eventbus.RefreshCommentListEvent;
import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.presenter.mine.CommentPresenter;
import com.libs.kit.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentReviewFailedActivity extends BaseActivity implements BindContract.CommentView {


    @BindView(R.id.tv_reason)
    public TextView tv_reason;

    @BindView(R.id.et_content)
    public EditText et_content;

    @BindView(R.id.view_status)
    public View viewStatus;


    private CommentPresenter reviewPresenter;

    private String comment;

    private String reason;

    /**
     * Id of the comment being resubmitted; it is 0 if the extra is missing, and resourceType
     * defaults to 1.
     */
    private long id;
    private int resourceType;

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean isLoadingPageEnabled() {
        return false;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return true;
    }



    @Override
    public String getRightText() {
        return "发布";
    }

    @Override
    public String getToolbarTitle() {
        return "编辑";
    }



    @OnClick(R.id.toolbarRightTv)
    public void clickRightTv() {
        // The text is not trimmed, so only a truly empty field is rejected and text made only of
        // spaces is sent.
        String content = et_content.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            reviewPresenter.replyComment(id, resourceType, content);
        } else {
            ToastUtils.show("评论内容不能为空");
        }
    }





    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_review_failed;
    }

    @Override
    public void initView() {
        // Relies on comment and reason having already been read by initData.
        et_content.setText(comment);
        et_content.setSelection(comment.length());
        tv_reason.setText(reason);
    }

    @Override
    public void initData() {
        this.reason = getIntent().getStringExtra("reason");
        this.comment = getIntent().getStringExtra("comment");
        this.id = getIntent().getLongExtra("id", 0L);
        this.resourceType = getIntent().getIntExtra("resourceType", 1);
        reviewPresenter = new CommentPresenter(this);
        reviewPresenter.attachView(this);
    }

    /**
     * Only onCommentResubmitted matters on this screen; the list and delete callbacks of the
     * shared view contract do nothing here.
     */
    @Override
    public void onCommentListLoaded(List<CommentAndReplyBean> commentAndReplyBean) {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onDeleteFailed() {

    }

    @Override
    public void onCommentResubmitted() {
        EventBus.getDefault().post(new RefreshCommentListEvent());
        finish();
    }
}
