/*
 * Builds a dialog from the dialog_signed layout that shows an award amount formatted into the
 * signed_award string resource, with a close icon and a confirm button. build() creates the
 * dialog, inflates and binds the layout, fills in the award text and then sets the content view.
 * Unlike the other dialogs here, each tap calls its listener first and dismisses afterwards.
 */
package com.dorrero.main.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrero.main.R;

public class SignedDialog extends Dialog {

    public SignedDialog(@NonNull Context context) {
        super(context);
    }

    public SignedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;

        private ImageView closeIcon;

        private TextView confirmButton;

        private TextView awardText;

        private SignedDialog dialog;

        private CloseListener closeListener;

        private ConfirmListener confirmListener;

        /**
         * Defaults to 0 when setAwardAmount is never called, so the text then shows 0.
         */
        private int awardAmount;

        public Builder(Context context) {
            this.context = context;
        }

        private void bindViews(View rootView) {
            closeIcon = rootView.findViewById(R.id.iv_close);
            confirmButton = rootView.findViewById(R.id.tv_confirm);
            awardText = rootView.findViewById(R.id.tv_signed_award);

            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs while the dialog is still showing; dismiss follows even
                    // when no listener is set.
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                    dialog.dismiss();
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }

                    dialog.dismiss();
                }
            });
        }

        public SignedDialog build() {
            dialog = new SignedDialog(context, R.style.CustomDialogStyle);

            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_signed, null);
            bindViews(contentView);

            // Must follow bindViews, which assigns awardText; the amount is passed to
            // String.format with the signed_award text as the format, using the default locale.
            awardText.setText(String.format(context.getString(R.string.signed_award), awardAmount));

            dialog.setContentView(contentView);
            return dialog;
        }

        /**
         * Read only by build(), so it must be set before build() to appear.
         */
        public Builder setAwardAmount(int amount) {
            this.awardAmount = amount;
            return this;
        }

        public Builder setCloseListener(CloseListener listener) {
            this.closeListener = listener;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }
    }

    public interface CloseListener {
        void onClose();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
