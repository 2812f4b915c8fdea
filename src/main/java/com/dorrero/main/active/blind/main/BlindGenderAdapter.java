/*
 * Fills each row of the item_blind_gender layout from a BlindInfoBean. The row shows a round
 * avatar from the first photo, a title made of the number and user name, a line joining city, age,
 * height and education, the declaration, and the flower count.
 */
package com.dorrero.main.active.blind.main;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import blindkit.BlindTextFormatter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.active.blind.BlindInfoBean;

import app.glide.GlideHelper;

import java.util.List;

public class BlindGenderAdapter extends BaseQuickAdapter<BlindInfoBean, BaseViewHolder> {

    public BlindGenderAdapter(@Nullable List<BlindInfoBean> data) {
        super(R.layout.item_blind_gender, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BlindInfoBean item) {
        // getPhotos().get(0) needs at least one photo; an empty list throws before the row is
        // filled. The placeholder shows while the image loads.
        GlideHelper.withContext(mContext)
                .load(item.getPhotos().get(0))
                .transform(new CircleCrop())
                .placeholder(R.mipmap.ic_default_head)
                .into((ImageView) helper.getView(R.id.iv_head));

        // The info line nests three joins: city with age, that result with height, then with
        // education.
        helper.setText(R.id.tv_title, item.getNo() + " " + item.getUserName())
                .setText(R.id.tv_info,
                        BlindTextFormatter.join(BlindTextFormatter.join(BlindTextFormatter.join(item.getCity(), item.getAge()), item.getHeight()), item.getEdu()))
                .setText(R.id.tv_declaration, "爱情宣言：" + item.getSwear())
                .setText(R.id.tv_flower, item.getFlowerNum() + "");

    }

}
