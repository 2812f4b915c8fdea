/*
 * Receives push SDK callbacks and records the latest message, topic, alias, account, registration
 * id and accept-time bounds in instance fields. It forwards three kinds of event as Intents to
 * callbacks held in a static list shared by every instance. Arrivals and clicks send the message
 * under ACTION_ARRIVED or ACTION_CLICK, and a successful register result sends the id under
 * ACTION_TOKEN. Delivery is synchronous on the calling thread; pass-through messages and other
 * command results only update fields.
 */
package com.cyvimex.xiaomipush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.ArrayList;
import java.util.List;

public class DemoMessageReceiver extends PushMessageReceiver {

    public static final String TAG = DemoMessageReceiver.class.getSimpleName();

    public static final String ACTION_ARRIVED = "action.updateArrived";
    public static final String ACTION_CLICK = "action.updateClick";
    public static final String ACTION_TOKEN = "action.updateToken";

    /**
     * Guarded by CALLBACK_LOCK; entries may repeat or be null, and a repeated callback is called
     * once per entry.
     */
    private static List<XiaomiPushCallback> pushCallbacks = new ArrayList<>();

    private static final Object CALLBACK_LOCK = new Object();

    public static void registerPushCallback(XiaomiPushCallback callback) {
        synchronized(CALLBACK_LOCK) {
            pushCallbacks.add(callback);
        }
    }

    public static void unRegisterPushCallback(XiaomiPushCallback callback) {

        synchronized(CALLBACK_LOCK) {
            pushCallbacks.remove(callback);
        }
    }

    public interface XiaomiPushCallback {
        void onPushEvent(Intent intent);
    }

    /**
     * Iterates while holding the lock, so a callback must not register or unregister from inside
     * onPushEvent; each non-null entry runs in registration order.
     */
    private static void callBack(Intent intent) {

        synchronized (CALLBACK_LOCK) {
            for (XiaomiPushCallback callback : pushCallbacks) {

                if (callback != null) {
                    callback.onPushEvent(intent);
                }
            }
        }
    }


    /**
     * Instance state overwritten by each callback; nothing is cleared, so a value from an earlier
     * message stays until replaced.
     */
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    private String mRegId;

    private String mCommand;
    private String mReason;
    private long mResultCode = -1;

    /**
     * 接收服务器推送的透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        mMessage = message.d();
        // Only the first non-empty of m(), b() and n() is stored; e.g. an empty m() and a
        // non-empty b() update mAlias alone. No Intent is sent for these messages.
        if (!TextUtils.isEmpty(message.m())) {

            mTopic = message.m();
        } else if (!TextUtils.isEmpty(message.b())) {

            mAlias = message.b();
        } else if (!TextUtils.isEmpty(message.n())) {

            mUserAccount = message.n();
        }
    }

    /**
     * 接收服务器推送的通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.d();
        if (!TextUtils.isEmpty(message.m())) {
            mTopic = message.m();
        } else if (!TextUtils.isEmpty(message.b())) {
            mAlias = message.b();
        } else if (!TextUtils.isEmpty(message.n())) {
            mUserAccount = message.n();
        }

        Log.d(TAG, "有消息到达 : " + message);

        // The Intent carries no target; it only reaches the callbacks, with the message under an
        // extra keyed like the action.
        Intent intent = new Intent();
        intent.setAction(ACTION_ARRIVED);
        intent.putExtra(ACTION_ARRIVED, message);
        callBack(intent);
    }

    /**
     * 接收服务器推送的通知消息，用户点击后触发
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.d();
        if (!TextUtils.isEmpty(message.m())) {
            mTopic = message.m();
        } else if (!TextUtils.isEmpty(message.b())) {
            mAlias = message.b();
        } else if (!TextUtils.isEmpty(message.n())) {
            mUserAccount = message.n();
        }

        Log.d(TAG, "点击消息 ： " + message);


        Intent intent = new Intent();
        intent.setAction(ACTION_CLICK);
        intent.putExtra(ACTION_CLICK, message);
        callBack(intent);
    }

    /**
     *
     * 命令消息执行后的响应，可以从中获取调用结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.c();
        Log.d(TAG, "收到主动命令结果 ： " + command);
        List<String> arguments = message.d();
        // Both args fall back to null when the list is null or too short, e.g. a one-element list
        // gives cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if ("register".equals(command)) {
            // Fields change only when f() returns 0; commands not listed below are ignored, and no
            // Intent is sent from this method.
            if (message.f() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.f() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.f() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.f() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.f() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the one command that uses both arguments, as the start and end
            // bounds.
            if (message.f() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    /**
     *
     * 注册命令执行后的响应，可以从中获取调用结果
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.c();
        List<String> arguments = message.d();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // The token Intent is sent only for a register command with f() equal to 0; any other
        // result leaves mRegId unchanged.
        if ("register".equals(command)) {
            if (message.f() == 0) {
                mRegId = cmdArg1;
                Log.d(TAG, "你的注册id ： " + mRegId);
                Intent intent = new Intent();
                intent.setAction(ACTION_TOKEN);
                intent.putExtra(ACTION_TOKEN, mRegId);
                callBack(intent);
            }
        }

    }

    /**
     * Defers entirely to the superclass.
     */
    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
    }

}
