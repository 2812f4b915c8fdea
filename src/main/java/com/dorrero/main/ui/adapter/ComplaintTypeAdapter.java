/*
 * Shows complaint types as a single-choice list. Each bean carries its own selected flag, and
 * convert copies it onto the icon, title and row. selectItem rewrites the flags so that at most
 * one is set, and getSelectedItem reads the choice back.
 */
package com.dorrero.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.complaint.ComplaintTypeBean;

public class ComplaintTypeAdapter extends BaseQuickAdapter<ComplaintTypeBean, BaseViewHolder> {

    public ComplaintTypeAdapter() {
        super(R.layout.item_complaint_type, null);
    }

    @Override
    public void convert(BaseViewHolder holder, ComplaintTypeBean complaintTypeBean) {
        holder.setText(R.id.tv_complaint_title, complaintTypeBean.getName());
        // Both branches set the state because a recycled row still holds the previous item's
        // selection.
        if (complaintTypeBean.isSelected()) {
            holder.getView(R.id.iv_selected).setSelected(true);
            holder.getView(R.id.tv_complaint_title).setSelected(true);
            holder.getView(R.id.rl_parent).setSelected(true);
        } else {
            holder.getView(R.id.iv_selected).setSelected(false);
            holder.getView(R.id.tv_complaint_title).setSelected(false);
            holder.getView(R.id.rl_parent).setSelected(false);
        }
    }

    /**
     * Flags the item at position, clears all others and redraws the whole list; a position outside
     * 0 to size-1 leaves nothing selected.
     */
    public void selectItem(int position) {
        for (int i = 0; i < getData().size(); i++) {
            if (position == i) {
                getData().get(i).setSelected(true);
            } else {
                getData().get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first flagged bean, or null when none is flagged.
     */
    public ComplaintTypeBean getSelectedItem() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelected()) {
                return getData().get(i);
            }
        }
        return null;
    }
}
