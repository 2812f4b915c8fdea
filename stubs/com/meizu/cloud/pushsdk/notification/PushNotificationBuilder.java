// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, not served): how its notifications
// look. Nothing is customised by the app.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
