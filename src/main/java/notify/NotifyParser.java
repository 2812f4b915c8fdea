package notify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import push.intent.NotifyBean;

/**
 * Reads a pushed notification's payload (content id, type, title, url, image(s), notification type,
 * source, extra, topic id, video length) from a push link's query or from intent extras of the same
 * names. Without a content type there is no notification: null.
 */
public final class NotifyParser {
    private NotifyParser() {
    }

    private interface Values {
        String get(String key);
    }

    private static NotifyBean parse(Values v) {
        String contentType = v.get("contentType");
        if (TextUtils.isEmpty(contentType)) return null;
        NotifyBean bean = new NotifyBean();
        bean.setContentType(contentType);
        bean.setContentId(v.get("contentId"));
        bean.setContentTitle(v.get("contentTitle"));
        bean.setContentUrl(v.get("contentUrl"));
        bean.setContentImg(v.get("contentImg"));
        bean.setImgList(v.get("imgList"));
        bean.setSource(v.get("source"));
        bean.setExtra(v.get("extra"));
        bean.setTopicId(v.get("topicId"));
        bean.setVideoLength(v.get("videoLength"));
        String type = v.get("type");
        try {
            bean.setType(TextUtils.isEmpty(type) ? NotifyBean.NO_TYPE : Integer.parseInt(type.trim()));
        } catch (NumberFormatException e) {
            bean.setType(NotifyBean.NO_TYPE);
        }
        return bean;
    }

    public static NotifyBean parseUri(Uri uri) {
        if (uri == null || uri.isOpaque()) return null;
        return parse(uri::getQueryParameter);
    }

    public static NotifyBean parseIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) return null;
        return parse(key -> {
            Object value = extras.get(key);
            return value == null ? null : value.toString();
        });
    }
}
