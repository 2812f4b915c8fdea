/*
 * Binds a mixed news feed to a RecyclerView: article beans in several layouts, Xinhua headline
 * tickers and native ads, chosen per row by the item's class and, for beans, their style number.
 * Convert dispatches each row to one binder method; Xinhua rows are bound when their view attaches
 * instead. The adapter also ties into shared playback state: text rows show play/pause controls
 * from HBAudioManager, an EventBus subscription refreshes the list when audio status changes, and
 * a scroll listener drives video autoplay only while no audio plays. The constructor registers
 * with EventBus and the lifecycle, and the ON_DESTROY callback unregisters.
 */
package com.dorrero.main.content.info.selfinfo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorrero.main.R;
import com.dorrero.main.content.info.InformationVideoListUtil;
import com.dorrero.main.entity.xinhua.XinhuaBean;
import com.dorrero.main.entity.xinhua.XinhuaResponse;
import com.dorrero.main.media.HBAudioManager;
import com.dorrero.main.model.content.information.BannerBean;
import com.dorrero.main.model.event.HBAudioStatusChangeEvent;
import com.dorrero.main.model.general.ImgBean;
import com.dorrero.main.ui.widget.AutoWrapTextView;
import com.dorrero.main.ui.widget.banner.BannerCell;
import com.dorrero.main.ui.widget.video.HBAutoPlayTool;
import com.dorrero.main.ui.widget.video.HBCellVideoLayout;
import com.dorrero.main.ui.widget.verticalscroll.VerticalScrollAdapter;
import com.dorrero.main.ui.widget.verticalscroll.VerticalScrollLayout;
import com.libs.common.core.utils.ViewUtils;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zhpan.bannerview.BannerViewPager;

import app.date.DateUtils;
import app.date.DensityUtils;
import app.date.ImageUrlUtils;

import app.glide.GlideHelper;

import click.ClickHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import util.Logger;
import resource.ResourceUtils;

public class SelfInfoAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements LifecycleObserver {
    private static final String TAG = "SelfInfoAdapter";
    /**
     * Both row types are kept distinct from the bean styles 1 to 8 registered below, so the
     * delegate and convert can tell these rows apart from article rows.
     */
    private static final int XINHUA_VIEW_TYPE = 4565465;//新华联播
    private static final int AD_VIEW_TYPE = 46523132;//广告

    /**
     * Also read by loadImage: when true, cover URLs load as given instead of going through
     * ImageUrlUtils.formatImageUrl.
     */
    private boolean showDecrease = false;
    /**
     * Controls the read-count icon and text on text rows, and is passed into the video cell for
     * video rows.
     */
    private boolean showReadNum = false;
    /**
     * When true, convert grays rows whose data index is 0 to 6 and restores saturation on all
     * later rows, so recycled views never keep a stale filter.
     */
    private boolean grayscaleTop = false;//是否变灰顶部

