package app.message.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * The message centre list (system and other messages).
 */
public interface MessageListContract {
    interface MessageListView extends IView {
        /** The view shown when the list is empty. */
        android.view.View getRootView();
    }

    interface MessageListModel extends IModel {
        Observable<List<MultiItemEntity>> loadMessages(boolean isHeadPage, int pageNow);
    }
}
