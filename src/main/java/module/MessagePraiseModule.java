package module;

import app.message.contract.MessageCommentContract;

import com.dorrero.main.personal.message.mvp.model.MessagePraiseModel;
import com.dorrero.main.personal.message.mvp.ui.adapter.MessagePraiseAdapter;

/**
 * Dagger module of the MessagePraise screen: the screen as its view, its model and its list adapter.
 */
public class MessagePraiseModule {
    private final MessageCommentContract.MessageCommentView view;

    public MessagePraiseModule(MessageCommentContract.MessageCommentView view) {
        this.view = view;
    }

    public MessageCommentContract.MessageCommentView provideView() {
        return view;
    }

    public MessageCommentContract.MessageCommentModel provideModel(MessagePraiseModel model) {
        return model;
    }

    public MessagePraiseAdapter provideAdapter() {
        return new MessagePraiseAdapter();
    }
}
