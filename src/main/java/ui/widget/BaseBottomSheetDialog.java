/*
 * Base for bottom sheet dialog fragments. Subclasses give a layout id and set up views in
 * initViews, and onCreateDialog puts that view into a hideable sheet with a transparent container.
 */
package ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {


    public Dialog dialog;
    public View contentView;
    public BottomSheetBehavior behavior;

    private void applyPeekHeight() {
        behavior.setPeekHeight(contentView.getHeight());
    }

    /**
     * With animation the sheet slides to hidden through its behavior, and nothing happens if
     * onCreateDialog has not run yet; without animation the fragment is dismissed at once.
     */
    public void hideOrDismiss(boolean needAnimate) {
        if (needAnimate) {
            if (null != behavior) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            dismiss();
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The content view is inflated and initialized once per fragment instance; later dialog
        // creations reuse it and call only onViewInflated.
        if (contentView == null) {
            contentView = View.inflate(getContext(), getLayoutId(), null);
            initViews();
        }
        onViewInflated();
        // A view can have only one parent, so a reused view is detached from the previous dialog
        // before setContentView.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.setHideable(true);
        ((View) contentView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // Posted so the height is read after layout, when the content height is known, instead of
        // now while it would still be 0.
        contentView.post(this::applyPeekHeight);
        return dialog;
    }

    public void onViewInflated() {
    }
}
