/*
 * Lists city names, one text row per CityBean. The list given to the constructor becomes the
 * adapter's data.
 */
package com.dorrero.main.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.dynamic.CityBean;

import java.util.List;

public class PublishCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public PublishCityAdapter(@Nullable List<CityBean> data) {
        super(R.layout.item_publish_city, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_city, item.getCity());
    }
}
