package upload;

import com.dorrero.main.net.UploadResultBean;

import java.util.List;

/**
 * Result of an HBUploadManager upload, delivered on the main thread. Callers override either
 * onSuccess/onFailure or onUploadSuccess/onUploadFailed.
 */
public abstract class UploadCallback {

    /** The uploaded files, in the order of the paths given. */
    public void onSuccess(List<UploadResultBean> files) {
        onUploadSuccess(files);
    }

    public void onUploadSuccess(List<UploadResultBean> files) {
    }

    public void onFailure(String msg) {
        onUploadFailed(msg);
    }

    public void onUploadFailed(String msg) {
    }
}
