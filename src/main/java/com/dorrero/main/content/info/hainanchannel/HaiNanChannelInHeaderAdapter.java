/*
 * Binds one subscribed channel per grid cell in the fragment's header, putting the name into a
 * text view and loading the icon with Glide into the avatar image. The adapter starts with no
 * data; the fragment supplies its list through setNewData.
 */
package com.dorrero.main.content.info.hainanchannel;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.hainanchannel.HaiNanChannelBean;

import app.glide.GlideHelper;
import app.date.DensityUtils;

/**
 * 海南号界面中header中的订阅列表
 */
public class HaiNanChannelInHeaderAdapter extends BaseQuickAdapter<HaiNanChannelBean, BaseViewHolder> {
    public HaiNanChannelInHeaderAdapter() {
        super(R.layout.item_hai_nan_channel_in_header, null);
    }

    @Override
    public void convert(BaseViewHolder holder, HaiNanChannelBean bean) {
        holder.setText(R.id.tv_name, bean.getName());
        // Center-crop runs before rounding, and the 50dp corner radius is converted to pixels for
        // the device. The image fades in over 300 ms, and the default head image covers both the
        // loading and the failed cases.
        GlideHelper.withContext(mContext)
                .load(bean.getIcon())
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(mContext, 50.0F)))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .error(R.mipmap.ic_default_head)
                .placeholder(R.mipmap.ic_default_head)
                .into((ImageView) holder.getView(R.id.riv_avatar));
    }
}
