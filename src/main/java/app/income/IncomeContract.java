/*
 * Pairs the income screen's data source with its view. IncomeApi returns RxJava Observables for
 * income info and totals by user id and for gold records by page number and size. IncomeView
 * receives the info and exposes its root View.
 */
package app.income;

import android.view.View;

import androidx.annotation.NonNull;

import com.dorrero.main.entity.personal.income.IncomeAllBean;
import com.dorrero.main.model.mine.GoldRecordBean;
import com.dorrero.main.model.mine.IncomeInfoBean;

import mvp.base.Destroyable;
import mvp.base.LoadingView;

import io.reactivex.Observable;

import java.util.List;

public interface IncomeContract {
    interface IncomeApi extends Destroyable {

        Observable<IncomeInfoBean> getIncomeInfo(int uid);

        Observable<IncomeAllBean> getIncomeAll(int uid);

        Observable<List<GoldRecordBean>> getGoldRecords(int pageNumber, int pageSize);
    }

    interface IncomeView extends LoadingView {

        @NonNull
        View getRootView();

        void showIncomeInfo(IncomeInfoBean info);

        void hideLoading2();
    }
}
