/*
 * Collects text, optional images or one video, and, for users without a stored mobile number, a
 * phone number with picture and SMS codes. It then submits a report, or a question aimed at a
 * reporter when a reporter model is present. factType from the intent picks the branch: 1 uses the
 * image selector, 2 uses SelectLocalVideoActivity. PicCodePresenter is attached with this activity
 * as its view for code requests, and PublishFactPresenter handles upload and publishing. Their
 * results return through the overridden contract methods such as showPicCode, refreshPicCode,
 * submitWithToken and onCommitSuccess, and submit fills the mobile, smsCode and content fields
 * that submitFact later reads.
 */
package com.dorrero.main.personal.mine.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.entity.personal.VideoBean;
import com.dorrero.main.login.PicCodePresenter;
import com.dorrero.main.model.login.HBPicCodeBean;
import com.dorrero.main.personal.mine.di.component.DaggerPublishFactComponent;
import com.dorrero.main.personal.mine.mvp.presenter.PublishFactPresenter;
import com.dorrero.main.personal.mine.mvp.ui.adapter.PublishFactAdapter;
import com.dorrero.main.ui.activity.SelectLocalVideoActivity;
import com.dorrero.main.ui.reporter.HBSearchReporterActivity;
import com.dorrero.main.ui.reporter.model.HBReporterModel;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.libs.common.core.utils.AppUtils;
import com.libs.kit.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.date.DensityUtils;
import app.date.ScreenUtils;

import app.login.contract.LoginContract;

import app.mine.MinePrefs;

import contract.PublishFactContract;

import di.factory.PublishFactModule;

import kotlin.Unit;

import click.ClickHelper;
import com.dorrero.main.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import mvp.base.ViewHelper;

import resource.ResourceUtils;

/**
 * desc:发布图片和视频
 */

