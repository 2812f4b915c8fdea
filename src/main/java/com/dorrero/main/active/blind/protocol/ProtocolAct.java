/*
 * Shows the sign-up agreement in a web view and, once the checkbox is ticked and submit is tapped,
 * uploads the applicant's images in a fixed chain: all photos, then the card back, then the card
 * front. Each stage starts only from the previous stage's success callback, and its server URL is
 * written back into the shared blindInfo bean before the presenter submits the bean. The bean
 * arrives in the "KEY_BEAN" intent extra, read in initData. A failure at any stage ends the chain
 * with a toast and closes the loading dialog. The presenter answers through the SignView callbacks
 * showSignSuccess and hideLoading.
 */
package com.dorrero.main.active.blind.protocol;

import app.date.TapThrottle;
import app.sign.SignView;
import blindkit.BlindStatusEvent;
import ui.widget.LoadingDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorrero.main.R;
import com.dorrero.main.active.blind.BlindBaseAct;
import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.active.blind.enter.BlindEnterPresenter;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.net.factory.OssUploader;
import com.libs.kit.utils.ToastUtils;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import wendu.dsbridge.DWebView;

/**
 * Description: <协议<br>
 */
public class ProtocolAct extends BlindBaseAct implements SignView {

    public static void launch(Context context, BlindInfoBean blindInfo) {
        // The activity starts only when checkRepeat800ms returns false, so a tap TapThrottle flags
        // as a repeat is silently dropped.
        if (!TapThrottle.checkRepeat800ms()) {
            Intent intent = new Intent(context, ProtocolAct.class);
            intent.putExtra("KEY_BEAN", blindInfo);
            context.startActivity(intent);
        }
    }

    /**
     * Same throttle as launch; the caller's onActivityResult gets RESULT_OK from showSignSuccess.
     */
    public static void launchForResult(Activity context, BlindInfoBean blindInfo, int requestCode) {
        if (!TapThrottle.checkRepeat800ms()) {
            Intent intent = new Intent(context, ProtocolAct.class);
            intent.putExtra("KEY_BEAN", blindInfo);
            context.startActivityForResult(intent, requestCode);
        }
    }

    @BindView(R.id.dwv)
    public DWebView mDWebView;

    @BindView(R.id.cb)
    public CheckBox mCheckBox;

    /**
     * Static, so the base URL is read once when the class is initialised and not on each launch.
     */
    private static final String protocolUrl = env.ApiUrls.getBaseUrl() + "page/blindDate.html";

    @Override
    public void initView() {
        // Uri.encode percent-encodes the name so spaces or non-ASCII text cannot break the query
        // string; for example, a space becomes %20. This reads blindInfo, so initData must already
        // have run.
        mDWebView.loadUrl(protocolUrl + "?name=" + Uri.encode(blindInfo.getUserName()));
    }

