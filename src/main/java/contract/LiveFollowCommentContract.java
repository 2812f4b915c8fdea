package contract;

import liveapi.Contract;

/**
 * The live comments screen's name for its view.
 */
public interface LiveFollowCommentContract {
    interface IView extends Contract.FollowCommentView {
    }
}
