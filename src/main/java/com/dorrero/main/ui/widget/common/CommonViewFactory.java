/*
 * Builds shared list widgets: an inflated empty-state view, optionally with its label text
 * replaced, and a load-more footer that maps the adapter library's loading, failed and ended
 * states to views in one common footer layout.
 */
package com.dorrero.main.ui.widget.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;

/**
 * 通用View创建工厂
 */
public class CommonViewFactory {

    public static View createEmptyView(ViewGroup parent) {
        // The parent's own parent is used only as the root for layout params; attachToRoot is
        // false, so the caller adds the returned view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment_data_empty, (ViewGroup) parent.getParent(), false);
    }


    public static View createEmptyViewWithText(ViewGroup parent, String text) {
        View view = createEmptyView(parent);
        TextView textView = view.findViewById(R.id.tv);
        // The text is set only when the inflated layout has a view with id tv; otherwise the empty
        // view comes back with its default text.
        if (textView != null) {
            textView.setText(text);
        }
        return view;
    }

    public static LoadMoreView createLoadMoreView() {
        return new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_loadmore_loading_common_footer;
            }

            @Override
            public int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            public int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            public int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        };
    }

}
