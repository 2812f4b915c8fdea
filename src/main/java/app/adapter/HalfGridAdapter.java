/*
 * Base adapter that turns a list into grid cells. Its caller asks getCount, then createChildView
 * for a view and bindChildView to fill it, which hands the item at that position to the subclass's
 * bindData. A null list gives zero cells.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Cell adapter of HalfGridLayout: one cell per item, made by createView and filled by bindData.
 */
public abstract class HalfGridAdapter<T> {
    private final List<T> datas;

    public HalfGridAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public View createChildView(Context context, ViewGroup parent) {
        return createView(context, parent);
    }

    public void bindChildView(View child, int position) {
        bindData(child, position, datas.get(position));
    }

    public abstract View createView(Context context, ViewGroup viewGroup);

    public abstract void bindData(View view, int position, T item);
}
