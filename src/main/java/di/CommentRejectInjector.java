package di;

import com.dorrero.main.personal.reject.CommentRejectActivity;

/**
 * The comment-appeal screen's graph, as CommentRejectComponent builds it.
 */
public interface CommentRejectInjector {
    void inject(CommentRejectActivity activity);
}
