// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, not served): a status report.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
