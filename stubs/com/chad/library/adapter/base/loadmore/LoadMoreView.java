// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.loadmore.LoadMoreView),
// written from the app's footers: the load-more row's layout and its loading / fail / end views,
// one of which shows at a time.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        mLoadMoreEndGone = loadMoreEndGone;
    }

    /** true when the row goes away at the end instead of showing the end view. */
    public boolean isLoadEndGone() {
        return getLoadEndViewId() == 0 || mLoadMoreEndGone;
    }

    /** Shows the view of the current status; in STATUS_DEFAULT the loading view shows. */
    public void convert(BaseViewHolder holder) {
        int status = mLoadMoreStatus;
        holder.setGone(getLoadingViewId(), status == STATUS_LOADING || status == STATUS_DEFAULT);
        holder.setGone(getLoadFailViewId(), status == STATUS_FAIL);
        if (getLoadEndViewId() != 0) holder.setGone(getLoadEndViewId(), status == STATUS_END);
    }

    /** The row's view: getLayoutId() inflated into the list. */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** The row used until an adapter is given its own: built in code, as no layout ships with it. */
    public static LoadMoreView simple() {
        return new LoadMoreView() {
            private final int loadingId = View.generateViewId();
            private final int failId = View.generateViewId();
            private final int endId = View.generateViewId();

            @Override
            public View createView(ViewGroup parent) {
                Context context = parent.getContext();
                FrameLayout row = new FrameLayout(context);
                int height = (int) (40 * context.getResources().getDisplayMetrics().density);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                ProgressBar loading = new ProgressBar(context);
                loading.setId(loadingId);
                row.addView(loading, new FrameLayout.LayoutParams(height / 2, height / 2, Gravity.CENTER));
                row.addView(label(context, failId, "加载失败，请点我重试"));
                row.addView(label(context, endId, "没有更多数据"));
                return row;
            }

            private TextView label(Context context, int id, String text) {
                TextView view = new TextView(context);
                view.setId(id);
                view.setText(text);
                view.setGravity(Gravity.CENTER);
                view.setVisibility(View.GONE);
                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public int getLayoutId() {
                return 0;
            }

            @Override
            protected int getLoadingViewId() {
                return loadingId;
            }

            @Override
            protected int getLoadFailViewId() {
                return failId;
            }

            @Override
            protected int getLoadEndViewId() {
                return endId;
            }
        };
    }
}
