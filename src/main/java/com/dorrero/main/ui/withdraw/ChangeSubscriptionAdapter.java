/*
 * Draws each withdrawal option as a grid cell: the hot tag shows only when the option is flagged,
 * the value shows the cost divided by 100, and the cell's selected state follows the checked flag.
 */
package com.dorrero.main.ui.withdraw;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;

public class ChangeSubscriptionAdapter extends BaseQuickAdapter<ChangeSubscriptionApiBean, BaseViewHolder> {
    public ChangeSubscriptionAdapter() {
        super(R.layout.item_change_subscription, null);
    }

    @Override
    public void convert(BaseViewHolder helper, ChangeSubscriptionApiBean item) {
        helper.setVisible(R.id.tag, item.isHot())
                .setText(R.id.value, "" + item.getActualCoinNeeded())
                .setText(R.id.tip, item.getDescription())
                .itemView
                .setSelected(item.isChecked());
    }
}
