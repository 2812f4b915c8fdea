/*
 * Binds a list of local videos, each with a duration label, a selected state on the background
 * image and a thumbnail that Glide loads from the video's file path.
 */
package com.dorrero.main.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.dynamic.LocalVideoBean;

import app.date.DateUtils;

import app.glide.GlideHelper;

public class LocalVideoAdapter extends BaseQuickAdapter<LocalVideoBean, BaseViewHolder> {
    public LocalVideoAdapter() {
        super(R.layout.item_local_video, null);
    }

    @Override
    public void convert(BaseViewHolder helper, LocalVideoBean item) {
        // The duration is cast to int before formatting.
        helper.setText(R.id.tv_duration, DateUtils.formatDuration((int) item.getDuration()));
        // The selected state is reapplied on every bind, so a recycled view drops the previous
        // video's selection.
        helper.getView(R.id.iv_bg).setSelected(item.isSelected());
        GlideHelper.withContext(mContext)
                .load(item.getPath())
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_bg));
    }
}
