/*
 * Applies a LoginViewBean to the shared SMS-code and password form. The constructor binds six
 * views from the given root and then calls refreshView, which switches widgets, texts and input
 * masking between SMS-code mode and password mode. Callers change the bean's type and call
 * refreshView again to re-render; nothing refreshes on its own.
 */
package com.dorrero.main.login;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrero.main.R;

import resource.ResourceUtils;

public class LoginViewAdapter {

    @BindView(R.id.et_verify)
    public EditText etCode;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.iv_pwd_blink)
    public ImageView ivBlink;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.clEditPicCode)
    public View clEditPicCode;
    @BindView(R.id.tv_change_type)
    public TextView tvChangeType;

    private View rootView;
    private LoginViewBean viewBean;

    public LoginViewAdapter(View root, LoginViewBean loginViewBean) {
        rootView = root;
        viewBean = loginViewBean;
        ButterKnife.bind(this, root);
        refreshView();
    }

    public void refreshView() {
        // Only the hint comes from the bean; the other texts are read straight from resources. A
        // type of TYPE_SMS_RED_PACKAGE or TYPE_INVALID matches neither branch below, so only the
        // hint changes and the views keep their previous state.
        etCode.setHint(viewBean.getCodeHint());
        if (viewBean.getType() == LoginViewBean.TYPE_SMS) {
            tvSendCode.setVisibility(View.VISIBLE);
            ivBlink.setVisibility(View.INVISIBLE);
            clEditPicCode.setVisibility(View.VISIBLE);
            String tipString = "*" + ResourceUtils.getString(R.string.login_tip_sms);
            SpannableString spannableString = new SpannableString(tipString);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_blue));
            // The span covers index 0 to 1, which is the prepended asterisk only: if the resource
            // read "abc", the text is "*abc" and only "*" is colored.
            spannableString.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTip.setText(spannableString);
            tvChangeType.setText(ResourceUtils.getString(R.string.login_tip_transfer_sms));
            // Removes any masking left from password mode so the SMS code shows in plain text.
            etCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else if (viewBean.getType() == LoginViewBean.TYPE_PASSWORD) {
            // The icon and the masking are reset together, so each switch into password mode
            // starts with the field hidden and the matching icon.
            ivBlink.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.ic_pwd_blink));
            etCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tvSendCode.setVisibility(View.INVISIBLE);
            ivBlink.setVisibility(View.VISIBLE);
            clEditPicCode.setVisibility(View.GONE);
            tvTip.setText(ResourceUtils.getString(R.string.forget_password));
            tvChangeType.setText(ResourceUtils.getString(R.string.login_tip_transfer_password));
        }
    }
}
