/*
 * Fetches income info and paged income records for the current user through the MineApi Retrofit
 * service, and gives each record a running total. getIncomeInfo stores the current coin or balance
 * amount in startAmount. Each records page starts its totals from startAmount on page 1, or from
 * endBalance, which the previous page left behind. getIncomeAll zips page 1 with the info and
 * recomputes the totals once both have arrived. Page 1 totals are right only after the info has
 * loaded, and later pages must be requested in order.
 */
package com.dorrero.main.personal.income.mvp.model;

import android.text.TextUtils;

import app.api.MineApi;
import app.income.IncomeContract;
import com.jess.arms.integration.IRepositoryManager;
import app.mine.MinePrefs;

import com.dorrero.main.entity.personal.income.IncomeAllBean;
import com.dorrero.main.model.mine.GoldRecordBean;
import com.dorrero.main.model.mine.IncomeInfoBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MyGoldModel extends BaseModel implements IncomeContract.IncomeApi {

    /**
     * Current amount as text, set by getIncomeInfo; it is the starting total for page 1.
     */
    private String startAmount;
    /**
     * Total left after the last record of the most recently processed page; it is the start for
     * the next page.
     */
    private String endBalance;

    @Inject
    public MyGoldModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<IncomeInfoBean> getIncomeInfo(final int type) {
        return mRepositoryManager.obtainRetrofitService(MineApi.class)
                .getIncomeInfo(MinePrefs.getUid())
                .map(baseResponse -> {
                    IncomeInfoBean bean = baseResponse.data;
                    // type 1: gold coins, type 2: balance
                    if (type == 1) {
                        startAmount = String.valueOf(bean.getCoin());
                    } else if (type == 2) {
                        startAmount = String.valueOf(bean.getBalance());
                    }
                    return bean;
                });
    }

    @Override
    public Observable<List<GoldRecordBean>> getGoldRecords(final int type, final int pageIndex) {
        return mRepositoryManager.obtainRetrofitService(MineApi.class)
                .queryIncomeRecords(type, MinePrefs.getUid(), pageIndex)
                .map(response -> {
                    // the first page starts from the current amount, later pages from where the last one ended
                    String startAmount = pageIndex == 1 ? MyGoldModel.this.startAmount : endBalance;

                    return applyRunningBalance(response.data, startAmount);
                });
    }

    @Override
    public Observable<IncomeAllBean> getIncomeAll(int type) {
        Observable<IncomeInfoBean> infoObs = getIncomeInfo(type);
        Observable<List<GoldRecordBean>> recordObs = getGoldRecords(type, 1);

        // The zip function runs only after both sources emit, so getIncomeInfo's map has set
        // startAmount by now. The records' totals are recomputed because the records map may have
        // run before that.
        return recordObs.zipWith(infoObs, (records, infoBean) -> {
            List<GoldRecordBean> list = applyRunningBalance(records, startAmount);
            return new IncomeAllBean(infoBean, list);
        });
    }

    /**
     * Walks the records in order and gives each the start minus the changes of the records before
     * it. With start 1000 and changes 50 then -20, the totals are 1000 and 950, and endBalance
     * becomes 970. An empty start leaves both the list and endBalance untouched.
     */
    private List<GoldRecordBean> applyRunningBalance(List<GoldRecordBean> data, String startAmount) {
        if (TextUtils.isEmpty(startAmount)) return data;

        if (data != null) {
            int beginAmount = TextUtils.isEmpty(startAmount) ? 0 : Integer.valueOf(startAmount);
            int sum = 0;
            for (int i = 0, size = data.size(); i < size; i++) {
                GoldRecordBean bean = data.get(i);
                bean.setTotalAmount(beginAmount - sum);
                sum += bean.getChangeAmount();
            }
            endBalance = String.valueOf(beginAmount - sum);
        }
        return data;
    }
}
