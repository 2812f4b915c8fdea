/*
 * Declares one request method per presenter interface for comment and praise screens, and view
 * interfaces that receive results through chains of default methods. Each chain forwards a call
 * from one name to the next until it reaches an empty default. A screen overrides the name it
 * uses, and calls made under any earlier name in that chain still reach it. Overriding a middle
 * link stops forwarding to the later names. Several failure chains end in onLoadMoreFailed, so one
 * override there covers more than one kind of failure.
 */
package contract;

import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.model.comment.MoreCommentBean;
import com.dorrero.main.model.dynamic.DynamicBean;

import java.util.List;

import mvp.base2.BaseView;
import mvp.base2.MvpPresenter;

/**
 * Comments on content and community posts: loading, posting and replying, praise and collection.
 * As in BindContract, presenter-side callbacks default to the names the screens implement (one
 * chain per callback, shared by the screens that name it differently).
 */
public interface CommentContract {

    // ------------------------------------------------------------ presenters

    interface ListPresenter {
        void loadComments(boolean isContent, String topicId, int page);
    }

    interface MorePresenter {
        /**
         * The method name and the parameter types (long, long, int) match
         * CommentMorePresenterContract.loadMoreComments, so a class implementing both interfaces
         * satisfies them with one method.
         */
        void loadMoreComments(long topicId, long referCommentId, int page);
    }

    interface Collector {
        /**
         * Takes twelve positional parameters, with runs of longs and Strings side by side, so the
         * compiler will not catch two same-typed arguments passed in swapped order.
         */
        void collect(int position, int relatedType, long relatedId, String text, long refUserId, long commentId,
                     long collectId, String collector, String source, String title, String cover, String postUrl);
    }

    interface LocationCollector {
        /**
         * Unlike Collector it takes no position, and ViewStatusListener.onLocationCollected
         * likewise reports only an id and user info.
         */
        void collectWithLocation(int relatedType, long relatedId, String reviewContent, String userInfo,
                                 String title, String cover, String postUrl, String location);
    }

    /** Praising a comment. */
    interface Presenter extends MvpPresenter<OnPraiseChangeListener> {
        /**
         * The type argument binds this presenter to OnPraiseChangeListener views, which offer both
         * the success chain from PraiseCallback and onPraiseFailed.
         */
        void praise(int resType, long objId, long commentId, int action, String resourceId, int position);
    }

    interface PraiseModelContract {
        /**
         * The signature differs from Presenter.praise, so a class implementing both interfaces
         * needs two separate overloads.
         */
        void praise(int position, long id, int type);
    }

    interface PraisePresenter {
        void cancelCollection(long id, String deviceId, int type);
    }

    interface CommentListPresenter {
        void addCollection(String resourceId, int type, int projectId, String deviceId, String resourceTitle,
                           String resourceSource, String resourceUrl);
    }

    interface CommentMorePresenterContract {
        void loadMoreComments(long dynamicId, long parentId, int page);
    }

    interface IDynamicDetailPresenter {
        void loadDynamicDetail(long dynamicId);
    }

    interface IHotCommentPresenter {
        void loadHotComments(long dynamicId, int page);
    }

    interface IReplyPresenter {
        void postReply(long id, String content, long replyId, long replyUid, long subReplyId);
    }

    interface ISubmitCommentPresenter {
        void submitComment(long dynamicId, String content);
    }

    // ------------------------------------------------------------ views

    /** A praise toggled on a comment or post (position or id, and the new state). */
    interface PraiseCallback extends BaseView {
        /**
         * The chain runs onPraiseSuccess → onPraiseUpdated → onPraiseToggled → updatePraiseState.
         * For example, overriding onPraiseToggled catches calls made through onPraiseSuccess and
         * onPraiseUpdated, but not direct calls to updatePraiseState.
         */
        default void onPraiseSuccess(int position, int action) { onPraiseUpdated(position, action); }

        default void onPraiseUpdated(int position, int action) { onPraiseToggled(position, action); }

        default void onPraiseToggled(int position, int action) { updatePraiseState(position, action); }

        /**
         * This is the end of the chain, so without an override a praise result is dropped
         * silently.
         */
        default void updatePraiseState(int position, int action) { }
    }

    interface OnPraiseChangeListener extends PraiseCallback {
        /**
         * A failure runs onPraiseFinished, but no success method in PraiseCallback calls it. Code
         * placed there therefore runs after a failure unless something calls it directly.
         */
        default void onPraiseFailed() { onPraiseFinished(); }

        default void onPraiseFinished() { }
    }

    interface PraiseView extends PraiseCallback {
        default void onCollectionCanceled() { onCancelCollectSuccess(); }

        default void onCancelCollectSuccess() { }
    }

    interface PraiseToggleView extends PraiseCallback {
    }

    /** Loading a further page failed. */
    interface LoadMoreFailedView extends BaseView {
        default void onLoadMoreFailed() { }
    }

    /** More replies to a comment. */
    interface MoreView extends LoadMoreFailedView {
        /**
         * CommentMoreView declares a showMoreComments with the same signature that forwards to
         * showComments instead. A class implementing both interfaces inherits two conflicting
         * defaults and must override showMoreComments itself.
         */
        default void showMoreComments(List<MoreCommentBean> list) { onMoreCommentsLoaded(list); }

        default void onMoreCommentsLoaded(List<MoreCommentBean> list) { }

