package decoration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Brings one row of a list to the top, the given space below the list's top edge (the post detail's
 * "jump to comments"); the optional callback runs once the list has moved.
 */
public class SpaceItemDecoration {
    private final RecyclerView recyclerView;
    private final int position;
    private final int space;
    private final Runnable onApplied;

    public SpaceItemDecoration(RecyclerView recyclerView, int position, int space, Runnable onApplied) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.space = space;
        this.onApplied = onApplied;
    }

    public void apply() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, space);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (onApplied != null) recyclerView.post(onApplied);
    }
}
