package liveapi;

import com.dorrero.main.content.live.followcomment.LiveFollowCommentApiBean;
import com.dorrero.main.content.live.followcomment.LiveSubmitCommentApiBean;

import java.util.List;

import livedetail.LiveDetailContract;
import mvp.base2.BaseView;

/**
 * A live page and the comments that follow it.
 */
public interface Contract {
    interface LiveDetailView extends LiveDetailContract.View {
    }

    interface FollowCommentPresenter {
        void loadComments(int followId, int limit);

        void submitComment(int followId, String comment, String refCommentId, String superCommentId);
    }

    interface FollowCommentView extends BaseView {
        void showComments(List<LiveFollowCommentApiBean> comments);

        void onCommentSubmitted(LiveSubmitCommentApiBean bean);

        default void showLoadError() { onLoadError(); }

        default void onLoadError() { }
    }
}
