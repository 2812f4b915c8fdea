/*
 * Shows the member's photos as a row of thumbnails that are sized from the screen width, loaded
 * with Glide and marked as selected from each item's flag.
 */
package com.dorrero.main.active.blind.others;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.date.ScreenUtils;
import app.glide.GlideHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;

import others.BlindPhotoItem;

import java.util.List;

import app.date.DensityUtils;

public class OthersAdapter extends BaseQuickAdapter<BlindPhotoItem, BaseViewHolder> {


    public OthersAdapter(@Nullable List<BlindPhotoItem> data) {
        super(R.layout.item_blind_other, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BlindPhotoItem item) {
        ImageView ivPhoto = helper.getView(R.id.iv);
        ViewGroup.LayoutParams params = ivPhoto.getLayoutParams();
        // Example: at 1080 px wide with 20 dp as 60 px and 24 dp as 72 px, each thumbnail is
        // (1080-60-72)/4 = 237 px wide.
        params.width = (ScreenUtils.getRealScreenWidth() - DensityUtils.dp2px(mContext, 20.0F)
                - DensityUtils.dp2px(mContext, 24.0F)) / 4;
        int size = getData().size();
        if (size >= 5) {
            // With five or more photos, each is cut to 90%, so 237 becomes 213 after the int cast.
            params.width = (int) (params.width * 0.9);
        }
        ivPhoto.setLayoutParams(params);
        GlideHelper.withContext(mContext).load(item.getUrl()).into(ivPhoto);
        // The selected state lets the layout mark the thumbnail shown as the cover.
        ivPhoto.setSelected(item.isSelected());
    }
}
