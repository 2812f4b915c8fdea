// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): one picked image or video.
// path is where it was picked from (a content: URI string or a file path); the sandbox path is
// the app-private copy, used when there is one.
package com.luck.picture.lib.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String sandboxPath;
    private String mimeType;

    public void setPath(String path) {
        this.path = path;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getAvailablePath() {
        return TextUtils.isEmpty(sandboxPath) ? path : sandboxPath;
    }
}
