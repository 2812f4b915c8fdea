/*
 * Builds a confirm-or-cancel hint dialog from the dialog_wifi_hint layout with an optional title
 * and body text. The Builder stores the texts and two optional listeners. build() creates the
 * dialog with CustomDialogStyle, inflates and binds the layout, sets the content view and then
 * widens the window. Each button dismisses the dialog and then calls its listener if one is set.
 */
package com.dorrero.main.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrero.main.R;

import app.date.ScreenUtils;

import io.reactivex.annotations.NonNull;

public class WifiHintDialog extends Dialog {

    public WifiHintDialog(@NonNull Context context) {
        super(context);
    }

    public WifiHintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private TextView confirmText;
        private TextView cancelText;
        private TextView contentText;
        private TextView titleText;
        private WifiHintDialog dialog;
        private WifiHintConfirmListener confirmListener;
        private WifiHintCancelListener cancelListener;

        /**
         * Read only inside bindViews, so they must be set before build() to show.
         */
        private String content;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        private void bindViews(View view) {
            // The confirm button is the view with id tv_sure.
            confirmText = view.findViewById(R.id.tv_sure);
            cancelText = view.findViewById(R.id.tv_cancel);
            contentText = view.findViewById(R.id.tv_content);
            titleText = view.findViewById(R.id.tv_title);
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss comes first, so the dialog closes even with no listener.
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

            // Null or empty texts leave the layout's defaults; the two checks are independent, so
            // a title can be set without content.
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(content);
            }
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        }

        public WifiHintDialog build() {
            dialog = new WifiHintDialog(context, R.style.CustomDialogStyle);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wifi_hint, null);
            bindViews(contentView);
            dialog.setContentView(contentView);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // 85% of the real screen width, computed in double and truncated: 1080 px gives 918
            // px; setAttributes then applies it to the window.
            params.width = (int)(ScreenUtils.getRealScreenWidth() * 0.85);
            window.setAttributes(params);
            return dialog;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Listeners are read on tap, so they may be set after build().
         */
        public Builder setCancelListener(WifiHintCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setConfirmListener(WifiHintConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public interface WifiHintConfirmListener {
        void onConfirm();
    }

    public interface WifiHintCancelListener {
        void onCancel();
    }
}
