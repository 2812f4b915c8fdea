/*
 * Shows cities, each with its name, an image loaded through ImageLoader2, and a border view that
 * marks the checked city.
 */
package com.dorrero.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.dynamic.CityBean;
import com.dorrero.main.utils.ImageLoader2;

import java.util.List;

public class DynamicCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public DynamicCityAdapter(List<CityBean> data) {
        super(R.layout.item_dynamic_city, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_city_name, item.getCity());
        ImageLoader2.loadImage(mContext, item.getCityImage(), ((ImageView) helper.getView(R.id.riv_city_icon)), 0, 0);
        // INVISIBLE hides the border but keeps its space in the layout, so toggling the check does
        // not move the other views.
        helper.getView(R.id.view_border).setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }
}
