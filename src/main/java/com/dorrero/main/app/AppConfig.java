package com.dorrero.main.app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.model.decrease.DecreaseBean;
import com.dorrero.main.model.mine.AppSettingsBean;
import com.dorrero.main.model.mine.AppTopSetBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.date.AppContextHolder;
import app.date.EmulatorUtils;
import app.date.NetworkHelper;
import app.date.NetworkUtils2;
import app.mine.MinePrefs;
import media.util.SpUtils;

/**
 * Global configuration and state of the running app: the server settings loaded at start-up
 * (page URLs, award amounts, live entry, top background and mode), the in-house ads, the last known
 * location, device facts and the analytics referrer. Values start empty and are filled by the
 * splash screen, the ad presenters and the location listener of HBAppInitManager.
 */
public final class AppConfig {
    private AppConfig() {
    }

    /** Page source reported when a screen was not opened from a known source. */
    public static final String DEFAULT_SOURCE = "app";
    /** Image URLs the lists treat as real images (anything else counts as no image). */
    public static final String IMAGE_HOST_MARK = "http";
    /** Article detail pages (web); their links open in a new detail screen. */
    public static final String infoDetailUrlRegex = "https?://[^/]+/hb/html/mobile/\\d+\\.html.*";
    public static final String urlPattern = infoDetailUrlRegex;
    public static final String videoDetailUrlRegex = "https?://[^/]+/hb/html/video/\\d+\\.html.*";

    public static Context context;

    // ------------------------------------------------------------ settings (app/settings)
    public static String privacyUrl = "";
    public static String privacyNewUrl = "";
    public static String userAgreementUrl = "";
    public static String contentRecommendRule = "";
    public static String videoRecommendRule = "";
    public static String inviteUrl = "";
    public static String inviteShareUrl = "";
    public static String faqUrl = "";
    public static String faqMessage = "";
    public static String lotteryUrl = "";
    public static String dynamicShareUrl = "";
    public static AppSettingsBean.LiveBean liveInfo;
    public static String registerAwardCount = "0.5";
    public static String firstInviteAwardCount = "";
    public static String inviteCodeAwardCount = "0.5";
    public static String firstApprentice = "";
    public static String normalApprentice = "";
    public static String normalDisciple = "";
    public static String expressiveApprentice = "";
    public static String awakenApprentice = "";
    public static String apprenticeAwardCount = "";
    public static String apprenticeCoins = "";
    public static String inviteRedPacketAmount = "";

    public static boolean isActive;
    public static boolean dynamicCompeteActive;
    public static String latestVersion = "";

    // ------------------------------------------------------------ analytics
    public static String userChannel = "";
    public static String currentReferrer = "";
    public static String referrer = "";
    public static String sourcePage = "";
    public static String networkType = "";
    public static String publicIp = "";

    // ------------------------------------------------------------ location (HBAppInitManager)
    /** Longitude and latitude (x, y); 0 until a location arrived. */
    public static double x;
    public static double y;
    public static double latitude;
    public static double longitude;
    private static String city = "";
    private static String cityCode = "";
    private static String district = "";
    private static String streetName = "";
    private static String poiName = "";

