package app.share;

import android.graphics.Bitmap;

/**
 * What is shared: a page (title, picture, texts, address) or a picture (bitmap). The Weibo text
 * differs from the description the other platforms get. The poster shows the picture and a QR
 * code of the address.
 */
public class ShareContent {

    private String title;
    private String imageUrl;
    private String weiboDescription;
    private String description;
    private String url;
    private Bitmap bitmap;

    public ShareContent(String title, String imageUrl, String weiboDescription, String description, String url) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.weiboDescription = weiboDescription;
        this.description = description;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWeiboDescription() {
        return weiboDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    /** The picture to share instead of the image URL, when one was set. */
    public Bitmap getImageFile() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The address the share dialog copies (its "copy link"). */
    public String getShareInfo() {
        return url;
    }

    public String getDialogInfo() {
        return url;
    }

    public String build() {
        return url;
    }

    public String getThumbUrl() {
        return url;
    }

    /** The poster's picture. */
    public String getCoverUrl() {
        return imageUrl;
    }

    /** The poster's QR code content. */
    public String getQrContent() {
        return url;
    }
}
