/*
 * Wires PhoneVerifyActivity to its layout. Eight views are stored in the activity's fields, and
 * three click handlers forward to clickSendCode, clickNext and clickClose; unbind clears both. Any
 * missing id or mismatched widget type throws during construction, so this class must track the
 * layout and the activity's @BindView and @OnClick annotations. unbind may be called only once,
 * and the listeners keep the activity referenced until they are removed.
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

public class PhoneVerifyActivity_ViewBinding implements Unbinder {
    private PhoneVerifyActivity target;

    private View sendCodeView;
    private View nextView;
    private View closeView;

    @UiThread
    public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
        // Uses the decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
        this.target = target;

        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
        // tv_send_code serves both a field and a click method, so it is found untyped and then
        // cast with a type check.
        View tvSendCodeView = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'clickSendCode'");
        target.tv_send_code = Utils.castView(tvSendCodeView, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        sendCodeView = tvSendCodeView;
        // Debouncing drops a click that arrives while the previous one is still being handled, so
        // a double tap calls clickSendCode once.
        tvSendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSendCode();
            }
        });
        target.divider_invite_code = Utils.findRequiredView(source, R.id.divider_invite_code, "field 'divider_invite_code'");
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.et_pic_code = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'et_pic_code'", EditText.class);
        target.ivPicCode = Utils.findRequiredViewAsType(source, R.id.ivPicCode, "field 'ivPicCode'", ImageView.class);
        // btn_next and toolbarRightIcon get only listeners; the activity has no fields for them.
        nextView = Utils.findRequiredView(source, R.id.btn_next, "method 'clickNext'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickNext();
            }
        });
        closeView = Utils.findRequiredView(source, R.id.toolbarRightIcon, "method 'clickClose'");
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
        PhoneVerifyActivity target = this.target;
        // The target is nulled first, so a second call throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phone = null;
        target.et_code = null;
        target.et_invite_code = null;
        target.tv_send_code = null;
        target.divider_invite_code = null;
        target.viewStatus = null;
        target.et_pic_code = null;
        target.ivPicCode = null;

        // Removing the listeners drops their captured activity reference.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
