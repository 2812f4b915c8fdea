/*
 * Builds a news push dialog from the dialog_news_push layout. The Builder collects a content
 * string and two optional callbacks; build() inflates the layout, creates the dialog with
 * CustomDialogStyle, wires the ignore and detail taps and sizes the window. Each tap dismisses the
 * dialog first and then calls its listener if one was set. Content must be set before build(),
 * since it is copied into the view only then; listeners are read at tap time, so setting them
 * later still takes effect.
 */
package com.dorrero.main.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrero.main.R;

import app.date.ScreenUtils;

/**
 * 新闻推送弹窗
 */

public class NewsPushDialog extends Dialog {

    public NewsPushDialog(@NonNull Context context) {
        super(context);
    }

    public NewsPushDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public NewsPushDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private NewsPushDialog dialog;
        private String content;
        private IgnoreListener ignoreListener;
        private DetailListener detailListener;

        public Builder(Context context) {
            this.context = context;
        }

        private void bindViews(View view) {
            TextView ignoreText = view.findViewById(R.id.tv_ignore);
            TextView detailText = view.findViewById(R.id.go_detail);
            TextView contentText = view.findViewById(R.id.tv_content);

            // A null or empty content leaves whatever text the layout defines.
            if (!TextUtils.isEmpty(content)) {
                contentText.setText(content);
            }

            ignoreText.setOnClickListener(v -> onIgnoreClick(v));
            detailText.setOnClickListener(v -> onDetailClick(v));
        }

        private void onIgnoreClick(View view) {
            // Dismisses first and notifies second, so with no listener the tap only closes the
            // dialog.
            dialog.dismiss();
            if (ignoreListener != null) {
                ignoreListener.onIgnore();
            }
        }

        private void onDetailClick(View view) {
            dialog.dismiss();
            if (detailListener != null) {
                detailListener.onDetail();
            }
        }

        public NewsPushDialog build() {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_news_push, null);
            dialog = new NewsPushDialog(context, R.style.CustomDialogStyle);
            dialog.setContentView(contentView);


            bindViews(contentView);

            // Sets the window width to 85% of the real screen width, truncated to int; for a 1080
            // px screen that is 918 px.
            dialog.getWindow().getAttributes().width = (int) (ScreenUtils.getRealScreenWidth() * 0.85f);

            return dialog;
        }

        /**
         * Only stored here; it reaches the view when build() runs bindViews.
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setIgnoreListener(IgnoreListener listener) {
            this.ignoreListener = listener;
            return this;
        }

        public Builder setDetailListener(DetailListener listener) {
            this.detailListener = listener;
            return this;
        }
    }

    public interface IgnoreListener {
        void onIgnore();
    }

    public interface DetailListener {
        void onDetail();
    }
}
