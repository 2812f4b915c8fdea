/*
 * Draws each flower entry as a round first photo, a number-and-name line, a joined line of city,
 * age and education, and the declaration with a label in front.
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

import blindkit.BlindTextFormatter;

import java.util.List;

public class MineReceiveOrSendAdapter extends BaseQuickAdapter<BlindInfoBean, BaseViewHolder> {

    public MineReceiveOrSendAdapter(@Nullable List<BlindInfoBean> data) {
        super(R.layout.item_blind_mine_receive_send, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BlindInfoBean item) {
        // Each item needs at least one photo, because index 0 is read directly.
        GlideHelper.withContext(mContext)
                .load(item.getPhotos().get(0))
                .transform(new CircleCrop())
                .into((ImageView)helper.getView(R.id.iv));

        // The name line is the number, a space and the user name. The info line joins city with
        // age, then joins that result with education.
        helper.setText(R.id.tv_name, item.getNo() + " " + item.getUserName())
                .setText(R.id.tv_info, BlindTextFormatter.join(BlindTextFormatter.join(item.getCity(), item.getAge()), item.getEdu()))
                .setText(R.id.tv_declaration, "爱情宣言：" + item.getSwear());
    }
}
