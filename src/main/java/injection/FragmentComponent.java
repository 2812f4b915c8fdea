package injection;

import com.dorrero.main.personal.main.CommentFragment;

/**
 * The comment list's fragment graph, as CommentComponent builds it.
 */
public interface FragmentComponent {
    void inject(CommentFragment fragment);
}
