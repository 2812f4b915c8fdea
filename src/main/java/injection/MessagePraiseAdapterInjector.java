/*
 * A single static assignment that makes the given adapter the activity's adapter field, with no
 * null check.
 */
package injection;

import com.dorrero.main.personal.message.mvp.ui.activity.MessagePraiseActivity;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessagePraiseAdapter;

/** Sets the @Inject adapter field of the MessagePraiseActivity. */
public final class MessagePraiseAdapterInjector {
    private MessagePraiseAdapterInjector() {
    }

    /**
     * This must run before the activity first reads its adapter.
     */
    public static void injectAdapter(MessagePraiseActivity instance, MessagePraiseAdapter adapter) {
        instance.adapter = adapter;
    }
}
