/*
 * Dagger factory that hands out the MessagePraiseModule's list adapter. Because provideAdapter
 * builds a new MessagePraiseAdapter each time, every get() returns a separate adapter.
 */
package module;

import com.dorrero.main.personal.message.mvp.ui.adapter.MessagePraiseAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides a new MessagePraiseAdapter from the module. */
public final class MessagePraiseAdapterProvidesFactory implements Factory<MessagePraiseAdapter> {
    private final MessagePraiseModule module;

    public MessagePraiseAdapterProvidesFactory(MessagePraiseModule module) {
        this.module = module;
    }

    public static MessagePraiseAdapterProvidesFactory create(MessagePraiseModule module) {
        return new MessagePraiseAdapterProvidesFactory(module);
    }

    @Override
    public MessagePraiseAdapter get() {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so null never reaches the screen.
        return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
