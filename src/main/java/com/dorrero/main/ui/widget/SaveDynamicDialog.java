/*
 * Builds a confirm-or-cancel dialog from the dialog_save_dynamic layout that the user closes
 * through its two buttons. build() creates the dialog, sets its content, binds the confirm and
 * cancel taps and turns off back-press and outside-touch cancelling. Each tap dismisses the dialog
 * and then calls the matching listener if one is present; listeners are read at tap time, so they
 * may be set after build().
 */
package com.dorrero.main.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrero.main.R;

import app.date.ScreenUtils;

public class SaveDynamicDialog extends Dialog {

    public SaveDynamicDialog(@NonNull Context context) {
        super(context);
    }

    public SaveDynamicDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public SaveDynamicDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Collects the two listeners; build() stores the dialog it creates so the click handlers can
     * dismiss it.
     */
    public static class Builder {
        private Context context;
        private View contentView;
        private TextView confirmText;
        private TextView cancelText;
        private SaveDynamicDialog dialog;
        private ConfirmListener confirmListener;
        private CancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        private void bindViews(View view) {
            confirmText = view.findViewById(R.id.tv_confirm);
            cancelText = view.findViewById(R.id.tv_cancel);
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            });

            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
        }

        public SaveDynamicDialog build() {
            dialog = new SaveDynamicDialog(context, R.style.CustomDialogStyle);
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_save_dynamic, null);
            dialog.setContentView(contentView);
            bindViews(contentView);
            // With both cancel paths off, back press and taps outside the window do nothing, so
            // the user's only way out is one of the two buttons, and a set listener hears about
            // the choice.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Width is 75% of the real screen width, truncated to int: 1080 px gives 810 px.
            dialog.getWindow().getAttributes().width = (int) (ScreenUtils.getRealScreenWidth() * 0.75f);

            return dialog;
        }

        public Builder setCancelListener(CancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
