/*
 * Turns push SDK events into plain Intents and passes them, on the calling thread, to every
 * callback in a static list shared by all instances. Arrival, click and registration each get
 * their own action, and the payload is stored under an extra whose key equals the action string.
 * The Intents carry no target, so only registered callbacks see them. Events whose overrides are
 * empty reach no one.
 */
package com.cyvimex.meizupush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.util.ArrayList;
import java.util.List;

public class MyPushMsgReceiver extends MzPushMessageReceiver {

    /**
     * Guarded by CALLBACK_LOCK; duplicates are kept, so a callback registered twice is called
     * twice, and null entries are skipped at dispatch.
     */
    private static List<MeizuPushCallback> callbacks = new ArrayList<>();

    private static final Object CALLBACK_LOCK = new Object();

    /**
     * Holds the lock while calling each callback in registration order. A callback therefore must
     * not register or unregister from inside onPushEvent, and a slow callback blocks registration
     * on other threads.
     */
    private static void dispatch(Intent intent) {

        synchronized (CALLBACK_LOCK) {

            for (MeizuPushCallback callback : callbacks) {
                if (callback != null) callback.onPushEvent(intent);
            }
        }
    }


    public static void registerCallback(MeizuPushCallback callback) {
        synchronized (CALLBACK_LOCK) {callbacks.add(callback);}
    }

    /**
     * Removes one matching entry, so a callback registered twice stays registered once.
     */
    public static void unregisterCallback(MeizuPushCallback callback) {
        synchronized (CALLBACK_LOCK) {
            callbacks.remove(callback);
        }
    }

    public interface MeizuPushCallback {
        void onPushEvent(Intent intent);
    }


    /**
     * Same strings as DemoMessageReceiver's actions, so one listener can handle intents from both
     * receivers alike.
     */
    public static final String ACTION_ARRIVED = "action.updateArrived";
    public static final String ACTION_CLICK = "action.updateClick";
    public static final String ACTION_TOKEN = "action.updateToken";


    /***
     * 应用通知消息到达事件
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage s) {
        Log.d("MzPushMessageReceiver","有消息到达");
        Intent intent = new Intent();
        intent.setAction(ACTION_ARRIVED);
        intent.putExtra(ACTION_ARRIVED, s);
        dispatch(intent);
    }



    /***
     * 应用通知消息被点击事件
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage s) {
        Log.d("MzPushMessageReceiver","点击消息");
        Intent intent = new Intent();
        intent.setAction(ACTION_CLICK);
        intent.putExtra(ACTION_CLICK, s);
        dispatch(intent);
    }

    @Deprecated
    @Override
    public void onRegister(Context context, String s) {

    }

    @Deprecated
    @Override
    public void onUnRegister(Context context, boolean b) {

    }


    /***
     * 订阅Tags的回调返回
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    /***
     * 推送开关状态的回调返回
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    /***
     * 注册状态回调
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The push id is sent as a String extra keyed ACTION_TOKEN.
        String id = registerStatus.getPushId();
        Log.d("MzPushMessageReceiver","注册成功："+id);
        Intent intent = new Intent();
        intent.setAction(ACTION_TOKEN);
        intent.putExtra(ACTION_TOKEN, id);
        dispatch(intent);
    }

    /***
     * 取消注册
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    /*** 别名的订阅状态回调返回
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {

    }
}
