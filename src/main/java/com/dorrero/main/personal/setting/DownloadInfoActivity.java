/*
 * Shows this device's download record and lets the user confirm it. initData checks the
 * phone-state permission and, if it is granted, asks DownloadInfoPresenter to fetch the record.
 * The presenter answers through the DownloadInfoView callbacks, which fill the text views. Tapping
 * the confirm button disables it and sends the confirmation; if that succeeds, the button is
 * relabelled as confirmed.
 */
package com.dorrero.main.personal.setting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;

import app.download.DownloadInfoView;
import app.mine.MinePrefs;

public class DownloadInfoActivity extends BaseActivity implements DownloadInfoView {

    @BindView(R.id.tv_first_time)
    public TextView mTvFirstTime;
    @BindView(R.id.tv)
    public TextView mTvFirstTip;
    @BindView(R.id.tv_ever)
    public TextView mTvEverTime;
    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;
    @BindView(R.id.view_status)
    public View mViewStatus;
    @BindView(R.id.g_first)
    public Group gFirst;
    private DownloadInfoPresenter presenter;

    @Override
    public void initView() {
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_download_info;
    }

    @Override
    public String getTitleText() {
        return "下载来源";
    }

    @Override
    public void initPresenter() {
        presenter = new DownloadInfoPresenter(this);
        presenter.attachView(this);
    }


    @Override
    public void initData() {
        super.initData();
        // A result of 0 is PermissionChecker.PERMISSION_GRANTED. Without the grant no request is
        // made, and the lower text asks the user to allow reading phone information.
        if (PermissionChecker.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
            presenter.loadDownloadInfo();
        } else {
            mTvEverTime.setText("请同意app读取手机信息的权限！");
        }
    }

    @Override
    public void showLoading() {
        mTvEverTime.setText("查询出错，请稍后再试。。。");
    }

    @Override
    public void hideLoading() {
        mTvConfirm.setText("已确认");
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(String time) {
        StringBuilder builder = new StringBuilder();
        builder.append("用户手机号：").append(MinePrefs.getMobile()).append("\n");
        builder.append("首次下载时间：").append(time);
        mTvEverTime.setText(builder.toString());
    }

    /**
     * @param isChecked 是否已确认
     * @param time      首次下载时间
     */
    @Override
    public void showResult(boolean isChecked, String time) {
        // The presenter passes false only, for a flag of 2, so here the button becomes enabled for
        // confirming.
        if (isChecked) {
            mTvConfirm.setText("已确认");
        } else {
            mTvConfirm.setEnabled(true);
        }
        // Uses append rather than setText, so the time follows whatever label text the view
        // already holds.
        mTvFirstTime.append(time);
        mTvEverTime.setVisibility(View.GONE);
        StringBuilder builder = new StringBuilder();
        builder.append("用户手机号：").append(MinePrefs.getMobile()).append("\n");
        builder.append("恭喜首次下载成功");
        mTvFirstTip.setText(builder.toString());
        gFirst.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                mTvConfirm.setEnabled(false);
                presenter.confirmDownloadInfo();
                break;
        }
    }
}
