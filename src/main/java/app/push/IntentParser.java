/*
 * Builds a NotifyBean from a notification tap, either from Intent extras or from a Uri's query
 * parameters, using the same PushConstants keys for both. Each method requires a non-empty
 * contentType and returns null without one. Every other field is copied as found and may be null.
 */
package app.push;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import push.intent.NotifyBean;

public class IntentParser {

    private static final String TAG = "c";

    /**
     * @param intent 推送点击进入的Intent
     * @return 将intent中的所有内容解析到NotifyBean中
     */
    public static NotifyBean parseIntent(Intent intent) {
        String contentType = intent.getStringExtra(PushConstants.KEY_CONTENT_TYPE);
        if (TextUtils.isEmpty(contentType)) {
            return null;
        }

        // Missing extras come back as null from getStringExtra, so callers must null-check every
        // field except contentType.
        NotifyBean bean = new NotifyBean();
        bean.setContentType(contentType);
        bean.setContentId(intent.getStringExtra(PushConstants.KEY_CONTENT_ID));
        bean.setImgList(intent.getStringExtra(PushConstants.KEY_IMG_LIST));
        bean.setTopicId(intent.getStringExtra(PushConstants.KEY_TOPIC_ID));
        bean.setContentUrl(intent.getStringExtra(PushConstants.KEY_CONTENT_URL));
        bean.setContentTitle(intent.getStringExtra(PushConstants.KEY_CONTENT_TITLE));
        bean.setContentImg(intent.getStringExtra(PushConstants.KEY_CONTENT_IMG));
        bean.setSource(intent.getStringExtra(PushConstants.KEY_SOURCE));
        bean.setVideoLength(intent.getStringExtra(PushConstants.KEY_VIDEO_LENGTH));
        return bean;
    }

    /**
     * @param uri intent uri
     * @return NotifyBean
     */
    public static NotifyBean parseUri(Uri uri) {
        // A null uri skips the block, and this null is returned.
        NotifyBean bean = null;
        if (uri != null) {
            // For example, ?contentType=2&contentId=7 gives a bean with type 2 and id 7, with the
            // other seven fields null.
            String contentType = uri.getQueryParameter(PushConstants.KEY_CONTENT_TYPE);
            if (TextUtils.isEmpty(contentType)) {
                return null;
            }
            bean = new NotifyBean();
            bean.setContentType(contentType);
            // Keep this key list in step with parseIntent so that both entry points fill the same
            // fields.
            bean.setContentId(uri.getQueryParameter(PushConstants.KEY_CONTENT_ID));
            bean.setImgList(uri.getQueryParameter(PushConstants.KEY_IMG_LIST));
            bean.setTopicId(uri.getQueryParameter(PushConstants.KEY_TOPIC_ID));
            bean.setContentUrl(uri.getQueryParameter(PushConstants.KEY_CONTENT_URL));
            bean.setContentTitle(uri.getQueryParameter(PushConstants.KEY_CONTENT_TITLE));
            bean.setContentImg(uri.getQueryParameter(PushConstants.KEY_CONTENT_IMG));
            bean.setSource(uri.getQueryParameter(PushConstants.KEY_SOURCE));
            bean.setVideoLength(uri.getQueryParameter(PushConstants.KEY_VIDEO_LENGTH));
        }
        return bean;
    }
}
