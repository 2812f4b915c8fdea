// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, not served): a pushed message. The
// app reads it through the SDK's obfuscated getters, which are kept here under those names.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private final String content;
    private final String topic;
    private final String alias;
    private final String userAccount;
    private final Map<String, String> extra;

    public MiPushMessage(String content, String topic, String alias, String userAccount, Map<String, String> extra) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.userAccount = userAccount;
        this.extra = extra;
    }

    /** The message content. */
    public String d() {
        return content;
    }

    /** The topic it was sent to, if any. */
    public String m() {
        return topic;
    }

    /** The alias it was sent to, if any. */
    public String b() {
        return alias;
    }

    /** The user account it was sent to, if any. */
    public String n() {
        return userAccount;
    }

    /** The extra key/value pairs (e.g. "intent_uri"). */
    public Map<String, String> f() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", topic=" + topic + ", alias=" + alias + ", extra=" + extra + "}";
    }
}