    /**
     * Passing null starts the adapter with no data. Registering with EventBus here is matched only
     * by onUIDestroy, so the lifecycle passed in must reach ON_DESTROY or the adapter stays
     * registered.
     */
    public SelfInfoAdapter(Lifecycle lifecycle, boolean showDecrease, boolean showReadNum, boolean grayscaleTop) {
        super(null);
        EventBus.getDefault().register(this);
        lifecycle.addObserver(this);


        this.showDecrease = showDecrease;
        this.showReadNum = showReadNum;
        this.grayscaleTop = grayscaleTop;

        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            public int getItemType(Object o) {
                if (o instanceof SelfInfoAdapterBean) {
                    return ((SelfInfoAdapterBean) o).getStyle();
                }
                if (o instanceof XinhuaResponse) {
                    return XINHUA_VIEW_TYPE;
                }
                // Anything that is neither a bean nor a XinhuaResponse falls to the ad type, and
                // convert then casts it to NativeUnifiedADData, so only ads may be added as other
                // objects.
                return AD_VIEW_TYPE;
            }
        });

        // Every value a bean can return from getStyle needs a layout registered here, and
        // convert assumes the ids each layout holds.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_content_text_only)
                .registerItemType(2, R.layout.item_content_one_img_small)
                .registerItemType(3, R.layout.item_content_one_img_big)
                .registerItemType(4, R.layout.item_content_three_img)
                .registerItemType(XINHUA_VIEW_TYPE, R.layout.item_xinhua_watching_focus)
                .registerItemType(5, R.layout.hb_cell_news_banner)
                .registerItemType(AD_VIEW_TYPE, R.layout.item_type_ad)
                .registerItemType(7, R.layout.hb_cell_news_topic)
                .registerItemType(6, R.layout.hb_cell_news_many_imgs)
                .registerItemType(8, R.layout.item_video_type);
    }

    /**
     * Used for styles 1 to 4 and fills the views those layouts share: title, time, link text, read
     * count, flag groups and the audio button.
     */
    private void bindTextItem(BaseViewHolder helper, SelfInfoAdapterBean item) {
        // Style 2 holds two title views: top items show their content in the plain title, while
        // others show the default title in the AutoWrapTextView, and the unused view is hidden.
        if (helper.getItemViewType() == 2) {//小图
            helper.setGone(R.id.tv_title, item.isTop());
            helper.setGone(R.id.tv_alignment_title, !item.isTop());
            if (item.isTop()) {
                helper.setText(R.id.tv_title, item.getContent());
            } else {
                AutoWrapTextView autoWrapTextView = helper.getView(R.id.tv_alignment_title);
                autoWrapTextView.setText(item.getDefaultTitle());
            }
        } else {
            helper.setText(R.id.tv_title, item.isTop() ? item.getContent() : item.getDefaultTitle());
        }


        // The raw time string is shown as is, unlike video rows, which format it as a relative
        // time.
        String time = item.getTime();
        if (!TextUtils.isEmpty(time)) {
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, time);
        } else {
            helper.setGone(R.id.tv_time, false);
        }

        // The link text fills tv_play_num and hides it when empty; only video items get a child
        // click on it, which the host handles through the adapter's child-click listener.
        helper.setText(R.id.tv_play_num, item.getLinkUrl());
        if (TextUtils.isEmpty(item.getLinkUrl())) {
            helper.setGone(R.id.tv_play_num, false);
        } else {
            helper.setGone(R.id.tv_play_num, true);
        }
        if (item.isVideo()) {
            helper.addOnClickListener(R.id.tv_play_num);
        }
        // The text is set only when the flag is on; otherwise the read views are hidden below and
        // keep whatever text they had.
        if (showReadNum) {
            helper.setText(R.id.tv_read_num, item.getBrief());
        }
        helper.addOnClickListener(R.id.iv_information_decrease);
        // BaseViewHolder.setGone takes a visible flag: true shows the view and false sets it GONE,
        // so each group appears only when its bean flag is true.
        helper.setGone(R.id.g_ad, item.isLiked())
                .setGone(R.id.g_sticky, item.isRead())
                .setGone(R.id.g_hot, item.isChecked())
                .setGone(R.id.g_recommend, item.isSticky())
                .setGone(R.id.iv_read_num, showReadNum)
                .setGone(R.id.tv_read_num, showReadNum)
                .setGone(R.id.iv_information_decrease, showDecrease);


        View audioPlay = helper.getView(R.id.clAudioPlay);
        ImageView ivAudioPlay = helper.getView(R.id.ivAudioPlay);
        TextView tvAudioPlay = helper.getView(R.id.tvAudioPlay);

        // The label doubles as the audio key: an empty label hides the player, and a non-empty one
        // is compared with HBAudioManager's current audio to pick the pause icon or the play icon.
        if (TextUtils.isEmpty(item.getLabel())) {
            audioPlay.setVisibility(View.GONE);
        } else {
            audioPlay.setVisibility(View.VISIBLE);

            if (HBAudioManager.isCurrent(item.getLabel()) && HBAudioManager.isPlaying()) {
                ivAudioPlay.setImageResource(R.mipmap.hb_icon_audio_pause_red);
                tvAudioPlay.setText("暂停");
            } else {
                ivAudioPlay.setImageResource(R.mipmap.hb_icon_audio_red);
                tvAudioPlay.setText("播报");
            }

            // The label is read again at click time; a click on the current audio toggles
            // playback, while any other label replaces the source along with the display title.
            ClickHelper.setOnClick(audioPlay, v -> {
                if (!TextUtils.isEmpty(item.getLabel())) {
                    if (HBAudioManager.isCurrent(item.getLabel())) {
                        // 判断当前音频，如果是切换播放/暂停状态
                        HBAudioManager.togglePlayback();
                    } else {
                        // 切换音频资源
                        HBAudioManager.setAudioInfo(item.getLabel(), item.getDisplayTitle());
                    }
                }
            });
        }
    }

    /**
     * Loads the ad's icon and poster with Glide, fills title and description, then hands the ad
     * container and its click views to the ad SDK.
     */
    private void bindAdItem(BaseViewHolder helper, NativeUnifiedADData item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        GlideHelper.withView(ivLogo)
                .load(item.getIconUrl())
                .into(ivLogo);

        ImageView ivPoster = helper.getView(R.id.iv_poster);
        GlideHelper.withView(ivPoster)
                .load(item.getImgUrl())
                .into(ivPoster);

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_desc, item.getDesc());

        // Only the content area is registered as the ad's click view; the close button is left out
        // so it raises a normal child click instead.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(helper.getView(R.id.cl_content));

        item.bindAdToView(mContext, (NativeAdContainer) helper.getView(R.id.ad_container), null, clickViews);

        helper.addOnClickListener(R.id.iv_close);
    }

    /**
     * Builds a BannerViewPager from the bean's banner list on every bind, so the pager's adapter
     * and styling are reset each time the row is bound.
     */
    private void bindBannerItem(BaseViewHolder helper, SelfInfoAdapterBean item) {
        List<String> images = new ArrayList<>();

        for (int i = 0; i < item.getBanners().size(); i++) {
            BannerBean banner = item.getBanners().get(i);
            if (banner.getImageUrl() != null)
                images.add(item.getBanners().get(i).getImageUrl());

        }
        BannerViewPager banner = helper.getView(R.id.banner);
        //设置指示器右边距
        View bottomContainer = banner.findViewById(R.id.bvp_layout_indicator);
        // The cast assumes the indicator sits inside a RelativeLayout in the pager's layout; the
        // 27dp end margin moves it in from the right edge.
        RelativeLayout.LayoutParams vpLayoutIndicator = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        vpLayoutIndicator.setMarginEnd(DensityUtils.dp2px(mContext, 27));

        // All sizes pass through dp2px so they scale with screen density; the slider width pair
        // gives 0dp and 7dp, and visibility 0 is View.VISIBLE.
        banner.setAdapter(new BannerCell())
                .setIndicatorSliderGap(DensityUtils.dp2px(mContext, 6))
                .setIndicatorHeight(DensityUtils.dp2px(mContext, 5))
                .setRoundCorner(DensityUtils.dp2px(mContext, 15))
                .setIndicatorSliderWidth(DensityUtils.dp2px(mContext, 0), DensityUtils.dp2px(mContext, 7))
                .setIndicatorVisibility(0)
                .create(item.getBanners());
    }


    /**
     * Shows the topic title and a nested image list whose callback forwards an image tap to the
     * row's itemView, so tapping an image acts like tapping the row.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindTopicItem(BaseViewHolder helper, SelfInfoAdapterBean item) {
        helper.setText(R.id.tvTitle, item.getDefaultTitle());

        RecyclerView recyclerView = helper.getView(R.id.rvList);
        // The callback's null return is its only result value; the click itself is the effect.
        recyclerView.setAdapter(new HBSingleImageAdapter(item.getImages(), () -> {
            helper.itemView.performClick();
            return null;
        }));
    }

    /**
     * Fills the nested list with the bean's content items through HBTopicListAdapter on every
     * bind.
     */
    private void bindTopicCell(BaseViewHolder helper, SelfInfoAdapterBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rvList);
        recyclerView.setAdapter(new HBTopicListAdapter(item.getContentItems()));

        View cellRootView = helper.getView(R.id.clCellRoot);
        // Setting a listener also makes the root clickable, so taps land on it rather than on
        // views behind it.
        cellRootView.setOnClickListener(v -> {
            // Clicks on the cell root are consumed without further action.
        });
    }

    /**
     * Style 8: the title, then cover, footer, fit type and brief go to HBCellVideoLayout, which
     * the scroll listener's HBAutoPlayTool finds by the same videoCellView id.
     */
    private void bindVideoItem(BaseViewHolder helper, SelfInfoAdapterBean item) {

        helper.setText(R.id.tv_video_title, item.getDefaultTitle());

        HBCellVideoLayout hbCellVideoLayout = (HBCellVideoLayout) helper.getView(R.id.videoCellView);
        hbCellVideoLayout.setVideoInfo(
                item.getFooter(),
                item.getCoverUrl(),
                item.getFitViewType(),
                item.getBrief(),
                showReadNum);
        // Playback is switched off only for the item whose position field equals 1; every other
        // value leaves it enabled.
        hbCellVideoLayout.setIsEnablePlay(item.getPosition() != 1);

        // The row's own read-count views stay hidden because the video cell receives showReadNum
        // and the brief instead.
        helper.setGone(R.id.tv_read_num, false);
        helper.setGone(R.id.iv_read_num, false);

        String time = item.getTime();
        if (!TextUtils.isEmpty(time)) {
            helper.setGone(R.id.tv_time, true);
            // Unlike text rows, the time is passed through DateUtils.formatTimeAgoString before
            // display.
            helper.setText(R.id.tv_time, DateUtils.formatTimeAgoString(item.getTime()));
        } else {
            helper.setGone(R.id.tv_time, false);
        }

        String linkUrl = item.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            helper.setGone(R.id.tv_play_num, false);
            // Text is cleared as well as hidden, so a recycled holder never shows the previous
            // row's link.
            helper.setText(R.id.tv_play_num, "");
        } else {
            helper.setGone(R.id.tv_play_num, true);
            // A non-empty link is shortened by InformationVideoListUtil.ellipsize before display.
            helper.setText(R.id.tv_play_num, InformationVideoListUtil.ellipsize(linkUrl));
        }
        helper.addOnClickListener(R.id.tv_play_num);
        helper.setText(R.id.tv_read_num, item.getBrief());

        helper.addOnClickListener(R.id.iv_information_decrease);
        helper.setGone(R.id.g_ad, item.isLiked())
                .setGone(R.id.g_sticky, item.isRead())
                .setGone(R.id.g_hot, item.isChecked())
                .setGone(R.id.g_recommend, item.isSticky())
                .setGone(R.id.iv_information_decrease, false);


        helper.addOnClickListener(R.id.tv_play_num);
        helper.addOnClickListener(R.id.iv_information_decrease);
    }

    /**
     * Binds a Xinhua row's headlines into a VerticalScrollLayout and routes any headline tap to
     * the adapter's item click listener.
     */
    private void bindXinhuaItem(final BaseViewHolder holder, List<XinhuaBean> list, final int position) {

        VerticalScrollLayout vsLayout = holder.getView(R.id.vs_layout);
        vsLayout.setOnItemClickListener(new VerticalScrollLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The tapped headline index is dropped: the listener receives the Xinhua row's
                // data position, so every headline in a row reports the same item.
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(SelfInfoAdapter.this, holder.itemView, position);
                }
            }
        });
        // An existing adapter is reused and only given the new list, so reattaching a view swaps
        // headlines without building a new scroll adapter.
        VerticalScrollAdapter adapter = vsLayout.getAdapter();
        if (adapter == null) {
            adapter = new XinhuaTitleAdapter(list);
            vsLayout.setAdapter(adapter);
        } else {
            adapter.setItems(list);
        }
    }

    /**
     * Loads a cover into the image view with a center crop and the default image as placeholder
     * and error image.
     */
    private void loadImage(String url, int index, BaseViewHolder helper, @IdRes int imgId) {
        ImageView imageView = helper.getView(imgId);
        // The view is looked up by id and may be absent from the bound layout; then nothing loads.
        if (imageView == null) {
            return;
        }
        GlideHelper.withContext(mContext)
                .load(showDecrease ? url : ImageUrlUtils.formatImageUrl(url, index))
                .transforms(new CenterCrop())
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
                .into(imageView);
    }

    /**
     * Undoes the EventBus registration from the constructor when the observed lifecycle is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onUIDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the badge views of styles 2 and 3 from five bean flags, checked in a fixed order so the
     * first true flag wins; for example, a bean with both isLiked and isExpanded true gets only
     * the ad branch. The cover image loads after any branch.
     */
    private void bindTagItem(BaseViewHolder helper, SelfInfoAdapterBean data) {
        boolean isAdvertise = data.isLiked();
        boolean isDataSpecial = data.isExpanded();
        boolean isDataHidden = data.isHidden();
        boolean isDataType = data.isFavorite();
        boolean isDataSaved = data.isSaved();

        int viewType = helper.getItemViewType();
        // Ad rows hide every tag view; the type icon and control are hidden only on the big-image
        // style, where the comment marks them as present.
        if (isAdvertise) {//广告
            if (viewType == 3) {//大图
                helper.setGone(R.id.iv_type, false)
                        .setGone(R.id.iv_control, false);
            }
            helper.setGone(R.id.bg_tag, false)
                    .setGone(R.id.tv_tag, false)
                    .setGone(R.id.iv_tag, false);

        } else if (isDataSpecial) {//专题
            ImageView iv_type = helper.getView(R.id.iv_type);
            // The top padding is zeroed here, while the live branch sets it again, so a recycled
            // view never keeps the other branch's padding.
            iv_type.setPadding(iv_type.getPaddingLeft(), 0, iv_type.getPaddingRight(), iv_type.getPaddingBottom());
            helper.setImageResource(R.id.iv_type, R.drawable.fg_type_special_topic)
                    .setGone(R.id.iv_type, true)
                    .setGone(R.id.iv_control, false)
                    .setGone(R.id.bg_tag, false)
                    .setGone(R.id.tv_tag, false)
                    .setGone(R.id.iv_tag, false);

        } else if (isDataHidden) {
            if (viewType == 3) {//大图
                helper.setGone(R.id.iv_type, false)
                        .setGone(R.id.iv_control, false);
            }
            // The text tag is shown on a transparent background with the bean's tag text.
            helper.setGone(R.id.bg_tag, true)
                    .setGone(R.id.tv_tag, true)
                    .setGone(R.id.iv_tag, true)
                    .setBackgroundColor(R.id.tv_tag, ResourceUtils.getColor(R.color.transparent));
            helper.setText(R.id.tv_tag, data.getTag());

        } else if (isDataType) {

            // Small-image rows show the text tag and background; other styles hide them and show
            // the control icon. The tag text comes from the fit-type name.
            boolean isSmallImage = viewType == 2;//小图
            if (!isSmallImage) {
                helper.setGone(R.id.iv_type, false)
                        .setGone(R.id.iv_control, true);
            }
            helper.setGone(R.id.bg_tag, isSmallImage)
                    .setGone(R.id.tv_tag, isSmallImage)
                    .setGone(R.id.iv_tag, false);
            helper.setText(R.id.tv_tag, data.getFitViewTypeName())
                    .setBackgroundRes(R.id.tv_tag, R.drawable.bg_img_tag_content);

        } else if (isDataSaved) {//直播

            ImageView iv_type = helper.getView(R.id.iv_type);
            // Playback items get 10dp of top padding with the playback icon, and live items get 0
            // with the live icon.
            iv_type.setPadding(iv_type.getPaddingLeft(),
                    data.isDownloaded() ? DensityUtils.dp2px(mContext, 10F) : 0,
                    iv_type.getPaddingRight(),
                    iv_type.getPaddingBottom());

            helper.setImageResource(R.id.iv_type, data.isDownloaded() ? R.drawable.fg_type_live_playback : R.drawable.fg_type_live)
                    .setGone(R.id.iv_type, true)
                    .setGone(R.id.iv_control, false)
                    .setGone(R.id.bg_tag, false)
                    .setGone(R.id.tv_tag, false)
                    .setGone(R.id.iv_tag, false);

        } else {
            // Guarded because iv_type may be missing from the bound layout, in which case getView
            // returns null.
            if (helper.getView(R.id.iv_type) != null) {
                helper.setGone(R.id.iv_type, false)
                        .setGone(R.id.iv_control, false);
            }
            helper.setGone(R.id.tv_tag, false)
                    .setGone(R.id.iv_tag, false)
                    .setGone(R.id.bg_tag, false);
        }
        // The data index goes with the URL so loadImage can format it unless showDecrease is set.
        loadImage(data.getCoverUrl(), data.getIndex(), helper, R.id.iv_pic);
    }

    /**
     * Style 4 fills the three image slots in list order; only the first three images have slot
     * ids.
     */
    private void bindMultiImages(BaseViewHolder helper, SelfInfoAdapterBean data) {
        List<ImgBean> images = data.getImages();
        int index = 0;
        int size = images.size();
        for (int i = 0; i < size; i++) {
            int id = 0;
            if (i == 0) {
                id = R.id.iv_pic1;
                // The index is read only for the first image and reused for the later ones.
                index = data.getIndex();
            } else if (i == 1) {
                id = R.id.iv_pic2;
            } else if (i == 2) {
                id = R.id.iv_pic3;
            }

            loadImage(images.get(i).getUrl(), index, helper, id);
        }
    }

    /**
     * Picks the binder by the holder's view type, which the delegate derived from the item, so
     * each cast below matches the item's class.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        int viewType = helper.getItemViewType();
        if (grayscaleTop) {//变灰
            // indexOf finds the first equal element, so a duplicate item later in the list takes
            // the earlier index for this check.
            if (getData().indexOf(item) <= 6) {
                ViewUtils.toGrayscale(helper.itemView);
            } else {
                ViewUtils.restoreSaturation(helper.itemView);
            }
        }
        Logger.debug(TAG, "convert: " + helper.getItemViewType());
        if (viewType == AD_VIEW_TYPE) {
            bindAdItem(helper, (NativeUnifiedADData) item);
        } else if (viewType == XINHUA_VIEW_TYPE) {
            // bound in onViewAttachedToWindow
        } else if (helper.getItemViewType() == 5) {
            bindBannerItem(helper, (SelfInfoAdapterBean) item);
        } else if (helper.getItemViewType() == 6) {
            bindTopicItem(helper, (SelfInfoAdapterBean) item);
        } else if (helper.getItemViewType() == 7) {
            bindTopicCell(helper, (SelfInfoAdapterBean) item);
        } else if (helper.getItemViewType() == 8) {
            bindVideoItem(helper, (SelfInfoAdapterBean) item);
        } else {
            SelfInfoAdapterBean data = (SelfInfoAdapterBean) item;
            bindTextItem(helper, data);
            // The branch uses the bean's own style: styles 2 and 3 get tag binding, and style 4
            // gets the three image slots.
            int itemViewType = data.getStyle();
            if (itemViewType == 2 || itemViewType == 3) {
                bindTagItem(helper, data);
            } else if (itemViewType == 4) {// 多图
                bindMultiImages(helper, data);
            }

        }
    }

    /**
     * Each attach adds a new scroll listener holding its own HBAutoPlayTool, which looks for video
     * cells by the videoCellView id; the listener is not removed in this class.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public HBAutoPlayTool autoPlayTool = new HBAutoPlayTool(
                    R.id.videoCellView,
                    80
            );

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay runs only once scrolling stops and no audio is playing, so video never
                // starts over audio; scroll movement is passed on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !HBAudioManager.isPlaying()) {
                    autoPlayTool.onRecyclerViewIdle(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                autoPlayTool.onRecyclerViewScrolled(recyclerView);
            }

        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Scans the data for any bean whose label is the current audio and stops at the first match.
     */
    @Subscribe
    public void onAudioStatusChange(HBAudioStatusChangeEvent event) {
        boolean hasSame = false;
        for (int i = 0; i < getData().size(); i++) {
            Object item = getData().get(i);
            if (item instanceof SelfInfoAdapterBean && HBAudioManager.isCurrent(((SelfInfoAdapterBean) item).getLabel())) {
                hasSame = true;
                break;
            }
        }
        if (hasSame) {
            // A full refresh rebinds every visible row, so bindTextItem redraws the play and pause
            // icons from the new audio state.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == XINHUA_VIEW_TYPE) {
            // Subtracting the header count turns the adapter position into a data index. An index
            // outside the data is skipped for a holder whose item is gone or not yet placed.
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (position < 0 || position >= mData.size()) {
                return;
            }
            // The data position found above is passed on so headline taps report this row.
            bindXinhuaItem(
                    holder,
                    ((XinhuaResponse) mData.get(position)).getContent(),
                    position
            );
        }
    }




    /**
     * Inflates one title view per headline for the vertical scroller; the private constructor
     * means only the outer adapter creates it.
     */
    public static class XinhuaTitleAdapter extends VerticalScrollAdapter<XinhuaBean> {

        private XinhuaTitleAdapter(List<XinhuaBean> list) {
            super(list);
        }

        @Override
        public View createView(ViewGroup parent, int position, XinhuaBean data) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xinhua_title, parent, false);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(data.getTitle());
            return view;
        }
    }
}
