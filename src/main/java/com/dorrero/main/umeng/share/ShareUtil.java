/*
 * Builds the share-item lists for the share dialog and sends content to WeChat, Weibo, QQ and QQ
 * Zone. Item types 1 to 5 are the social platforms and map to UMeng's SHARE_MEDIA in toShareMedia;
 * the other types used in the lists (6 to 10) get null there. showShareDialog picks a list by
 * dialog type and hands taps to ShareClickListener. Web pages and images go through UMeng's
 * ShareAction. A raw Bitmap is first saved to a file and then sent directly through the WeChat or
 * QQ SDKs once the storage permission is granted.
 */
package com.dorrero.main.umeng.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrero.main.R;
import com.dorrero.main.model.mine.ShareBean;
import com.libs.common.core.utils.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.share.ShareContent;

import app.date.DateUtils;
import app.date.ImageUrlUtils;

import kotlin.Unit;

import app.core.ShareConfig;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.file.AppDirs;
import app.file.FileUtils;

import media.util.BitmapUtils;

import logging.Logger;

public class ShareUtil {
    public static final int WECHAT = 1;
    public static final int WECHAT_CIRCLE = 2;
    public static final int WEIBO = 3;
    public static final int QQ = 4;
    public static final int QZONE = 5;
    public static final String COPY_LINK_TITLE = "复制链接";
    public static final String CIRCLE_TITLE = "椰圈";
    public static String POSTER_TITLE = "海报";

    /**
     * Source-only marker for int parameters that hold an item-type value; it declares no members
     * and adds no check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
    }

    /**
     * Does nothing when the bitmap can't be saved, because saveBitmapToFile then returns an empty
     * path. The bundle values are passed to shareToQQ as they stand.
     */
    private static void shareImageToQQ(Activity activity, Bitmap bitmap) {
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);

        Bundle bundle = new Bundle();
        String imageUrl = saveBitmapToFile(bitmap);

