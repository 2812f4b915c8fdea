/*
 * Builds a bottom-anchored, full-width settings dialog with rows for complaint and dislike, four
 * font size options, a night mode switch and a done button. create() inflates the layout, makes
 * the dialog, sets its content and only then wires the views, so every handler can dismiss the
 * dialog it belongs to. Each action row dismisses first and then calls its optional listener,
 * while font taps keep the dialog open and only move the selection highlight. The switch starts
 * from the stored "night_mode" preference, which this code reads but never writes.
 */
package com.dorrero.main.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrero.main.R;
import com.suke.widget.SwitchButton;

import app.date.ScreenUtils;

import media.util.SpUtils;

/**
 * 资讯详情更多设置弹窗
 *
 */
public class InformationDetailSettingDialog extends Dialog {
    public InformationDetailSettingDialog(@NonNull Context context) {
        super(context);
    }

    public InformationDetailSettingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public InformationDetailSettingDialog(@NonNull Context context, boolean cancelable,
                                          @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface OnComplainListener {
        void onComplain();
    }

    public interface OnDislikeListener {
        void onDislike();
    }

    /**
     * The index follows the order of the font views: small, medium, large, larger.
     */
    public interface OnFontSizeListener {
        // 0, 1, 2, 3
        void onFontSizeSelected(int fontSizeIndex);
    }

    public interface OnNightModeListener {
        void onNightModeChanged(boolean isOn);
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * Listener fields are read at event time, so setters called after create still apply; fontSize
     * only matters if it is set before create.
     */
    public static class Builder {
        private Context context;
        private InformationDetailSettingDialog dialog;
        private RelativeLayout complainView;
        private RelativeLayout dislikeView;
        private TextView smallFontView;
        private TextView mediumFontView;
        private TextView largeFontView;
        private TextView largerFontView;
        /**
         * The order fixes the index given to selectFont and onFontSizeSelected: 0 small, 1 medium,
         * 2 large, 3 larger.
         */
        private TextView[] fontViews;
        private SwitchButton nightSwitch;
        private TextView completeView;
        private OnComplainListener complainListener;
        private OnDislikeListener dislikeListener;
        private OnFontSizeListener fontListener;
        private OnNightModeListener nightModeListener;
        private OnCompleteListener completeListener;
        /**
         * Read once in initViews as a 1-based position; for example, setFontSize(3) highlights the
         * large view at index 2.
         */
        private int fontSize = 16;

        public Builder(Context context) {
            this.context = context;
        }

        private void initViews(View contentView) {
            complainView = contentView.findViewById(R.id.rl_complain);
            complainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dismiss comes before the callback, so a listener that opens another
                    // screen or dialog runs while this one is already closing.
                    dialog.dismiss();
                    if (complainListener != null) {
                        complainListener.onComplain();
                    }
                }
            });

            dislikeView = contentView.findViewById(R.id.rl_dislike);
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (dislikeListener != null) {
                        dislikeListener.onDislike();
                    }
                }
            });

            smallFontView = contentView.findViewById(R.id.tv_text_font_small);
            mediumFontView = contentView.findViewById(R.id.tv_text_font_medium);
            largeFontView = contentView.findViewById(R.id.tv_text_font_large);
            largerFontView = contentView.findViewById(R.id.tv_text_font_large_more);
            fontViews = new TextView[]{
                    smallFontView, mediumFontView, largeFontView, largerFontView,
            };

            for (int i = 0; i < fontViews.length; i++) {
                // A final copy of the loop index lets each click handler report its own position.
                final int position = i;
                fontViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFont(position);
                        if (fontListener != null) {
                            fontListener.onFontSizeSelected(position);
                        }
                    }
                });
            }
            // The initial highlight comes from fontSize minus one, so fontSize 1 selects the small
            // view.
            selectFont(fontSize - 1);

            nightSwitch = contentView.findViewById(R.id.sb_night_mode);
            // The switch is set before its listener is attached, so restoring the saved state here
            // neither fires onNightModeChanged nor dismisses the dialog.
            boolean isNightMode = SpUtils.getBoolean("night_mode", false);
            nightSwitch.setChecked(isNightMode);
            nightSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // Any user toggle closes the dialog and passes the new checked state on;
                    // saving it is left to the listener.
                    dialog.dismiss();
                    if (nightModeListener != null) {
                        nightModeListener.onNightModeChanged(isChecked);
                    }
                }
            });

            completeView = contentView.findViewById(R.id.tv_complete);
            completeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (completeListener != null) {
                        completeListener.onComplete();
                    }
                }
            });
        }

        /**
         * Leaves exactly one view selected when index is 0 to 3; any other index clears all four.
         */
        private void selectFont(int index) {
            for (int j = 0; j < fontViews.length; j++) {
                if (j == index) {
                    fontViews[j].setSelected(true);
                } else {
                    fontViews[j].setSelected(false);
                }
            }
        }

        public InformationDetailSettingDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(R.layout.dialog_information_detail_more, null);
            // The dialog field is assigned before initViews runs, which the click handlers need
            // when they call dismiss.
            dialog = new InformationDetailSettingDialog(context, R.style.CustomDialogStyle);
            dialog.setContentView(contentView);
            initViews(contentView);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Full real screen width together with bottom gravity makes the dialog span the screen
            // from edge to edge along the bottom.
            params.width = ScreenUtils.getRealScreenWidth();
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            return dialog;
        }

        public Builder setFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder setComplainListener(OnComplainListener complainListener) {
            this.complainListener = complainListener;
            return this;
        }

        public Builder setCompleteListener(OnCompleteListener completeListener) {
            this.completeListener = completeListener;
            return this;
        }

        public Builder setDislikeListener(OnDislikeListener dislikeListener) {
            this.dislikeListener = dislikeListener;
            return this;
        }

        public Builder setNightModeListener(OnNightModeListener nightModeListener) {
            this.nightModeListener = nightModeListener;
            return this;
        }

        public Builder setFontListener(OnFontSizeListener fontListener) {
            this.fontListener = fontListener;
            return this;
        }
    }
}
