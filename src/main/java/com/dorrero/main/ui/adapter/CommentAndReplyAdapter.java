/*
 * Lists the logged-in user's own comments. Each row shows the stored nickname, a relative time,
 * the comment text, the title of the commented resource, a review-status label, the avatar and a
 * thumbnail of the resource's first image. Taps on delete and on the comment body go to the host's
 * child-click handler.
 */
package com.dorrero.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.ui.widget.ProfileTextView;
import com.dorrero.main.utils.ImageLoader2;

import app.date.DateUtils;
import app.date.ImageUrlUtils;

import app.glide.GlideHelper;

import app.mine.MinePrefs;

import java.util.List;

public class CommentAndReplyAdapter extends BaseQuickAdapter<CommentAndReplyBean, BaseViewHolder> {
    public CommentAndReplyAdapter(@Nullable List<CommentAndReplyBean> data) {
        super(R.layout.item_my_comment, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommentAndReplyBean item) {
        // The nickname comes from MinePrefs, not from the item, so every row shows the logged-in
        // user's name.
        helper.setText(R.id.tv_nickname, MinePrefs.getNickname())
                .setText(R.id.tv_comment_time, DateUtils.formatTimeAgoString(item.getCreateTime()))
                .setText(R.id.tv_comment_content, item.getComment())
                .setText(R.id.tv_content_title, item.getResourceTitle());
        // Status 1 or 2 hides the label. Status 3 shows it with the failed colour and the
        // review_failed text; any other status, for example 0, shows it with the reviewing colour
        // and text.
        helper.getView(R.id.tv_review_status).setVisibility(item.getStatus() == 2 || item.getStatus() == 1 ? View.GONE : View.VISIBLE);
        ((ProfileTextView) helper.getView(R.id.tv_review_status)).setTextColor(item.getStatus() != 3 ? mContext.getResources().getColor(R.color.comment_reviewing_color)
                : mContext.getResources().getColor(R.color.comment_review_failed_color));
        ((ProfileTextView) helper.getView(R.id.tv_review_status)).setText(item.getStatus() == 3 ? mContext.getResources().getString(R.string.review_failed)
                : mContext.getResources().getString(R.string.reviewing));

        //发布者头像
        ImageLoader2.loadImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.riv_avatar), 0, 0);

        // thumb stays empty when the image list is null or empty, and the thumbnail block is then
        // hidden.
        String thumb = "";
        if (item.getImgList() != null && item.getImgList().size() > 0) {
            // Only a URL containing AppConfig.IMAGE_HOST_MARK is rewritten through
            // ImageUrlUtils.getThumbUrl with the argument 158; any other URL, empty ones included,
            // is used as it is.
            if (!TextUtils.isEmpty(item.getImgList().get(0).getUrl()) && item.getImgList().get(0).getUrl().contains(AppConfig.IMAGE_HOST_MARK)) {
                thumb = ImageUrlUtils.getThumbUrl(item.getImgList().get(0).getUrl(), 158);
            } else {
                thumb = item.getImgList().get(0).getUrl();
            }
        }
        // An empty thumbnail URL hides the whole thumbnail container rather than showing the error
        // image.
        if (TextUtils.isEmpty(thumb)) {
            helper.getView(R.id.rl_content_thumb).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_content_thumb).setVisibility(View.VISIBLE);
            //头条图标
            GlideHelper.withContext(mContext)
                    .load(thumb)
                    .error(R.mipmap.ic_img_default)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.iv_content_thumb));
            // resourceType 1 hides the play overlay on the thumbnail; every other type shows it.
            if (item.getResourceType() == 1) {
                helper.getView(R.id.iv_video_play_thumb).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_video_play_thumb).setVisibility(View.VISIBLE);
            }
        }

        // Delete and body taps are only registered here, and the host's child-click listener acts
        // on them.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.ll_comment_content);
    }
}