    /** Stores a location fix. */
    public static void setLocation(double lat, double lng, String cityName, String code, String street, String poi) {
        latitude = y = lat;
        longitude = x = lng;
        city = nn(cityName);
        cityCode = nn(code);
        streetName = nn(street);
        poiName = nn(poi);
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    public static String getCity() {
        return city;
    }

    public static String getCityCode() {
        return cityCode;
    }

    public static String getDistrict() {
        return district;
    }

    public static String getStreetName() {
        return streetName;
    }

    public static String getPoiName() {
        return poiName;
    }

    public static String getLocationName() {
        return TextUtils.isEmpty(poiName) ? streetName : poiName;
    }

    public static String getLocationRegion() {
        return TextUtils.isEmpty(district) ? city : city + " " + district;
    }

    /** "longitude,latitude", or empty before the first location. */
    public static String getLocation() {
        return x == 0 && y == 0 ? "" : x + "," + y;
    }

    // ------------------------------------------------------------ top set (app/appTopSet)
    private static AppTopSetBean topSet;

    public static void saveTopSet(AppTopSetBean bean) {
        topSet = bean;
        SpUtils.putString("app_top_set", new Gson().toJson(bean));
    }

    private static AppTopSetBean topSet() {
        if (topSet == null) {
            String json = SpUtils.getString("app_top_set", "");
            if (!TextUtils.isEmpty(json)) topSet = new Gson().fromJson(json, AppTopSetBean.class);
        }
        return topSet;
    }

    public static String getTopBgUrl() {
        return topSet() == null ? "" : topSet().getImageUrl();
    }

    /** The display mode sent with the top set (3 shows the home page in grey). */
    public static int getMode() {
        return topSet() == null ? 0 : topSet().getImageType();
    }

    public static int getColorMode() {
        return getMode();
    }

    public static int getThemeMode() {
        return getMode();
    }

    // ------------------------------------------------------------ channel tabs, dislike reasons

    /** A channel list saved by the tab editor under the key; empty when none was saved. */
    public static List<TabBean> getTabList(String key) {
        String json = SpUtils.getString(key, "");
        List<TabBean> list = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<List<TabBean>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** The reasons offered when the user asks to see less of an item (fresh objects each call). */
    public static List<DecreaseBean> getDecreaseReasons() {
        List<DecreaseBean> list = new ArrayList<>();
        for (String r : Arrays.asList("内容质量差", "旧闻、重复", "标题党", "不感兴趣")) list.add(new DecreaseBean(r));
        return list;
    }

    // ------------------------------------------------------------ in-house ads

    private static final List<AdInnerBean> topAds = new ArrayList<>();
    private static final List<AdInnerBean> bottomAds = new ArrayList<>();

    public static void setTopAds(List<AdInnerBean> list) {
        topAds.clear();
        if (list != null) topAds.addAll(list);
    }

    public static void setBottomAds(List<AdInnerBean> list) {
        bottomAds.clear();
        if (list != null) bottomAds.addAll(list);
    }

    /** Ads of the top slots. */
    public static List<AdInnerBean> getAdList() {
        return new ArrayList<>(topAds);
    }

    /** Ads placed inside the lists. */
    public static List<AdInnerBean> getInnerAds() {
        return new ArrayList<>(bottomAds);
    }

    public static List<AdInnerBean> getAdInnerList() {
        return getInnerAds();
    }

    /** Ads are chosen by city: each ad request names the city of the last location. */
    public static String getAdPosition() {
        return city;
    }

    public static String getAdKey() {
        return city;
    }

    public static String getAdLocation() {
        return city;
    }

    public static String getAdSlotId() {
        return city;
    }

    public static String getTaskAdPosition() {
        return city;
    }

    // ------------------------------------------------------------ device and app

    public static String getDeviceId() {
        return EmulatorUtils.getDeviceId();
    }

    public static String getPhoneDeviceId() {
        return getDeviceId();
    }

    public static String getImei() {
        return NetworkHelper.getImei();
    }

    public static String getIme() {
        return getImei();
    }

    public static String getOs() {
        return Build.VERSION.RELEASE;
    }

    /** "Android <release> <brand> <model>", sent with comments. */
    public static String getClientInfo() {
        return "Android " + Build.VERSION.RELEASE + " " + Build.BRAND + " " + Build.MODEL;
    }

    public static String clientInfo() {
        return getClientInfo();
    }

    public static String getChannel() {
        return TextUtils.isEmpty(userChannel) ? NetworkUtils2.getChannel() : userChannel;
    }

    public static String getAppId() {
        return AppContextHolder.getContext().getPackageName();
    }

    public static String getUserName() {
        return MinePrefs.getNickname();
    }

    public static void setNewVersion(String version) {
        latestVersion = version;
    }

    public static void setLatestVersion(String version) {
        latestVersion = version;
    }
}
