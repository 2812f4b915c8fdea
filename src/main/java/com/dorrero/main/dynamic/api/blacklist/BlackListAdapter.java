/*
 * Binds each blocked-user entry to a black_list_item row. The avatar is loaded center-cropped and
 * circle-cropped, with the default head shown as placeholder and on error. The nickname fills
 * tv_name, and tv_remove is registered for child clicks so the activity's item-child listener
 * receives its taps.
 */
package com.dorrero.main.dynamic.api.blacklist;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.glide.GlideHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlackListBean, BaseViewHolder> {
    public BlackListAdapter(@Nullable List<BlackListBean> data) {
        super(R.layout.black_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BlackListBean item) {
        GlideHelper.withContext(mContext)
                .load(item.getAvatar())
                .centerCrop()
                .circleCrop()
                .placeholder(R.mipmap.ic_default_head)
                .error(R.mipmap.ic_default_head)
                .into(((ImageView) helper.getView(R.id.iv)));

        helper.setText(R.id.tv_name, item.getNickname());
        helper.addOnClickListener(R.id.tv_remove);
    }
}
