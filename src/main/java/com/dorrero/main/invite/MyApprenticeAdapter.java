/*
 * Adapter that fills each item_my_apprentice row from a MyApprenticeBean. It sets the name,
 * inviting method, avatar and verify badge, and it picks the tv_wakeup label, text color and
 * background from getNeedAwaking. It also registers tv_wakeup as a child click target for every
 * row.
 */
package com.dorrero.main.invite;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.mine.MyApprenticeBean;
import com.dorrero.main.utils.ImageLoader2;

import java.util.List;

import resource.ResourceUtils;

public class MyApprenticeAdapter extends BaseQuickAdapter<MyApprenticeBean, BaseViewHolder> {

    public MyApprenticeAdapter(@Nullable List<MyApprenticeBean> data) {
        super(R.layout.item_my_apprentice, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyApprenticeBean item) {
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_invite_type, item.getInvitingMethod());

        ImageLoader2.loadImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.riv_avatar), 0, 0);

        // The badge shows only when verify equals 1; any other value hides it and frees its space.
        helper.getView(R.id.iv_verify_status).setVisibility(item.getVerify() == 1 ? View.VISIBLE : View.GONE);

        // -1 marks that no state was chosen. The default branch leaves it there for any code other
        // than 1, 2 or 3.
        int textForStatus = -1;
        int textBgRes = -1;
        int textColor = R.color.white;
        // For example, code 3 gives red text with the not_need_awake string and background, while
        // codes 1 and 2 differ only in string and drawable.
        switch (item.getNeedAwaking()) {
            case 1:
                textColor = R.color.white;
                textForStatus = R.string.invite_state_need_awake;
                textBgRes = R.drawable.wakeup_btn_bg_need_awake_shape;
                break;
            case 2:
                textColor = R.color.white;
                textForStatus = R.string.invite_state_awaking;
                textBgRes = R.drawable.wakeup_btn_bg_awaking_shape;
                break;
            case 3:
                textColor = R.color.color_FF0000;
                textForStatus = R.string.invite_state_not_need_awake;
                textBgRes = R.drawable.wakeup_btn_bg_not_need_awake_shape;
                break;
            default:
                break;
        }

        if (textForStatus != -1) {
            helper.setText(R.id.tv_wakeup, textForStatus)
                    .setTextColor(R.id.tv_wakeup, ResourceUtils.getColor(textColor))
                    .setBackgroundRes(R.id.tv_wakeup, textBgRes);
        } else {
            // Row views are reused, so an unknown code must clear both the text and the
            // background, or the previous row's label would stay visible.
            helper.setText(R.id.tv_wakeup, "")
                    .setTextColor(R.id.tv_wakeup, ResourceUtils.getColor(textColor))
                    .setBackgroundRes(R.id.tv_wakeup, 0);
        }

        // Registered on every bind, including rows with an empty label, so a child-click listener
        // set on this adapter also receives taps on blank labels.
        helper.addOnClickListener(R.id.tv_wakeup);
    }
}