public class PublishFactActivity extends BaseActivity<PublishFactPresenter> implements PublishFactContract.View, LoginContract.RegisterPresenter, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Stays null until the picker first opens. After that it is the same list passed to the
     * selector as preselected data, it is refilled in place, and its order matches the adapter
     * items.
     */
    @Nullable
    private ArrayList<LocalMedia> selectedMedia; //选中的图片
    /**
     * Set only from a 111/222 activity result, and cleared when its grid item is deleted.
     */
    private VideoBean selectedVideo;  //选中的视频
    @BindView(R.id.et_content)
    public EditText mEtContent;
    @BindView(R.id.et_mobile)
    public EditText mEtMobile;
    @BindView(R.id.et_code)
    public EditText mEtCode;
    @BindView(R.id.tv_code)
    public TextView mTvCode;
    @BindView(R.id.tv_commit)
    public TextView mTvCommit;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.group_mobile)
    public Group mGroupMobile;

    @BindView(R.id.et_pic_code)
    public EditText et_pic_code;//图形验证码输入

    @BindView(R.id.ivPicCode)
    public ImageView ivPicCode;//图形验证码图片展示

    @BindView(R.id.tv_content_num)
    public TextView mTvContentNum;

    private PublishFactAdapter adapter;
    private TextWatcher contentWatcher;
    private CountDownTimer countDownTimer;
    /**
     * 1 for pictures, 2 for video, -1 when the extra is missing; other values match no branch in
     * the picking, removing or submitting switches.
     */
    private int factType;
    private String mobile;
    private String content;
    private View[] inputViews;
    private PicCodePresenter smsSender;//验证码获取器
    /**
     * Starts empty and is replaced by showPicCode; its uuid accompanies the typed picture code in
     * the SMS request.
     */
    private HBPicCodeBean picCode = new HBPicCodeBean();
    /**
     * Written by validateMobile as a side effect and read by the tv_code branch right after that
     * call.
     */
    private String picCodeInput = "";
    private int[] editIds;
    /**
     * Set only when the countdown starts and never reset to false; submit refuses a manually
     * entered phone number until it is true.
     */
    private boolean codeSent = false; // 用户是否已点击发送
    private String smsCode = "";

    //上报的记者
    @BindView(R.id.clReporter)
    public View clReporter;
    @BindView(R.id.tvReporterName)
    public TextView tvReporterName;

    @BindView(com.iceteck.silicompressorr.R.id.tvTitle)
    public TextView tvTitle;

    private HBReporterModel reporter = null;

    /**
     * Unlike FactTypeActivity.start, this adds no NEW_TASK flag, so a non-Activity context would
     * need that flag to launch it.
     */
    public static void start(Context activity, int factType,HBReporterModel reporter) {
        Intent intent = new Intent(activity, PublishFactActivity.class);
        intent.putExtra("extra_fact_type", factType);
        if (reporter!=null){
            intent.putExtra("intent_data",reporter);
        }
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPublishFactComponent
                .builder()
                .appComponent(appComponent)
                .publishFactModule(new PublishFactModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_fact;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        factType = getIntent().getIntExtra("extra_fact_type", -1);

        if (getIntent().getSerializableExtra("intent_data")!=null){
            reporter = (HBReporterModel) getIntent().getSerializableExtra("intent_data");
        }
        // No reporter gives the plain report screen. With one, the reporter row appears, and the
        // title and hint switch to the question wording.
        if (reporter==null){
            clReporter.setVisibility(View.GONE);

            tvTitle.setText(getString(R.string.fact));
            mEtContent.setHint(getString(R.string.input_fact_content));
        }else{
            clReporter.setVisibility(View.VISIBLE);

            tvTitle.setText(getString(R.string.hb_string_i_want_ask));
            mEtContent.setHint(getString(R.string.hb_string_input_ask_content));

            tvReporterName.setText(reporter.getNickname());
        }

        // Must be created before initContentWatcher, because setMobileVisible there may call
        // requestPicCode, which uses smsSender.
        smsSender = new PicCodePresenter(this);
        smsSender.attachView(this);

        //图形验证码
        ClickHelper.setOnClick(ivPicCode, this::onPicCodeClicked);

        initContentWatcher();
        initRecyclerView();
    }

    /**
     * The Kotlin function type expects a Unit result, so these callbacks return null in its place.
     */
    private Unit onPicCodeClicked(View v) {
        requestPicCode();
        return null;
    }

    /**
     * Returns the trimmed number, or null after showing a toast. The number must be 11 digits
     * starting with 1: 13800000000 passes, while 23800000000 or the 10-digit 1380000000 fails. The
     * method also requires a picture code and stores it in picCodeInput, so a missing picture code
     * also yields null.
     */
    private String validateMobile() {
        String phoneNumber = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(R.string.input_phone_number);
            return null;
        }
        if (!Pattern.matches("^1\\d{10}$", phoneNumber)) {
            ToastUtils.show(R.string.input_phone_number_wrong);
            return null;
        }

        //图形验证码的输入校验
        picCodeInput = et_pic_code.getText().toString().trim();

        if (TextUtils.isEmpty(picCodeInput)) {
            ToastUtils.show(R.string.input_pic_code);
            return null;
        }

        return phoneNumber;
    }

    private void checkPermissionThenPick() {
        AppUtils.requestPermissions(this,
                AppUtils.getVideoPermissions(),
                this::onPermissionGranted);
    }

    private Unit onPermissionGranted() {
        // Type 1 opens the image selector. Type 2 starts the video chooser with request code 111,
        // which onActivityResult pairs with result code 222.
        switch (factType) {
            case 1:
                openMediaPicker();
                break;
            case 2:
                SelectLocalVideoActivity.startForResult(this, 111, "3");
                break;
            default:
        }
        return null;
    }

    /**
     * Positions line up because the adapter list holds the selected paths followed by one empty
     * add slot, so removing index i from both keeps them in step. For video, the single item is
     * dropped and the selection cleared.
     */
    private void removeMedia(int position) {
        adapter.remove(position);
        if (factType == 1) {
            selectedMedia.remove(position);
        } else if (factType == 2) {
            selectedVideo = null;
        }
    }

    private void openMediaPicker() {
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        // Passes 5 to the selector and the current selection as preselected data, so reopening
        // shows the existing picks.
        AppUtils
                .getImageSelector(this, 5)
                .setSelectedData(selectedMedia)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The list is refilled in place rather than replaced, so it stays the same
                        // object that setSelectedData received.
                        selectedMedia.clear();
                        selectedMedia.addAll(result);
                        List<String> placeholders = new ArrayList<>();
                        for (LocalMedia localMedia : selectedMedia) {
                            placeholders.add(localMedia.getAvailablePath());
                        }
                        // The trailing empty string is the add slot after the media, which
                        // onItemClick treats as the last position.
                        placeholders.add("");
                        adapter.setNewData(placeholders);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void showContentCount(int length) {
        // The resource is a format string taking the character count: 0 on open, and the new
        // length after each change.
        String show = String.format(ResourceUtils.getString(R.string.fact_content_num), length);
        mTvContentNum.setText(show);
    }

    /**
     * A single empty entry, so the grid starts with only the add slot.
     */
    private List<String> buildPlaceholderList() {
        List<String> placeholders = new ArrayList<>();
        placeholders.add("");
        return placeholders;
    }

    /**
     * Showing the phone group also requests a picture code right away; hiding it requests nothing.
     */
    private void setMobileVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        mGroupMobile.setVisibility(visibility);
        if (visible) {
            requestPicCode();
        }
    }

    /**
     * A single timer is reused across sends; starting it again begins a fresh 60 s run that ticks
     * each second.
     */
    private void startCountDown() {
        codeSent = true;
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mTvCode != null) {
                        // Integer division floors the value: 45300 ms left shows "45s".
                        String second = millisUntilFinished / 1000 + "s";
                        mTvCode.setText(second);
                    }
                }

                @Override
                public void onFinish() {
                    // mTvCode is checked because the timer may fire after the bound field is
                    // cleared. The finish step re-enables the button that the tv_code branch
                    // disabled.
                    if (mTvCode != null) {
                        mTvCode.setEnabled(true);
                        mTvCode.setText(R.string.input_code_send);
                    }
                }
            };
        }
        countDownTimer.start();
    }

    private String getLoggedInMobile() {
        // Null when logged out, which makes the phone, picture-code and SMS inputs required in
        // submit.
        return MinePrefs.isLoggedIn() ? MinePrefs.getMobile() : null;
    }

    /**
     * Delegates to smsSender; both the picture-code image click and the phone group appearing go
     * through here.
     */
    private void requestPicCode() {
        smsSender.showRegisterSuccess();
    }

    private void initContentWatcher() {
        contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showContentCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEtContent.addTextChangedListener(contentWatcher);
        // A logged-in user with a stored mobile skips the phone, picture-code and SMS inputs
        // entirely.
        boolean shouldShowMobile = TextUtils.isEmpty(getLoggedInMobile());
        setMobileVisible(shouldShowMobile);
        showContentCount(0);
    }

    private void initRecyclerView() {
        // two rows of a three-column grid
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // Each row is a third of the screen width left after 90dp, plus 40dp. If dp2px(90) is 270
        // and dp2px(40) is 120 on a 1080px screen, a row is (1080 - 270) / 3 + 120 = 390px, and
        // the height is 780px.
        layoutParams.height = ((ScreenUtils.getRealScreenWidth() - DensityUtils.dp2px(this, 90)) / 3 + DensityUtils.dp2px(this, 20 + 20)) * 2;
        mRecyclerView.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // factType was read from the intent earlier in initData, so the adapter receives the real
        // type.
        adapter = new PublishFactAdapter(buildPlaceholderList(), factType);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 提交按钮点击事件
     */
    private void submit() {
        // Content is required for every user. A logged-out user must also pass validateMobile,
        // have had a code send confirmed (codeSent), and type the SMS code.
        content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.input_fact_content);
            return;
        }

        mobile = getLoggedInMobile();
        if (TextUtils.isEmpty(mobile)) {
            mobile = validateMobile();
            if (TextUtils.isEmpty(mobile)) {
                return;
            }
            if (!codeSent) {
                ToastUtils.show(R.string.input_code_send_request);
                return;
            }
            smsCode = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.show(R.string.input_code);
                return;
            }
        }

        // Disabled before any upload or publish so repeated taps cannot send twice;
        // enableCommitButton is the only method that turns it back on.
        mTvCommit.setEnabled(false);
        // Without media, the fact is published directly with a null token. With media, the
        // presenter takes over, and submitWithToken is the entry that later passes a token into
        // submitFact.
        if (factType == 1) {
            if (selectedMedia == null || selectedMedia.isEmpty()) {
                submitFact(null);
            } else {
                mPresenter.compressAndUploadImages(selectedMedia);
            }
        } else if (factType == 2) {
            if (selectedVideo == null) {
                submitFact(null);
            } else {
                mPresenter.compressAndUploadVideo(selectedVideo);
            }
        }
    }

    /**
     * Reads mobile, smsCode and content as last set by submit. With a reporter, the typed publish
     * call is used and the reporter's id is added.
     */
    private void submitFact(@Nullable String geeTestValidate) {
        if (reporter==null){
            mPresenter.publishFact(mobile, smsCode, content, factType, geeTestValidate);
        }else{
            mPresenter.publishFactWithType(mobile, smsCode, content, factType, geeTestValidate,reporter.getId());
        }

    }

    @OnClick({
            R.id.iv_left,
            R.id.tv_code,
            R.id.tv_commit,
            R.id.tvReporterName
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_code:
                // validateMobile also refreshes picCodeInput, which is sent with the current
                // picture code's uuid. The code button stays disabled until startSmsCountdown or
                // the countdown's end re-enables it.
                String mobile = validateMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    mTvCode.setEnabled(false);
                    // 开始获取验证码
                    smsSender.submitRegister(mobile, picCodeInput, picCode.getUuid());
                }
                break;
            case R.id.tv_commit:
                submit();
                break;
            case R.id.tvReporterName:
                // Request code 1001 is matched in onActivityResult, where a returned model
                // replaces the reporter and its shown name.
                startActivityForResult(HBSearchReporterActivity.newIntent(this,reporter),1001);
                break;
        }
    }

    @Override
    public void startSmsCountdown() {
        // Only re-enables the code button; the visible countdown starts in refreshPicCode.
        mTvCode.setEnabled(true);
    }

    @Override
    public void stopSmsCountdown() {
        // Loads an empty path into the picture-code image view.
        ImageLoader2.load(ivPicCode,"");
    }

    @Override
    public void enableCommitButton() {
        mTvCommit.setEnabled(true);
    }

    @Override
    public View[] getInputViews() {
        // Built on first call, once the views are bound, and reused afterwards; getEditIds caches
        // its array the same way.
        if (inputViews == null) {
            inputViews = new View[]{mEtContent, mEtMobile, mEtCode, mTvCode};
        }
        return inputViews;
    }

    @Override
    public void onCommitSuccess() {
        ToastUtils.show(R.string.commit_success);
        finish();
    }

    @Override
    public int[] getEditIds() {
        if (editIds == null) {
            editIds = new int[]{R.id.et_content, R.id.et_mobile, R.id.et_code};
        }
        return editIds;
    }

    @Override
    public void submitWithToken(String token) {
        submitFact(token);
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
    public void refreshPicCode() {
        // Starting the countdown also sets codeSent, which submit needs before it accepts a typed
        // SMS code.
        startCountDown();
        ToastUtils.show(R.string.input_code_send_correct);

    }

    /**
     * 显示图形验证码
     */

    @Override
    public void showPicCode(HBPicCodeBean picCode) {

        ImageLoader2.load(ivPicCode,picCode.getImg());
        // Kept so that the next SMS request sends this code's uuid.
        this.picCode = picCode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A video is taken only with result code 222; its thumbnail plus the add slot become the
        // grid's items.
        if (requestCode == 111 && resultCode == 222) {
            selectedVideo = data.getParcelableExtra("extra_video_bean");
            if (selectedVideo != null) {
                List<String> placeholders = new ArrayList<>();
                placeholders.add(selectedVideo.getThumbPath());
                placeholders.add("");
                adapter.setNewData(placeholders);
            }
        }

        // Without the returned extra, the current reporter and its label stay unchanged.
        if (requestCode == 1001 && data != null && data.getSerializableExtra("intent_return_data")!=null){
            reporter = (HBReporterModel) data.getSerializableExtra("intent_return_data");
            tvReporterName.setText(reporter.getNickname());
        }
    }

    @Override
    public void onDestroy() {
        // The watcher is removed and the timer cancelled before super, so no text or tick callback
        // touches the views during teardown.
        mEtContent.removeTextChangedListener(contentWatcher);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete icon inside an item removes it, and removeMedia applies the same
        // position to both lists.
        if (view.getId() == R.id.iv_delete) {
            removeMedia(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap at getMaxCount() - 1 is ignored; otherwise only the trailing add slot, at
        // data.size() - 1 or beyond, opens the picker. With two images the data is [a, b, ""], so
        // position 2 picks and positions 0 or 1 do nothing.
        if (position == this.adapter.getMaxCount() - 1) {
            return;
        }
        //item是否是占位item
        if (position >= this.adapter.getData().size() - 1) {
            checkPermissionThenPick();
        }
    }

    @Override
    public void setLoading(boolean loading) {

    }
}