        if (!TextUtils.isEmpty(imageUrl)) {
            bundle.putString("imageLocalUrl", imageUrl);
            bundle.putString("appName", activity.getString(R.string.app_name));
            bundle.putInt("req_type", 5);
            bundle.putInt("cflag", 2);
            tencent.shareToQQ(activity, bundle, new DefaultUiListener());
        }
    }

    /**
     * The storage permission is requested through AppUtils; the granted callback returns null to
     * fit its Unit-returning function type.
     */
    public static void shareImageWithPermission(Activity activity, int itemType, Bitmap bitmap) {
        AppUtils.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, () -> {
            shareImageByType(itemType, activity, bitmap);
            return null;
        });
    }

    public static void shareWebPage(int itemType, ShareContent sharedContent, Activity activity, UMShareListener umShareListener) {
        Logger.d("doUMengShare", "type--" + itemType + "--" + "url--" + sharedContent.getUrl());
        // Type 8 shows the poster dialog for this content and skips UMeng entirely.
        if (itemType == 8) {
            new HBSharePicPosterDialog(activity, sharedContent).show();
        } else {
            UMImage thumb;
            // With no image URL the thumbnail falls back to the bundled share logo; otherwise
            // ImageUrlUtils rewrites the URL with size 400 before it is loaded.
            if (TextUtils.isEmpty(sharedContent.getImageUrl())) {
                thumb = new UMImage(activity, R.mipmap.share_logo);
            } else {
                String newImageUrl = ImageUrlUtils.getThumbnailUrl(sharedContent.getImageUrl(), 400);
                thumb = new UMImage(activity, newImageUrl);
            }

            UMWeb web = new UMWeb(sharedContent.getUrl());
            web.setTitle(sharedContent.getTitle());
            web.setThumb(thumb);

            // Only types 1 to 5 give a platform here. Weibo (SINA) gets its own description text;
            // every other platform gets the general one.
            SHARE_MEDIA shareMedia = toShareMedia(itemType);

            if (shareMedia == SHARE_MEDIA.SINA) {
                web.setDescription(sharedContent.getWeiboDescription());
            } else {
                web.setDescription(sharedContent.getDescription());
            }

            new ShareAction(activity)
                    .setPlatform(shareMedia)
                    .withMedia(web)
                    .setCallback(umShareListener).share();
        }
    }

    /**
     * The image source is picked in this order: a local image file, then the image URL, then the
     * app icon. The same source is used for both the image and its thumbnail, and QUALITY
     * compression is set only in the file case.
     */
    public static void shareUMImage(int itemType, ShareContent sharedContent, Activity activity, UMShareListener umShareListener) {
        String imageUrl = sharedContent.getImageUrl();

        UMImage image, thumb;
        if (sharedContent.getImageFile() != null) {
            image = new UMImage(activity, sharedContent.getImageFile());
            image.compressStyle = UMImage.CompressStyle.QUALITY;
            thumb = new UMImage(activity, sharedContent.getImageFile());
        } else {
            if (TextUtils.isEmpty(imageUrl)) {
                image = new UMImage(activity, R.mipmap.app_icon);
                thumb = new UMImage(activity, R.mipmap.app_icon);
            } else {
                image = new UMImage(activity, imageUrl);
                thumb = new UMImage(activity, imageUrl);
            }
        }

        image.setThumb(thumb);

        new ShareAction(activity)
                .setPlatform(toShareMedia(itemType))
                .withMedia(image)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Sends the saved bitmap through the WeChat SDK to the timeline scene; it differs from
     * shareImageToWxSession only in req.scene. The thumbnail is forced to 400x400, so a non-square
     * bitmap is stretched. The current time in milliseconds serves as the transaction id.
     */
    private static void shareImageToWxTimeline(Activity activity, Bitmap bitmap) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(saveBitmapToFile(bitmap));

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 400, 400, true);
        mediaMessage.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Long.toString(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        ShareConfig.createWxApi(activity).sendReq(req);
    }

    /**
     * Same steps as shareImageToWxTimeline, but sent to the chat session scene.
     */
    private static void shareImageToWxSession(Activity activity, Bitmap bitmap) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(saveBitmapToFile(bitmap));

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 400, 400, true);
        mediaMessage.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Long.toString(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        ShareConfig.createWxApi(activity).sendReq(req);
    }

    /**
     * Starts from the copy-link list [1, 2, 7, 3, 4, 5]. Inserting type 6 at index 2 pushes
     * copy-link one place right, and type 8 is appended, giving [1, 2, 6, 7, 3, 4, 5, 8]. This
     * works because getDefaultShareItems builds a new ArrayList on each call.
     */
    public static List<ShareBean> getPosterShareItems() {
        List<ShareBean> items = getCopyLinkShareItems();
        items.add(2, new ShareBean(6, CIRCLE_TITLE, R.drawable.ic_share_dynamic));
        items.add(new ShareBean(8, POSTER_TITLE, R.drawable.hb_icon_share_pic_poster));
        return items;
    }

    public static List<ShareBean> getDefaultShareItems() {
        List<ShareBean> items = new ArrayList<>();
        items.add(new ShareBean(WECHAT, "微信", R.mipmap.ic_share_wechat));
        items.add(new ShareBean(WECHAT_CIRCLE, "微信朋友圈", R.mipmap.ic_share_wechat_circle));
        items.add(new ShareBean(WEIBO, "微博", R.mipmap.ic_share_sina));
        items.add(new ShareBean(QQ, "QQ", R.mipmap.ic_share_qq));
        items.add(new ShareBean(QZONE, "QQ空间", R.mipmap.ic_share_qzon));
        return items;
    }

    /**
     * Both inserts use index 2, so the later copy-link item ends up before the circle item: [1, 2,
     * 7, 6, 3, 4, 8, 10]. This list has no QZONE entry.
     */
    private static List<ShareBean> getReportShareItems() {
        List<ShareBean> items = new ArrayList<>();
        items.add(new ShareBean(WECHAT, "微信", R.mipmap.ic_share_wechat));
        items.add(new ShareBean(WECHAT_CIRCLE, "微信朋友圈", R.mipmap.ic_share_wechat_circle));
        items.add(2, new ShareBean(6, CIRCLE_TITLE, R.drawable.ic_share_dynamic));
        items.add(2, new ShareBean(7, ShareUtil.COPY_LINK_TITLE, R.drawable.ic_share_copy_link));
        items.add(new ShareBean(WEIBO, "微博", R.mipmap.ic_share_sina));
        items.add(new ShareBean(QQ, "QQ", R.mipmap.ic_share_qq));
        items.add(new ShareBean(8, POSTER_TITLE, R.drawable.hb_icon_share_pic_poster));
        items.add(new ShareBean(10, "举报", R.drawable.hb_icon_report));
        return items;
    }

    /**
     * Same items as the poster list without QZONE, with type 9 appended: [1, 2, 6, 7, 3, 4, 8, 9].
     */
    private static List<ShareBean> getFontShareItems() {
        List<ShareBean> items = new ArrayList<>();
        items.add(new ShareBean(WECHAT, "微信", R.mipmap.ic_share_wechat));
        items.add(new ShareBean(WECHAT_CIRCLE, "微信朋友圈", R.mipmap.ic_share_wechat_circle));
        items.add(new ShareBean(6, CIRCLE_TITLE, R.drawable.ic_share_dynamic));
        items.add(new ShareBean(7, ShareUtil.COPY_LINK_TITLE, R.drawable.ic_share_copy_link));
        items.add(new ShareBean(WEIBO, "微博", R.mipmap.ic_share_sina));
        items.add(new ShareBean(QQ, "QQ", R.mipmap.ic_share_qq));
        items.add(new ShareBean(8, POSTER_TITLE, R.drawable.hb_icon_share_pic_poster));
        items.add(new ShareBean(9, "字体设置", R.drawable.hb_icon_front_settings));
        return items;
    }

    /**
     * Any type other than 1 to 5, including types 6 to 10 used in the item lists, returns null.
     */
    public static SHARE_MEDIA toShareMedia(@ItemType int itemType) {
        switch (itemType) {
            case WECHAT:
                return SHARE_MEDIA.WEIXIN;
            case WECHAT_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case WEIBO:
                return SHARE_MEDIA.SINA;
            case QQ:
                return SHARE_MEDIA.QQ;
            case QZONE:
                return SHARE_MEDIA.QZONE;
            default:
                return null;
        }
    }

    /**
     * Inserts copy-link at index 2 of the default list, giving [1, 2, 7, 3, 4, 5].
     */
    public static List<ShareBean> getCopyLinkShareItems() {
        List<ShareBean> items = getDefaultShareItems();
        items.add(2, new ShareBean(7, ShareUtil.COPY_LINK_TITLE, R.drawable.ic_share_copy_link));
        return items;
    }

    /**
     * WECHAT goes to the chat session and WECHAT_CIRCLE to the timeline. WEIBO, QZONE and other
     * types have no direct bitmap path here, so nothing is shared for them.
     */
    private static Unit shareImageByType(int itemType, Activity activity, Bitmap bitmap) {
        if (itemType == ShareUtil.WECHAT) {
            shareImageToWxSession(activity, bitmap);
        } else if (itemType == ShareUtil.WECHAT_CIRCLE) {
            shareImageToWxTimeline(activity, bitmap);
        } else if (itemType == ShareUtil.QQ) {
            shareImageToQQ(activity, bitmap);
        }
        return null;
    }

    /**
     * Writes share.jpg inside a folder named by DateUtils.getTimeString under the app's pictures
     * directory, and returns the path given by BitmapUtils.saveBitmap. Any exception is logged and
     * becomes an empty string, which callers treat as no file.
     */
    public static String saveBitmapToFile(Bitmap bitmap) {
        String fileName;
        try {
            File dir = FileUtils.getOrCreateDir(AppDirs.getPicturesDir(), DateUtils.getTimeString());
            File imageFile = FileUtils.getFileIn(dir, "share.jpg");
            fileName = BitmapUtils.saveBitmap(bitmap, imageFile);
        } catch (Exception e) {
            Logger.e("shareUtil", e.getMessage());
            fileName = "";
        }
        return fileName;
    }

    /**
     * Dialog type 2 gives the copy-link list, 3 the poster list, 4 the font list and 5 the report
     * list. Any other value, such as 0 or 1, gets only the five platforms. Taps go through one
     * ShareClickListener built with shareUrl and the caller's callback.
     */
    public static void showShareDialog(Activity activity, ShareClickListener.ShareCallback shareCallback, String shareUrl, int type) {
        List<ShareBean> shareItems;
        switch (type) {
            case 2:
                shareItems = ShareUtil.getCopyLinkShareItems();
                break;
            case 3:
                shareItems = ShareUtil.getPosterShareItems();
                break;
            case 4:
                shareItems = ShareUtil.getFontShareItems();
                break;
            case 5:
                shareItems = ShareUtil.getReportShareItems();
                break;
            default:
                shareItems = ShareUtil.getDefaultShareItems();
                break;
        }
        if (shareItems == null) return;
        new ShareDialog.Builder(activity)
                .setShareItems(shareItems)
                .setListener(new ShareClickListener(activity, shareCallback, shareUrl))
                .create()
                .show();
    }
}
