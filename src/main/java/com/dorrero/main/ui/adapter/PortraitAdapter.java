/*
 * Shows each portrait as a circle-cropped image, with the default head as placeholder while it
 * loads. The item's URL is appended to a fixed base address, so items must hold only the path
 * part.
 */
package com.dorrero.main.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.mine.PortraitBean;

import app.glide.GlideHelper;

public class PortraitAdapter extends BaseQuickAdapter<PortraitBean, BaseViewHolder> {

    public PortraitAdapter() {
        super(R.layout.item_portrait, null);
    }

    @Override
    public void convert(BaseViewHolder helper, PortraitBean item) {
        GlideHelper
                .withContext(mContext)
                .load("http://cdn.example/" + item.getUrl())
                .transform(new CircleCrop())
                .placeholder(R.mipmap.ic_default_head)
                .into((ImageView) helper.getView(R.id.portrait_img));
    }
}
