/*
 * Registers a head layout for item type 0 and a content layout for type 1, so each row is inflated
 * by its type. convert fills in no data, so each row shows only what its layout defines.
 */
package com.dorrero.main.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.R;

import java.util.List;

public class SpecialAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public SpecialAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_special_head);
        addItemType(1, R.layout.item_special_content);

    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {

        item.getItemType();

    }


}
