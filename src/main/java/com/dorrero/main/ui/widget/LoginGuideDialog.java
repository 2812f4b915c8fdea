/*
 * Shows a login prompt dialog with two tap targets, a close icon and the content area, and both
 * dismiss the dialog and then call their optional listener. Builder stores the listeners, and
 * create() inflates the layout, builds the dialog with the custom style, sets the content and
 * wires the taps. Listeners are looked up when a tap happens, so they can be set before or after
 * create.
 */
package com.dorrero.main.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrero.main.R;

/**
 * 登录引导弹窗
 * <p>
 */
public class LoginGuideDialog extends Dialog {
    public LoginGuideDialog(@NonNull Context context) {
        super(context);
    }

    public LoginGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoginGuideDialog(@NonNull Context context, boolean cancelable,
                            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnContentClickListener {
        void onContentClick();
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private LoginGuideDialog dialog;
        private OnCloseListener closeListener;
        private OnContentClickListener contentListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Both taps close the dialog first; the close icon and the content area differ only in
         * which listener they call.
         */
        private void initViews(View contentView) {
            ImageView closeImg = contentView.findViewById(R.id.iv_close);
            View contentLayout = contentView.findViewById(R.id.ll_content);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });

            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (contentListener != null) {
                        contentListener.onContentClick();
                    }
                }
            });
        }

        public LoginGuideDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.dialog_login_guide, null);
            // The dialog field is assigned before initViews so the click handlers have a dialog to
            // dismiss.
            dialog = new LoginGuideDialog(context, R.style.CustomDialogStyle);
            dialog.setContentView(contentView);
            initViews(contentView);
            return dialog;
        }

        public Builder setCloseListener(OnCloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setContentListener(OnContentClickListener contentListener) {
            this.contentListener = contentListener;
            return this;
        }
    }
}
