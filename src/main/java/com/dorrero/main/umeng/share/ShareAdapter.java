/*
 * Binds ShareBean items to rows of the item_share layout. BaseQuickAdapter inflates the layout for
 * each row and calls convert with that row's holder and item.
 */
package com.dorrero.main.umeng.share;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.mine.ShareBean;

import java.util.List;

/**
 * One cell of the share sheet: the target's icon above its title.
 */
public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(@Nullable List<ShareBean> data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        // getIcon is passed to setImageResource, so it must be a drawable resource id. The
        // holder's setters return the holder, which lets the two calls chain.
        helper.setImageResource(R.id.iv_share_icon, item.getIcon())
                .setText(R.id.tv_share_title, item.getTitle());
    }
}
