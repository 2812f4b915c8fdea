/*
 * Shows a quiz as a sectioned list in which header rows hold a numbered question title and the
 * item rows beneath hold its answer options with a checked or unchecked icon. The section base
 * class calls convertHead for header beans and convert for option beans, using the two layouts
 * given to the constructor.
 */
package com.dorrero.main.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.mine.AnswerQuestionSectionBean;

import java.util.List;

public class AnswerQuestionAdapter extends BaseSectionQuickAdapter<AnswerQuestionSectionBean, BaseViewHolder> {

    public AnswerQuestionAdapter(List<AnswerQuestionSectionBean> data) {
        super(R.layout.item_question_option, R.layout.item_question_title, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AnswerQuestionSectionBean item) {
        // item.t is the option wrapped by the section bean.
        helper.setText(R.id.tv_question_option, item.t.getOption());

        ImageView ivCheck = helper.getView(R.id.iv_question_check);
        if (item.t.isChecked()) {
            ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.question_checked));
        } else {
            ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.question_unchecked));
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, AnswerQuestionSectionBean item) {
        // The index is zero-based and index + 1 is added as integers before the string join, so
        // index 2 with header "X" gives "3.X？".
        helper.setText(R.id.tv_question_title, item.getIndex() + 1 + "." + item.header + "？");
        // A correctStatus of 1 paints the title in the red colour; any other value uses the normal
        // item colour.
        helper.setTextColor(R.id.tv_question_title, item.getCorrectStatus() == 1 ?
                mContext.getResources().getColor(R.color.subscription_bottom_text_red) :
                mContext.getResources().getColor(R.color.mine_item_text));
    }
}
