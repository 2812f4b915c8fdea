/*
 * Shows one row per HaiNanChannelBean: its name, its subscriber count with a suffix, and a rounded
 * avatar. It also registers the subscribe button, so taps reach the adapter's child-click
 * listener.
 */
package com.dorrero.main.content.info.hainanchannel;

import android.widget.ImageView;

import app.date.DensityUtils;
import app.glide.GlideHelper;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.hainanchannel.HaiNanChannelBean;

public class HaiNanChannelAdapter extends BaseQuickAdapter<HaiNanChannelBean, BaseViewHolder> {

    public HaiNanChannelAdapter() {
        // Passing null starts the adapter with no rows; they arrive later through setNewData.
        super(R.layout.item_recommend_hai_nan_channel, null);

    }

    private void bindItem(BaseViewHolder helper, HaiNanChannelBean item) {
        helper.addOnClickListener(R.id.tv_subscribe);
        helper.setText(R.id.tv_hai_nan_channel_name, item.getName());
        // %d needs an integer; the count is shown followed by a text suffix.
        helper.setText(R.id.tv_fans_num, String.format("%d订阅", item.getSubscribedNumber()));
        // The avatar is center-cropped, then its corners are rounded by a 50 dp radius. It
        // cross-fades in over 300 ms and shows the default head while loading or on failure.
        GlideHelper.withContext(mContext)
                .load(item.getIcon())
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(mContext, 50.0F)))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .error(R.mipmap.ic_default_head)
                .placeholder(R.mipmap.ic_default_head)
                .into((ImageView) helper.getView(R.id.riv_avatar));


    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HaiNanChannelBean haiNanChannelBean) {
        bindItem(baseViewHolder, haiNanChannelBean);
    }

}
