/*
 * Gathers the app's shared constants in one final holder: request parameter names, server and
 * image addresses, preference keys, request and type codes, numeric limits, file name formats,
 * validation regular expressions and profile labels. All of them are compile-time constants except
 * PAPER_URL, which is a non-final static and can be reassigned at run time.
 */
package com.dorrero.main.app;

public final class AppConstants {

    /**
     * 請求傳參
     */
    public static final class RequestParams {
        /**
         * Names of request parameters. TOKEN and CHANNEL share their text with TOKEN_KEY and
         * CHANNEL_KEY below, but those are preference keys, not parameter names.
         */
        public static final String TOKEN = "token";
        public static final String APPLICATION_ID = "applicationId";
        public static final String API_VERSION = "apiVersion";
        public static final String APP_KEY = "appKey";
        public static final String CHANNEL = "channel";
        public static final String SOURCE = "source";
        public static final String VERSION = "version";
        public static final String VERSION_CODE = "version_code";
        public static final String DEVICE_ID = "device_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String SYSTEM = "system";
    }

    /**
     * Inside this class, and anywhere it is imported by name, this enum shadows
     * java.util.concurrent.TimeUnit, so callers must be sure which one they mean.
     */
    public enum TimeUnit {
        MSEC,
        SEC,
        MIN,
        HOUR,
        DAY
    }

    /**
     * Listed from bytes up to gigabytes, so ordinal() rises with unit size.
     */
    public enum MemoryUnit {
        BYTE,
        KB,
        MB,
        GB
    }

    /**
     * 服務器地址
     */
    public static String PAPER_URL = "http://paper.example/html/2022-03/08/node_1.htm";

    public static final String NEWS_CDN_URL = "http://cdn.example/";

    /**
     * 图片服务器
     */
    public static final String BASE_IMAGE_URL = "https://cdn.example/";

    /**
     * These addresses append paths to BASE_IMAGE_URL at compile time, so changing the base moves
     * all four.
     */
    public static final String KEFU_IMAGE_URL = BASE_IMAGE_URL + "appTop/kefu/kefu.png";

    public static final String IMAGE_URL_JINGJIAN = BASE_IMAGE_URL + "appTop/jiangjian/hbjingjian.jpg";

    public static final String IMAGE_URL_DIANZI = BASE_IMAGE_URL + "appTop/jiangjian/hbdianzi.jpg";

    public static final String FLY_CARD_URL = BASE_IMAGE_URL + "flyCard/index.html";

    public static final String CUSTOMER_SERVICE_URL = "https://www.bangwo8.com/osp2016/im/pc/index.php?vendorID=YOUR_VENDOR_ID&uid=YOUR_VENDOR_ID";

    /*--------------------SP tags------------------*/

    public static final String SP_MAIN_SET_COLOR_KEY = "SP_MAIN_SET_COLOR";
    /**
     * Preference keys; changing a key's text leaves values saved under the old text unreachable.
     */
    public static final String MAIN_TOP_IMAGE_KEY = "MAIN_TOP_IMAGE";
    public static final String SP_MAIN_IMAGE_TYPE_KEY = "SP_MAIN_IMAGE_TYPE";

    /**
     * App.onCreate reads this through SpUtils.getBoolean to choose the default night mode.
     */
    public static final String NIGHT_MODE_KEY = "night_mode";

