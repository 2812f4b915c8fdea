package com.dorrero.main.net.oss;

import com.dorrero.main.net.HBUploadManager;

/**
 * Control of running uploads (they are made by HBUploadManager).
 */
public final class OssServiceManager {

    public interface UploadCallback {
        void onProgress(float progress);
    }

    private static final OssServiceManager INSTANCE = new OssServiceManager();

    public static OssServiceManager getInstance() {
        return INSTANCE;
    }

    /** Cancels the uploads of these local files. */
    public void cancelFiles(UploadCallback callback, String... paths) {
        HBUploadManager.INSTANCE.cancel(paths);
    }
}
