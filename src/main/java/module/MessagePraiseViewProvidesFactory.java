/*
 * Dagger factory that returns the view the MessagePraiseModule was constructed with. Every get()
 * gives the same screen object, not a new one.
 */
package module;

import app.message.contract.MessageCommentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the screen the MessagePraiseModule holds. */
public final class MessagePraiseViewProvidesFactory implements Factory<MessageCommentContract.MessageCommentView> {
    private final MessagePraiseModule module;

    public MessagePraiseViewProvidesFactory(MessagePraiseModule module) {
        this.module = module;
    }

    public static MessagePraiseViewProvidesFactory create(MessagePraiseModule module) {
        return new MessagePraiseViewProvidesFactory(module);
    }

    @Override
    public MessageCommentContract.MessageCommentView get() {
        // If the module holds a null view, this throws a NullPointerException with the message on
        // each get().
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
