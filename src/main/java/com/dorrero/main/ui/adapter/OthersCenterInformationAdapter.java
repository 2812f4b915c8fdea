/*
 * Binds posts into two row layouts picked by each item's type value: 0 for text only, 1 with a
 * picture. Both layouts show the content and a friendly-formatted issue time, and the picture
 * layout also loads the first illustration into a rounded thumbnail. Items must report type 0 or 1
 * to match a registered layout.
 */
package com.dorrero.main.ui.adapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.dynamic.entity.Illustration;
import com.makeramen.roundedimageview.RoundedImageView;

import app.date.DateUtils;
import app.date.DensityUtils;

import app.glide.GlideHelper;

public class OthersCenterInformationAdapter extends BaseMultiItemQuickAdapter<DynamicSubBean, BaseViewHolder> {

    /**
     * Registers the type-to-layout map, and the null data makes the list start empty.
     */
    public OthersCenterInformationAdapter() {
        super(null);
        addItemType(0, R.layout.item_others_center_information_no_pic);
        addItemType(1, R.layout.item_others_center_information_pic);
    }

    private void bindNoPicItem(BaseViewHolder helper, DynamicSubBean dynamicSubBean) {
        helper.setText(R.id.tv_title, dynamicSubBean.getContent());
        helper.setText(R.id.tv_time, DateUtils.formatFriendlyDate(dynamicSubBean.getIssueTime()));
    }

    private void bindPicItem(BaseViewHolder helper, DynamicSubBean dynamicSubBean) {
        helper.setText(R.id.tv_title, dynamicSubBean.getContent());
        helper.setText(R.id.tv_time, DateUtils.formatFriendlyDate(dynamicSubBean.getIssueTime()));
        dynamicSubBean.getType();
        // The first illustration is read with no size check, so type-1 items need a non-empty
        // illustration list. Center crop runs before the 4dp rounded corners, so the corners are
        // cut from the cropped image, and the image fades in over 300 ms.
        GlideHelper
                .withContext(mContext)
                .load(((Illustration) dynamicSubBean.getIllustrations().get(0)).getSourceUrl())
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(mContext, 4.0F)))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
                .into((RoundedImageView) helper.getView(R.id.iv_img));
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicSubBean item) {
        // Any other view type is left unbound here.
        switch (helper.getItemViewType()) {
            case 0:
                bindNoPicItem(helper, item);
                break;
            case 1:
                bindPicItem(helper, item);
                break;
        }
    }
}
