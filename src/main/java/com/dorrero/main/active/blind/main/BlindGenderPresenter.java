/*
 * Fetches one page of entries for a gender and wraps the raw list in a BlindResponseBean with
 * first, last and empty flags, keeping the server's code and message. The stream then passes
 * through the remote and presenter transformers and reports to the attached view: onDataLoaded on
 * success, or onRefreshFinished on failure with whether the failed page was the first.
 */
package com.dorrero.main.active.blind.main;

import android.app.Activity;

import blind.BlindListView;
import app.blind.BlindApi;

import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.active.blind.BlindResponseBean;
import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import io.reactivex.functions.Function;

import java.util.List;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

public class BlindGenderPresenter extends BasePresenter2<BlindListView> {

    private Activity activity;

    public BlindGenderPresenter(Activity activity) {
        this.activity = activity;
    }

    public void loadBlindList(final int page, String gender) {
        // Page size; the last-page check below compares with the same 20, so both must change
        // together.
        int limit = 20;
        // Page, limit and gender come from the caller; the third argument is a fixed 1.
        RetrofitFactory.createService(BlindApi.class)
                .getBlindList(page, limit, 1, gender)
                .map(new Function<BaseResponse<List<BlindInfoBean>>, BaseResponse<BlindResponseBean>>() {
                    @Override
                    public BaseResponse<BlindResponseBean> apply(BaseResponse<List<BlindInfoBean>> response) throws Exception {
                        BlindResponseBean bean = new BlindResponseBean();
                        bean.setList(response.data);

                        // Only page 1 is flagged first, which tells the view to replace its data
                        // rather than append.
                        if (page == 1) {
                            bean.setFirst(true);
                        }

                        List<BlindInfoBean> list = bean.getList();
                        if (list != null) {
                            if (list.isEmpty()) {
                                bean.setEmpty(true);
                                bean.setLast(true);
                            } else {
                                // A short page means no more data: with 35 entries, page 1 returns
                                // 20 (not last), page 2 returns 15 (last), and an empty page is
                                // both empty and last.
                                if (list.size() < 20) {
                                    bean.setLast(true);
                                }
                            }
                        } else {
                            // A null list is marked empty but not last.
                            bean.setEmpty(true);
                        }

                        // A new response carries the data with the server's code and message, so
                        // the transformer still sees a failure.
                        BaseResponse<BlindResponseBean> actualResponse = new BaseResponse<>();
                        actualResponse.code = response.code;
                        actualResponse.msg = response.msg;
                        actualResponse.data = bean;

                        return actualResponse;
                    }
                })
                .compose(new RemoteTransformer<BlindResponseBean>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<BlindResponseBean>(activity) {
                    @Override
                    public void onSuccess(BlindResponseBean bean) throws Exception {
                        BlindGenderPresenter.this.view.onDataLoaded(bean);
                    }

                    @Override
                    public void onFailure(ErrorException throwable) {
                        super.onFailure(throwable);
                        // page == 1 lets the view tell a failed refresh from a failed load-more
                        // and roll back its page only in the second case.
                        BlindGenderPresenter.this.view.onRefreshFinished(page == 1);
                    }
                });
    }
}
