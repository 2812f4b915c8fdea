/*
 * String constants shared by the push code: device brand names, the keys IntentParser reads from
 * Intent extras and Uri query parameters, and named contentType codes.
 */
package app.push;

public class PushConstants {

    public static final String BRAND_HUAWEI = "HUAWEI";
    public static final String BRAND_XIAOMI = "XIAOMI";
    public static final String BRAND_OPPO = "OPPO";
    public static final String BRAND_MEIZU = "MEIZU";
    public static final String BRAND_VIVO = "VIVO";

    /**
     * Renaming a key changes what both parse paths look for, so senders must use the same
     * spelling.
     */
    public static final String KEY_CONTENT_TYPE = "contentType";
    /**
     * The codes are strings, so compare them with equals rather than as numbers.
     */
    public static final String CONTENT_TYPE_1 = "1";
    public static final String CONTENT_TYPE_2 = "2";
    public static final String CONTENT_TYPE_3 = "3";
    public static final String CONTENT_TYPE_4 = "4";
    public static final String KEY_CONTENT_ID = "contentId";
    public static final String KEY_IMG_LIST = "imgList";
    public static final String KEY_TOPIC_ID = "topicId";
    public static final String KEY_CONTENT_URL = "contentUrl";
    public static final String KEY_CONTENT_TITLE = "contentTitle";
    public static final String KEY_CONTENT_IMG = "contentImg";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_VIDEO_LENGTH = "videoLength";
}
