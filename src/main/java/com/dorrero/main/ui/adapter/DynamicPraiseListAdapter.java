/*
 * Binds a list of praise records, each showing who praised a post and when, next to a preview of
 * that post. The constructor's delegate assigns each record one of three layouts from its post
 * data. convert then fills the shared header fields (avatar, nickname, praise time) before
 * branching on that view type to fill the preview. Avatar and nickname clicks are registered so
 * the host can handle them through the adapter's child-click callback.
 */
package com.dorrero.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.model.mine.DynamicCommentAndReplyBean;
import com.dorrero.main.model.mine.DynamicPraiseBean;
import com.dorrero.main.ui.widget.BadgeImageView;
import com.dorrero.main.utils.ImageLoader2;

import app.date.DateUtils;
import app.date.ImageUrlUtils;
import app.glide.GlideHelper;

import java.util.List;

public class DynamicPraiseListAdapter extends BaseQuickAdapter<DynamicPraiseBean, BaseViewHolder> {

    public DynamicPraiseListAdapter(@Nullable List<DynamicPraiseBean> data) {
        super(data);
        // Picks the layout. A missing post, null illustrations or an empty illustration list gives
        // 1 (text). A post with pictures and type 6, 7, 8, 9 or 10 gives 3 (news), and any other
        // post with pictures gives 2 (image). For example, type 7 with two illustrations maps to
        // 3, and type 5 with one illustration maps to 2.
        setMultiTypeDelegate(new MultiTypeDelegate<DynamicPraiseBean>() {
            @Override
            public int getItemType(DynamicPraiseBean item) {
                if (item.getDynamicInfo() == null
                    || item.getDynamicInfo().getIllustrations() == null
                    || item.getDynamicInfo().getIllustrations().size() == 0) {
                    return 1;
                } else {
                    int type = item.getDynamicInfo().getType();
                    if (type == 8
                        || type == 6
                        || type == 7
                        || type == 10
                        || type == 9) {
                        return 3;
                    } else {
                        return 2;
                    }
                }
            }
        });

        // Each value the delegate can return is tied here to a comment-list row layout, so praise
        // rows reuse the comment list's layouts.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.comment_list_item_text)
                .registerItemType(2, R.layout.comment_list_item_image)
                .registerItemType(3, R.layout.comment_list_item_news);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicPraiseBean item) {
        helper.addOnClickListener(R.id.iv_icon).addOnClickListener(R.id.tv_nickname);
        View tvPraise = helper.getView(R.id.tv_praise);

        // Swaps the comment label for the praise label in these shared layouts. Once tv_praise is
        // visible this check is skipped, so a recycled view is not reworked.
        if (tvPraise.getVisibility() == View.GONE) {
            tvPraise.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_comment).setVisibility(View.GONE);
        }

