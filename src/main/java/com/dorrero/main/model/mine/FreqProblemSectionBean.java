/*
 * Wraps a Problem for a sectioned list: one constructor builds a header row from a title, and the
 * other builds a content row.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 常见问题分组数据
 * */
@Keep
public class FreqProblemSectionBean extends SectionEntity<Problem> {
    public FreqProblemSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public FreqProblemSectionBean(Problem problem) {
        super(problem);
    }
}
