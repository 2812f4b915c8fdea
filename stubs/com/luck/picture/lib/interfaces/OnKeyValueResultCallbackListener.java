// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): answers a source path (key)
// with its sandbox copy's path (value).
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
