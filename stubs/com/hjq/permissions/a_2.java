// Stand-in for XXPermissions' manifest summary (obfuscated com.hjq.permissions.a_2, not served),
// read only by the check-mode validations, which this stand-in does not reproduce.
package com.hjq.permissions;

public final class a_2 {
}
