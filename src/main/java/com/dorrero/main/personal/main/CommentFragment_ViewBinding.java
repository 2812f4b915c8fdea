/*
 * Binds CommentFragment's recycler view and swipe layout to views in the given source view, and
 * clears them in unbind. Each required lookup fails at bind time if the id is missing or has the
 * wrong type. unbind can run only once and throws on a second call.
 */
package com.dorrero.main.personal.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class CommentFragment_ViewBinding implements Unbinder {
    private CommentFragment target;

    @UiThread
    public CommentFragment_ViewBinding(CommentFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source,
                R.id.swipe_refresh, "field 'mSwipeRefresh'",
                SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentFragment target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails fast.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes any later unbind call hit the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
    }
}
