// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): a gallery selection. The
// system picker shows its own grid and asks for no storage permission, so the image engine,
// preview, orientation, preselection and permission hook have nothing to steer here.
package com.luck.picture.lib.basic;

import android.content.Context;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.List;

public final class PictureSelectionModel {
    private final PictureSelectorSupporterActivity.Request request;

    PictureSelectionModel(Context context, int selectMimeType) {
        request = new PictureSelectorSupporterActivity.Request(context, selectMimeType, false);
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        request.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel setSelectedData(List<LocalMedia> selected) {
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        request.sandboxEngine = engine;
        return this;
    }

    public PictureSelectionModel setPermissionsInterceptListener(OnPermissionsInterceptListener listener) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        request.listener = listener;
        request.start();
    }

    /** The picked items come back to the calling activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        request.requestCode = requestCode;
        request.start();
    }
}