    public static final String PRE_VERSION_CODE_KEY = "pre_version_code";
    public static final String LOCAL_MY_INFO_TAB_KEY = "local_my_information_tab";
    public static final String LOCAL_MORE_INFO_TAB_KEY = "local_more_information_tab";
    public static final String LOCAL_MY_VIDEO_TAB_KEY = "local_my_video_tab";
    public static final String LOCAL_MORE_VIDEO_TAB_KEY = "local_more_video_tab";
    /**
     * The LOGIN_ keys differ from the LOCAL_ ones, so the two sets of tab lists are stored side by
     * side.
     */
    public static final String LOGIN_LOCAL_MY_INFO_TAB_KEY = "login_local_my_information_tab";
    public static final String LOGIN_LOCAL_MORE_INFO_TAB_KEY = "login_local_more_information_tab";
    public static final String LOGIN_LOCAL_MY_VIDEO_TAB_KEY = "login_local_my_video_tab";
    public static final String LOGIN_LOCAL_MORE_VIDEO_TAB_KEY = "login_local_more_video_tab";
    public static final String SIGN_TODAY_KEY = "sign_today";
    public static final String CONTINUOUS_SIGNED_DAYS_KEY = "continuous_signed_days";
    public static final String TOKEN_KEY = "token";
    public static final String UID_KEY = "uid";
    public static final String MASTER_UID_KEY = "master_uid";
    public static final String USER_INFO_KEY = "uinfo";
    public static final String MOBILE_KEY = "mobile";
    public static final String NICKNAME_KEY = "nickname";
    public static final String GENDER_KEY = "gender";
    public static final String MY_GOLD_KEY = "my_gold";
    public static final String MY_CHANGE_KEY = "my_change";
    public static final String AGE_KEY = "age";
    public static final String EDUCATION_KEY = "education";
    public static final String PROFESSION_KEY = "profession";
    public static final String USER_AVATAR_KEY = "user_avatar";
    public static final String USER_ADDRESS_KEY = "user_address";
    public static final String USER_DISTRICT_KEY = "user_district";
    public static final String USER_CITY_KEY = "user_city";
    public static final String INVITATION_CODE_KEY = "invitation_code";
    public static final String WECHAT_BOUND_KEY = "wechat_bound";
    public static final String ALIPAY_BOUND_KEY = "alipay_bound";
    public static final String HAS_USED_INVITATION_CODE_KEY = "has_used_invitation_code";
    public static final String REGISTER_LOGIC_TYPE_KEY = "register_logic_type";
    public static final String COMPLAINT_TYPE_KEY = "complaint_type";
    public static final String SHARE_JOIN_KEY = "share_join";
    public static final String LOGIN_TYPE_KEY = "login_type";
    public static final String HS_CACHE_KEY = "hs_cache";
    public static final String VERIFY_CODE_KEY = "verify_code";
    public static final String YZ_COMPRESS_KEY = "yz_compress";
    public static final String YZ_CROPS_KEY = "yz_crops";
    public static final String YZ_IMAGES_KEY = "yz_imgs";
    public static final String FONT_SCALE_KEY = "font_scale";
    public static final String WORD_SIZE_KEY = "word_size";
    public static final String LOCAL_DYNAMIC_BEAN_KEY = "local_dynamic_bean";
    public static final String PRIVATE_PROTO_KEY = "private_proto";
    public static final String ALIPAY_NAME_KEY = "alipay_name";
    public static final String ALIPAY_ACCOUNT_KEY = "alipay_account";
    public static final String WEB_INVOKE_KEY = "key_web_invoke";
    public static final String WEB_INVOKE_ID_KEY = "key_web_invoke_id";
    public static final String WEB_INVOKE_URL_KEY = "key_web_invoke_url";
    public static final String WEB_INVOKE_PATH_KEY = "key_web_invoke_path";
    public static final String WEB_INVOKE_PARAMS_KEY = "key_web_invoke_params";
    public static final String SHARE_PATH_KEY = "path_share";
    public static final String INCOME_TYPE_KEY = "income_type";
    public static final String BAIDU_PUSH_UID_KEY = "baidu_push_uid";
    public static final String PROFILE_TYPE_KEY = "profile_type";
    public static final String PHONE_NUMBER_KEY = "phone_number";
    public static final String PHONE_UUID_KEY = "phone_uuid";
    public static final String PHONE_IMEI_KEY = "phone_imei";
    public static final String PHONE_DEVICE_ID_KEY = "phone_device_id";
    public static final String PHONE_OS_KEY = "phone_os";
    public static final String ACTIVE_TIME_KEY = "active_time";
    public static final String CHANNEL_KEY = "channel";

