// Stand-in for the Shuwen analytics SDK's configuration (com.shuwen.analytics, not served;
// obfuscated class f).
package com.shuwen.analytics;

public class f {
    private final boolean debugLog;

    public f(boolean debugLog) {
        this.debugLog = debugLog;
    }

    /** Whether the SDK's log output is on. */
    public boolean t() {
        return debugLog;
    }
}
