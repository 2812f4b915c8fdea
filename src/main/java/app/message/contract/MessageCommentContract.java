package app.message.contract;

import com.dorrero.main.entity.personal.message.MessageCommentBean;
import com.dorrero.main.entity.personal.message.MessagePraiseBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * A comment message with the praises it received.
 */
public interface MessageCommentContract {
    interface MessageCommentView extends IView {
        void showComment(MessageCommentBean bean);

        /** The view shown when the list is empty. */
        android.view.View getRootView();
    }

    interface MessageCommentModel extends IModel {
        Observable<MessageCommentBean> fetchComments(long commentId, int type);

        Observable<List<MessagePraiseBean>> fetchPraises(long id, int page);
    }
}
