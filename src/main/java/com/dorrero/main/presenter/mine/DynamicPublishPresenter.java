/*
 * Publishes a post in one of four ways: a multipart form with one image and one video, text and
 * theme only, a multipart form of several images, or JSON-encoded media descriptions in
 * submitDynamic. Each method builds a DynamicApi request with the uid from MinePrefs and runs it
 * through RemoteTransformer and PresenterTransformer. Each one reports success through
 * view.onPublishSuccess. The media upload and submitDynamic store their subscription in the shared
 * disposable field, so dispose() can cancel the latest of them.
 */
package com.dorrero.main.presenter.mine;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.model.dynamic.VideoFileBean;
import com.dorrero.main.net.ProgressRequestBody;
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.dorrero.main.net.factory.RetrofitFactory;

import app.api.DynamicApi;
import app.mine.MinePrefs;
import contract.BindContract;
import rx.PresenterTransformer;
import mvp.base2.BasePresenter2;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DynamicPublishPresenter extends BasePresenter2<BindContract.PublishView>
        implements BindContract.PublishPresenter {

    private Activity activity;

    public DynamicPublishPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uploadIllustrationAndVideo(File videoFile, File imageFile, int zhide, String content, long themeId, String themeName, int illustrationsCount, String illustrationsInfo) {
        // FORM makes the body multipart/form-data, so each part carries a form field name and a
        // file name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        RequestBody imageBodyOriginal = RequestBody.create(MediaType.parse("image/*"), imageFile);
        ProgressRequestBody imageBody = new ProgressRequestBody(imageBodyOriginal, new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(long current, long total) {

            }
        }, "imageBody");
        builder.addFormDataPart("illustrations", imageFile.getName(), imageBody);

        RequestBody videoBodyOriginal = RequestBody.create(MediaType.parse("video/*"), videoFile);
        ProgressRequestBody videoBody = new ProgressRequestBody(videoBodyOriginal, new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(long current, long total) {
                // This is the fraction of the video written so far, computed by float division:
                // 512 of 2048 bytes gives 0.25. A total of 0 gives NaN or Infinity instead of an
                // exception.
                float progress = current / Float.parseFloat(total + "");

                // Progress is skipped while no view is set, so a missing view never makes the
                // write fail.
                if (view != null)
                    view.onProgress(progress);
            }
        }, "videoBody");
        builder.addFormDataPart("videoFile", videoFile.getName(), videoBody);
        MultipartBody multipartBody = builder.build();

        RetrofitFactory.createService(DynamicApi.class)
                .releaseDynamicWithMedia(multipartBody, MinePrefs.getUid(), zhide, content, themeId, themeName, illustrationsCount,
                        illustrationsInfo)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is stored so dispose() can cancel this upload, and a
                        // later tracked request overwrites it.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(Object data) throws Exception {
                        view.onPublishSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        // After the base handling the view is told the upload failed.
                        // publishDynamic and uploadImages run only the base handling.
                        view.onUploadError();
                    }
                });
    }

    /**
     * Holds the subscription of the latest media upload or submitDynamic call, and stays null
     * until one of them subscribes.
     */
    private Disposable disposable;

    @Override
    public void publishDynamic(int zhide, String content, long themeId, String themeName) {
        // Sends only text and theme fields with no file parts, so no multipart body is built.
        RetrofitFactory.createService(DynamicApi.class).publishDynamic(MinePrefs.getUid(), zhide, content,
                themeId, themeName)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object data) throws Exception {
                        view.onPublishSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void uploadImages(List<File> files, int zhide, String content, long themeId, String themeName) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Each file becomes its own part under the same field name, illustrations, in list order.
        // An empty list leaves the builder with no parts, and OkHttp's build() then throws
        // IllegalStateException before any request is made.
        for (File file : files) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            builder.addFormDataPart("illustrations", file.getName(), fileBody);
        }

        MultipartBody multipartBody = builder.build();

        RetrofitFactory.createService(DynamicApi.class)
                .releaseDynamic(multipartBody, MinePrefs.getUid(), zhide, content, themeId, themeName)
                .compose(new RemoteTransformer<>(activity))
                .compose(new PresenterTransformer<>(this))
                .subscribe(new ToastObserver<Object>(activity) {
                    @Override
                    public void onSuccess(Object data) throws Exception {
                        view.onPublishSuccess();
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Cancels the stored subscription if there is one. Requests that never set disposable keep
     * running, and with nothing stored this does nothing.
     */
    public void dispose() {
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public void submitDynamic(List<IllustrationsBean> illustrationsList, VideoFileBean videoFile, String content, int location, String themeId, String themeName, String address, String cityId) {
        // The try exists only for the checked UnsupportedEncodingException from URLEncoder.
        // Encoding happens while the call arguments are built, so if it throws, no request is sent
        // and the view gets no callback.
        try {
            // The media objects are serialized to JSON with Gson and then URL-encoded as UTF-8, so
            // the quotes and brackets of a JSON array become %22, %5B and %5D, and null inputs
            // stay null. An empty cityId is passed as null, the same as a missing one.
            RetrofitFactory.createService(DynamicApi.class)
                    .releaseDynamicNew(illustrationsList == null ? null : URLEncoder.encode(new Gson().toJson(illustrationsList), "UTF-8"),
                            videoFile == null ? null : URLEncoder.encode(new Gson().toJson(videoFile), "UTF-8"),
                            content, MinePrefs.getUid(),
                            location, themeId, themeName, address, TextUtils.isEmpty(cityId) ? null : cityId)
                    .compose(new RemoteTransformer<>(activity))
                    .compose(new PresenterTransformer<>(this))
                    .subscribe(new ToastObserver<Object>(activity) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // This subscription is tracked like the media upload, so dispose() can
                            // cancel it.
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(Object data) throws Exception {
                            view.onPublishSuccess();
                        }

                        @Override
                        public void onError(ErrorException e) {
                            super.onError(e);
                            view.onUploadError();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
