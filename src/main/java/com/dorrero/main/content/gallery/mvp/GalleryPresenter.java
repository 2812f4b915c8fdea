/*
 * Loads gallery data over the network and forwards it to the attached GalleryView. Each request
 * builds a GalleryApi service through RetrofitFactory and passes the response through
 * RemoteTransformer and then PresenterTransformer. It subscribes with a ToastObserver whose
 * onSuccess hands the result to mView. The Activity given to the constructor is passed to the
 * transformer and the observer on every call.
 */
package com.dorrero.main.content.gallery.mvp;

import android.app.Activity;

import com.dorrero.main.content.gallery.bean.GalleryAdBean;
import com.dorrero.main.content.gallery.bean.GalleryDetailBean;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.gallery.GalleryApi;

import gallery.view.GalleryView;

import java.util.List;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

public class GalleryPresenter extends BasePresenter2<GalleryView> {

    private Activity activity;

    public GalleryPresenter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Calls getRecommends with the fixed arguments 3 and 10 plus channelId, then shows the
     * returned GalleryAdBean list; on failure ToastObserver's own onFailure runs.
     */
    public void requestAdList(String channelId) {
        RetrofitFactory.createService(GalleryApi.class)
                .getRecommends(3, 10, channelId)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<List<GalleryAdBean>>(activity) {
                    @Override
                    public void onFailure(ErrorException errorException) {
                        super.onFailure(errorException);
                    }

                    @Override
                    public void onSuccess(List<GalleryAdBean> galleryAdBeans) throws Exception {
                        mView.showGalleryAds(galleryAdBeans);
                    }
                });
    }

    /**
     * Fetches the photo set with id jumpId and passes the resulting GalleryDetailBean straight to
     * showGalleryDetail, with failures again left to ToastObserver.
     */
    public void requestDetail(int jumpId) {
        RetrofitFactory.createService(GalleryApi.class)
                .getPhotoDetail(jumpId)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<GalleryDetailBean>(activity) {
                    @Override
                    public void onFailure(ErrorException errorException) {
                        super.onFailure(errorException);
                    }

                    @Override
                    public void onSuccess(GalleryDetailBean galleryDetailBean) throws Exception {
                        mView.showGalleryDetail(galleryDetailBean);
                    }
                });
    }

}
