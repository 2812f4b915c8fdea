/*
 * Pairs one income summary with a list of gold records so both travel as a single object. The
 * constructor is the only way to set them, and neither field is changed afterwards.
 */
package com.dorrero.main.entity.personal.income;

import androidx.annotation.Keep;

import com.dorrero.main.model.mine.GoldRecordBean;
import com.dorrero.main.model.mine.IncomeInfoBean;

import java.util.List;

@Keep
public class IncomeAllBean {
    private IncomeInfoBean mIncomeInfoBean;
    private List<GoldRecordBean> mRecordList;

    public IncomeAllBean(IncomeInfoBean incomeInfoBean, List<GoldRecordBean> recordList) {
        mIncomeInfoBean = incomeInfoBean;
        mRecordList = recordList;
    }

    public IncomeInfoBean getIncomeInfoBean() {
        return mIncomeInfoBean;
    }

    public List<GoldRecordBean> getRecordList() {
        return mRecordList;
    }
}
