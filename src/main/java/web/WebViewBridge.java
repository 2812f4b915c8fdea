package web;

import android.webkit.WebResourceError;
import android.webkit.WebView;

/**
 * What a screen hears from its web view: title, progress, load errors, and the chance to handle a
 * link itself (return true) before the web view does.
 */
public interface WebViewBridge {
    default void onReceivedTitle(WebView view, String title) {
    }

    default void onProgressChanged(WebView view, int progress) {
    }

    default void onReceivedError(WebView view, WebResourceError error) {
    }

    default boolean shouldOverrideUrlLoading(String url) {
        return false;
    }
}
