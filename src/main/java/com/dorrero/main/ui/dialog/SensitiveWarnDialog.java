/*
 * Shows a fixed sensitive-content warning dialog whose single confirm button closes it. The nested
 * Builder inflates the layout, wires the button and keeps the dialog it made, so the button's
 * handler can dismiss that same instance; build must run before the dialog is shown.
 */
package com.dorrero.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrero.main.R;

/**
 * Title: com.dorrero.main.ui.dialog
 * 敏感信息提醒——弹窗
 */
public class SensitiveWarnDialog extends Dialog {

    public SensitiveWarnDialog(@NonNull Context context) {
        super(context);
    }

    public SensitiveWarnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private SensitiveWarnDialog dialog;
        private TextView sureView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the dialog held by the given builder, which is null until build has run.
         */
        public static SensitiveWarnDialog getDialog(Builder builder) {
            return builder.dialog;
        }

        private void bindSureButton(View layout) {
            sureView = layout.findViewById(R.id.tv_sure);
            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the builder's dialog at click time, so it dismisses whichever
                    // dialog the latest build call created.
                    getDialog(Builder.this).dismiss();
                }
            });
        }

        /**
         * 创建Dialog
         *
         * @return SensitiveWarnDialog
         */
        public SensitiveWarnDialog build() {
            // A new dialog is made on each call and replaces the one the builder held.
            dialog = new SensitiveWarnDialog(context, R.style.CustomDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_sensitive_warn, null);
            bindSureButton(layout);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
