/*
 * Drives the publish screen: images are compressed with Luban and video with SiliCompressor on the
 * io scheduler, then uploaded through HBUploadManager, and the resulting object-key string is
 * handed to the view with onUploadSuccess. Publishing the post itself is a separate call,
 * publishFact or publishFactWithType, that goes through the model. One ProgressDialog field is
 * shared by these steps: it opens when compression subscribes, is relabelled when the upload
 * starts, and is dismissed on upload success or failure, on compression error and in onDestroy.
 * View callbacks are preceded by a null check on the view.
 */
package com.dorrero.main.personal.mine.mvp.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorrero.main.R;
import com.dorrero.main.entity.personal.VideoBean;
import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.net.HBUploadManager;
import com.dorrero.main.net.UploadResultBean;
import com.iceteck.silicompressorr.SiliCompressor;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.libs.kit.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import upload.UploadCallback;

import contract.PublishFactContract;

import com.jess.arms.utils.RxLifecycleUtils;

import app.date.AppContextHolder;
import util.PathUtils;
import app.date.ImageUrlUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import timber.log.Timber;

import top.zibin.luban.Luban;

@ActivityScope
public class PublishFactPresenter extends BasePresenter<PublishFactContract.Model, PublishFactContract.View> {

    @Inject
    public PublishFactPresenter(PublishFactContract.Model model, PublishFactContract.View rootView) {
        super(model, rootView);
    }

