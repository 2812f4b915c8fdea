/*
 * Binds content and ad items into one of four card layouts for a BaseQuickAdapter list. A
 * MultiTypeDelegate picks each row's view type from the item's ad type first, then its content
 * type, and last its image count. convert then fills the shared title, time, source and badge
 * views. After that it dispatches to single-image or three-image binding, and all images go
 * through loadImage. smallMode and bigImageMode are fixed at construction, while rawImage and
 * showReadNum are read at bind time; their setters only store the flag, so rows already bound keep
 * their state until they are rebound.
 */
package com.dorrero.main.content.info;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorrero.main.R;
import com.dorrero.main.model.ad.AdInnerBean;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.model.general.ImgBean;

import app.date.DateUtils;
import app.date.DensityUtils;
import app.date.ImageUrlUtils;
import app.date.ScreenUtils;
import app.glide.GlideHelper;

import java.util.List;

import resource.ResourceUtils;

/**
 * Adapter with 4 kinds of view type.<br>
 * <br>
 * <li>ad: <b>TYPE_ONE_IMG_SMALL</b>, <b>TYPE_ONE_IMG_BIG</b> or <b>TYPE_THREE_IMG</b> <br>
 * <li>content
 * <ul>
 * <li>text only <b>TYPE_TEXT_ONLY</b> <br>
 * <li>one small img <b>TYPE_ONE_IMG_SMALL</b> <br>
 * <li>one big img <b>TYPE_ONE_IMG_BIG</b> <br>
 * <li>three img <b>TYPE_THREE_IMG</b> <br>
 * </ul>
 */

