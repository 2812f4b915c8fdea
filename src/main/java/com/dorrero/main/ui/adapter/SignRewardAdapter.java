/*
 * Shows one row per sign-in day with its gold amount and day number, both filled into string
 * resources by String.format. Sign status 1 selects the reward_status_text color and the
 * ic_reward_able icon, and any other status gets reward_amount_text and ic_reward_disable.
 */
package com.dorrero.main.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.mine.SignRewardBean;

import java.util.List;

public class SignRewardAdapter extends BaseQuickAdapter<SignRewardBean, BaseViewHolder> {

    public SignRewardAdapter(@Nullable List<SignRewardBean> data) {
        super(R.layout.item_sign_reward, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SignRewardBean item) {
        // The reward_gold and day_x strings must each hold a placeholder that fits the value type
        // of getGold and getDayIndex, or String.format throws or leaves the value out.
        helper.setText(R.id.tv_reward_amount, String.format(mContext.getString(R.string.reward_gold), item.getGold()))
                .setText(R.id.tv_day_and_status, String.format(mContext.getString(R.string.day_x), item.getDayIndex()));
        ((TextView) helper.getView(R.id.tv_reward_amount)).setTextColor(
                item.getSignStatus() == 1 ?
                        mContext.getResources().getColor(R.color.reward_status_text) :
                        mContext.getResources().getColor(R.color.reward_amount_text));

        ((ImageView)helper.getView(R.id.iv_reward_status)).setImageResource(
                item.getSignStatus() == 1 ?
                        R.mipmap.ic_reward_able :
                        R.mipmap.ic_reward_disable
        );
    }
}
