/*
 * Wires LoginActivity to its layout. The constructor looks up each required view, stores eight of
 * them in the activity's fields, and attaches click listeners that forward to the activity's click
 * methods; unbind undoes both. Lookup throws as soon as a required id is missing or is the wrong
 * widget type, so the layout and the activity's fields must stay in step. Each listener captures
 * the activity, so until unbind runs every clickable view keeps the activity reachable. A binding
 * can be unbound only once; a second call throws.
 */
package com.dorrero.main.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private LoginActivity target;

    /**
     * Each of these holds a clickable view only so that unbind can later remove its listener.
     */
    private View blinkView;
    private View protocolView;
    private View sendCodeView;
    private View forgetPwdView;
    private View privacyView;
    private View loginView;
    private View wbLoginView;
    private View wxLoginView;
    private View qqLoginView;
    private View privacyPolicyView;
    private View changeTypeView;
    private View closeView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set;
        // otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // The quoted description only feeds the exception message raised when the id is absent or
        // is not an EditText.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etCode'", EditText.class);
        // Found untyped first because the same view serves both a field and a click method;
        // castView then checks that it is an ImageView.
        View ivBlinkView = Utils.findRequiredView(source, R.id.iv_pwd_blink, "field 'ivBlink' and method 'clickEye'");
        target.ivBlink = Utils.castView(ivBlinkView, R.id.iv_pwd_blink, "field 'ivBlink'", ImageView.class);
        blinkView = ivBlinkView;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a double tap calls clickEye once.
        ivBlinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEye();
            }
        });
        View tvProtocolView = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'clickProtocol'");
        target.tvProtocol = Utils.castView(tvProtocolView, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        protocolView = tvProtocolView;
        tvProtocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickProtocol();
            }
        });
        View tvSendCodeView = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'clickSendCode'");
        target.tvSendCode = Utils.castView(tvSendCodeView, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = tvSendCodeView;
        tvSendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSendCode();
            }
        });
        // viewStatus stays a plain View, so no type check is made for it.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.et_pic_code = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'et_pic_code'", EditText.class);
        target.ivPicCode = Utils.findRequiredViewAsType(source, R.id.ivPicCode, "field 'ivPicCode'", ImageView.class);
        // tv_tip gets only a click handler; the activity holds no field for it and it is reachable
        // only through forgetPwdView.
        forgetPwdView = Utils.findRequiredView(source, R.id.tv_tip, "method 'clickForgetPwd'");
        forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickForgetPwd();
            }
        });
        privacyView = Utils.findRequiredView(source, R.id.check_agree_privacy, "method 'clickPrivacy'");
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickPrivacy();
            }
        });
        // btn_login and the three iv_login icons all call the same clickLogin, passing the clicked
        // view itself, which is the only thing that distinguishes the four sources.
        loginView = Utils.findRequiredView(source, R.id.btn_login, "method 'clickLogin'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickLogin(view);
            }
        });
        wbLoginView = Utils.findRequiredView(source, R.id.iv_login_wb, "method 'clickLogin'");
        wbLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickLogin(view);
            }
        });
        wxLoginView = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'clickLogin'");
        wxLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickLogin(view);
            }
        });
        qqLoginView = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'clickLogin'");
        qqLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickLogin(view);
            }
        });
        privacyPolicyView = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'clickPrivacyPolicy'");
        privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickPrivacyPolicy();
            }
        });
        changeTypeView = Utils.findRequiredView(source, R.id.tv_change_type, "method 'clickTransfer'");
        changeTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickTransfer();
            }
        });
        closeView = Utils.findRequiredView(source, R.id.iv_back, "method 'clickClose'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target before clearing the field so the rest of the method can still reach
        // it; a second unbind finds null and throws instead of dereferencing cleared views.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls only the eight fields the constructor assigned, so the activity must not use them
        // after unbind.
        target.etPhone = null;
        target.etCode = null;
        target.ivBlink = null;
        target.tvProtocol = null;
        target.tvSendCode = null;
        target.viewStatus = null;
        target.et_pic_code = null;
        target.ivPicCode = null;

        // Detaching each listener drops its captured activity reference; every one of these fields
        // was set in the constructor, so each call here has a view to act on.
        blinkView.setOnClickListener(null);
        blinkView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        wbLoginView.setOnClickListener(null);
        wbLoginView = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        changeTypeView.setOnClickListener(null);
        changeTypeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
