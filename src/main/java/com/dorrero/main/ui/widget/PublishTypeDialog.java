/*
 * Builds a full-screen dialog for choosing a publish type from the dialog_publish_type layout.
 * build() creates the dialog, inflates the layout and then binds the views, which must come after
 * the dialog exists because binding also registers the dialog's dismiss listener. Three option
 * rows report a type code 0, 1 or 2 to a TypeListener, and the close icon reports to a
 * CloseListener. Each of these taps dismisses the dialog before calling back, and a
 * DismissListener is told about every dismissal, whatever caused it.
 */
package com.dorrero.main.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dorrero.main.R;

import app.date.ScreenUtils;

public class PublishTypeDialog extends Dialog {

    public PublishTypeDialog(@NonNull Context context) {
        super(context);
    }

    public PublishTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Keeps the bound views in fields so getTopView can hand one out after build(); the listeners
     * are read when an event happens, so they may be set before or after build().
     */
    public static class Builder {

        private Context context;
        private View contentView;
        private LinearLayout textTypeLayout;
        private LinearLayout videoTypeLayout;
        private LinearLayout localVideoTypeLayout;
        private ImageView closeIcon;
        private View topView;
        private PublishTypeDialog dialog;
        private TypeListener typeListener;
        private CloseListener closeListener;
        private DismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        private void bindViews(View view) {
            textTypeLayout = view.findViewById(R.id.ll_text_type);
            videoTypeLayout = view.findViewById(R.id.ll_video_type);
            localVideoTypeLayout = view.findViewById(R.id.ll_local_video_type);
            closeIcon = view.findViewById(R.id.iv_close);
            topView = view.findViewById(R.id.view_top);
            // The row bound to ll_text_type reports code 0; the two rows below report 1 and 2, in
            // that order.
            textTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (typeListener != null) {
                        typeListener.onTypeSelected(0);
                    }
                }
            });
            videoTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (typeListener != null) {
                        typeListener.onTypeSelected(1);
                    }
                }
            });
            localVideoTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (typeListener != null) {
                        typeListener.onTypeSelected(2);
                    }
                }
            });
            // Closing reports no type code, only onClose.
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });

            // Registered on the dialog rather than on a view, so it also fires after the option
            // and close taps above, which each call dismiss(), as well as for any other way the
            // dialog goes away.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss3();
                    }
                }
            });
        }

        public PublishTypeDialog build() {
            dialog = new PublishTypeDialog(context, R.style.PublishDialogStyle);
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_publish_type, null);
            bindViews(contentView);
            dialog.setContentView(contentView);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the full real screen width and height is MATCH_PARENT, and setAttributes
            // pushes the change to the window so it is sized to the whole screen.
            params.width = ScreenUtils.getRealScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            return dialog;
        }

        /**
         * Returns the view bound to view_top, or null if build() has not run yet.
         */
        public View getTopView() {
            return topView;
        }

        public Builder setCloseListener(CloseListener listener) {
            this.closeListener = listener;
            return this;
        }

        public Builder setTypeListener(TypeListener listener) {
            this.typeListener = listener;
            return this;
        }

        public Builder setDismissListener(DismissListener listener) {
            this.dismissListener = listener;
            return this;
        }
    }

    public interface CloseListener {
        void onClose();
    }

    public interface TypeListener {
        void onTypeSelected(int type);
    }

    public interface DismissListener {
        void onDismiss3();
    }
}
