// Stand-in for BannerViewPager 3.x by zhpan (com.zhpan.bannerview.BaseViewHolder), written from the
// app's BannerCell: the holder of one banner page.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