    /*--------------------request tags------------------*/

    public static final int REQUEST_CODE_DEFAULT = 1001;
    /**
     * REQUEST_CODE_DEFAULT and REQUEST_CODE_1001 share the value 1001, so a result handler cannot
     * tell them apart.
     */
    public static final int REQUEST_CODE_1001 = 1001;
    public static final int REQUEST_CODE_1002 = 1002;
    public static final int REQUEST_CODE_1003 = 1003;
    public static final int REQUEST_CODE_1004 = 1004;

    /*--------------------type tags------------------*/

    public static final int TYPE_FIRST = 1;
    /**
     * Each FIRST/SECOND pair in this block is 1 and 2, so a code means something only together
     * with its group's name.
     */
    public static final int TYPE_SECOND = 2;

    public static final int STATE_FIRST = 1;
    public static final int STATE_SECOND = 2;
    public static final int KIND_FIRST = 1;
    public static final int KIND_SECOND = 2;
    public static final int LEVEL_FIRST = 1;
    public static final int LEVEL_SECOND = 2;
    public static final int ORDER_FIRST = 1;
    public static final int ORDER_SECOND = 2;
    public static final int STYLE_FIRST = 1;
    public static final int STYLE_SECOND = 2;
    public static final int ACTION_FIRST = 1;
    public static final int ACTION_SECOND = 2;
    public static final int TARGET_FIRST = 1;
    public static final int TARGET_SECOND = 2;
    public static final int SCOPE_FIRST = 1;
    public static final int SCOPE_SECOND = 2;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int TAB_FIRST = 1;
    public static final int TAB_SECOND = 2;

    /**
     * Income kinds reuse 1 and 2, the same values as the FIRST/SECOND pairs above.
     */
    public static final int INCOME_TYPE_GOLD = 1;
    public static final int INCOME_TYPE_CHANGE = 2;

    /**
     * Profile field codes run from 1 to 7 without gaps, one for each of the seven label strings at
     * the end of this class.
     */
    public static final int PROFILE_TYPE_NICKNAME = 1;
    public static final int PROFILE_TYPE_AGE = 2;
    public static final int PROFILE_TYPE_GENDER = 3;
    public static final int PROFILE_TYPE_WECHAT = 4;
    public static final int PROFILE_TYPE_PHONE = 5;
    public static final int PROFILE_TYPE_PROFESSION = 6;
    public static final int PROFILE_TYPE_EDUCATION = 7;

    public static final String GW_SOURCE_ID = "gw_1";

    /*--------------------code tags------------------*/

    public static final int CODE_34 = 34;
    public static final int CODE_35 = 35;
    public static final int CODE_513 = 513;

    /*--------------------time tags------------------*/

    public static final int TIMEOUT_MS_1000 = 1000;
    /**
     * 60000 ms is one minute.
     */
    public static final int TIMEOUT_MS_60000 = 60000;
    /**
     * 60000 × 60 = 3,600,000 ms, one hour.
     */
    public static final int TIMEOUT_MS_3600000 = 60000 * 60;
    /**
     * 60000 × 60 × 24 = 86,400,000 ms, one day. The product is computed in int and stays under
     * Integer.MAX_VALUE (2,147,483,647), but a span of 25 days (2,160,000,000) would overflow
     * before any widening.
     */
    public static final int TIMEOUT_MS_86400000 = 60000 * 60 * 24;

    /*--------------------limit tags------------------*/

    public static final int LIMIT_20 = 20;
    public static final int LIMIT_100 = 100;
    public static final int LIMIT_1024 = 1024;
    public static final int LIMIT_1048576 = LIMIT_1024 * LIMIT_1024;
    /**
     * 1024³ = 1,073,741,824 still fits in int; one more factor of 1024 would overflow, so larger
     * sizes need long arithmetic.
     */
    public static final int LIMIT_1073741824 = LIMIT_1024 * LIMIT_1024 * LIMIT_1024;

