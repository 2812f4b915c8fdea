// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): turns a picked item's
// source into an app-private file and answers its path through the callback.
package com.luck.picture.lib.engine;

import android.content.Context;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

public interface UriToFileTransformEngine {
    void onUriToFileAsyncTransform(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call);
}
