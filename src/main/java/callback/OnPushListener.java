package callback;

import push.intent.NotifyBean;

/**
 * Receives pushed notifications while a screen is listening (see PushWrapper.setListener).
 */
public interface OnPushListener {
    void onPush(NotifyBean notifyBean);
}
