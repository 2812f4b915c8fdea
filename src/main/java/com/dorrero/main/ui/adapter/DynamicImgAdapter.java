/*
 * Shows dynamic images one per item by loading each illustration's thumbnail URL through
 * GlideHelper, center-cropped, with a default image when the load fails.
 */
package com.dorrero.main.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.dynamic.entity.Illustration;

import app.glide.GlideHelper;

import java.util.List;

public class DynamicImgAdapter extends BaseQuickAdapter<Illustration, BaseViewHolder> {

    public DynamicImgAdapter(List<Illustration> data) {
        super(R.layout.item_dynamic_img, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Illustration item) {
        GlideHelper.withContext(mContext).load(item.getThumUrl()).error(R.mipmap.ic_img_default).centerCrop().into((ImageView) helper.getView(R.id.iv_img));
    }
}
