/*
 * Fetches the protocol with one Retrofit GET and hands the result to the attached view.
 * requestProtocol builds the service from ProtocolApi, runs the response through RemoteTransformer
 * and then PresenterTransformer, and ToastObserver's onSuccess passes the bean on. The view field
 * comes from BasePresenter2 and may be null, in which case delivery is skipped.
 */
package com.dorrero.main.mvp;

import android.content.Context;

import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import java.util.List;

import io.reactivex.Observable;
import mvp.base2.BasePresenter2;
import retrofit2.http.GET;
import rx.PresenterTransformer;

/**
 * Loads the privacy-protocol text the splash screen asks the user to accept.
 */
public class PrivateProtocolPresenter extends BasePresenter2<PrivateProtocolPresenter.PrivateProtocolView> {

    public interface PrivateProtocolView {
        void showProtocol(PriProtocRespBean bean);
    }

    interface ProtocolApi {
        @GET("app/privacyProtocol")
        Observable<BaseResponse<PriProtocRespBean>> getProtocol();
    }

    /**
     * The protocol: title, text, the phrases of the text that link to the pages of urlList (same
     * order), and the accept button's label.
     */
    public static class PriProtocRespBean {
        /**
         * The bean has only getters, so nothing in this class sets these fields; they are null
         * until other code fills them.
         */
        private String title;
        private String context;
        private List<String> highLightList;
        private List<String> urlList;
        private String button;

        public String getTitle() {
            return title;
        }

        public String getContext() {
            return context;
        }

        public List<String> getHighLightList() {
            return highLightList;
        }

        public List<String> getUrlList() {
            return urlList;
        }

        public String getButton() {
            return button;
        }
    }

    private final Context context;

    public PrivateProtocolPresenter(Context context) {
        this.context = context;
    }

    public void requestProtocol() {
        RetrofitFactory.createService(ProtocolApi.class).getProtocol()
                .compose(new RemoteTransformer<>(context))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<PriProtocRespBean>(context) {
                    @Override
                    public void onSuccess(PriProtocRespBean bean) {
                        // The view can be null when the response arrives; without this check
                        // showProtocol would throw a NullPointerException.
                        if (view != null) {
                            view.showProtocol(bean);
                        }
                    }
                });
    }
}
