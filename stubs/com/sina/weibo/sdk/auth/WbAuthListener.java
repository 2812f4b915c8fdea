// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served): authorization callbacks.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
