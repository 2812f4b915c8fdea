/*
 * Account-deletion screen. Its confirm button only shows a toast until the agreement checkbox is
 * ticked; after that it shows a confirmation dialog whose confirm action has the nested presenter
 * call the unregister API. On success the activity sets RESULT_OK and finishes, so a caller that
 * used startForResult can react. The dialog is created once and reused on later taps.
 */
package com.dorrero.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import contract.BindContract;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.dorrero.main.ui.dialog.UnregisterNoticeDialog;
import com.libs.kit.utils.ToastUtils;

import app.api.MineApi;

import mvp.base2.BasePresenter2;

import rx.PresenterTransformer;

/**
 * Acts as the view of its nested presenter; onSuccess is the only callback it receives.
 */
public class UnregisterAct extends BaseActivity implements BindContract.UnregisterView {
    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UnregisterAct.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UnregisterAct.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_unregister;
    }

    @Override
    public String getTitleText() {
        return "申请注销账号";
    }

    @Override
    public void initViews() {
        CheckBox checkBox = findViewById(R.id.cb);
        findViewById(R.id.tv_action_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    ToastUtils.show("请先阅读并同意相关协议");
                    return;
                }
                // Built lazily on the first valid tap and kept in confirmDialog, so its listener
                // is attached only once.
                if (confirmDialog == null) {
                    confirmDialog = new UnregisterNoticeDialog();
                    confirmDialog.setListener(new UnregisterNoticeDialog.UnregisterListener() {
                        @Override
                        public void onConfirm() {
                            presenter.requestUnregister();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                // The isAdded check keeps quick repeated taps from showing the same dialog
                // fragment twice.
                if (!confirmDialog.isAdded()) {
                    confirmDialog.showDialog(getSupportFragmentManager());
                }
            }
        });
    }

    private UnregisterNoticeDialog confirmDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog = null;
        }
    }

    private UnregisterPresenter presenter;

    /**
     * Nested presenter that keeps the context only to pass it to ToastObserver.
     */
    public static class UnregisterPresenter extends BasePresenter2<BindContract.UnregisterView> {
        private Context context;

        public UnregisterPresenter(Context context) {
            this.context = context;
        }

        public void requestUnregister() {
            // The response passes through RemoteTransformer and PresenterTransformer before
            // subscribing. onSuccess runs only if a view is still attached when the value arrives.
            RetrofitFactory.createService(MineApi.class).unregisterAccount()
                    .compose(new RemoteTransformer<>())
                    .compose(new PresenterTransformer<>(view))
                    .subscribe(new ToastObserver<Object>(context) {
                        @Override
                        public void onNextValue(Object value) throws Exception {
                            if (view != null) {
                                view.onSuccess();
                            }
                        }
                    });
        }
    }

    @Override
    public void onSuccess() {
        // The caller sees RESULT_OK only when the screen was opened with startForResult.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void initPresenter() {
        presenter = new UnregisterPresenter(this);
        presenter.attachView(this);
    }
}
