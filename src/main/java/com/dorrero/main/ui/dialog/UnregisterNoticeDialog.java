/*
 * Bottom sheet asking the user to confirm or cancel unregistering. Each button first tells the
 * optional listener which choice was made, then dismisses the sheet. setListener can be called at
 * any time before a tap, since the handlers read the field only when clicked.
 */
package com.dorrero.main.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.dorrero.main.R;

import app.ui.dialog.BaseBottomDialogFragment;

/**
 * Title: com.dorrero.main.ui.dialog
 */
public class UnregisterNoticeDialog extends BaseBottomDialogFragment {
    private View sureView;
    private View cancelView;

    private UnregisterListener listener;

    /**
     * Static accessor for another instance's listener; returns null if none was set.
     */
    public static UnregisterListener getListener(UnregisterNoticeDialog dialog) {
        return dialog.listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unregister_notice;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View root) {
        sureView = root.findViewById(R.id.tv_sure);
        cancelView = root.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the sheet work without a listener; it still closes.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public void setListener(UnregisterListener listener) {
        this.listener = listener;
    }

    public interface UnregisterListener {
        void onConfirm();

        void onCancel();
    }

}