        // The delete icon and state text in the shared layouts are hidden for every praise row.
        helper.setVisible(R.id.iv_delete, false).setVisible(R.id.tv_state, false);
        // The secondary line carries the formatted praise time.
        helper.setText(R.id.tv_nickname, item.getNickname()).setText(R.id.tv_source, DateUtils.formatDateString(item.getPraiseTime()));
        ImageLoader2.loadImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_icon), 0, 0);

        // The view type comes from the delegate, so rows of types 2 and 3 have a non-null post
        // with at least one illustration, which the get(0) calls below rely on.
        switch (helper.getItemViewType()) {
            case 1: // 文字
                // Type 1 rows may have a null post, so the description falls back to an empty
                // string.
                helper.setText(R.id.tv_description, item.getDynamicInfo() != null ? item.getDynamicInfo().getContent() : "");
                break;

            case 3: // 新闻动态
                helper.setText(R.id.news_dynamic, item.getDynamicInfo() == null ? "" : item.getDynamicInfo().getContent());

                BadgeImageView newsImageView = helper.getView(R.id.iv_img);
                DynamicCommentAndReplyBean.DynamicInfoBean itemNews = item.getDynamicInfo();
                if (itemNews != null) {
                    helper.setText(R.id.tv_description, itemNews.getNewsTitle());
                    // Only the first illustration's thumbnail is shown.
                    String urlNews = itemNews.getIllustrations().get(0).getThumUrl();
                    // The GIF flag goes to the badge view, and GIF URLs also skip resizing below.
                    boolean gifNews = ImageUrlUtils.isGifUrl(urlNews);
                    newsImageView.setGif(gifNews);

                    // URLs that contain the image host mark and are not GIFs are rewritten by
                    // resizeUrl with 218. Other URLs load unchanged.
                    if (urlNews.contains(AppConfig.IMAGE_HOST_MARK) && !gifNews) {
                        urlNews = ImageUrlUtils.resizeUrl(urlNews, 218);
                    }

                    GlideHelper.withContext(mContext)
                            .load(urlNews)
                            .error(R.mipmap.ic_img_default)
                            .centerCrop()
                            .into(newsImageView);

                    // Each overlay belongs to one post type: iv_iv_content to 7, g_live to 9, and
                    // ll_pic_tag with the photo count to 8.
                    helper.setVisible(R.id.iv_iv_content, itemNews.getType() == 7)
                            .setVisible(R.id.g_live, itemNews.getType() == 9)
                            .setVisible(R.id.ll_pic_tag, itemNews.getType() == 8);

                    if (itemNews.getType() == 8) {
                        helper.setText(R.id.tv_pic_tag, itemNews.getPhotoNum() + "");
                    }

                    // The duration shows only when it is non-zero and the type is outside 6–10.
                    // Rows reaching this branch all have types 6–10, so tv_duration stays hidden
                    // here while its text is still set.
                    helper.setVisible(R.id.tv_duration, (itemNews.getVideoDuration() != 0
                            && itemNews.getType() != 8
                            && itemNews.getType() != 6
                            && itemNews.getType() != 7 && itemNews.getType() != 10 && itemNews.getType() != 9));
                    helper.setText(R.id.tv_duration, DateUtils.formatDuration(itemNews.getVideoDuration()));
                }
                break;

            // Covers view type 2: posts with illustrations whose type is outside 6–10.
            default: // 图文
                helper.setText(R.id.tv_description, item.getDynamicInfo() == null ? "" : item.getDynamicInfo().getContent());
                BadgeImageView imageView = helper.getView(R.id.iv_img);

                // 普通动态

                DynamicCommentAndReplyBean.DynamicInfoBean itemImg = item.getDynamicInfo();
                if (itemImg != null) {
                    String url = itemImg.getIllustrations().get(0).getThumUrl();
                    boolean gif = ImageUrlUtils.isGifUrl(url);
                    imageView.setGif(gif);

                    if (url.contains(AppConfig.IMAGE_HOST_MARK) && !gif) {
                        url = ImageUrlUtils.resizeUrl(url, 218);
                    }

                    GlideHelper.withContext(mContext)
                            .load(url)
                            .error(R.mipmap.ic_img_default)
                            .centerCrop()
                            .into(imageView);

                    // For view type 2 the post type is never 7, 8 or 9, so all three overlays end
                    // up hidden here.
                    helper.setVisible(R.id.iv_iv_content, itemImg.getType() == 7)
                            .setVisible(R.id.g_live, itemImg.getType() == 9)
                            .setVisible(R.id.ll_pic_tag, itemImg.getType() == 8);

                    if (itemImg.getType() == 8) {
                        helper.setText(R.id.tv_pic_tag, itemImg.getPhotoNum() + "");
                    }

                    // Here the type is outside 6–10, so the duration label shows whenever the
                    // duration is non-zero. For example, a duration of 0 hides it.
                    helper.setVisible(R.id.tv_duration, (itemImg.getVideoDuration() != 0
                            && itemImg.getType() != 8
                            && itemImg.getType() != 6
                            && itemImg.getType() != 7 && itemImg.getType() != 10 && itemImg.getType() != 9));
                    helper.setText(R.id.tv_duration, DateUtils.formatDuration(itemImg.getVideoDuration()));
                }
                break;
        }
    }
}
