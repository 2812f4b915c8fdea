/*
 * Dagger factory that supplies the MessageListContract model for the MessageCenter screen. It
 * takes a MessageCenterModel from the model provider and passes it through the module's
 * provideModel, which returns that same object typed as the contract interface.
 */
package module;

import app.message.contract.MessageListContract;

import com.dorrero.main.personal.message.mvp.model.MessageCenterModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the MessageCenterModel as the contract's model. */
public final class MessageCenterModelProvidesFactory implements Factory<MessageListContract.MessageListModel> {
    private final MessageCenterModule module;
    /**
     * This provider is asked once per get(), so whether the model is new or shared depends on it.
     */
    private final Provider<MessageCenterModel> modelProvider;

    public MessageCenterModelProvidesFactory(MessageCenterModule module, Provider<MessageCenterModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MessageCenterModelProvidesFactory create(MessageCenterModule module, Provider<MessageCenterModel> modelProvider) {
        return new MessageCenterModelProvidesFactory(module, modelProvider);
    }

    @Override
    public MessageListContract.MessageListModel get() {
        // Throws a NullPointerException with this message if provideModel returns null.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