    @Inject
    public RxErrorHandler mErrorHandler;
    /**
     * Replaced by each showProgress call and kept, not nulled, after dismissal, so the upload
     * methods check isShowing before relabelling it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Emits the whole list once; compressImages runs on io, the dialog opens on the main thread,
     * and the compressed paths feed uploadImageFiles. Compression errors close the dialog and
     * report onError, while the upload result is reported from the upload callback.
     */
    public void compressAndUploadImages(List<LocalMedia> imageList) {
        Observable.just(imageList)
                .map(PublishFactPresenter::compressImages)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showCompressingOnSubscribe)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<String>>(mErrorHandler) {

                    @Override
                    public void onNext(List<String> pathList) {
                        // The dialog stays open here; uploadImageFiles relabels it and closes it
                        // when the upload finishes.
                        uploadImageFiles(pathList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super passes the error to the RxErrorHandler before the local cleanup
                        // runs.
                        super.onError(t);
                        dismissProgressDialog();
                        if (mRootView == null) return;
                        mRootView.onError();
                    }
                });
    }


    /**
     * Same flow as the image path for a single video: compressVideo yields new video and thumbnail
     * paths, which go to uploadVideoFiles.
     */
    public void compressAndUploadVideo(VideoBean videoBean) {
        Observable.just(videoBean)
                .map(this::compressVideo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showVideoCompressingOnSubscribe)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VideoBean>(mErrorHandler) {
                    @Override
                    public void onNext(VideoBean bean) {
                        uploadVideoFiles(bean);
                        Timber.tag(TAG).d("压缩视频成功...");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissProgressDialog();
                        Timber.tag(TAG).d("压缩视频失败...");
                        if (mRootView == null) return;
                        mRootView.onError();
                    }
                });
    }

    /**
     * Posts without a publish type through releaseDisclosureBasic, with videoAddr passed as the
     * model's locationAddr argument. Only success or failure is forwarded to the view; the
     * response body is not read, and no progress dialog is involved.
     */
    public void publishFact(String title, String details, String imagePath, int channelId, String videoAddr) {
        mModel.releaseDisclosureBasic(title, details, imagePath, channelId, videoAddr)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Object> stringBaseResponse) {
                        if (mRootView == null) return;
                        mRootView.onPublishSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mRootView == null) return;
                        mRootView.onError();

                    }

                });
    }

    /**
     * Same as publishFact but goes through releaseDisclosure, which also sends publishType.
     */
    public void publishFactWithType(String title, String details, String imagePath, int channelId, String videoAddr, int publishType) {
        mModel.releaseDisclosure(title, details, imagePath, channelId, videoAddr, publishType)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Object> stringBaseResponse) {
                        if (mRootView == null) return;
                        mRootView.onPublishSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mRootView == null) return;
                        mRootView.onError();
                    }

                });
    }

    /**
     * 批量上传图片文件
     *
     * @param pathList 文件路径
     */
    private void uploadImageFiles(List<String> pathList) {
        // Only an existing, visible dialog is relabelled; when showProgress found no context there
        // is nothing to update.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage("上传中...");
        }

        HBUploadManager.instance.uploadFiles(pathList, new UploadCallback() {
            @Override
            public void onSuccess(@NonNull List<UploadResultBean> fileList) {
                dismissProgressDialog();
                if (mRootView == null) return;
                // Joins each object key, prefixed with the path separator, with commas and no
                // trailing comma: keys a.jpg and b.jpg give /a.jpg,/b.jpg, and an empty result
                // list gives an empty string.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < fileList.size(); i++) {
                    UploadResultBean bean = fileList.get(i);
                    builder.append(File.separator)
                            .append(bean.getObjectKey())
                            .append(i == fileList.size() - 1 ? "" : ",");
                }
                mRootView.onUploadSuccess(builder.toString());
            }

            @Override
            public void onFailure(@NonNull String message) {
                dismissProgressDialog();
                // The toast is shown even when the view reference is already gone.
                ToastUtils.showShortRes(R.string.upload_error);
                if (mRootView == null) return;
                mRootView.onError();
            }
        });
    }

    /**
     * 上传视频文件
     *
     * @param videoBean 视频
     */
    private void uploadVideoFiles(VideoBean videoBean) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage("上传中...");
        }

        // The thumbnail path is listed first and the video path second, in one batch upload.
        HBUploadManager.instance.uploadFiles(Arrays.asList(videoBean.getThumbPath(), videoBean.getVideoPath()), new UploadCallback() {
            @Override
            public void onSuccess(@NonNull List<UploadResultBean> fileList) {
                dismissProgressDialog();
                // With fewer than two results nothing is reported to the view, although the dialog
                // has already been closed.
                if (mRootView == null || fileList.size() < 2) return;
                // Takes the object key of the second entry in the result list, prefixed with the
                // path separator.
                String videoThumb = File.separator + fileList.get(1).getObjectKey();
                mRootView.onUploadSuccess(videoThumb);
            }

            @Override
            public void onFailure(@NonNull String message) {
                dismissProgressDialog();
                ToastUtils.showShortRes(R.string.upload_error);
                if (mRootView == null) return;
                mRootView.onError();
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private Context getContext2() {
        Context context = null;
        if (mRootView instanceof Activity) {
            context = (Context) mRootView;
        } else if (mRootView instanceof Fragment) {
            context = ((Fragment) mRootView).getContext();
        }
        return context;
    }

    private static List<String> compressImages(List<LocalMedia> list) throws Exception {
        // Output order matches the input, with one path per media item.
        List<String> result = new ArrayList<>();
        for (LocalMedia media : list) {
            String path = media.getAvailablePath();

            // Remote URLs are passed through unchanged; only local files are compressed.
            if (ImageUrlUtils.isRemoteUrl(path)) {
                result.add(path);
            } else {
                // Luban's synchronous get runs on the calling io thread, and any exception it
                // throws ends the stream in onError.
                File file = Luban.with(AppContextHolder.getContext()).get(path);
                result.add(file.getAbsolutePath());

            }
        }
        return result;
    }

    /**
     * Runs on io and returns a new bean holding the compressed video and thumbnail paths with the
     * original duration, leaving the input bean unchanged.
     */
    private VideoBean compressVideo(VideoBean videoBean) throws Exception {
        // Source file
        File videoSrc = new File(videoBean.getVideoPath());
        // Destination directory
        File outputDir = new File(PathUtils.getCompressDir());
        // Makes sure the target directory exists before SiliCompressor writes into it.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // Compress video
        int[] size = extractVideoSize(videoSrc);
        // Both dimensions are halved with integer division: 1920 by 1080 becomes 960 by 540, and a
        // width of 1281 becomes 640. When the size could not be read, 0 is passed for both.
        String videoPath =
                SiliCompressor.with(AppContextHolder.getContext())
                        .compressVideo(videoSrc.getAbsolutePath(), outputDir.getAbsolutePath(), size[0] / 2, size[1] / 2, 0);

        // Compress thumb
        File thumbFile = Luban.with(AppContextHolder.getContext()).get(videoBean.getThumbPath());
        String thumbPath = thumbFile.getAbsolutePath();


        return new VideoBean(videoPath, thumbPath, videoBean.getDuration());
    }

    /**
     * Reads width and height from the file's metadata, and a missing file gives {0, 0}. If parsing
     * fails partway, the values read so far are kept, so a valid width with an unreadable height
     * gives {width, 0}.
     */
    private int[] extractVideoSize(File videoSrc) {
        if (videoSrc.exists()) {
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            int w = 0;
            int h = 0;
            try {
                metadataRetriever.setDataSource(videoSrc.getAbsolutePath());
                String width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                w = Integer.parseInt(width);
                String height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                h = Integer.parseInt(height);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    metadataRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new int[]{w, h};
        }
        return new int[]{0, 0};
    }

    private void showProgress(String message) {
        Context context = getContext2();
        if (context == null) return;
        // A new dialog that cannot be cancelled by the user is built on each call and replaces the
        // field's earlier reference.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * Any exception from dismiss is caught and logged so the surrounding cleanup continues.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called through doOnSubscribe for the image flow; the Disposable is not used.
     */
    private void showCompressingOnSubscribe(Disposable disposable) throws Exception {
        showProgress("压缩中...");
    }

    /**
     * Called through doOnSubscribe for the video flow; the Disposable is not used.
     */
    private void showVideoCompressingOnSubscribe(Disposable disposable) throws Exception {
        showProgress("压缩中...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it does not outlive the screen.
        dismissProgressDialog();
        mErrorHandler = null;
    }
}