    @Override
    public void showSignSuccess() {
        LoadingDialog.dismissAll();
        ToastUtils.show("报名成功！");
        EventBus.getDefault().post(new BlindStatusEvent(0));
        // setResult must come before finish so a caller that used launchForResult receives
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 数据相关
     */
    private BlindEnterPresenter presenter;
    private BlindInfoBean blindInfo;

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            if (mCheckBox.isChecked()) {
                LoadingDialog.showLoadingWithMessage(this, "正在上传数据");
                // 移除为空的照片路径
                Iterator<String> iterator = blindInfo.getPhotos().iterator();
                while (iterator.hasNext()) {
                    // Removal goes through the iterator because removing from the list inside a
                    // for-each loop would throw ConcurrentModificationException; the photo list
                    // must support removal.
                    if (iterator.next() == null) {
                        iterator.remove();
                    }
                }
                // The uploads run on a new thread, so any callback that touches views posts its
                // work with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // First stage: index i of the result list is written back into photo slot
                        // i.
                        OssUploader newUtils = new OssUploader(new OssUploader.UploadCallback() {
                            @Override
                            public void onUploadSuccess(PutObjectResult putObjectResult, String endpoint,
                                                        String objectKey, List<IllustrationsBean> list) {

                                // Index i of the upload result overwrites photo i. This assumes
                                // results come back in the same order and count as the paths sent.
                                // With 3 photos, slots 0 to 2 change from local paths to the server's upload URLs.
                                for (int i = 0, len = list.size(); i < len; i++) {
                                    blindInfo.getPhotos().set(i, env.ApiUrls.getBaseUrl() + "upload/" + list.get(i).getObjectName());
                                }

                                // Second stage, started only after every photo upload has
                                // succeeded; it replaces the card back path with its server URL.
                                OssUploader newUtils2 = new OssUploader(new OssUploader.UploadCallback() {
                                    @Override
                                    public void onUploadSuccess(PutObjectResult putObjectResult, String endpoint,
                                                                String objectKey, List<IllustrationsBean> list) {
                                        // 设置照片
                                        blindInfo.setCardBack(env.ApiUrls.getBaseUrl() + "upload/" + objectKey);

                                        OssUploader newUtils3 = new OssUploader(new OssUploader.UploadCallback() {
                                            @Override
                                            public void onUploadSuccess(PutObjectResult putObjectResult, String endpoint,
                                                                        String objectKey, List<IllustrationsBean> list) {
                                                // 设置照片
                                                blindInfo.setCardFrond(env.ApiUrls.getBaseUrl() + "upload/" + objectKey);

                                                // Reached only when all three stages succeed; the
                                                // loading dialog stays open until the presenter
                                                // calls showSignSuccess or hideLoading.
                                                presenter.submitBlindInfo(blindInfo);

                                            }

                                            @Override
                                            public void onUploadFailed() {
                                                // A failure here stops the chain, but the photo and
                                                // card back URLs already written into blindInfo stay
                                                // in the bean.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.show("数据上传失败！");
                                                        LoadingDialog.dismissAll();
                                                    }
                                                });
                                            }
                                        }, ProtocolAct.this);
                                        // Uploads whatever getCardFrond holds at this point, and
                                        // the success callback above overwrites it with the server
                                        // URL.
                                        newUtils3.uploadFile(blindInfo.getCardFrond());

                                    }

                                    @Override
                                    public void onUploadFailed() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.show("数据上传失败！");
                                                LoadingDialog.dismissAll();
                                            }
                                        });
                                    }
                                }, ProtocolAct.this);
                                newUtils2.uploadFile(blindInfo.getCardBack());

                            }

                            @Override
                            public void onUploadFailed() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show("数据上传失败！");
                                        LoadingDialog.dismissAll();
                                    }
                                });
                            }
                        }, ProtocolAct.this);
                        newUtils.uploadFiles(blindInfo.getPhotos());
                    }
                }).start();
            } else {
                // The box is unticked, so nothing is uploaded and no loading dialog is shown.
                ToastUtils.show("请先同意协议！");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDWebView != null) {
            // The web view is detached from its parent before stopLoading, clearing and destroy,
            // so it is no longer in the view tree when destroyed.
            ViewParent vp = mDWebView.getParent();
            if (vp != null) {
                ViewGroup mWebParentView = (ViewGroup) vp;
                mWebParentView.removeView(mDWebView);
            }
            mDWebView.stopLoading();
            mDWebView.clearHistory();
            mDWebView.clearView();
            mDWebView.removeAllViews();
            mDWebView.destroy();
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissAll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blind_protocol;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "协议";
    }

    @Override
    public void initData() {
        // Gives a null bean if the extra is missing, and initView and onClick would then fail on
        // it.
        blindInfo = getIntent().getParcelableExtra("KEY_BEAN");
        presenter = new BlindEnterPresenter(this);
        // The activity serves as both the presenter's Activity and its attached view.
        presenter.attachView(this);
    }
}
