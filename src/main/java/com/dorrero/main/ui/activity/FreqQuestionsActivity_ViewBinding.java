/*
 * Holds a FreqQuestionsActivity and fills its three ButterKnife-annotated view fields from a root
 * view, then clears them again in unbind.
 */
package com.dorrero.main.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class FreqQuestionsActivity_ViewBinding implements Unbinder {
    private FreqQuestionsActivity target;

    @UiThread
    public FreqQuestionsActivity_ViewBinding(FreqQuestionsActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreqQuestionsActivity_ViewBinding(FreqQuestionsActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view is not a RecyclerView. The quoted
        // text names the field in that error message.
        target.rv_freq_problems = Utils.findRequiredViewAsType(source, R.id.rv_freq_problems, "field 'rv_freq_problems'", RecyclerView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FreqQuestionsActivity target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_freq_problems = null;
        target.swipe_refresh = null;
        target.viewStatus = null;
    }
}
