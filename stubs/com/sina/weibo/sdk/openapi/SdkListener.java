// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served): registration callbacks.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
