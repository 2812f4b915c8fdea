/*
 * Lists locations, each row showing either the location name alone or the name with its address,
 * plus a selected state. Each item's isSelected flag drives both the root view's selected state
 * and the iv_selected icon, so the host changes selection by updating items and refreshing the
 * adapter.
 */
package com.dorrero.main.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.dynamic.LocationBean;

public class SelectLocationAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    public SelectLocationAdapter() {
        super(R.layout.item_slect_location, null);
    }

    @Override
    public void convert(BaseViewHolder helper, LocationBean item) {
        // A null or empty address picks the single-line view. For example, location "Park" with
        // address "" shows only tv_location_no_address reading "Park".
        if (TextUtils.isEmpty(item.getAddress())) {
            helper.setGone(R.id.ll_address, false);
            helper.setGone(R.id.tv_location_no_address, true);
            helper.setText(R.id.tv_location_no_address, item.getLocation());
        } else {
            helper.setGone(R.id.ll_address, true);
            helper.setGone(R.id.tv_location_no_address, false);
            helper.setText(R.id.tv_location_with_address, item.getLocation());
            helper.setText(R.id.tv_location_address, item.getAddress());
        }
        // setVisible hides the icon as INVISIBLE, not GONE, so its space stays reserved whether or
        // not the row is selected.
        if (item.isSelected()) {
            helper.getView(R.id.rl_root).setSelected(true);
            helper.setVisible(R.id.iv_selected, true);
        } else {
            helper.getView(R.id.rl_root).setSelected(false);
            helper.setVisible(R.id.iv_selected, false);
        }
    }
}
