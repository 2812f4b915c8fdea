/*
 * Binds feed entries of several layouts into a list. The constructor maps each numeric item type
 * to a layout, and convert picks a set of bind helpers from the holder's view type. Every row gets
 * its three badge flags, then helpers fill the header, praise and comment bar, image grid, video
 * cover, advertiser line or content card. Share, praise, avatar and content-card taps are
 * registered as child clicks for the host. Image taps open a preview, and follow-button changes
 * are written back into the bean.
 */
package com.dorrero.main.dynamic.sub;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.dynamic.entity.Illustration;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.net.glide.ImageConfigImpl;
import com.dorrero.main.ui.widget.attention.AttentionBtn;
import com.dorrero.main.ui.widget.ninegrid.NineGridView;
import com.previewlibrary.GPreviewBuilder;

import com.jess.arms.http.imageloader.ImageLoader;

import gridloader.NineGridImageLoader;

import com.jess.arms.utils.ArmsUtils;

import app.date.NumberFormatUtils;
import app.date.DateUtils;

import app.mine.MinePrefs;

import resource.ResourceUtils;

import ninegrid.NineGridAdapter;

import java.util.List;

/**
 * <pre>
 * 1.纯文字动态
 * 3.图文动态
 * 4.视频动态
 * 5.广告动态
 * 6-10.内容动态(8为相册, 9为直播)
 * </pre>
 */
public class DynamicSubAdapter extends BaseMultiItemQuickAdapter<DynamicSubBean, BaseViewHolder> {

    /**
     * Source value that hides the follow button on every row, checked in bindHeader.
     */
    public static final int SOURCE_ATTENTION = 2;
    private int source;
    /**
     * Fetched on the first bind from the app component of mContext, since the constructor has no
     * context to use.
     */
    private ImageLoader requestManager;
    /**
     * One grid image loader shared by every nine-grid in the list.
     */
    private NineGridImageLoader imageLoader;

    public DynamicSubAdapter(int source) {
        super(null);
        this.source = source;
        // Type -1 reuses the plain text layout, but convert has no case for it, so such rows only
        // get their badges set. Types 6 to 10 share the content-card layout and are told apart
        // inside bindContent.
        addItemType(-1, R.layout.dynamic_sub_text_item);
        addItemType(1, R.layout.dynamic_sub_text_item);
        addItemType(3, R.layout.dynamic_sub_picture_item);
        addItemType(4, R.layout.dynamic_sub_video_item);
        addItemType(5, R.layout.dynamic_sub_ad_item);
        addItemType(6, R.layout.dynamic_sub_content_item);
        addItemType(7, R.layout.dynamic_sub_content_item);
        addItemType(8, R.layout.dynamic_sub_content_item);
        addItemType(9, R.layout.dynamic_sub_content_item);
        addItemType(10, R.layout.dynamic_sub_content_item);
        imageLoader = new NineGridImageLoader();
    }

    @Override
    public void convert(BaseViewHolder holder, DynamicSubBean item) {
        if (requestManager == null) {
            requestManager = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader();
        }
        int itemViewType = holder.getItemViewType();
        List<Illustration> imgList = item.getIllustrations();
        // Runs for every type, including unmatched ones. In this library setGone(id, flag) shows
        // the view when flag is true, so a badge appears only when its field equals 1.
        holder.setGone(R.id.badge_1, item.getCompetition() == 1)
                .setGone(R.id.badge_2, item.getHonor() == 1)
                .setGone(R.id.badge_3, item.getObserver() == 1);
        switch (itemViewType) {
            case 1:
                bindHeader(holder, item);
                bindPraiseAndComment(holder, item);
                break;
            case 3:
                bindHeader(holder, item);
                bindPraiseAndComment(holder, item);
                bindImages(holder, imgList);
                break;
            case 4:
                bindHeader(holder, item);
                bindPraiseAndComment(holder, item);
                // The first illustration's thumbnail is used as the video cover. With no
                // illustrations the loader is given a null URL.
                String videoPath = null;
                if (!imgList.isEmpty()) {
                    videoPath = imgList.get(0).getThumUrl();
                }
                bindVideo(holder, videoPath);
                break;
            // Ads skip bindPraiseAndComment, so their rows register no share or praise clicks.
            case 5:
                bindHeader(holder, item);
                bindImages(holder, imgList);
                bindAdvertiser(holder, item);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                bindHeader(holder, item);
                bindContent(holder, item);
                bindPraiseAndComment(holder, item);
                break;
            default:
        }
    }

