/*
 * Loads a channel's video feed in one of two ways, chosen by refreshType: a single list request,
 * or a top-list request followed by a paged list request. loadVideos clears the stored pages,
 * builds the shared query parameters and picks the path. Both paths report to view.showVideoList
 * or view.showError with the same refreshType. Across paged loads, anchorId keeps the id of the
 * first item from the last result, so the next result can report how many items come before it.
 */
package com.dorrero.main.content.video;

import android.app.Activity;

import com.dorrero.main.app.AppConfig;
import app.api.ChannelApi;
import app.mine.MinePrefs;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.info.InformationVideoListUtil;
import com.dorrero.main.model.content.video.VideoListBean;
import mvp.base2.BasePresenter2;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import com.dorrero.main.net.BaseResponse;
import response.ApiResponse2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import rx.PresenterTransformer;

import contract.VideoContract;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class VideoListPresenter extends BasePresenter2<VideoContract.VideoListView> implements VideoContract.VideoListPresenter {


    private Activity activity;
    /**
     * Top-list result from the paged path; the single-request path never sets it and passes null
     * in its place.
     */
    private VideoListBean firstPage;
    /**
     * Paged-list result; onSuccess sets its refreshNum before it reaches the view.
     */
    private VideoListBean secondPage;
    /**
     * Id of the first item in the last successful paged result; loadVideos does not reset it, so
     * it carries over between refreshes.
     */
    private String anchorId = "";


    public VideoListPresenter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Single-request path: calls getVideoList with a start time of 0 and passes the result as the
     * second argument of showVideoList, with the first argument null.
     */
    private void loadVideoList(int channelId, int pageSize,
                               HashMap<String, String> params, final int refreshType) {
        Observable<BaseResponse<VideoListBean>> observable =
                RetrofitFactory.createService(ChannelApi.class)
                        .getVideoList(MinePrefs.getUid(), channelId, pageSize, params, 0);
        observable.compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<VideoListBean>(activity) {
                    @Override
                    public void onError(ErrorException error) {
                        super.onError(error);
                        view.showError(refreshType);
                    }

                    @Override
                    public void onSuccess(VideoListBean listBean) throws Exception {
                        view.showVideoList(null, listBean, refreshType);
                    }
                });
    }

    /**
     * Runs getVideoTopList and then getVideoList with startTime, one after the other via
     * concatMap. Both stages are bound to the activity's DESTROY event, which requires activity to
     * be a BaseActivity, or the cast fails.
     */
    private void loadPagedVideoList(final int channelId, final int pageSize,
                                    final HashMap<String, String> params, final int refreshType,
                                    final long startTime) {

        final ChannelApi api = RetrofitFactory.createService(ChannelApi.class);
        Observable<BaseResponse<VideoListBean>> observable = api.getVideoTopList(MinePrefs.getUid(), channelId);

        observable.compose(new RemoteTransformer<>(activity))
                .compose(((BaseActivity) activity).<ApiResponse2<VideoListBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .concatMap(new Function<ApiResponse2<VideoListBean>, ObservableSource<ApiResponse2<VideoListBean>>>() {
                    @Override
                    public ObservableSource<ApiResponse2<VideoListBean>> apply(ApiResponse2<VideoListBean> topResult) throws Exception {
                        // Stored in a field because only the second response travels down the
                        // stream to onSuccess.
                        firstPage = topResult.getResult();
                        Observable<BaseResponse<VideoListBean>> pagedObservable = api.getVideoList(
                                MinePrefs.getUid(), channelId, pageSize, params, startTime);
                        return pagedObservable.compose(new RemoteTransformer<>(activity))
                                .compose(((BaseActivity) activity).<ApiResponse2<VideoListBean>>bindUntilEvent(ActivityEvent.DESTROY))
                                .concatMap(new Function<ApiResponse2<VideoListBean>, ObservableSource<ApiResponse2<VideoListBean>>>() {
                                    @Override
                                    public ObservableSource<ApiResponse2<VideoListBean>> apply(ApiResponse2<VideoListBean> pagedResult) throws Exception {
                                        // Kept in a field because onSuccess reads this field
                                        // rather than its listBean argument.
                                        secondPage = pagedResult.getResult();
                                        return Observable.just(pagedResult);
                                    }
                                });
                    }
                })
                .subscribe(new ToastObserver<VideoListBean>(activity) {
                    @Override
                    public void onError(ErrorException error) {
                        super.onError(error);
                        view.showError(refreshType);
                    }

                    @Override
                    public void onSuccess(VideoListBean listBean) throws Exception {
                        // Position of the previous anchor item, or the list size when it is absent
                        int refreshNum = secondPage.getList().size();
                        // Example: if anchorId matches the item at index 2 in a list of 10,
                        // refreshNum becomes 2, meaning two items sit above the previous top item;
                        // with no match it stays 10.
                        for (int i = 0; i < secondPage.getList().size(); i++) {
                            if (anchorId.equals(secondPage.getList().get(i).getId())) {
                                refreshNum = i;
                                break;
                            }
                        }

                        secondPage.setRefreshNum(refreshNum);

                        // The size check keeps get(0) from throwing on an empty list; in that case
                        // anchorId keeps its old value.
                        if(secondPage.getList().size()>0) {
                           anchorId = secondPage.getList().get(0).getId();
                        }
                        view.showVideoList(firstPage, secondPage, refreshType);
                    }
                });
    }

    @Override
    public void loadVideos(final int channelId, final int pageSize, String channelKey, String newKey,
                           final int refreshType, final long startTime) {
        // Cleared at the start of every load, while anchorId is kept.
        firstPage = null;
        secondPage = null;
        final HashMap<String, String> params = new HashMap<>();
        params.put("ime", AppConfig.getIme());
        params.put("deviceid", AppConfig.getDeviceId());
        params.put("os", AppConfig.getOs());
        params.put("position", "");
        // A null key is left out of params. A non-null key is URL-encoded as UTF-8; if encoding
        // throws, the key is left out and the stack trace is printed.
        if (channelKey != null) {
            try {
                params.put("startKey", URLEncoder.encode(channelKey, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (newKey != null) {
            try {
                params.put("newKey", URLEncoder.encode(newKey, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // isValidRefreshType picks the path: true takes the two-request paged path with startTime,
        // false takes the single request, which ignores startTime.
        if (InformationVideoListUtil.isValidRefreshType(refreshType)) {
            loadPagedVideoList(channelId, pageSize, params, refreshType, startTime);
        } else {
            loadVideoList(channelId, pageSize, params, refreshType);
        }
    }
}
