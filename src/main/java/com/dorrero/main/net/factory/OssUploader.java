package com.dorrero.main.net.factory;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.net.HBUploadManager;
import com.dorrero.main.net.UploadResultBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import env.ApiUrls;

/**
 * Uploads pictures for the caller, which runs it on a worker thread: the files go to the app's
 * server (see HBUploadManager) and the callback is told on that same thread. There is no OSS
 * bucket: the "bucket" passed on is the server's address and the PutObjectResult is null.
 */
public class OssUploader {

    public interface Callback {
        /**
         * @param objectKey     the server's key of the (last) file
         * @param illustrations one per file: key, position and the picture's size
         */
        void onUploadSuccess(PutObjectResult result, String bucketName, String objectKey, List<IllustrationsBean> illustrations);

        void onUploadFailed();

        default void onProgress(float progress) {
        }
    }

    public interface UploadCallback extends Callback {
    }

    private final Callback callback;

    public OssUploader(Callback callback, Context context) {
        this.callback = callback;
    }

    public OssUploader(Callback callback) {
        this(callback, null);
    }

    public void uploadFile(String path) {
        uploadFiles(Collections.singletonList(path));
    }

    public void uploadFiles(List<String> paths) {
        List<UploadResultBean> files;
        try {
            files = HBUploadManager.INSTANCE.uploadNow(paths, callback::onProgress);
        } catch (IOException e) {
            callback.onUploadFailed();
            return;
        }
        List<IllustrationsBean> illustrations = new ArrayList<>();
        for (UploadResultBean file : files) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getSrcPath(), options);
            IllustrationsBean bean = new IllustrationsBean();
            bean.setObjectName(file.getObjectKey());
            bean.setIndex(file.getIndex());
            bean.setWidth(options.outWidth);
            bean.setHeight(options.outHeight);
            illustrations.add(bean);
        }
        String lastKey = files.isEmpty() ? "" : files.get(files.size() - 1).getObjectKey();
        callback.onUploadSuccess(null, ApiUrls.getBaseUrl(), lastKey, illustrations);
    }
}
