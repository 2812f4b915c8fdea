/*
 * Binds each comment-and-reply record into one list row: author, time, text, reply and praise
 * counts, praise icon, avatar, resource title and, when the record has pictures, a thumbnail
 * tagged by resource type. Taps on six child views go to the base adapter's item-child click
 * listener, which the host sets. The list starts empty and rows are recycled, so each convert call
 * must set every view it might have changed.
 */
package com.dorrero.main.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.general.ImgBean;
import com.dorrero.main.model.mine.CommentAndReplyBean;

import app.date.DateUtils;

import app.glide.GlideHelper;

import resource.ResourceUtils;

public class OthersCenterCommentAdapter extends BaseQuickAdapter<CommentAndReplyBean, BaseViewHolder> {

    /**
     * Passing null data makes the base adapter start with an empty list, and rows are added later
     * through its data methods.
     */
    public OthersCenterCommentAdapter() {
        super(R.layout.item_others_center_comment, null);
    }

    @Override
    public void convert(BaseViewHolder helper, CommentAndReplyBean item) {
        helper.addOnClickListener(R.id.ll_praise);
        helper.addOnClickListener(R.id.ll_comment);
        helper.addOnClickListener(R.id.view_top_margin_2);
        helper.addOnClickListener(R.id.view_top_margin_3);
        helper.addOnClickListener(R.id.tv_comment_content);
        helper.addOnClickListener(R.id.prl_content);

        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_time, DateUtils.formatDateString(item.getCreateTime()));

        helper.setText(R.id.tv_comment_content, item.getComment());
        // A null reply or praise count shows as "0" instead of an empty label.
        helper.setText(R.id.tv_comment, item.getReplyNum() == null ? "0" : item.getReplyNum());
        helper.setText(R.id.tv_praise, item.getPraiseNum() != null ? item.getPraiseNum() : "0");
        // Only the exact string "2" picks hb_icon_dislike; null or any other value gets
        // hb_icon_like.
        helper.setImageDrawable(R.id.iv_praise, ResourceUtils.getDrawable("2".equals(item.getHasPraised()) ? R.mipmap.hb_icon_dislike : R.mipmap.hb_icon_like));
        GlideHelper
                .withContext(mContext)
                .load(item.getAvatar())
                .error(R.mipmap.ic_default_head)
                .placeholder(R.mipmap.ic_default_head)
                .into((ImageView) helper.getView(R.id.riv_avatar));

        helper.setText(R.id.tv_title, item.getResourceTitle());

        // The picture block shows if there is at least one image or a nonzero photo count, so an
        // empty image list with photoNum 3 still shows it.
        if ((item.getImgList() != null && item.getImgList().size() > 0) || item.getPhotoNum() != 0) {
            helper.setGone(R.id.rl_pic, true);
            int type = item.getResourceType();
            // This blank URL stays for resource types other than 1, 2 and 3, so Glide falls to the
            // error drawable and the tag views keep whatever state the recycled row had.
            String url = " ";
            switch (type) {
                case 1:
                    helper.setGone(R.id.ll_pic_tag, false);
                    if (item.getImgList() != null && item.getImgList().size() > 0) {
                        url = ((ImgBean) item.getImgList().get(0)).getUrl();
                    }
                    break;
                case 2:
                    if (item.getImgList() != null && item.getImgList().size() > 0) {
                        url = ((ImgBean) item.getImgList().get(0)).getUrl();
                    }
                    // Type 2 shows the tag with only its text label, which holds the formatted
                    // duration, and hides the tag icon.
                    helper.setGone(R.id.ll_pic_tag, true)
                            .setGone(R.id.iv_pic_tag, false)
                            .setGone(R.id.tv_pic_tag, true)
                            .setText(R.id.tv_pic_tag, DateUtils.formatDurationString(item.getDuration()));
                    break;
                case 3:
                    // Type 3 takes its thumbnail from the cover URL, not the image list, and shows
                    // both tag icon and text; photoNum 5 reads "5".
                    url = item.getCover_url();
                    helper.setGone(R.id.ll_pic_tag, true)
                            .setGone(R.id.iv_pic_tag, true)
                            .setGone(R.id.tv_pic_tag, true)
                            .setText(R.id.tv_pic_tag, item.getPhotoNum() + "");
                    break;
            }

            GlideHelper
                    .withContext(mContext)
                    .load(url)
                    .error(R.mipmap.ic_img_default)
                    .placeholder(R.mipmap.ic_img_default)
                    .into((ImageView) helper.getView(R.id.iv_pic));
        } else {
            // setGone with false makes the view GONE, so the picture block takes no space.
            helper.setGone(R.id.rl_pic, false).setGone(R.id.tv_pic_tag, false);
        }
    }
}
