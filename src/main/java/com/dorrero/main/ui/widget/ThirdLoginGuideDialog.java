/*
 * Builds a guide dialog from the dialog_third_login_guide layout with a close icon and a tappable
 * content area. build() inflates the layout, creates the dialog with CustomDialogStyle, sets the
 * content view and wires both taps, leaving the window size to the layout and style. Each tap
 * dismisses the dialog and then calls its listener if one is set.
 */
package com.dorrero.main.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrero.main.R;

public class ThirdLoginGuideDialog extends Dialog {

    public ThirdLoginGuideDialog(@NonNull Context context) {
        super(context);
    }

    public ThirdLoginGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ThirdLoginGuideDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context context;
        private ThirdLoginGuideDialog dialog;
        private View contentView;
        private CloseListener closeListener;
        private ContentListener contentListener;

        public Builder(Context context) {
            this.context = context;
        }

        private void bindViews(View view) {
            ImageView closeIcon = view.findViewById(R.id.iv_close);
            // The ll_content view is looked up as a plain View, so any view type with that id
            // works as the tap target.
            View contentLayout = view.findViewById(R.id.ll_content);

            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing first means the dialog closes even when no CloseListener was set.
                    dialog.dismiss();
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });

            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the content area goes the same way, ending in
                    // onContentClick.
                    dialog.dismiss();
                    if (contentListener != null) {
                        contentListener.onContentClick();
                    }
                }
            });
        }

        public ThirdLoginGuideDialog build() {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_third_login_guide, null);
            dialog = new ThirdLoginGuideDialog(context, R.style.CustomDialogStyle);
            dialog.setContentView(contentView);

            bindViews(contentView);

            return dialog;
        }

        public Builder setCloseListener(CloseListener listener) {
            this.closeListener = listener;
            return this;
        }

        /**
         * Listeners are read at tap time, so they may be set before or after build().
         */
        public Builder setContentListener(ContentListener listener) {
            this.contentListener = listener;
            return this;
        }

    }

    public interface CloseListener {
        void onClose();
    }

    public interface ContentListener {
        void onContentClick();
    }
}
