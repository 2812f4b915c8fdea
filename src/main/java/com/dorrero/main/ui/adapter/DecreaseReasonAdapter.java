/*
 * Lists decrease reasons by their content text and marks the reason view selected when its bean is
 * flagged, so the row's selected styling follows the data.
 */
package com.dorrero.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.decrease.DecreaseBean;

public class DecreaseReasonAdapter extends BaseQuickAdapter<DecreaseBean, BaseViewHolder> {

    public DecreaseReasonAdapter() {
        super(R.layout.item_decrease_reason, null);
    }

    @Override
    public void convert(BaseViewHolder holder, DecreaseBean decreaseBean) {
        holder.setText(R.id.tv_reason, decreaseBean.getContent());
        // Both branches set the state because a recycled row may still hold a previous item's
        // selection.
        if (decreaseBean.isSelected()) {
            holder.getView(R.id.tv_reason).setSelected(true);
        } else {
            holder.getView(R.id.tv_reason).setSelected(false);
        }
    }
}
