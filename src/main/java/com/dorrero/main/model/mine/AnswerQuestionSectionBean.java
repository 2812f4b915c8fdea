/*
 * One row of a sectioned list built on SectionEntity: either a header row carrying its text,
 * correctness status and index, or an item row wrapping an OptionBean. Both kinds record qId so
 * rows can be grouped by question.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.SectionEntity;

@Keep
public class AnswerQuestionSectionBean extends SectionEntity<OptionBean> {
    private int correctStatus;
    private int index;
    private int qId;

    public int getCorrectStatus() {
        return correctStatus;
    }

    public int getIndex() {
        return index;
    }

    public int getqId() {
        return qId;
    }

    public void setCorrectStatus(int correctStatus) {
        this.correctStatus = correctStatus;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setqId(int qId) {
        this.qId = qId;
    }

    public AnswerQuestionSectionBean(boolean isHeader, String header, int correctStatus, int index, int qId) {
        super(isHeader, header);
        this.correctStatus = correctStatus;
        this.index = index;
        this.qId = qId;
    }

    /**
     * Item rows set only qId, leaving correctStatus and index at 0.
     */
    public AnswerQuestionSectionBean(OptionBean optionBean, int qId) {
        super(optionBean);
        this.qId = qId;
    }
}
