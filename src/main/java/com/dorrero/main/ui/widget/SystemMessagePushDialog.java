/*
 * Builds a system message dialog from the dialog_system_message_push layout with a title, body
 * text, a close icon and a detail link. The Builder stores the title, the content and two optional
 * listeners. build() inflates the layout, creates the dialog with CustomDialogStyle, sets the
 * content view, copies the texts in and wires the taps, then sets the window to 85% of the real
 * screen width. Both taps dismiss first and then call their listener if one is set.
 */
package com.dorrero.main.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrero.main.R;

import app.date.ScreenUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

/**
 * 系统消息弹窗
 */

public class SystemMessagePushDialog extends Dialog {

    public SystemMessagePushDialog(@NonNull Context context) {
        super(context);
    }

    public SystemMessagePushDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public SystemMessagePushDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private SystemMessagePushDialog dialog;
        private CloseListener closeListener;
        private DetailListener detailListener;

        /**
         * Copied into the views only during build(), so setTitle and setContent after build() have
         * no visible effect.
         */
        private String title;
        private String content;

        public Builder(Context context) {
            this.context = context;
        }

        private void bindViews(View view) {
            TextView titleText = view.findViewById(R.id.tv_title);
            TextView contentText = view.findViewById(R.id.tv_content);
            TextView detailText = view.findViewById(R.id.tv_go_detail);
            ImageView closeIcon = view.findViewById(R.id.iv_close);

            // A null or empty value keeps the layout's own text for that view; content and title
            // are checked separately.
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(content);
            }
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }

            closeIcon.setOnClickListener(v -> onCloseClick(v));
            detailText.setOnClickListener(v -> onDetailClick(v));
        }

        private void onCloseClick(View view) {
            // Dismisses before notifying, so a missing listener still leaves the tap closing the
            // dialog.
            dialog.dismiss();
            if (closeListener != null) {
                closeListener.onClose();
            }
        }

        private void onDetailClick(View view) {
            dialog.dismiss();
            if (detailListener != null) {
                detailListener.onDetail();
            }
        }

        public SystemMessagePushDialog build() {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_system_message_push, null);
            dialog = new SystemMessagePushDialog(context, R.style.CustomDialogStyle);
            dialog.setContentView(contentView);

            bindViews(contentView);

            // Width becomes 85% of the real screen width, truncated to int: 1440 px gives 1224 px.
            dialog.getWindow().getAttributes().width = (int) (ScreenUtils.getRealScreenWidth() * 0.85f);

            return dialog;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCloseListener(CloseListener listener) {
            this.closeListener = listener;
            return this;
        }

        /**
         * Listeners are read at tap time, so unlike the texts they can be set after build().
         */
        public Builder setDetailListener(DetailListener listener) {
            this.detailListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public interface CloseListener {
        void onClose();
    }

    public interface DetailListener {
        void onDetail();
    }
}
