/*
 * Dagger factory that returns the view the MessageCenterModule was constructed with. Every get()
 * gives the same screen object, not a new one.
 */
package module;

import app.message.contract.MessageListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the screen the MessageCenterModule holds. */
public final class MessageCenterViewProvidesFactory implements Factory<MessageListContract.MessageListView> {
    private final MessageCenterModule module;

    public MessageCenterViewProvidesFactory(MessageCenterModule module) {
        this.module = module;
    }

    public static MessageCenterViewProvidesFactory create(MessageCenterModule module) {
        return new MessageCenterViewProvidesFactory(module);
    }

    @Override
    public MessageListContract.MessageListView get() {
        // If the module holds a null view, this throws a NullPointerException with the message on
        // each get().
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