public class InformationListAdapter<T extends ContentItemBean> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * View-type keys used by the delegate and by convert; the constructor maps each one to a
     * layout.
     */
    private static final int TYPE_TEXT_ONLY = 1; // 只包含文本
    private static final int TYPE_ONE_IMG_SMALL = 2; // 一张
    private static final int TYPE_ONE_IMG_BIG = 3; // 一张
    private static final int TYPE_THREE_IMG = 4; // 三张

    /**
     * When true, loadImage passes URLs through unresized; it also decides whether the decrease
     * icon is shown (see the end of bindItem).
     */
    private boolean rawImage = true;
    /**
     * Sends content type 3 to the small layout; for videos it shows the duration tag and uses
     * third-width images.
     */
    private boolean smallMode;
    private boolean showReadNum = false; // 是否显示阅读量
    /**
     * Sends content type 6 to the big layout; for albums it hides the type icon and keeps
     * full-width images.
     */
    private boolean bigImageMode;

    public InformationListAdapter() {
        this(false, false);
    }

    public InformationListAdapter(boolean smallMode) {
        this(smallMode, false);
    }

    /**
     * The adapter starts with no data; items are supplied later through the base adapter.
     */
    public InformationListAdapter(boolean smallMode, boolean bigImageMode) {
        super(null);
        this.smallMode = smallMode;
        this.bigImageMode = bigImageMode;
        setMultiTypeDelegate(new MultiTypeDelegate<T>() {
            @Override
            public int getItemType(T item) {
                // A non-zero ad type wins over the content type; any ad type other than 1, 2 or 3
                // falls through to the content-type switch.
                int contentAdType = item.getContentAdType();
                switch (contentAdType) {
                    case 1:
                        return TYPE_ONE_IMG_SMALL;
                    case 2:
                        return TYPE_ONE_IMG_BIG;
                    case 3:
                        //广告三图
                        return TYPE_THREE_IMG;
                }

                // Content types not listed here fall through to the image-count rule; for example,
                // type 6 with bigImageMode false yields TYPE_ONE_IMG_SMALL.
                switch (item.getType()) {
                    case 1:
                        return TYPE_TEXT_ONLY;
                    case 3:
                        return smallMode ? TYPE_ONE_IMG_SMALL : TYPE_ONE_IMG_BIG;
                    case 4:
                    case 5:
                    case 7:
                        return TYPE_ONE_IMG_BIG;
                    case 6:
                        return bigImageMode ? TYPE_ONE_IMG_BIG : TYPE_ONE_IMG_SMALL;
                }

                // Image-count fallback: a null or empty list gives text only, one or two images
                // give the small layout, and three or more give the three-image layout, of which
                // only the first three are drawn.
                final List<ImgBean> imgList = item.getImgList();
                if (imgList == null || imgList.isEmpty()) {
                    return TYPE_TEXT_ONLY;
                } else if (imgList.size() >= 3)
                    return TYPE_THREE_IMG;
                else
                    return TYPE_ONE_IMG_SMALL;
            }
        });

        // Each view type is paired here with the layout that BaseQuickAdapter inflates for it.
        getMultiTypeDelegate().registerItemType(TYPE_TEXT_ONLY, R.layout.item_content_text_only)
                .registerItemType(TYPE_ONE_IMG_SMALL, R.layout.item_content_one_img_small)
                .registerItemType(TYPE_ONE_IMG_BIG, R.layout.item_content_one_img_big)
                .registerItemType(TYPE_THREE_IMG, R.layout.item_content_three_img);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        // bindItem runs for every type first; text-only rows need nothing more, so the switch has
        // no case for them.
        final int itemViewType = helper.getItemViewType();
        bindItem(helper, item);
        switch (itemViewType) {
            case TYPE_ONE_IMG_BIG:
            case TYPE_ONE_IMG_SMALL:
                bindImageType(helper, item);
                break;
            case TYPE_THREE_IMG:
                // Three-image ads take their pictures from the ad illustrations, while content
                // takes them from imgList.
                if (item.isAd())
                    bindAdImages(helper, item);
                else
                    bindImgListImages(helper, item);
                break;
        }
    }

    /**
     * 绑定数据
     */
    private void bindItem(BaseViewHolder helper, T item) {
        // For ad items, the title and source are read from this bean, so ads need a non-null
        // AdInnerBean.
        final AdInnerBean adInnerBean = item.getAdInnerBean();
        // 标题
        helper.setVisible(R.id.tv_title, true);
        String content;
        if (item.isAd())
            content = adInnerBean.getTitle();
        else
            content = item.getTitle();
        // A highlight title overrides the plain title; its <em> tags become colored font tags so
        // that Html.fromHtml draws the matched terms in blue.
        String highlightTitle = item.getTitleHighlight();
        if (!TextUtils.isEmpty(highlightTitle)) {
            final String htmlTitle = highlightTitle.replaceAll("<em>", "<font color=#0163FF>").replaceAll("</em>", "</font>");
            // API 24 and later need the flags overload of fromHtml; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ((TextView) helper.getView(com.dorrero.main.R.id.tv_title)).setText(Html.fromHtml(htmlTitle, Html.FROM_HTML_MODE_LEGACY));
            else
                ((TextView) helper.getView(com.dorrero.main.R.id.tv_title)).setText(Html.fromHtml(htmlTitle));
        } else if (!TextUtils.isEmpty(content))
            helper.setText(com.dorrero.main.R.id.tv_title, content);

        // 时间
        if (!TextUtils.isEmpty(item.getIssueTime())) {
            // In BaseViewHolder, the setGone flag means visible: true shows the view and false
            // makes it GONE.
            helper.setGone(com.dorrero.main.R.id.tv_time, true);
            // The issue time is shown as a relative "time ago" string.
            helper.setText(com.dorrero.main.R.id.tv_time, DateUtils.formatTimeAgoString(item.getIssueTime()));
        } else
            helper.setGone(com.dorrero.main.R.id.tv_time, false);

        // 来源
        String source;
        if (item.isAd())
            source = adInnerBean.getSource();
        else
            source = item.getSource();
        // An empty source hides the view and also clears its text, so a recycled row keeps no
        // stale source.
        if (TextUtils.isEmpty(source)) {
            helper.setGone(com.dorrero.main.R.id.tv_src, false);
            helper.setText(com.dorrero.main.R.id.tv_src, "");
        } else {
            helper.setGone(com.dorrero.main.R.id.tv_src, true);
            helper.setText(com.dorrero.main.R.id.tv_src, InformationVideoListUtil.ellipsize(source));
        }
        // Taps on the source and on the decrease icon reach the adapter's child-click listener
        // rather than the row click.
        helper.addOnClickListener(com.dorrero.main.R.id.tv_src);

        // 阅读量
        if (showReadNum)
            helper.setText(com.dorrero.main.R.id.tv_read_num, InformationVideoListUtil.formatCount(item.getReadNum()));

        helper.addOnClickListener(com.dorrero.main.R.id.iv_information_decrease);

        // Each badge group shows only when its flag equals 1, or when the item is an ad.
        helper.setGone(com.dorrero.main.R.id.g_ad, item.isAd());
        helper.setGone(com.dorrero.main.R.id.g_sticky, item.getIfTop() == 1);
        helper.setGone(com.dorrero.main.R.id.g_hot, item.getIfHot() == 1);
        helper.setGone(com.dorrero.main.R.id.g_recommend, item.getIfRecommend() == 1);
        helper.setGone(com.dorrero.main.R.id.iv_read_num, showReadNum);
        helper.setGone(com.dorrero.main.R.id.tv_read_num, showReadNum);
        // The decrease icon is visible only while rawImage is true.
        helper.setGone(com.dorrero.main.R.id.iv_information_decrease, rawImage);
    }

    /**
     * 设置图片
     */
    private void loadImage(String url, int simpleWidth, BaseViewHolder helper, @IdRes int viewId) {
        // Returns early on an empty URL or on a layout that lacks viewId, so callers can pass ids
        // that some layouts omit.
        if (TextUtils.isEmpty(url))
            return;
        final View view = helper.getView(viewId);
        if (view == null)
            return;
        final ImageView imageView = (ImageView) view;
        // Resized URLs are requested at simpleWidth pixels wide; raw mode skips this and uses the
        // URL as given.
        final String v = rawImage ? url : ImageUrlUtils.resize(url, simpleWidth);
        // Center-crops the image and shows the same default drawable while loading and on error.
        GlideHelper.withContext(mContext).load(v)
                .transforms(new CenterCrop()).placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default).into(imageView);
    }

    /**
     * 一张图片
     */
    private void bindImageType(BaseViewHolder helper, ContentItemBean item) {
        // May be null in some layouts; the ad and plain branches check for this, but the
        // special-topic and live branches call setPadding on it, so their layouts must contain
        // iv_type.
        final View imgType = helper.getView(R.id.iv_type);
        boolean isAd = item.isAd();
        boolean isSpecial = item.isSpecialTopic();
        boolean isAlbum = item.isAlbum();
        boolean isVideo = item.isVideo();
        boolean isLive = item.isLive();

        // Full-width base value: on a 1080px screen at density 3, 30dp is 90px, so simpleWidth is
        // 990; the third-width form is (990 - 60) / 3 = 310.
        int simpleWidth = ScreenUtils.getRealScreenWidth() - DensityUtils.dp2px(mContext, 30);

        // The branches are checked in order ad, special topic, album, video, live, then plain, so
        // an item with several flags gets the first matching treatment.
        if (isAd) {
            if (imgType != null)
                helper.setGone(R.id.iv_type, false).setGone(R.id.iv_control, false);
            helper.setGone(R.id.bg_tag, false).setGone(R.id.tv_tag, false).setGone(R.id.iv_tag, false);
            // Small-image and three-image ads both shrink to the common third width.
            if (item.isAdOneSmallImg()) {
                simpleWidth = (simpleWidth - DensityUtils.dp2px(mContext, 20)) / 3;
            } else if (item.isAdThreeImg()) {
                simpleWidth = (simpleWidth - DensityUtils.dp2px(mContext, 20)) / 3;
            }
        } else if (isSpecial) {
            imgType.setPadding(imgType.getPaddingLeft(), 0, imgType.getPaddingRight(), imgType.getPaddingBottom());
            helper.setImageResource(R.id.iv_type, R.drawable.fg_type_special_topic).setGone(R.id.iv_type, true).setGone(R.id.iv_control, false)
                    .setGone(R.id.bg_tag, false).setGone(R.id.tv_tag, false).setGone(R.id.iv_tag, false);
        } else if (isAlbum) {
            if (bigImageMode)
                helper.setGone(R.id.iv_type, false).setGone(R.id.iv_control, false);
            // Albums show the photo count in a tag with a transparent background.
            helper.setGone(R.id.bg_tag, true).setGone(R.id.tv_tag, true).setGone(R.id.iv_tag, true).setBackgroundColor(R.id.tv_tag, ResourceUtils.getColor(R.color.transparent));
            helper.setText(R.id.tv_tag, item.getPhotoNum() + "");
            if (!bigImageMode)
                simpleWidth = (simpleWidth - DensityUtils.dp2px(mContext, 20)) / 3; // 通用的三图大小
        } else if (isVideo) {
            if (!smallMode)
                helper.setGone(R.id.iv_type, false).setGone(R.id.iv_control, true);

            // The duration tag and its background appear only in small mode, while large video
            // cards show the play control instead.
            helper.setGone(R.id.bg_tag, smallMode).setGone(R.id.tv_tag, smallMode).setGone(R.id.iv_tag, false);
            helper.setText(R.id.tv_tag, DateUtils.formatDuration(item.getDuration())).setBackgroundRes(R.id.tv_tag, R.drawable.bg_img_tag_content);
            if (smallMode)
                simpleWidth = (simpleWidth - DensityUtils.dp2px(mContext, 20)) / 3; // 通用的三图大小
        } else if (isLive) {
            // Live playback cards get a 10dp top padding on the type icon; live cards get none.
            imgType.setPadding(imgType.getPaddingLeft(), item.isLivePlayBack() ? DensityUtils.dp2px(mContext, 10) : 0, imgType.getPaddingRight(), imgType.getPaddingBottom());
            helper.setImageResource(R.id.iv_type, item.isLivePlayBack() ? R.drawable.fg_type_live_playback : R.drawable.fg_type_live).setGone(R.id.iv_type, true).setGone(R.id.iv_control, false)
                    .setGone(R.id.bg_tag, false).setGone(R.id.tv_tag, false).setGone(R.id.iv_tag, false);
        } else {
            if (imgType != null)
                helper.setGone(R.id.iv_type, false).setGone(R.id.iv_control, false);
            helper.setGone(R.id.tv_tag, false).setGone(R.id.iv_tag, false).setGone(R.id.bg_tag, false);
        }

        // Ads load their first illustration into iv_pic here; the cover lookup below still runs
        // for them.
        if (isAd) {
            final AdInnerBean adInnerBean = item.getAdInnerBean();
            if (adInnerBean.getAdsIllustrations() != null && adInnerBean.getAdsIllustrations().size() > 0)
                loadImage(adInnerBean.getAdsIllustrations().get(0).getImageUrl(), simpleWidth, helper, R.id.iv_pic);
        }

        String imgUrl = "";
        // Albums and live items read getCover_url, other items read getCoverImage; both fall back
        // to the first imgList URL.
        if (isAlbum || isLive) {
            imgUrl = item.getCover_url();
            if (TextUtils.isEmpty(imgUrl)) {
                final List<ImgBean> imgList = item.getImgList();
                if (imgList != null && !imgList.isEmpty())
                    imgUrl = imgList.get(0).getUrl();
            }
        } else {
            final String cover_url = item.getCoverImage();
            if (TextUtils.isEmpty(cover_url)) {
                final List<ImgBean> imgList = item.getImgList();
                if (imgList != null && imgList.size() > 0)
                    imgUrl = imgList.get(0).getUrl();
            } else
                imgUrl = cover_url;
        }
        // For a non-ad row with no URL, any pending Glide load is cleared and the default drawable
        // is set, so a recycled view does not show the previous item's picture.
        if (!isAd && TextUtils.isEmpty(imgUrl)) {
            final View pic = helper.getView(R.id.iv_pic);
            if (pic != null) {
                Glide.with(mContext).clear(pic);
                helper.setImageResource(R.id.iv_pic, R.mipmap.ic_img_default);
            }
        }
        // With an empty imgUrl this returns immediately.
        loadImage(imgUrl, simpleWidth, helper, R.id.iv_pic);
    }

    private void bindAdImages(BaseViewHolder helper, ContentItemBean item) {
        final List<AdInnerBean.AdsIllustrationsBean> adsIllustrations = item.getAdInnerBean().getAdsIllustrations();
        if (adsIllustrations == null || adsIllustrations.isEmpty())
            return;
        // Each slot width is the screen width minus 50dp, split three ways: 1080px at density 3
        // gives (1080 - 150) / 3 = 310.
        final int j = (ScreenUtils.getRealScreenWidth() - DensityUtils.dp2px(mContext, 50)) / 3;
        // 多个
        final int size = adsIllustrations.size();
        // Indexes 0 to 2 map to the three picture views and the loop stops after index 2; slots
        // past the list size are left untouched.
        for (int i = 0; i < size; i++) {
            int resId = 0;
            if (i == 0)
                resId = R.id.iv_pic1;
            else if (i == 1)
                resId = R.id.iv_pic2;
            else if (i == 2)
                resId = R.id.iv_pic3;
            loadImage(adsIllustrations.get(i).getImageUrl(), j, helper, resId);
            if (i == 2)
                break;
        }
    }

    /**
     * Same slot layout as bindAdImages, but the URLs come from the item's imgList.
     */
    private void bindImgListImages(BaseViewHolder helper, ContentItemBean item) {
        final List<ImgBean> imgList = item.getImgList();
        if (imgList == null || imgList.isEmpty())
            return;
        final int j = (ScreenUtils.getRealScreenWidth() - DensityUtils.dp2px(mContext, 50)) / 3;
        // 多个
        final int size = imgList.size();
        for (int i = 0; i < size; i++) {
            int resId = 0;
            if (i == 0)
                resId = R.id.iv_pic1;
            else if (i == 1)
                resId = R.id.iv_pic2;
            else if (i == 2)
                resId = R.id.iv_pic3;
            loadImage(imgList.get(i).getUrl(), j, helper, resId);
            if (i == 2)
                break;
        }
    }

    /**
     * Takes effect on the next bind of each row.
     */
    public void setRawImage(boolean rawImage) {
        this.rawImage = rawImage;
    }

    /**
     * Like setRawImage, this is applied only when a row is next bound.
     */
    public void setShowReadNum(boolean showReadNum) {
        this.showReadNum = showReadNum;
    }

}
