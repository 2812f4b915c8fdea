/*
 * Shows system messages as rows of title, content and push time, with the time formatted by
 * DateUtils.formatDateString. The list given to the constructor becomes the adapter's data.
 */
package com.dorrero.main.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.mine.SystemMessageBean;

import app.date.DateUtils;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    public SystemMessageAdapter(@Nullable List<SystemMessageBean> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SystemMessageBean item) {
        helper.setText(R.id.tv_message_content, item.getMessage())
                .setText(R.id.tv_message_title, item.getTitle())
                .setText(R.id.tv_msg_time, DateUtils.formatDateString(item.getPushTime()));
    }
}
