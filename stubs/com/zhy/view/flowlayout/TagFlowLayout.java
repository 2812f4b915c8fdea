// Stand-in for FlowLayout by hongyang (com.zhy.view.flowlayout.TagFlowLayout), written from the
// app's search tags: a FlowLayout showing a TagAdapter's views and reporting taps on them.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener mOnTagClickListener;
    private TagAdapter mTagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            addView(tagView, lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            // Taps only reach the listener and select nothing, unlike the library, which wraps
            // each tag in a checkable TagView and tracks the selection.
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tagView, position, this);
            });
        }
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }
}
