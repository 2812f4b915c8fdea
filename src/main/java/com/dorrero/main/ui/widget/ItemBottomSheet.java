/*
 * Shows a bottom sheet with an optional title, a cancel button and one row per item added through
 * Builder, and each row calls its own listener when tapped. Builder keeps titles and listeners in
 * two parallel lists, which the private constructor takes over. initViews then inflates one row
 * per title into the inflated layout's content group, in insertion order. Cancel calls the base
 * class's hideOrDismiss(false).
 */
package com.dorrero.main.ui.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dorrero.main.R;

import java.util.ArrayList;

import ui.widget.BaseBottomSheetDialog;
import logging.Logger;

public class ItemBottomSheet extends BaseBottomSheetDialog{
    public static final String TAG = "BottomDialogFrag";
    /**
     * Parallel to itemListeners: the listener at index i belongs to the title at index i.
     */
    private ArrayList<String> itemTitles = new ArrayList<>();
    private ArrayList<ItemClickListener> itemListeners = new ArrayList<>();
    private String title;

    @BindView(2131363319)
    public TextView txtBottomCancel;
    @BindView(com.iceteck.silicompressorr.R.id.tvTitle)
    public TextView titleTv;
    @BindView(R.id.llContent)
    public LinearLayout layoutItemGroup;

    /**
     * This public no-argument constructor lets the framework recreate the fragment; such an
     * instance has empty lists and no title, so it shows no items.
     */
    public ItemBottomSheet() {
    }

    @SuppressLint("ValidFragment")
    private ItemBottomSheet(Builder builder) {
        // Takes the builder's own list objects, so items added to the same builder later also
        // change this sheet's lists.
        this.itemTitles = builder.titles;
        this.itemListeners = builder.listeners;
        this.title = builder.title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_items;
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        txtBottomCancel = (TextView) contentView.findViewById(2131363319);
        titleTv = (TextView) contentView.findViewById(com.iceteck.silicompressorr.R.id.tvTitle);
        layoutItemGroup = (LinearLayout) contentView.findViewById(R.id.llContent);

        txtBottomCancel.setOnClickListener(view -> onCancelClick(view));
        // An empty or null title leaves the layout's default title text.
        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }

        // 获取有多少项
        int itemsCount = itemTitles.size();
        for (int i = 0; i < itemsCount; i++) {
            String itemTitle = itemTitles.get(i);
            View itemView = inflater.inflate(R.layout.item_base_bottomsheet, layoutItemGroup, false);
            TextView textView = itemView.findViewById(R.id.tvItem);
            View vDivider = itemView.findViewById(R.id.vDivider);
            // 最后一项隐藏分割线
            if(i==itemsCount-1){
                vDivider.setVisibility(View.GONE);
            }

            textView.setText(itemTitle);
            // Each row's handler captures its own listener; a null listener is allowed and the tap
            // then does nothing. Tapping a row does not close the sheet here.
            ItemClickListener itemClickListener = itemListeners.get(i);

            itemView.setOnClickListener(view1 -> dispatchItemClick(itemClickListener,view1));
            layoutItemGroup.addView(itemView);
        }
    }

    private void onCancelClick(View v) {
        //点击取消按钮
        hideOrDismiss(false);
    }

    private static void dispatchItemClick(@Nullable ItemClickListener listener, View v) {
        if(listener!=null){
            listener.onItemClick();
        }
    }

    public static class Builder{
        private String title;
        private ArrayList<String> titles = new ArrayList<>();
        private ArrayList<ItemClickListener> listeners = new ArrayList<>();
        public Builder() {}

        /**
         * 添加Item选项
         * @param title 名称
         * @param itemClickListener 点击事件
         */
        public Builder addItem(String title,ItemClickListener itemClickListener){
            this.titles.add(title);
            this.listeners.add(itemClickListener);
            return Builder.this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return Builder.this;
        }

        /**
         * Empty titles or listeners are only logged; the sheet is still built.
         */
        public ItemBottomSheet build(){
            if (titles == null || titles.isEmpty()){
                Logger.log(TAG,"can not empty titles");
            }

            if (listeners == null || listeners.isEmpty()){
                Logger.log(TAG,"an not empty listeners");
            }
            return new ItemBottomSheet(Builder.this);
        }
    }

    public interface ItemClickListener{
        void onItemClick();
    }
}
