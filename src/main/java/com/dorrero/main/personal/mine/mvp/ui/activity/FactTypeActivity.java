/*
 * Shows a chooser between a picture report and a video report, then hands off to
 * PublishFactActivity with type 1 or 2 and closes itself. An optional HBReporterModel arrives
 * under the "intent_data" extra. When it is present, both labels switch to the question wording
 * and the same model is forwarded to the next screen. Views and clicks are wired by the generated
 * binding class, and each annotated click ends in onViewClicked.
 */
package com.dorrero.main.personal.mine.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.personal.mine.di.component.DaggerFactTypeComponent;
import com.dorrero.main.personal.mine.mvp.presenter.FactTypePresenter;
import com.dorrero.main.ui.reporter.model.HBReporterModel;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import contract.FactTypeContract;

import di.factory.FactTypeModule;

import mvp.base.ViewHelper;

public class FactTypeActivity extends BaseActivity<FactTypePresenter> implements FactTypeContract.View {

    /**
     * Null unless the launching intent carried a model; its presence decides the labels and
     * whether the next screen targets a reporter.
     */
    private HBReporterModel reporterModel = null;

    @BindView(R.id.viewClick)
    public View viewClick;

    @BindView(R.id.tv_show_pic)
    public TextView tv_show_pic;

    @BindView(R.id.tv_video)
    public TextView tv_video;

    /**
     * The reporter is attached only when non-null, so initData finds no extra in the plain case. A
     * non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, while an Activity
     * context instead gets its enter animation suppressed with zero transitions.
     */
    public static void start(Context activity, HBReporterModel reporterModel) {
        Intent intent = new Intent(activity, FactTypeActivity.class);
        if (reporterModel != null) {
            intent.putExtra("intent_data",reporterModel);
        }
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
        if (activity instanceof Activity) {
            ((Activity) activity).overridePendingTransition(0, 0);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFactTypeComponent
                .builder()
                .appComponent(appComponent)
                .factTypeModule(new FactTypeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fact_type;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        if (getIntent()!=null&&getIntent().getSerializableExtra("intent_data")!=null){
            reporterModel = (HBReporterModel) getIntent().getSerializableExtra("intent_data");
        }

        // Posting defers the synthetic click until the message queue runs it, after initData has
        // returned; the click goes to viewClick itself, whose id is not among those handled by
        // onViewClicked.
        viewClick.post(this::dismissByViewClick);
        if (reporterModel!=null){
            tv_show_pic.setText(getString(R.string.hb_string_pic_question));
            tv_video.setText(getString(R.string.hb_string_video_question));
        }else{
            tv_show_pic.setText(getString(R.string.pic_fact));
            tv_video.setText(getString(R.string.video_fact));
        }
    }

    @Override
    public void showLoading() {
        ViewHelper.detachView(this);
    }

    @Override
    public void hideLoading() {
        ViewHelper.attachView(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    private void dismissByViewClick() {
        viewClick.performClick();
    }

    /**
     * Every exit, including the picture and video branches below, passes through here, so the
     * closing animation is suppressed too.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @OnClick({
            R.id.clRoot,
            R.id.iv_close,
            R.id.tv_show_pic,
            R.id.iv_pic,
            R.id.tv_video,
            R.id.iv_video,
    })
    public void onViewClicked(View view) {
        // Picture ids pass type 1 and video ids pass type 2, which PublishFactActivity uses to
        // choose the image selector or the video chooser. The chooser finishes right after
        // launching, and the root and close ids just dismiss it.
        switch (view.getId()) {
            case R.id.clRoot:
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_show_pic:
            case R.id.iv_pic:
                PublishFactActivity.start(this, 1,reporterModel);
                finish();
                break;
            case R.id.tv_video:
            case R.id.iv_video:
                PublishFactActivity.start(this, 2,reporterModel);
                finish();
                break;
        }
    }
}
