// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served): a granted token. Never
// produced here, since authorization always fails.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String uid;

    public String getUid() {
        return uid;
    }
}
