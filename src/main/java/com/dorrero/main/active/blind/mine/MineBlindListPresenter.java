/*
 * Loads one page of the user's received or sent blind-date entries and sends it to the attached
 * BlindResponseView. The raw list response is mapped into a BlindResponseBean with first, last and
 * empty flags. It then passes through RemoteTransformer and PresenterTransformer before a
 * ToastObserver calls showBlindResponse on success. On failure it calls setLoading2. The view
 * field used in the callbacks is inherited from BasePresenter2.
 */
package com.dorrero.main.active.blind.mine;

import android.app.Activity;

import app.blind.BlindApi;
import app.blind.BlindResponseView;
import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.active.blind.BlindResponseBean;
import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

public class MineBlindListPresenter extends BasePresenter2<BlindResponseView> {

    /**
     * Used only as the context for each ToastObserver.
     */
    private Activity activity;

    public MineBlindListPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A type of 1 selects getReceivedBlinds and any other value selects getSentBlinds. Pages are
     * always requested 20 items at a time.
     */
    public void loadPage(final int page, int type) {
        BlindApi service = RetrofitFactory.createService(BlindApi.class);
        Observable<BaseResponse<List<BlindInfoBean>>> observable;
        if (type == 1) {
            observable = service.getReceivedBlinds(page, 20);
        } else {
            observable = service.getSentBlinds(page, 20);
        }
        // Flags traced by example: page 1 with 0 items is first, empty and last; page 3 with 12
        // items is last only; page 2 with 20 items sets no flag, so another page may follow. A
        // null list is marked empty but not last.
        observable.map(new Function<BaseResponse<List<BlindInfoBean>>, BaseResponse<BlindResponseBean>>() {
            @Override
            public BaseResponse<BlindResponseBean> apply(BaseResponse<List<BlindInfoBean>> listBaseResponse) throws Exception {
                BlindResponseBean remote = new BlindResponseBean();
                remote.setList(listBaseResponse.data);
                // The page is final so that this anonymous Function can read it later, when the
                // response arrives.
                if (page == 1) {
                    remote.setFirst(true);
                }

                // a page shorter than the page size is the last one
                List<BlindInfoBean> list = remote.getList();
                if (list != null) {
                    if (list.isEmpty()) {
                        remote.setEmpty(true);
                        remote.setLast(true);
                    } else if (list.size() < 20){
                        remote.setLast(true);
                    }
                } else {
                    remote.setEmpty(true);
                }

                // The server response is reused so its status and message reach the transformer.
                @SuppressWarnings({"unchecked", "rawtypes"})
                BaseResponse response = listBaseResponse;
                response.data = remote;
                return (BaseResponse<BlindResponseBean>) response;
            }
        })
                .compose(new RemoteTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<BlindResponseBean>(activity) {
                    @Override
                    public void onSuccess(BlindResponseBean blindResponseBean) throws Exception {
                        view.showBlindResponse(blindResponseBean);
                    }

                    @Override
                    public void onFailure(ErrorException e) {
                        super.onFailure(e);
                        // This passes true only when the failed request was for the first page, so
                        // the view can tell a failed initial load from a failed load-more.
                        view.setLoading2(page == 1);
                    }
                });
    }
}
