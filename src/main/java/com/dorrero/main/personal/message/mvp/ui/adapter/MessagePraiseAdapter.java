/*
 * Binds each praise entry to one row layout. The avatar loads through the app-wide ImageLoader,
 * with the default head image as placeholder and on failure. Nickname, description and formatted
 * creation time fill the text views. Taps on the nickname and avatar are registered as child
 * clicks for the screen's item-child click listener.
 */
package com.dorrero.main.personal.message.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.entity.personal.message.MessagePraiseBean;
import com.dorrero.main.net.glide.ImageConfigImpl;

import com.jess.arms.utils.ArmsUtils;

import app.date.DateUtils;

import com.jess.arms.http.imageloader.ImageLoader;

public class MessagePraiseAdapter extends BaseQuickAdapter<MessagePraiseBean, BaseViewHolder> {

    /**
     * Fetched from the app component on the first bind and reused for every later row.
     */
    private ImageLoader imageLoader;

    public MessagePraiseAdapter() {
        super(R.layout.message_praise_item);
    }

    @Override
    public void convert(BaseViewHolder helper, MessagePraiseBean item) {
        if (null == imageLoader)
            imageLoader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader();
        ImageView imageView = helper.getView(R.id.iv_icon);
        imageLoader.display(mContext, ImageConfigImpl.builder()
                .imageView(imageView)
                .url(item.getIcon())
                .placeholder(R.mipmap.ic_default_head)
                .errorPic(R.mipmap.ic_default_head)
                .build());
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_description, item.getDescription())
                .setText(R.id.tv_time, DateUtils.formatDateString(item.getCreateTime()));
        helper.addOnClickListener(R.id.tv_nickname)
                .addOnClickListener(R.id.iv_icon);
    }
}
