/*
 * Screen for revising a comment that was sent back: it shows the return reason and the earlier
 * comment text, lets the user edit that text and submit it again. start() packs type, id, reason
 * and comment into the intent, and initData() reads them back. The submit button hands the id,
 * type and edited text to the presenter, which calls onRejectSuccess() once the request emits a
 * response; that callback broadcasts a list-refresh event and closes the screen.
 */
package com.dorrero.main.personal.reject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.model.eventbus.RefreshCommentListEvent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.libs.kit.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论被退回
 *
 */
public class CommentRejectActivity extends BaseActivity<CommentRejectPresenter> implements CommentRejectContract.View2 {

    @BindView(R.id.edit_text)
    public EditText mEditText;

    @BindView(R.id.tv_reject)
    public TextView mTvReject;

    /**
     * Read from the launch intent in initData(); each is -1 when its extra is missing, and both
     * are passed unchanged to the presenter on submit.
     */
    private int type;
    private long id;

    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_REASON = "extra_reason";
    private static final String EXTRA_COMMENT = "extra_comment";

    @SuppressLint("ClickableViewAccessibility")
    private void setupEditTouchListener() {
        mEditText.setOnTouchListener(this::onEditTouch);
    }

    /**
     * Returning false leaves the touch unconsumed, so the EditText still handles it normally; the
     * listener only re-shows the cursor.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        mEditText.setCursorVisible(true);
        return false;
    }

    @Override
    public int[] getEditIds() {
        return new int[]{
                R.id.edit_text
        };
    }

    /**
     * Launch helper; the extras written here are the ones initData() reads back, so the keys on
     * both sides must stay in step.
     */
    public static void start(Context context, int type, long id, String reason, String comment) {
        Intent starter = new Intent(context, CommentRejectActivity.class);
        starter.putExtra(EXTRA_TYPE, type);
        starter.putExtra(EXTRA_ID, id);
        starter.putExtra(EXTRA_REASON, reason);
        starter.putExtra(EXTRA_COMMENT, comment);
        context.startActivity(starter);
    }

    /**
     * TextUtils.isEmpty only rejects null or zero-length text, so a whitespace-only entry such as
     * "  " is still submitted.
     */
    private void submitComment() {
        String text = mEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(R.string.comment_is_null);
            return;
        }
        mPresenter.submitReject(id, type, text);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Passing this activity into the module makes it the View2 the presenter receives;
        // inject() then sets mPresenter, which submitComment() relies on.
        CommentRejectComponent.builder()
                .appComponent(appComponent)
                .module(new CommentRejectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comment_reject;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setSwipeBackEnable(true);
        final Intent intent = getIntent();
        type = intent.getIntExtra(EXTRA_TYPE, -1);
        id = intent.getLongExtra(EXTRA_ID, -1);
        String reason = intent.getStringExtra(EXTRA_REASON);
        String comment = intent.getStringExtra(EXTRA_COMMENT);
        setupEditTouchListener();
        // Prefills the editor with the returned comment; a missing extra gives null, which setText
        // shows as empty text.
        mEditText.setText(comment);
        mTvReject.setText(reason);
    }

    @Override
    public View[] getInputViews() {
        return new View[]{mEditText};
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                submitComment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRejectSuccess() {
        // Posted on the default EventBus before finish(), so subscribers to
        // RefreshCommentListEvent learn that the comment was resubmitted.
        EventBus.getDefault().post(new RefreshCommentListEvent());
        finish();
    }

    /**
     * Left empty, so no progress indicator appears while the request runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
