/*
 * A single static assignment that makes the given adapter the activity's adapter field, with no
 * null check.
 */
package injection;

import com.dorrero.main.personal.message.mvp.ui.activity.MessageCenterActivity;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessageCenterAdapter;

/** Sets the @Inject adapter field of the MessageCenterActivity. */
public final class MessageCenterAdapterInjector {
    private MessageCenterAdapterInjector() {
    }

    /**
     * This must run before the activity first reads its adapter.
     */
    public static void injectAdapter(MessageCenterActivity instance, MessageCenterAdapter adapter) {
        instance.adapter = adapter;
    }
}