    public static final int PAGE_LIMIT_20 = 20;

    /*--------------------zero tags------------------*/

    public static final long ZERO_LONG = 0L;
    /**
     * The three int zeros are equal, as are the two ones below, so comparisons give the same
     * result whichever name is used.
     */
    public static final int ZERO_VALUE = 0;
    public static final int ZERO_VALUE_ALT = 0;
    public static final int ZERO_VALUE_B = 0;

    /*--------------------one tags------------------*/

    public static final int ONE_VALUE = 1;
    public static final int ONE_VALUE_B = 1;

    /*--------------------max tags------------------*/

    public static final int MAX_LENGTH_15 = 15;

    /*--------------------activity tags------------------*/

    public static final int ACTIVITY_CODE_1 = 1;
    public static final int ACTIVITY_CODE_2 = 2;

    /*--------------------length tags------------------*/

    public static final int LENGTH_18 = 18;
    public static final int LENGTH_19 = 19;
    public static final int LENGTH_20 = 20;

    /*--------------------page tags------------------*/

    public static final int FIRST_PAGE = 1;
    /**
     * Every PAGE_SIZE variant equals 20, like PAGE_LIMIT_20 and LIMIT_20; FIRST_PAGE numbers pages
     * from 1, not 0.
     */
    public static final int PAGE_SIZE = 20;
    public static final int PAGE_SIZE_ALT = 20;
    public static final int PAGE_SIZE_B = 20;
    public static final int PAGE_SIZE_C = 20;
    public static final int PAGE_SIZE_D = 20;
    public static final int PAGE_SIZE_E = 20;
    public static final int PAGE_SIZE_F = 20;

    /*--------------------app tags------------------*/

    public static final String APP_NAME_TEXT = "海拔";

    /*--------------------file path tags------------------*/

    public static final String DOWNLOAD_DIR_PATH = "/海拔/download";
    /**
     * Filled by String.format with a version string: "1.2" gives DOWNLOAD_DIR_PATH followed by
     * "/haiba_1.2.apk". The path starts with a slash and includes no storage root of its own.
     */
    public static final String APK_PATH_FORMAT = DOWNLOAD_DIR_PATH + "/haiba_%s.apk";
    public static final String APK_NAME_FORMAT = "haiba_%s.apk";

    /*--------------------empty tags------------------*/

    public static final String EMPTY_STRING = "";

    /*--------------------other tags------------------*/

    public static final String MAIN_ACTIVITY_NAME = "MainActivity";
    /**
     * Simple class names held as plain strings, so renaming those activities does not update them.
     */
    public static final String VIDEO_DETAIL_ACTIVITY_NAME = "VideoDetailWithWebViewActivity";
    public static final String SPLASH_ACTIVITY_NAME = "SplashActivity";

    public static final String LOCAL_TAB_CLEAR_ACTION = "LOCAL_TAB_CLEAR";

    /*--------------------regex tags------------------*/

