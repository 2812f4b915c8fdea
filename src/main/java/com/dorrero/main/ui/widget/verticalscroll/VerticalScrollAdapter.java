/*
 * Supplies the pages for a vertical scroller: subclasses build one view per item in createView,
 * and setItems or notifyDataChanged tell the single registered listener to re-read getItemCount
 * and getItem. Setting a new listener replaces the old one, and setting null stops notifications.
 */
package com.dorrero.main.ui.widget.verticalscroll;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 垂直滚动View的适配器
 */
public abstract class VerticalScrollAdapter<T> {

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public final String simpleName = this.getClass().getSimpleName();

    public List<T> items;
    private OnDataChangedListener listener;

    public VerticalScrollAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.size() > position ? items.get(position) : null;
    }

    public abstract View createView(ViewGroup container, int pos, T item);

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }
}
