/*
 * Renders the channel-editing grid as sectioned rows: header rows show a group title and, for one
 * group, an edit/finish toggle, while item rows show a tab name, an optional delete or add icon
 * and a highlight colour. The shared editMode flag drives both kinds of row, so changing it
 * through setEditMode rebinds the whole list. Taps on the header's toggle reach the host through
 * the adapter's child-click listener.
 */
package com.dorrero.main.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.content.information.TabSectionBean;

/**
 * Title: com.dorrero.main.ui.adapter
 * 频道编辑tab分组adapter
 */
public class TabSectionAdapter extends BaseSectionQuickAdapter<TabSectionBean, BaseViewHolder> {

    private boolean editMode;

    /**
     * Passes the item layout, then the header layout, with no initial data, so rows are supplied
     * later.
     */
    public TabSectionAdapter() {
        super(R.layout.item_edit_tab, R.layout.item_tab_title, null);
    }

    @Override
    public void convert(BaseViewHolder holder, TabSectionBean data) {
        holder.setText(R.id.tv_tab_title, data.t.getName());
        // setGone(id, true) shows the view and false hides it. In edit mode, rows of view type 0
        // get a delete icon unless their type is 1, and every other view type gets an add icon;
        // outside edit mode the icon is always hidden.
        if (editMode) {
            if (data.t.getViewType() == 0) {
                if (data.t.getType() != 1) {
                    holder.setGone(R.id.iv_tab_del, true);
                    ((ImageView) holder.getView(R.id.iv_tab_del)).setImageResource(R.mipmap.hb_icon_delete_small);
                } else {
                    holder.setGone(R.id.iv_tab_del, false);
                }
            } else {
                holder.setGone(R.id.iv_tab_del, true);
                ((ImageView) holder.getView(R.id.iv_tab_del)).setImageResource(R.mipmap.hb_icon_add_small);
            }
        } else {
            holder.setGone(R.id.iv_tab_del, false);
        }
        if (data.t.isSelected()) {
            holder.setTextColor(R.id.tv_tab_title, mContext.getResources().getColor(R.color.color_FF0000));
        } else {
            holder.setTextColor(R.id.tv_tab_title, mContext.getResources().getColor(R.color.tab_edit_unselected_tab_color));
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, TabSectionBean item) {
        helper.setText(R.id.tv_tab_group_title, item.header);
        // Only the header whose text equals this literal shows the top bar and the toggle, whose
        // label follows editMode; every other header hides both.
        if (item.header.equals("我的频道")) {
            helper.setGone(R.id.ll_title_top, false);
            if (editMode) {
                helper.setText(R.id.tv_edit_tab, "完成");
            } else {
                helper.setText(R.id.tv_edit_tab, "编辑");
            }
            helper.setGone(R.id.tv_edit_tab, true);
        } else {
            helper.setGone(R.id.ll_title_top, true);
            helper.setGone(R.id.tv_edit_tab, false);
        }
        // Registered on every header so that taps on the toggle are reported as child clicks,
        // including on headers where it is hidden.
        helper.addOnClickListener(R.id.tv_edit_tab);
    }


    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Rebinds every row because both the icons and the toggle label depend on the flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
