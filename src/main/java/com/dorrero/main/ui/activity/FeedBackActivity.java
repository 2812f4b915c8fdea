/*
 * Sends the trimmed text from the edit box through the presenter when the confirm button is
 * tapped, and on the success callback shows a toast and leaves the screen.
 */
package com.dorrero.main.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import contract.BindContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.presenter.mine.DynamicLikePresenter;
import com.libs.kit.utils.ToastUtils;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements BindContract.DynamicLikeView {

    @BindView(R.id.editFeedback)
    public EditText editFeedback;

    /**
     * 状态栏view
     */
    @BindView(R.id.view_status)
    public View viewStatus;

    private DynamicLikePresenter feedbackPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.advice_and_feedback);
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean isLoadingPageEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Attached as the presenter's view so that onFeedbackSuccess is called back here.
        feedbackPresenter = new DynamicLikePresenter(this);
        feedbackPresenter.attachView(this);
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // Text that is empty after trimming, such as only spaces, is rejected with a toast
                // and nothing is sent.
                String feedback = editFeedback.getText().toString().trim();
                if (!TextUtils.isEmpty(feedback)) {
                    feedbackPresenter.likeDynamic(feedback);
                } else {
                    ToastUtils.showMessage(getString(R.string.content_null));
                }
                break;
        }
    }


    @Override
    public void onFeedbackSuccess() {
        ToastUtils.showMessage(getString(R.string.feedback_success));
        onBackPressed();
    }
}
