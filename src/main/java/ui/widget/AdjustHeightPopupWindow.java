/*
 * Popup window that, from API 24, places itself directly under its anchor instead of using the
 * platform drop-down placement.
 */
package ui.widget;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.date.ScreenUtils;

public class AdjustHeightPopupWindow extends PopupWindow {
    private int maxHeight;

    public AdjustHeightPopupWindow(View contentView, int width, int height,
                                   boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public void setMaxHeight(int height) {
        this.maxHeight = height;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // From API 24 the popup is shown with showAtLocation at x 0 and the anchor's bottom edge,
        // so xoff and yoff are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                int h = getHeight();
                if (h == ViewGroup.LayoutParams.MATCH_PARENT || ScreenUtils.getRealScreenHeight() <= h) {
                    // Example: maxHeight 1920, anchor top 200 and anchor height 100 give a height
                    // of 1620; maxHeight starts at 0 unless setMaxHeight was called.
                    setHeight(maxHeight - location[1] - anchor.getHeight());
                }
            }
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0,
                    location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

}
