/*
 * Bottom-sheet dialog that shows a non-cyclic wheel of age strings and hands the wheel to a
 * callback when the confirm button is tapped. A Builder collects the title, age range, optional
 * ready-made items, initial index and listeners, and the private constructor copies them into
 * fields. initViews reads those fields after the base class has inflated the layout, so every
 * setting must be in place before the views are built. When no item list is given, the wheel is
 * filled with consecutive ages from the configured or default range.
 */
package com.dorrero.main.ui.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorrero.main.R;

import java.util.ArrayList;
import java.util.List;

import ui.widget.BaseBottomSheetDialog;

/**
 * 年龄选择对话框
 */
public class BottomAgePickerDialog extends BaseBottomSheetDialog {
    public static final String TAG = "BottomDialogFrag";

    public OnConfirmListener listener;
    private String title;
    /**
     * Initial wheel position; -1 (the Builder default) tells initViews to pick a fallback position
     * instead.
     */
    private int selectedIndex;

    public LinearLayout contentLayout;
    public TextView confirmButton;
    public TextView titleView;
    public WheelPicker agePicker;
    /**
     * Zero in either field means use the default bound: 12 for the start, 100 for the exclusive
     * end.
     */
    private int startAge, endAge;
    public WheelPicker.OnItemSelectedListener itemSelectedListener;
    public List<String> items;

    /**
     * Leaves selectedIndex at 0 and every other setting unset, so a dialog made this way starts on
     * the first generated age, not on the fallback position.
     */
    public BottomAgePickerDialog() {}

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_age;
    }

    @Override
    public void initViews() {
        contentLayout = contentView.findViewById(R.id.llContent);
        confirmButton = contentView.findViewById(R.id.tvConfirm);
        titleView = contentView.findViewById(com.iceteck.silicompressorr.R.id.tvTitle);
        agePicker = contentView.findViewById(R.id.age_wheel);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (items == null) {
            items = new ArrayList<>();
            // The end is exclusive: with both bounds unset the list runs from "12" to "99", 88
            // entries.
            int end = 0 == endAge ? 100 : endAge;
            int start = 0 == startAge ? 12 : startAge;
            for (int i = start; i < end; i += 1) {
                items.add(i + "");
            }
        }
        agePicker.setData(items);
        agePicker.setCyclic(false);
        if (-1 != selectedIndex) {
            agePicker.setSelectedItemPosition(selectedIndex);
        } else {
            // Fallback is index 8 when the list has more than 8 entries (age 20 with the default
            // range), otherwise the last entry.
            agePicker.setSelectedItemPosition(8 >= items.size() ? items.size() - 1 : 8);
        }
        if (null != itemSelectedListener) {
            agePicker.setOnItemSelectedListener(itemSelectedListener);
        }

        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View v) {
        if (listener != null) {
            // Taps do nothing without a listener; with one, the sheet is hidden first and the
            // picker itself is passed on so the caller reads the current selection from it.
            hideOrDismiss(false);
            listener.onConfirm(agePicker);
        }
    }

    /**
     * 点击确认按钮时的回调
     */
    public interface OnConfirmListener {
        void onConfirm(WheelPicker picker);
    }

    public static class Builder {
        private OnConfirmListener listener;
        private String title;
        private int startAge;
        private int endAge;
        /**
         * Starts at -1 so an unset index triggers the fallback selection rather than the first
         * item.
         */
        private int selectedIndex = -1;
        private List<String> items;
        private WheelPicker.OnItemSelectedListener itemSelectedListener;

        public Builder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public Builder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public Builder setEndAge(int endAge) {
            this.endAge = endAge;
            return this;
        }

        public Builder setStartAge(int startAge) {
            this.startAge = startAge;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItemSelectedListener(WheelPicker.OnItemSelectedListener itemSelectedListener) {
            this.itemSelectedListener = itemSelectedListener;
            return this;
        }

        public BottomAgePickerDialog build() {
            return new BottomAgePickerDialog(this);
        }
    }

    /**
     * Copies every Builder setting; items keeps the caller's list reference, which becomes the
     * wheel's data unchanged.
     */
    @SuppressLint("ValidFragment")
    private BottomAgePickerDialog(Builder builder) {
        super();

        title = builder.title;
        itemSelectedListener = builder.itemSelectedListener;
        listener = builder.listener;
        startAge = builder.startAge;
        endAge = builder.endAge;
        items = builder.items;
        selectedIndex = builder.selectedIndex;
    }
}
