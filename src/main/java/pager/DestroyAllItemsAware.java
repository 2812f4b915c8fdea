package pager;

import android.view.ViewGroup;

/**
 * A pager adapter that can take all its pages down at once (before its list is rebuilt).
 */
public interface DestroyAllItemsAware {
    void destroyAllItems(ViewGroup viewGroup);
}
