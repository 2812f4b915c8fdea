package module;

import app.message.contract.MessageListContract;

import com.dorrero.main.personal.message.mvp.model.MessageCenterModel;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessageCenterAdapter;

/**
 * Dagger module of the MessageCenter screen: the screen as its view, its model and its list adapter.
 */
public class MessageCenterModule {
    private final MessageListContract.MessageListView view;

    public MessageCenterModule(MessageListContract.MessageListView view) {
        this.view = view;
    }

    public MessageListContract.MessageListView provideView() {
        return view;
    }

    public MessageListContract.MessageListModel provideModel(MessageCenterModel model) {
        return model;
    }

    public MessageCenterAdapter provideAdapter() {
        return new MessageCenterAdapter();
    }
}
