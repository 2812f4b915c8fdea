package constant;

import env.ApiUrls;

/** Pages of the app's server the task centre opens. */
public final class UrlConstants {
    /** The daily sign-in rules. */
    public static final String SIGN_RULE_URL = ApiUrls.getBaseUrl() + "page/signRule.html";

    private UrlConstants() {
    }
}
