/*
 * Binds gold record rows into the income record list item, showing the operation name, the signed
 * change, the running total and the creation time. The type given at construction picks how the
 * amounts are formatted.
 */
package com.dorrero.main.personal.income.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.mine.GoldRecordBean;
import com.dorrero.main.utils.AmountFormatter;

import resource.ResourceUtils;

/**
 * 我的金币
 */
public class MyGoldAdapter extends BaseQuickAdapter<GoldRecordBean, BaseViewHolder> {
    /**
     * 2 means the amounts are in hundredths and shown as currency; any other value shows them as
     * raw numbers.
     */
    private int type;

    public MyGoldAdapter(int type) {
        super(R.layout.income_record_list_item);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, GoldRecordBean item) {
        // With type 2 the amount is divided by 100 and formatted, then the currency unit is
        // appended; for example, 250 is formatted from 2.5 with the unit after it. Other types
        // print the number as is.
        String changeAmountStr = String.valueOf(type == 2 ? AmountFormatter.format(item.getChangeAmount() / 100F).concat(ResourceUtils.getString(R.string.yuan)) : item.getChangeAmount());
        // Only positive changes get an explicit "+". Zero and negative values are left as
        // formatted.
        if (item.getChangeAmount() > 0) {
            changeAmountStr = "+" + changeAmountStr;
        }
        String totalAmountStr = String.valueOf(type == 2 ? AmountFormatter.format(item.getTotalAmount() / 100F).concat(ResourceUtils.getString(R.string.yuan)) : item.getTotalAmount());
        helper.setText(R.id.tv_title, item.getOperation())
                .setText(R.id.tv_detail, changeAmountStr)
                .setText(R.id.tv_total, totalAmountStr)
                .setText(R.id.tv_time, item.getCreateTime());
    }
}