        /**
         * A page error goes straight to onLoadMoreFailed, the same method that CommentSubmitView's
         * failure chain ends in.
         */
        default void showMoreError() { onLoadMoreFailed(); }
    }

    /** A screen listing comments that can be collected and opened for replies. */
    interface CommentListView extends MoreView {
        default void onCollectionAdded() { onCollectSuccess(); }

        default void onCollectSuccess() { }
    }

    interface CommentSubmitView extends LoadMoreFailedView {
        /**
         * The chain runs showComments → onCommentsLoaded → onCommentListLoaded, and hotCount and
         * latestCount pass through unchanged.
         */
        default void showComments(List<HotCommentBean> list, int hotCount, int latestCount) {
            onCommentsLoaded(list, hotCount, latestCount);
        }

        default void onCommentsLoaded(List<HotCommentBean> list, int hotCount, int latestCount) {
            onCommentListLoaded(list, hotCount, latestCount);
        }

        default void onCommentListLoaded(List<HotCommentBean> list, int hotCount, int latestCount) { }

        /**
         * The failure chain runs showLoadFailed → onCommentsLoadFailed → onCommentListLoadFailed →
         * onCommentListFailed → onLoadMoreFailed. A screen that overrides only onLoadMoreFailed
         * therefore handles first-load failures and page failures alike.
         */
        default void showLoadFailed() { onCommentsLoadFailed(); }

        default void onCommentsLoadFailed() { onCommentListLoadFailed(); }

        default void onCommentListLoadFailed() { onCommentListFailed(); }

        default void onCommentListFailed() { onLoadMoreFailed(); }

        /**
         * This method belongs to no chain and does nothing unless it is overridden.
         */
        default void onLoadingStateChanged(boolean loading) { }
    }

    /** A reply was posted (CollectPresenter): position, new comment id, author, parent, source. */
    interface ViewLifecycleListener extends BaseView {
        /**
         * A null id becomes 0L before it enters the primitive chain. For example, onCollected(3,
         * null, …) reaches onCommentSuccess(3, 0L, …), so later handlers cannot tell a missing id
         * from an id of 0.
         */
        default void onCollected(int position, Long id, String collector, long collectId, String source) {
            onReplySuccess(position, id == null ? 0L : id, collector, collectId, source);
        }

        default void onReplySuccess(int position, long id, String collector, long collectId, String source) {
            onReplySubmitted(position, id, collector, collectId, source);
        }

        default void onReplySubmitted(int position, long id, String collector, long collectId, String source) {
            onCommentSuccess(position, id, collector, collectId, source);
        }

        default void onCommentSuccess(int position, long id, String collector, long collectId, String source) { }

        /**
         * This method is not chained to anything and stays empty unless it is overridden.
         */
        default void onReplyFailed() { }
    }

    /** A comment was posted (LocationCollectPresenter): its id and the author info. */
    interface ViewStatusListener extends ViewLifecycleListener {
        /**
         * As in onCollected, a null id is replaced by 0L before forwarding.
         */
        default void onLocationCollected(Long id, String userInfo) {
            onCommentSuccess(id == null ? 0L : id, userInfo);
        }

        /**
         * This two-argument overload is separate from the five-argument onCommentSuccess inherited
         * from ViewLifecycleListener. Likewise, onReplySuccess(long, String) at the end of this
         * chain is separate from the five-argument onReplySuccess, so overriding one version does
         * not catch calls to the other.
         */
        default void onCommentSuccess(long id, String userInfo) { onCommentSubmitted(id, userInfo); }

        default void onCommentSubmitted(long id, String userInfo) { onReplySuccess(id, userInfo); }

        default void onReplySuccess(long id, String userInfo) { }

        default void onSubmitCommentFailed() { }
    }

    /** The article detail screen. */
    interface InformationDetailView extends InformationContract.InformationDetailView {
    }

    // ------------------------------------------------------------ community post detail

    interface IDynamicDetailView extends BaseView {
        default void onDetailLoaded(DynamicBean bean) { }

        default void onDetailFailed() { }
    }

    interface DetailView extends IDynamicDetailView {
        default void requestDetail() { }
    }

    interface IHotCommentView extends BaseView {
        /**
         * It has a single parameter, unlike CommentSubmitView's three-parameter onCommentsLoaded,
         * so a screen implementing both views overrides two distinct overloads.
         */
        default void onCommentsLoaded(List<HotCommentBean> list) { }
    }

    interface CommentLoadView extends IHotCommentView {
    }

    interface IReplyView extends BaseView {
        /**
         * A sent comment ends up in onReplySuccess, whereas ISubmitCommentView's onReplySent
         * forwards nowhere.
         */
        default void onCommentSent() { onReplySuccess(); }

        default void onReplySuccess() { }
    }

    interface ISubmitCommentView extends BaseView {
        default void onReplySent() { }
    }

    /**
     * Apart from what both inherit from BaseView, the two parents share no method names, so no
     * default has to be resolved.
     */
    interface CommentSentView extends IReplyView, ISubmitCommentView {
    }

    interface CommentView extends IReplyView {
    }

    interface CommentMoreView extends BaseView {
        /**
         * This forwards to showComments(List<MoreCommentBean>), which is a different method from
         * CommentSubmitView's three-argument showComments.
         */
        default void showMoreComments(List<MoreCommentBean> list) { showComments(list); }

        default void showComments(List<MoreCommentBean> list) { }
    }
}
