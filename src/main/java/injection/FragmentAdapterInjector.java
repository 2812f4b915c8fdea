/*
 * A static setter that writes the comment adapter into CommentFragment's adapter field.
 */
package injection;

import com.dorrero.main.personal.main.CommentAdapter;
import com.dorrero.main.personal.main.CommentFragment;

/**
 * Sets the comment list fragment's injected adapter.
 */
public final class FragmentAdapterInjector {
    private FragmentAdapterInjector() {
    }

    /**
     * Plain assignment with no null check.
     */
    public static void injectAdapter(CommentFragment instance, CommentAdapter adapter) {
        instance.adapter = adapter;
    }
}
