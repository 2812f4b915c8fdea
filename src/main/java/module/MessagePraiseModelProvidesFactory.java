/*
 * Dagger factory that supplies the MessageCommentContract model for the MessagePraise screen. It
 * takes a MessagePraiseModel from the model provider and passes it through the module's
 * provideModel, which returns that same object typed as the contract interface.
 */
package module;

import app.message.contract.MessageCommentContract;

import com.dorrero.main.personal.message.mvp.model.MessagePraiseModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the MessagePraiseModel as the contract's model. */
public final class MessagePraiseModelProvidesFactory implements Factory<MessageCommentContract.MessageCommentModel> {
    private final MessagePraiseModule module;
    /**
     * This provider is asked once per get(), so whether the model is new or shared depends on it.
     */
    private final Provider<MessagePraiseModel> modelProvider;

    public MessagePraiseModelProvidesFactory(MessagePraiseModule module, Provider<MessagePraiseModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MessagePraiseModelProvidesFactory create(MessagePraiseModule module, Provider<MessagePraiseModel> modelProvider) {
        return new MessagePraiseModelProvidesFactory(module, modelProvider);
    }

    @Override
    public MessageCommentContract.MessageCommentModel get() {
        // Throws a NullPointerException with this message if provideModel returns null.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