    private void bindAdvertiser(BaseViewHolder hlder, DynamicSubBean item) {
        hlder.setText(R.id.tv_circle_ad_source, item.getAdvertiser());
    }

    private void bindPraiseAndComment(BaseViewHolder holder, DynamicSubBean item) {
        String publishLocation = item.getAddress();
        // The location line shows only for a non-empty address. Counts above zero are formatted by
        // NumberFormatUtils, and zero or negative counts show the fixed comment and like labels
        // instead; for example, commentNum 0 shows 评论.
        holder.setGone(R.id.tv_loaction, !TextUtils.isEmpty(publishLocation))
                .setText(R.id.tv_loaction, publishLocation)
                .setText(R.id.tv_comment, item.getCommentNum() > 0 ? NumberFormatUtils.formatCount(item.getCommentNum()) : "评论")
                .setText(R.id.tv_price, item.getPraiseNum() > 0 ? NumberFormatUtils.formatCount(item.getPraiseNum()) : "点赞")
                .setTextColor(R.id.tv_price, item.getHasPraised() == 1 ? ResourceUtils.getColor(R.color.color_252525) : ResourceUtils.getColor(R.color.color_252525))
                .setImageResource(R.id.iv_praise, item.getHasPraised() == 1 ? R.mipmap.hb_icon_like : R.mipmap.hb_icon_dislike)
                .addOnClickListener(R.id.ll_share)
                .addOnClickListener(R.id.ll_praise);
    }

    private void bindContent(BaseViewHolder holder, DynamicSubBean item) {
        holder.setText(R.id.tv_content_title, item.getNewsTitle());
        List<Illustration> imgList = item.getIllustrations();
        String content_bg_str = "";
        Illustration content_bg;
        // Guards against a null list, an empty list and a null first entry; any of these leaves
        // the URL as the empty string.
        if (imgList != null && !imgList.isEmpty() && (content_bg = imgList.get(0)) != null) {
            content_bg_str = content_bg.getThumUrl();
        }
        ImageView iv_content = holder.getView(R.id.iv_content);
        ImageConfigImpl config = ImageConfigImpl.builder()
                .imageView(iv_content)
                .url(content_bg_str)
                .placeholder(R.mipmap.ic_img_default)
                .errorPic(R.mipmap.ic_img_default)
                .build();
        requestManager.display(mContext, config);

        int type = item.getType();
        // Overlays by type: 7 shows iv_iv_content, 9 the live group, and 8 the album group, whose
        // count is filled in below.
        holder.setVisible(R.id.iv_iv_content, type == 7)
                .setVisible(R.id.g_live, type == 9)
                .setVisible(R.id.g_album, type == 8);
        if (type == 8) {
            holder.setText(R.id.tv_album, item.getPhotoNum() + "");
        }
        holder.addOnClickListener(R.id.bg_content);
    }


