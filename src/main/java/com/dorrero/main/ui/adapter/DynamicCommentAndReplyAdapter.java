/*
 * Binds a list of comments and replies in three view types: text, image and news. Every row first
 * gets the commenter's avatar, nickname, comment and time, and the avatar and nickname are
 * registered as child clicks. The view type then decides the rest of the row. It shows a
 * description or news title for the commented dynamic, a thumbnail of its first illustration, and
 * badges and a duration chosen from the dynamic's numeric type.
 */
package com.dorrero.main.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.dynamic.entity.Illustration;
import com.dorrero.main.model.mine.DynamicCommentAndReplyBean;
import com.dorrero.main.ui.widget.BadgeImageView;
import com.dorrero.main.utils.ImageLoader2;

import app.date.DateUtils;
import app.date.ImageUrlUtils;

import app.glide.GlideHelper;

import java.util.List;

public class DynamicCommentAndReplyAdapter extends BaseMultiItemQuickAdapter<DynamicCommentAndReplyBean, BaseViewHolder> {

    public DynamicCommentAndReplyAdapter(@Nullable List<DynamicCommentAndReplyBean> data) {
        super(data);
        // The numbers 1, 2 and 3 must match the view types convert tests; type 2 is handled by the
        // final else branch.
        addItemType(1, R.layout.comment_list_item_text);
        addItemType(2, R.layout.comment_list_item_image);
        addItemType(3, R.layout.comment_list_item_news);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicCommentAndReplyBean item) {
        helper.addOnClickListener(R.id.iv_icon)
                .addOnClickListener(R.id.tv_nickname);
        // setVisible uses INVISIBLE, so the delete button and state label are hidden on every row
        // but keep their space.
        helper.setVisible(R.id.iv_delete, false).setVisible(R.id.tv_state, false);
        helper.setText(R.id.tv_nickname, item.getCommenterNickname())
                .setText(R.id.tv_comment, item.getCommentContent())
                .setText(R.id.tv_time, DateUtils.formatDateString(item.getCommentTime()));
        ImageLoader2.loadImage(mContext, item.getCommenterAvatar(), (ImageView) helper.getView(R.id.iv_icon), 0, 0);
        if (helper.getItemViewType() == 1) {
            // With no dynamic attached, a text row falls back to the referenced comment's content.
            helper.setText(R.id.tv_description, item.getDynamicInfo() == null ? item.getRefCommentContent()
                    : item.getDynamicInfo().getContent());
        } else if (helper.getItemViewType() == 3) {
            helper.setText(R.id.news_dynamic, item.getDynamicInfo() == null ? "" : item.getDynamicInfo().getContent());
            BadgeImageView imageView = helper.getView(R.id.iv_img);
            DynamicCommentAndReplyBean.DynamicInfoBean dynamicInfo = item.getDynamicInfo();
            // With no dynamic info the row stops here, after the news text has been set to an
            // empty string.
            if (dynamicInfo == null) {
                return;
            }
            helper.setText(R.id.tv_description, dynamicInfo.getNewsTitle());
            // Takes the first illustration, so any dynamic that reaches this point must have at
            // least one.
            String url = ((Illustration) dynamicInfo.getIllustrations().get(0)).getThumUrl();
            boolean gif = ImageUrlUtils.isGif(url);
            imageView.setGif(gif);
            // Non-GIF images whose URL contains the image host mark are replaced by
            // ImageUrlUtils.getThumbnailUrl with 218; GIFs and other URLs are loaded as given.
            if (url.contains(AppConfig.IMAGE_HOST_MARK) && !gif) {
                url = ImageUrlUtils.getThumbnailUrl(url, 218);
            }
            GlideHelper.withContext(mContext).load(url).error(R.mipmap.ic_img_default).centerCrop().into(imageView);

            // Each badge follows the dynamic's type: 7 shows the content icon, 9 the live group,
            // and 8 the picture tag.
            helper.setVisible(R.id.iv_iv_content, dynamicInfo.getType() == 7)
                    .setVisible(R.id.g_live, dynamicInfo.getType() == 9)
                    .setVisible(R.id.ll_pic_tag, dynamicInfo.getType() == 8);

            if (dynamicInfo.getType() == 8) {
                helper.setText(R.id.tv_pic_tag, dynamicInfo.getPhotoNum() + "");
            }

            // The duration shows only when it is nonzero and the type lies outside 6 to 10. For
            // example, type 5 with duration 30 shows it, while type 8 with duration 30 hides it.
            // The text is set either way.
            helper.setVisible(R.id.tv_duration, dynamicInfo.getVideoDuration() != 0 && dynamicInfo.getType() != 8
                    && dynamicInfo.getType() != 6 && dynamicInfo.getType() != 7 && dynamicInfo.getType() != 10 && dynamicInfo.getType() != 9);
            helper.setText(R.id.tv_duration, DateUtils.formatDuration(dynamicInfo.getVideoDuration()));


        } else {
            // Image rows, and any other view type, take this path. It combines the text row's
            // description fallback with the news row's thumbnail and badge logic.
            helper.setText(R.id.tv_description, item.getDynamicInfo() == null ? item.getRefCommentContent()
                    : item.getDynamicInfo().getContent());
            BadgeImageView imageView = helper.getView(R.id.iv_img);
            DynamicCommentAndReplyBean.DynamicInfoBean dynamicInfo = item.getDynamicInfo();
            if (dynamicInfo == null) {
                return;
            }
            String url = ((Illustration) dynamicInfo.getIllustrations().get(0)).getThumUrl();
            boolean gif = ImageUrlUtils.isGif(url);
            imageView.setGif(gif);
            if (url.contains(AppConfig.IMAGE_HOST_MARK) && !gif) {
                url = ImageUrlUtils.getThumbnailUrl(url, 218);
            }
            GlideHelper.withContext(mContext).load(url).error(R.mipmap.ic_img_default).centerCrop().into(imageView);


            helper.setVisible(R.id.iv_iv_content, dynamicInfo.getType() == 7)
                    .setVisible(R.id.g_live, dynamicInfo.getType() == 9)
                    .setVisible(R.id.ll_pic_tag, dynamicInfo.getType() == 8);

            if (dynamicInfo.getType() == 8) {
                helper.setText(R.id.tv_pic_tag, dynamicInfo.getPhotoNum() + "");
            }

            helper.setVisible(R.id.tv_duration, dynamicInfo.getVideoDuration() != 0 && dynamicInfo.getType() != 8
                    && dynamicInfo.getType() != 6 && dynamicInfo.getType() != 7 && dynamicInfo.getType() != 10 && dynamicInfo.getType() != 9);
            helper.setText(R.id.tv_duration, DateUtils.formatDuration(dynamicInfo.getVideoDuration()));
        }
    }
}
