/*
 * Presenter for the dynamic screen, with two flows. requestDynamic loads dynamics through the
 * model and shows them or a failure. uploadMedia sends an image and a video through
 * HBUploadManager and turns the results into beans the view publishes. Each view callback checks
 * mRootView for null before use. The four framework objects are field-injected after construction
 * (see DynamicPresenterFactory) and cleared in onDestroy.
 */
package com.dorrero.main.dynamic.main;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.dorrero.main.active.web.ActiveResponceBean;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.model.dynamic.VideoFileBean;
import com.dorrero.main.net.HBUploadManager;
import com.dorrero.main.net.UploadResultBean;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import com.jess.arms.utils.RxLifecycleUtils;

import kotlin.Unit;

import media.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import response.ApiResponse2;
import upload.UploadCallback;

@FragmentScope
public class DynamicPresenter extends BasePresenter<DynamicContract.Model, DynamicContract.View2> {
    @Inject
    public RxErrorHandler errorHandler;
    @Inject
    public Application application;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public AppManager appManager;

    @Inject
    public DynamicPresenter(DynamicContract.Model model, DynamicContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Uploads the image and the video, then hands both to the view for publishing.
     *
     * @param imagePath image path
     * @param videoPath video path
     * @param duration  video duration
     * @param lifecycle lifecycle passed to the upload
     */
    public void uploadMedia(String imagePath, String videoPath, final int duration, Lifecycle lifecycle) {
        // The list order fixes the result order that onSuccess relies on: image at index 0, video
        // at index 1.
        HBUploadManager.INSTANCE.uploadFiles(Arrays.asList(imagePath, videoPath), new UploadCallback() {
                    @Override
                    public void onFailure(@NonNull String msg) {
                        if (mRootView != null) {
                            mRootView.showUploadFailure();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull List<UploadResultBean> data) {
                        // With fewer than two results, nothing happens: the view gets neither a
                        // publish call nor a failure.
                        if (mRootView != null && data.size() >= 2) {
                            // results come back in upload order: image first, then video
                            UploadResultBean imageData = data.get(0);
                            UploadResultBean videoData = data.get(1);
                            List<IllustrationsBean> images = new ArrayList<>();
                            IllustrationsBean image = new IllustrationsBean();
                            image.setIndex(imageData.getIndex());
                            image.setObjectName(imageData.getObjectKey());
                            // The dimensions are read from the local image file, not from the
                            // upload result; index 0 is the width and index 1 is the height.
                            int[] widthAndHeight = BitmapUtils.getImageSize(imagePath);
                            image.setWidth(widthAndHeight[0]);
                            image.setHeight(widthAndHeight[1]);
                            images.add(image);

                            VideoFileBean video = new VideoFileBean();
                            // The duration comes unchanged from the caller and is not read from
                            // the uploaded file.
                            video.setDuration(duration);
                            video.setObjectName(videoData.getObjectKey());
                            mRootView.publishDynamic(images, video);
                        }
                    }
                },
                (Float progress) -> {
                    updateProgress(progress);
                    // updateProgress's result is not used; the callback only needs a return value,
                    // so null is returned.
                    return null;
                }, lifecycle);
    }

    /**
     * Shares the Unit return type with the progress callback and returns null; it only forwards
     * the progress to the view when the view is present.
     */
    private Unit updateProgress(Float progress) {
        if (mRootView != null) {
            mRootView.showProgress(progress);
        }
        return null;
    }

    public void requestDynamic() {
        // Pipeline: RemoteTransformer converts the BaseResponse stream into the ApiResponse2 the
        // subscriber expects, the lifecycle binding ends the subscription with the view, and
        // ErrorHandleSubscriber routes errors to errorHandler.
        mModel.fetchDynamic()
                .compose(new RemoteTransformer<>())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ApiResponse2<ActiveResponceBean>>(errorHandler) {

                    @Override
                    public void onNext(ApiResponse2<ActiveResponceBean> result) {
                        if (mRootView != null) {
                            mRootView.showDynamic(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so the shared error handler sees the error
                        // before the view shows its load-failure state.
                        super.onError(t);
                        if (mRootView != null) {
                            mRootView.showLoadFailure();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references after the base teardown, so a destroyed presenter no
        // longer holds the Application or the framework objects.
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
