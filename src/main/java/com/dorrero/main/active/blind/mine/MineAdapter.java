/*
 * Draws each entry as its first photo cropped to a circle in the item_bind_mine layout; it backs
 * both horizontal rows in MineAct.
 */
package com.dorrero.main.active.blind.mine;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.active.blind.BlindInfoBean;

import app.glide.GlideHelper;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<BlindInfoBean, BaseViewHolder> {

    public MineAdapter(@Nullable List<BlindInfoBean> data) {
        super(R.layout.item_bind_mine, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BlindInfoBean item) {
        // Index 0 is read without a check, so each item must carry at least one photo.
        GlideHelper.withContext(mContext)
                .load(item.getPhotos().get(0))
                .transform(new CircleCrop())
                .into((ImageView)helper.getView(R.id.iv));
    }
}
