package env;

/**
 * Where the app's API server is: one setting for every network stack (RetrofitFactory, the
 * MVPArms configuration, the Kotlin RetrofitManager) and for the app's own web pages.
 * The address comes from the system property {@code api.base.url}, else {@link #DEFAULT_BASE_URL}.
 * The online/test switch of the settings screen only changes the reported environment.
 */
public final class ApiUrls {

    public static final ApiUrls INSTANCE = new ApiUrls();

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18088/";

    /** 1 = online, 2 = test. */
    private static int envType = 1;

    private ApiUrls() {
    }

    /** The base URL, always ending with "/". */
    public static String getBaseUrl() {
        String url = System.getProperty("api.base.url", DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static String baseUrl() {
        return getBaseUrl();
    }

    /** The fly-card (swipeable news cards) page, served by the same server. */
    public static String flyCardUrl() {
        return getBaseUrl() + "flyCard/index.html";
    }

    /** The community service selection page, served by the same server. */
    public static String shequbaoUrl() {
        return getBaseUrl() + "choice";
    }

    public static int getEnvType() {
        return envType;
    }

    public static void setEnvType(int type) {
        envType = type;
    }

    public static int getEnvironment() {
        return envType;
    }

    /** The environment reported with analytics events. */
    public static int current() {
        return envType;
    }

    public static String getEnvName() {
        return envType == 2 ? "测试" : "线上";
    }
}
