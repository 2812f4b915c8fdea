// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, not served): the result of a command
// such as "register". The app reads it through the SDK's obfuscated getters, kept under those names.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final List<String> arguments;
    private final long resultCode;

    public MiPushCommandMessage(String command, List<String> arguments, long resultCode) {
        this.command = command;
        this.arguments = arguments;
        this.resultCode = resultCode;
    }

    /** The command name, e.g. "register" or "set-alias". */
    public String c() {
        return command;
    }

    /** The command's arguments, e.g. the registration id. */
    public List<String> d() {
        return arguments;
    }

    /** 0 on success. */
    public long f() {
        return resultCode;
    }
}
