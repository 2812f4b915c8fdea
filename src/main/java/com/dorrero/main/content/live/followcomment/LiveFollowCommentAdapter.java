/*
 * Binds one comment per row of item_live_comment: the avatar, nickname, creation date formatted by
 * DateUtils, and the comment text. Clicks on the avatar, nickname and date are reported as item
 * child clicks to whatever listener the owning screen sets.
 */
package com.dorrero.main.content.live.followcomment;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;

import app.date.DateUtils;

import app.glide.GlideHelper;

import java.util.List;

public class LiveFollowCommentAdapter extends BaseQuickAdapter<LiveFollowCommentApiBean,BaseViewHolder>  {

    /**
     * A non-null list becomes the adapter's data, so a caller that keeps the list can edit it and
     * then notify the adapter.
     */
    public LiveFollowCommentAdapter(@Nullable List<LiveFollowCommentApiBean> data) {
        super(R.layout.item_live_comment,data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveFollowCommentApiBean item) {
        // The default picture covers both loading and failure, and CenterCrop fills the avatar
        // view.
        GlideHelper.withContext(mContext)
                .load(item.getAvatar())
                .error(R.mipmap.ic_img_default)
                .placeholder(R.mipmap.ic_img_default)
                .transform(new CenterCrop())
                .into((ImageView) helper.getView(R.id.riv_avatar));
        helper.setText(R.id.tv_nickname,item.getNickname())
                .setText(R.id.tv_date, DateUtils.formatDateString(item.getCreateTime()))
                .setText(R.id.tv_content,item.getComment())
                .addOnClickListener(R.id.riv_avatar)
                .addOnClickListener(R.id.tv_nickname)
                .addOnClickListener(R.id.tv_date);
    }

}
