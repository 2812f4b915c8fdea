/*
 * Dagger factory that hands out the MessageCenterModule's list adapter. Because provideAdapter
 * builds a new MessageCenterAdapter each time, every get() returns a separate adapter.
 */
package module;

import com.dorrero.main.personal.message.mvp.ui.adapter.MessageCenterAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides a new MessageCenterAdapter from the module. */
public final class MessageCenterAdapterProvidesFactory implements Factory<MessageCenterAdapter> {
    private final MessageCenterModule module;

    public MessageCenterAdapterProvidesFactory(MessageCenterModule module) {
        this.module = module;
    }

    public static MessageCenterAdapterProvidesFactory create(MessageCenterModule module) {
        return new MessageCenterAdapterProvidesFactory(module);
    }

    @Override
    public MessageCenterAdapter get() {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so null never reaches the screen.
        return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
