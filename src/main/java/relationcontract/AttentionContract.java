/*
 * Groups the follow-list MVP interfaces; each view callback runs through a chain of default
 * methods ending in an empty one, so a screen overrides whichever name it uses.
 */
package relationcontract;

import com.dorrero.main.model.dynamic.AttentionOperationBean;
import com.dorrero.main.model.otherscenter.AttentionBean;
import com.dorrero.main.model.otherscenter.FansBean;

import java.util.List;

import mvp.base2.BaseView;

/**
 * Follow lists (attentions, fans) and following/unfollowing a user. Presenter-side callbacks
 * default to the names the screens implement.
 */
public interface AttentionContract {

    interface ListPresenter {
        void loadAttentions(long uid, long selfUid, int page, int pageSize);
    }

    interface ListView extends BaseView {
        void showList(List<AttentionBean> list);

        /**
         * Delegates to onLoadFail; if a screen overrides neither method, the error is dropped.
         */
        default void showError() { onLoadFail(); }

        default void onLoadFail() { }
    }

    interface FansPresenter {
        void loadFans(long uid, long selfUid, int page, int pageSize);
    }

    interface FansView extends BaseView {
        /**
         * showFans reaches onFansLoaded and showError reaches onLoadError, both empty by default.
         */
        default void showFans(FansBean bean) { onFansLoaded(bean); }

        default void onFansLoaded(FansBean bean) { }

        default void showError() { onLoadError(); }

        default void onLoadError() { }
    }

    interface OperatePresenter {
        void operateAttention(int operate, int position, long uid, long museUid);
    }

    /** A follow or unfollow finished: the operation, list position, user and result. */
    interface OperateView extends BaseView {
        /**
         * Success runs onOperateSuccess, onAttentionResult, onAttentionSuccess in turn; overriding
         * a link stops the chain there unless the override calls the interface's super method.
         */
        default void onOperateSuccess(int operate, int position, long uid, AttentionOperationBean bean) {
            onAttentionResult(operate, position, uid, bean);
        }

        default void onAttentionResult(int operate, int position, long uid, AttentionOperationBean bean) {
            onAttentionSuccess(operate, position, uid, bean);
        }

        default void onAttentionSuccess(int operate, int position, long uid, AttentionOperationBean bean) { }

        /**
         * The error path passes only the position: onOperateError, clearOperationFlag, then the
         * empty onAttentionError.
         */
        default void onOperateError(int position) { clearOperationFlag(position); }

        default void clearOperationFlag(int position) { onAttentionError(position); }

        default void onAttentionError(int position) { }
    }

    /**
     * Adds no members; behaves exactly like OperateView, as does AttentionOperateView.
     */
    interface AttentionView extends OperateView {
    }

    interface AttentionOperateView extends OperateView {
    }
}
