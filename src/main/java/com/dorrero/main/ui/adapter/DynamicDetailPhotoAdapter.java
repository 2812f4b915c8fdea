/*
 * Shows a dynamic's pictures one per item by loading each illustration's source URL with Glide;
 * unlike DynamicImgAdapter, it sets no error image or crop.
 */
package com.dorrero.main.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.dynamic.entity.Illustration;

import java.util.List;

public class DynamicDetailPhotoAdapter extends BaseQuickAdapter<Illustration, BaseViewHolder> {
    public DynamicDetailPhotoAdapter(@Nullable List<Illustration> data) {
        super(R.layout.item_pic, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Illustration item) {
        Glide.with(mContext).load(item.getSourceUrl()).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