    /**
     * A new NineGridAdapter is made on each bind, so the click handler captures this row's image
     * list and holder.
     */
    private void bindImages(BaseViewHolder holder, List<Illustration> images) {
        NineGridView nineGrid = holder.getView(R.id.nine_grid_view);
        nineGrid.setImageLoader(imageLoader);
        nineGrid.setAdapter(new NineGridAdapter(mContext, images) {

            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<Illustration> list) {
                super.onImageItemClick(context, nineGridView, index, list);
                // Bounds must be stored in the illustrations before start, because the same list
                // objects are handed to the preview through setData.
                computeImageBounds(images, holder.itemView);
                // Needs mContext to be an Activity, otherwise this cast throws.
                GPreviewBuilder.from((Activity) mContext)
                        .setData(images)
                        .setCurrentIndex(index)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }


        });
    }


    @SuppressLint("WrongConstant")
    private void bindHeader(BaseViewHolder holder, DynamicSubBean item) {

        ImageView riv_avatar = holder.getView(R.id.riv_avatar);
        ImageConfigImpl config = ImageConfigImpl.builder()
                .imageView(riv_avatar)
                .url(item.getAvatar())
                .placeholder(R.mipmap.ic_default_head)
                .errorPic(R.mipmap.ic_default_head)
                .build();
        requestManager.display(mContext, config);

        AttentionBtn ab_attention = holder.getView(R.id.ab_attention);
        // Hidden when the adapter was built with SOURCE_ATTENTION or the author is the logged-in
        // user; for example, source 2 hides it on every row.
        ab_attention.setVisibility((source == SOURCE_ATTENTION || item.getUid() == MinePrefs.getUid()) ? View.GONE : View.VISIBLE);
        ab_attention.bind(MinePrefs.getUid(), item.getUid(),
                String.valueOf(item.getDynamicId()), SubDynamicFragment.TAG);

        // A follow tap without login opens the login screen instead.
        ab_attention.setOnNoLoginCallback(() -> {
            openLogin();
        });
        // Restores the state saved in the bean, so a recycled button shows this row's relation.
        ab_attention.setAttentionState(item.getRelation());
        // The listener captures this row's bean, so a follow change is stored in it and survives
        // rebinding through setAttentionState above.
        ab_attention.setOnStateSetListener((status, uid, state) -> updateRelation(item, status, uid, state));

        String content = item.getContent();
        holder.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_time, DateUtils.formatFriendlyDate(item.getIssueTime()))
                .setGone(R.id.tv_content, !TextUtils.isEmpty(content))
                .setText(R.id.tv_content, content)
                .addOnClickListener(R.id.riv_avatar);
    }

    private void bindVideo(BaseViewHolder holder, String videoPath) {
        ImageView iv_video = holder.getView(R.id.iv_video);
        ImageConfigImpl config = ImageConfigImpl.builder()
                .imageView(iv_video)
                .url(videoPath)
                .placeholder(R.mipmap.ic_img_default)
                .errorPic(R.mipmap.ic_img_default)
                .build();
        requestManager.display(mContext, config);
    }

    private void openLogin() {
        Intent it = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(it);
    }

    /**
     * Writes the new state only when status equals the bean's dynamic id as text; for example,
     * status "42" updates dynamicId 42 and any other value leaves the bean unchanged.
     */
    private static void updateRelation(DynamicSubBean dynamicSubBean, String status, int uid, int state) {
        if (status.equals(String.valueOf(dynamicSubBean.getDynamicId()))) {
            dynamicSubBean.setRelation(state);
        }
    }

    /**
     * For each index i, takes the i-th child of the row's nine-grid and records its visible
     * on-screen rectangle. An image with no matching child, or a null itemView, keeps an empty
     * Rect.
     */
    private void computeImageBounds(List<Illustration> images, View itemView) {

        for (int i = 0; i < images.size(); i++) {
            Rect bounds = new Rect();
            View thumbView = null;
            if (itemView != null) {
                NineGridView nineGridView = itemView.findViewById(R.id.nine_grid_view);
                thumbView = nineGridView.getChildAt(i);
            }

            if (thumbView != null) {
                ImageView thumbImageView = (ImageView) thumbView;
                thumbImageView.getGlobalVisibleRect(bounds);
            }

            images.get(i).setBounds(bounds);
        }
    }
}
