/*
 * Shows share items as a four-column grid in a full-width dialog pinned to the bottom of the
 * screen, and passes each tapped item to an OnShareItemListener. The Builder collects the items,
 * listener and dismiss flag. create() then inflates the layout, makes the dialog and wires the
 * views. The dialog field must be assigned before initViews runs, because the cancel and item
 * click handlers dismiss it.
 */
package com.dorrero.main.umeng.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.model.mine.ShareBean;

import app.date.ScreenUtils;

import java.util.List;

public class ShareDialog extends Dialog {
    public ShareDialog(@NonNull Context context) {
        super(context);
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ShareDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface OnShareItemListener {
        void onShare(ShareBean item);
    }

    /**
     * setShareItems must be called before create(), since the adapter is built from the list at
     * that point. The listener and dismiss flag are read at click time, so changing them after
     * create() still affects the dialog already built.
     */
    public static class Builder {
        private Context context;
        private ShareAdapter adapter;
        private RecyclerView recyclerView;
        private GridLayoutManager layoutManager;
        private List<ShareBean> shareItems;
        private OnShareItemListener listener;
        private boolean dismissOnItemClick = true;
        private TextView cancelView;
        private View clickView;
        private ShareDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        private void initViews(View dialogView) {
            layoutManager = new GridLayoutManager(context, 4);
            adapter = new ShareAdapter(shareItems);

            recyclerView = dialogView.findViewById(R.id.rv_share);
            cancelView = dialogView.findViewById(R.id.tv_cancel);
            clickView = dialogView.findViewById(R.id.viewClick);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            cancelView.setOnClickListener(v -> dialog.dismiss());

            // trigger a click on the view once it has been laid out
            clickView.post(this::performViewClick);

            // With dismissOnItemClick true, the dialog is dismissed before the listener runs. The
            // item is read from the adapter's data at the clicked position, not from shareItems.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (dismissOnItemClick) {
                    dialog.dismiss();
                }

                if (listener != null) {
                    ShareBean item = (ShareBean) this.adapter.getData().get(position);
                    listener.onShare(item);
                }
            });
        }

        private void performViewClick() {
            clickView.performClick();
        }

        public ShareDialog create() {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            dialog = new ShareDialog(context, R.style.CustomDialogStyle);
            dialog.setContentView(dialogView);

            initViews(dialogView);

            Window mWindow = dialog.getWindow();
            WindowManager.LayoutParams mLp = mWindow.getAttributes();
            // The width comes from the real screen width, so the sheet spans the whole display
            // instead of the theme's default dialog width.
            mLp.width = ScreenUtils.getRealScreenWidth();
            mWindow.setGravity(Gravity.BOTTOM);
            mWindow.setAttributes(mLp);

            // render the whole dialog in grayscale
            if (AppConfig.getColorMode() == 2) {
                Paint paint = new Paint();
                ColorMatrix mColorMatrix = new ColorMatrix();
                // Saturation 0 removes all colour. The filter goes on the decor view's hardware
                // layer, so every child view is drawn through it.
                mColorMatrix.setSaturation(0.0f);
                paint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
                mWindow.getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }

            return dialog;
        }

        public Builder setDismissOnItemClick(boolean dismissOnItemClick) {
            this.dismissOnItemClick = dismissOnItemClick;
            return this;
        }

        public Builder setListener(OnShareItemListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShareItems(List<ShareBean> shareItems) {
            this.shareItems = shareItems;
            return this;
        }
    }
}
