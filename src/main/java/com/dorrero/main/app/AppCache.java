package com.dorrero.main.app;

/**
 * Fixed patterns shared by the web screens.
 */
public final class AppCache {
    /** Article pages of the app's own site; such links open the native article screen. */
    public static final String REGEX_ARTICLE_RECOMMEND = AppConfig.infoDetailUrlRegex;

    private AppCache() {
    }
}
