// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): a photo taken with the
// system camera. The camera app asks for its own permission, so the permission hook has nothing
// to steer here.
package com.luck.picture.lib.basic;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class PictureSelectionCameraModel {
    private final PictureSelectorSupporterActivity.Request request;

    PictureSelectionCameraModel(Context context, int selectMimeType) {
        request = new PictureSelectorSupporterActivity.Request(context, selectMimeType, true);
    }

    public PictureSelectionCameraModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        request.sandboxEngine = engine;
        return this;
    }

    public PictureSelectionCameraModel setPermissionsInterceptListener(OnPermissionsInterceptListener listener) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        request.listener = listener;
        request.start();
    }
}