    public static final String URL_REGEX = "[a-zA-Z]+://[^\\s]*";
    /**
     * Accepts 11 digits: one of the listed three-digit prefixes and then exactly 8 digits.
     * "13812345678" matches; "16012345678" does not, since 16 is not listed, and the ranges leave
     * out 154 and 174.
     */
    public static final String MOBILE_REGEX = "^((13[0-9])|(14[57])|(15[0-35-9])|(17[0-35-9])|(18[0-9])|(147))\\d{8}$";
    public static final String DECIMAL_REGEX = "^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*$";
    /**
     * One or more characters from U+4E00 to U+9FA5 only, so Latin letters, digits and spaces all
     * fail.
     */
    public static final String CHINESE_NAME_REGEX = "^[\\u4e00-\\u9fa5]+$";
    /**
     * Accepts yyyy-MM-dd with real month lengths: 01–28 for every month, 29–30 for all but
     * February, 31 only in months 01, 03, 05, 07, 08, 10 and 12, and year 0000 is refused.
     * February 29 passes only in leap years: 2024 through its last two digits, 2000 through its
     * first two followed by 00, while 1900 fails both.
     */
    public static final String DATE_REGEX = "^(?:(?!0000)[0-9]{4}-(?:(?:0[1-9]|1[0-2])-(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])-(?:29|30)|(?:0[13578]|1[02])-31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)-02-29)$";
    /**
     * 6 to 20 word or CJK characters, and the lookbehind refuses a trailing underscore: "abc_de"
     * passes, "abcde_" fails.
     */
    public static final String USERNAME_REGEX = "^[\\w\\u4e00-\\u9fa5]{6,20}(?<!_)$";
    /**
     * Four dot-separated parts, each 0–255; with no anchors, find() also picks an address out of
     * longer text.
     */
    public static final String IP_ADDRESS_REGEX = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";
    public static final String EMAIL_REGEX = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    /**
     * Any 11 digits starting with 1, looser than MOBILE_REGEX; MOBILE_SIMPLE_REGEX below is the
     * same pattern.
     */
    public static final String PHONE_REGEX = "^[1]\\d{10}$";
    /**
     * Fifteen digits: a non-zero digit and seven more, two for the month, two for the day and
     * three more.
     */
    public static final String ID_CARD_REGEX = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
    /**
     * Eighteen characters: a six-digit region with a non-zero lead, a four-digit year not starting
     * with 0, month, day, three digits and a final digit or X in either case.
     */
    public static final String ID_CARD_STRICT_REGEX = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([012]\\d)|3[0-1])\\d{3}([0-9Xx])$";
    public static final String NON_NEGATIVE_INTEGER_REGEX = "^[1-9]\\d*|0$";
    /**
     * Matches one character outside U+0000–U+00FF, so each CJK character is a separate match.
     */
    public static final String NON_ASCII_REGEX = "[^\\x00-\\xff]";
    /**
     * At least five digits with no leading zero: "10000" matches, while "9999" and "01234" do not.
     */
    public static final String NUMBER_MIN_5_REGEX = "[1-9][0-9]{4,}";
    /**
     * Six digits with a non-zero first digit; the lookahead refuses a match that a seventh digit
     * follows.
     */
    public static final String POSTAL_CODE_REGEX = "[1-9]\\d{5}(?!\\d)";
    public static final String POSITIVE_INTEGER_REGEX = "^[1-9]\\d*$";
    public static final String NEGATIVE_INTEGER_REGEX = "^-[1-9]\\d*$";
    /**
     * A 0 and a 2–3 digit area code, an optional hyphen or space, then 7–8 digits, such as
     * "010-12345678".
     */
    public static final String TELEPHONE_REGEX = "^0\\d{2,3}[- ]?\\d{7,8}";
    public static final String BLANK_LINE_REGEX = "\\n\\s*\\r";
    public static final String MOBILE_SIMPLE_REGEX = "^1\\d{10}$";//只验证简单的
    public static final String NEGATIVE_DECIMAL_REGEX = "^-[1-9]\\d*\\.\\d*|-0\\.\\d*[1-9]\\d*$";
    /**
     * An optional minus and then digits with no leading zero, so "0" and "-0" are refused.
     */
    public static final String INTEGER_REGEX = "^-?[1-9]\\d*$";
    public static final String NEGATIVE_OR_ZERO_REGEX = "^-[1-9]\\d*|0$";

    /*--------------------profile label tags------------------*/

    public static final String PROFILE_LABEL_EDUCATION = "教育";
    /**
     * Labels for the profile fields, one for each PROFILE_TYPE code above.
     */
    public static final String PROFILE_LABEL_PROFESSION = "职业";
    public static final String PROFILE_LABEL_PHONE = "电话";

    public static final String NICKNAME_LABEL = "昵称";
    public static final String AGE_LABEL = "年龄";
    public static final String GENDER_LABEL = "性别";
    public static final String WECHAT_LABEL = "微信";

}
