/*
 * Binds a sectioned list of frequent problems. Header rows show the section bean's header text,
 * and content rows show the description of the problem wrapped in t.
 */
package com.dorrero.main.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.mine.FreqProblemSectionBean;

import java.util.List;

/**
 * 常见问题适配器
 */

public class FreqProblemAdapter extends BaseSectionQuickAdapter<FreqProblemSectionBean, BaseViewHolder> {
    public FreqProblemAdapter(List<FreqProblemSectionBean> data) {
        // Content rows inflate the first layout and section headers the second.
        super(R.layout.item_freq_problem_content, R.layout.item_freq_problem_head, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FreqProblemSectionBean item) {
        helper.setText(R.id.tv_problem_content, item.t.getDescription());
    }

    @Override
    public void convertHead(BaseViewHolder helper, FreqProblemSectionBean item) {
        helper.setText(R.id.tv_freq_head, item.header);
    }
}
