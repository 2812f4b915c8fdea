/*
 * Adds a resource to the user's collection: addCollection packs the resource fields into a string
 * map, calls the CommentApi add endpoint with the stored uid, and on success notifies the
 * CommentListView. It uses the RemoteTransformer, PresenterTransformer and ToastObserver chain
 * that CollectionPresenter uses for cancelling.
 */
package com.dorrero.main.content.api.collection;

import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;

import app.api.CommentApi;

import app.mine.MinePrefs;

import rx.PresenterTransformer;

import mvp.base2.BasePresenter2;

import contract.CommentContract;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * @des 资源收藏
 */
public class ResourceCollectPresenter  extends BasePresenter2<CommentContract.CommentListView> implements CommentContract.CommentListPresenter {
    private BaseActivity activity;

    public ResourceCollectPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addCollection(String resourceId, int type, int projectId, String deviceId, String resourceTitle, String resourceSource, String resourceUrl) {
        // resourceId travels inside this map under the key "id" rather than as its own argument;
        // HashMap keeps null values, so null fields still get their keys.
        HashMap<String, String> extendMap = new HashMap<>();
        extendMap.put("id",resourceId);
        extendMap.put("resourceTitle",resourceTitle);
        extendMap.put("resourceSource",resourceSource);
        extendMap.put("resourceUrl",resourceUrl);
        // The uid comes from MinePrefs, not from the caller; the one-argument URLEncoder.encode
        // uses the platform default charset, and a null deviceId throws here before any request is
        // made.
        RetrofitFactory.createService(CommentApi.class).addCollection(MinePrefs.getUid(),type,projectId, URLEncoder.encode(deviceId),extendMap)
                .compose(new RemoteTransformer<Integer>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Integer>(activity) {
                    @Override
                    public void onSuccess(Integer integer) throws Exception {
                        // The returned Integer is not read.
                        view.onCollectionAdded();
                    }
                });
    }
}
