/*
 * Binds a list of followed or following users, showing nickname, avatar and at most one of three
 * follow-state buttons. Taps on the row and on each button are registered as child clicks, so the
 * hosting screen's item-child-click handler decides what each tap does. Which button shows comes
 * from the item's relation code, and all three stay hidden on the row of the logged-in user.
 */
package com.dorrero.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.otherscenter.AttentionBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.glide.GlideHelper;
import app.mine.MinePrefs;

public class AttentionAdapter extends BaseQuickAdapter<AttentionBean, BaseViewHolder> {
    public AttentionAdapter() {
        super(R.layout.item_atterntion, null);
    }

    @Override
    public void convert(BaseViewHolder helper, AttentionBean item) {
        helper.setText(R.id.tv_fans_name, item.getNickname());
        // The row and all three buttons report through the adapter's child-click listener rather
        // than handling taps here.
        helper.addOnClickListener(R.id.rl_parent);
        helper.addOnClickListener(R.id.tv_no_attention);
        helper.addOnClickListener(R.id.tv_has_attention);
        helper.addOnClickListener(R.id.tv_attention_each_other);

        // A row whose followId equals the logged-in uid shows no follow button at all.
        if (item.getFollowId() == MinePrefs.getUid()) {
            // In this library setGone(id, true) makes the view visible and false makes it gone.
            helper.setGone(R.id.tv_no_attention, false);
            helper.setGone(R.id.tv_has_attention, false);
            helper.setGone(R.id.tv_attention_each_other, false);
        } else {
            // Relation 0 shows tv_has_attention, 1 and -1 show tv_no_attention, and 2 shows
            // tv_attention_each_other; any other value leaves the three views as the recycled
            // holder last had them.
            switch (item.getRelation()) {
                case 0:
                    helper.setGone(R.id.tv_no_attention, false);
                    helper.setGone(R.id.tv_has_attention, true);
                    helper.setGone(R.id.tv_attention_each_other, false);
                    break;
                case 1:
                    helper.setGone(R.id.tv_no_attention, true);
                    helper.setGone(R.id.tv_has_attention, false);
                    helper.setGone(R.id.tv_attention_each_other, false);
                    break;
                case 2:
                    helper.setGone(R.id.tv_no_attention, false);
                    helper.setGone(R.id.tv_has_attention, false);
                    helper.setGone(R.id.tv_attention_each_other, true);
                    break;
                case -1:
                    helper.setGone(R.id.tv_no_attention, true);
                    helper.setGone(R.id.tv_has_attention, false);
                    helper.setGone(R.id.tv_attention_each_other, false);
                    break;
                default:
                    break;
            }
        }


        // The default head image is used both while loading and when the avatar URL fails.
        GlideHelper.withContext(mContext).load(item.getAvatar())
                .placeholder(R.mipmap.ic_default_head)
                .error(R.mipmap.ic_default_head)
                .into((RoundedImageView) helper.getView(R.id.riv_avatar));

    }
}
