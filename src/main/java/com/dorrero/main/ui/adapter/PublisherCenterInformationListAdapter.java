/*
 * Binds publisher articles into a text-only layout (type 0) or a thumbnail layout (type 1), picked
 * by each item's type value. Both show the title and hide the time when the issue time is null or
 * empty. The picture layout also loads the first image with a rounded crop. The title and time
 * steps are the same in both bind methods.
 */
package com.dorrero.main.ui.adapter;

import android.text.TextUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.hainanchannel.PublisherCenterInformationBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.date.DateUtils;
import app.date.DensityUtils;

import app.glide.GlideHelper;

public class PublisherCenterInformationListAdapter
        extends BaseMultiItemQuickAdapter<PublisherCenterInformationBean.ListBean, BaseViewHolder> {

    public PublisherCenterInformationListAdapter() {
        super(null);
        addItemType(0, R.layout.item_publisher_center_information_no_pic);
        addItemType(1, R.layout.item_publisher_center_information_pic);
    }

    private void bindNoPicItem(BaseViewHolder helper, PublisherCenterInformationBean.ListBean listBean) {
        helper.setText(R.id.tv_title, listBean.getTitle());
        // Both branches set visibility, because rows are recycled and a row that last held an item
        // with a time would otherwise keep it showing. GONE lets the title take the freed space.
        if (TextUtils.isEmpty(listBean.getIssueTime())) {
            helper.setGone(R.id.tv_time, false);
        } else {
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, DateUtils.formatDateString(listBean.getIssueTime()));
        }
    }

    private void bindPicItem(BaseViewHolder helper, PublisherCenterInformationBean.ListBean listBean) {
        helper.setText(R.id.tv_title, listBean.getTitle());
        if (TextUtils.isEmpty(listBean.getIssueTime())) {
            helper.setGone(R.id.tv_time, false);
        } else {
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, DateUtils.formatDateString(listBean.getIssueTime()));
        }
        GlideHelper
                .withContext(mContext)
                .load(listBean.getImgList().get(0).getUrl())
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(mContext, 4.0F)))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .error(R.mipmap.ic_img_default_round)
                .placeholder(R.mipmap.ic_img_default_round)
                .into((RoundedImageView) helper.getView(R.id.iv_img));
    }

    @Override
    public void convert(BaseViewHolder helper, PublisherCenterInformationBean.ListBean listBean) {
        // Unregistered view types are left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                bindNoPicItem(helper, listBean);
                break;
            case 1:
                bindPicItem(helper, listBean);
                break;
        }
    }
}
