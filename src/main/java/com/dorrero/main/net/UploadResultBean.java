package com.dorrero.main.net;

/**
 * One uploaded file: the server's key and URL for it, the local path it came from and its
 * position in the upload.
 */
public class UploadResultBean {

    private String url;
    private String objectKey;
    private String srcPath;
    private int index;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
