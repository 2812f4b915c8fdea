/*
 * Binds the fan list, where the first newFansCount rows are new fans: they get a section title on
 * the first row, a divider on the last of them and a red nickname. Each row also gets a
 * follow-state button chosen from its relation value, or none when the fan is the signed-in user,
 * and an avatar.
 */
package com.dorrero.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.otherscenter.FansBean;
import com.makeramen.roundedimageview.RoundedImageView;

import app.glide.GlideHelper;
import app.mine.MinePrefs;

/**
 * Description : 粉丝适配器
 */
public class FansAdapter extends BaseQuickAdapter<FansBean.DataListBean, BaseViewHolder> {
    /**
     * Set by setNewFansCount. Zero or below means there is no new-fans section.
     */
    private int newFansCount; //新增粉丝数

    public FansAdapter() {
        super(R.layout.item_fans, null);
    }

    @Override
    public void convert(BaseViewHolder helper, FansBean.DataListBean item) {
        // With newFansCount 3, row 0 shows the title, row 2 shows the divider, and rows 0–2 get
        // the red name. setGone with true makes the view visible.
        if (newFansCount > 0) {
            if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.tv_new_fans_title, true);
            } else {
                helper.setGone(R.id.tv_new_fans_title, false);
            }

            if (helper.getAdapterPosition() == newFansCount - 1) {
                helper.setGone(R.id.view_new_fans_divider, true);
            } else {
                helper.setGone(R.id.view_new_fans_divider, false);
            }
        } else {
            helper.setGone(R.id.view_new_fans_divider, false);
            helper.setGone(R.id.tv_new_fans_title, false);
        }

        helper.setText(R.id.tv_fans_name, item.getNickname());

        if (newFansCount > 0 && helper.getAdapterPosition() < newFansCount) {
            helper.setTextColor(R.id.tv_fans_name, mContext.getResources().getColor(R.color.color_FF0000));
        } else {
            helper.setTextColor(R.id.tv_fans_name, mContext.getResources().getColor(R.color.fans_name_text_color));
        }

        // The row and all three buttons report clicks through the adapter's child-click callback.
        helper.addOnClickListener(R.id.rl_parent);
        helper.addOnClickListener(R.id.tv_no_attention);
        helper.addOnClickListener(R.id.tv_has_attention);
        helper.addOnClickListener(R.id.tv_attention_each_other);

        // The signed-in user's own entry gets no follow button.
        if (item.getFansId() == MinePrefs.getUid()) {
            helper.setGone(R.id.tv_no_attention, false);
            helper.setGone(R.id.tv_has_attention, false);
            helper.setGone(R.id.tv_attention_each_other, false);
        } else {
            // Relation 2 shows tv_attention_each_other, 1 and -1 show tv_no_attention, and 0 shows
            // tv_has_attention. Any other value leaves the three views as they were.
            switch (item.getRelation()) {
                case 2:
                    helper.setGone(R.id.tv_no_attention, false);
                    helper.setGone(R.id.tv_has_attention, false);
                    helper.setGone(R.id.tv_attention_each_other, true);
                    break;

                case 1:
                    helper.setGone(R.id.tv_no_attention, true);
                    helper.setGone(R.id.tv_has_attention, false);
                    helper.setGone(R.id.tv_attention_each_other, false);
                    break;

                case 0:
                    helper.setGone(R.id.tv_no_attention, false);
                    helper.setGone(R.id.tv_has_attention, true);
                    helper.setGone(R.id.tv_attention_each_other, false);
                    break;

                case -1:
                    helper.setGone(R.id.tv_no_attention, true);
                    helper.setGone(R.id.tv_has_attention, false);
                    helper.setGone(R.id.tv_attention_each_other, false);
                    break;
            }
        }

        RoundedImageView round = helper.getView(R.id.riv_avatar);
        // The avatar shows the default head image both while loading and on failure.
        GlideHelper.withContext(mContext)
                .load(item.getAvatar())
                .placeholder(R.mipmap.ic_default_head)
                .error(R.mipmap.ic_default_head)
                .into(round);
    }

    /**
     * Takes effect on the next bind and does not refresh rows by itself.
     */
    public void setNewFansCount(int count) {
        this.newFansCount = count;
    }
}
