/*
 * Shows each update-note string as one row of the update_item layout, writing it into that
 * layout's text view.
 */
package com.dorrero.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;

import java.util.List;

/**
 * 版本更新信息适配器
 */
public class UpdateFixAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {

    public UpdateFixAdapter(List<String> list) {
        // The given list backs the rows directly; a null list gives no rows.
        super(R.layout.update_item,list);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_fix,item);
    }
}
