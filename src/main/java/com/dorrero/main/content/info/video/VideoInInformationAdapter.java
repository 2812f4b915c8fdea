/*
 * Shows a mixed feed of video and ad items in a RecyclerView, picking one of two row layouts for
 * each item. The constructor installs a type delegate that maps each bean to a view type. convert
 * then dispatches on that type to bindVideoItem or bindAdItem, and both load pictures through
 * loadImage. Attaching to a RecyclerView registers a scroll listener that drives an auto-play
 * helper, and detaching removes that same listener. The showDecrease flag is shared state that is
 * read on every video bind.
 */
package com.dorrero.main.content.info.video;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorrero.main.R;
import com.dorrero.main.content.info.InformationVideoListUtil;
import com.dorrero.main.media.HBAudioManager;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.ui.widget.video.HBAutoPlayTool;
import com.dorrero.main.ui.widget.video.HBCellVideoLayout;

import app.date.DateUtils;
import app.date.ImageUrlUtils;

import app.glide.GlideHelper;

public class VideoInInformationAdapter extends BaseQuickAdapter<ContentItemBean, BaseViewHolder> {

    private boolean showDecrease = true;

    private RecyclerView.OnScrollListener scrollListener;

    public VideoInInformationAdapter() {
        // No initial list is passed, so rows come from data set on the adapter later.
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<ContentItemBean>() {
            @Override
            public int getItemType(ContentItemBean bean) {
                // Video wins over ad when both flags are set, and a bean that is neither falls
                // back to the video layout, so every item maps to one of the two registered types.
                if(bean.isVideo()){
                    return TYPE_VIDEO;
                }else if(bean.isAd()){
                    return TYPE_AD;
                }
                return TYPE_VIDEO;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_VIDEO, R.layout.item_video_type)
                .registerItemType(TYPE_AD, R.layout.item_video_ad_type);
    }

    /**
     * These constants are used by both the type delegate and convert, so both stay in step with
     * the layouts registered in the constructor.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_AD = 2;

    /**
     * Passes the URL through getScaledUrl with 750 and center-crops the result; the default
     * picture serves as the placeholder while loading and as the error image on failure.
     */
    private void loadImage(ImageView iv,String url){
        GlideHelper.withContext(mContext)
                .load(ImageUrlUtils.getScaledUrl(url, 750))
                .error(R.mipmap.ic_img_default)
                .placeholder(R.mipmap.ic_img_default)
                .centerCrop()
                .into(iv);
    }

    private void bindAdItem(BaseViewHolder holder, ContentItemBean itemBean) {
        holder.setText(R.id.tv_video_ad_source,itemBean.getAdInnerBean().getSource());
        // Only the first illustration is shown. With a null or empty list, the background view is
        // reset to the default image.
        if(itemBean.getAdInnerBean().getAdsIllustrations() != null && itemBean.getAdInnerBean().getAdsIllustrations().size() > 0){
            ImageView ivAdBg = holder.getView(R.id.iv_video_ad_bg);
            loadImage(ivAdBg, itemBean.getAdInnerBean().getAdsIllustrations().get(0).getImageUrl());
        }else{
            loadImage(holder.getView(R.id.iv_video_ad_bg), "");
        }
    }

    /**
     * The first entry of the image list is both the visible cover and the cover handed to the
     * video cell; with no images, an empty URL is used for both. Playback is disabled exactly when
     * isLinks equals 1, in either branch.
     */
    private void bindVideoItem(BaseViewHolder holder, ContentItemBean item){
        holder.setText(R.id.tv_video_title,item.getTitle());

        // isLinks 为 1 时禁止播放
        HBCellVideoLayout videoCellView = ((HBCellVideoLayout) holder.getView(R.id.videoCellView));
        //设置封面图
        if(item.getImgList() != null && item.getImgList().size() > 0){
            ImageView iv = holder.getView(R.id.iv_video_crop);
            loadImage(iv, item.getImgList().get(0).getUrl());

            videoCellView.setVideoInfo(item.getVideoUrl(), item.getImgList().get(0).getUrl(),
                    item.getDuration(), InformationVideoListUtil.formatCount(item.getReadNum()), false);
            videoCellView.setIsEnablePlay(item.getIsLinks() != 1);
        }else{
            loadImage(holder.getView(R.id.iv_video_crop), "");

            videoCellView.setVideoInfo(item.getVideoUrl(), "",
                    item.getDuration(), InformationVideoListUtil.formatCount(item.getReadNum()), false);
            videoCellView.setIsEnablePlay(item.getIsLinks() != 1);
        }

        //视频时长
        holder.setText(R.id.tv_video_duration, DateUtils.formatDuration(item.getDuration()));
        // Passing false hides these views, so the read-count text and icon stay hidden in video
        // rows even though tv_read_num is filled below; the count also goes to the video cell
        // above.
        holder.setGone(R.id.tv_read_num, false);
        holder.setGone(R.id.iv_read_num, false);

        //时间
        if(!TextUtils.isEmpty(item.getIssueTime())){
            holder.setGone(R.id.tv_date, true);
            holder.setText(R.id.tv_date
                    , DateUtils.formatTimeAgoString(item.getIssueTime()));
        }else{
            holder.setGone(R.id.tv_date,false);
        }

        //来源
        String source = item.getSource();
        // The text is cleared as well as hidden, so a recycled holder carries no stale source.
        if(TextUtils.isEmpty(source)){
            holder.setGone(R.id.tv_source, false);
            holder.setText(R.id.tv_source, "");
        }else{
            holder.setGone(R.id.tv_source, true);
            holder.setText(R.id.tv_source, InformationVideoListUtil.ellipsize(source));
        }

        holder.addOnClickListener(R.id.tv_source);

        //阅读量
        holder.setText(R.id.tv_read_num, InformationVideoListUtil.formatCount(item.getReadNum()));

        //不感兴趣
        holder.addOnClickListener(R.id.iv_information_decrease);


        // Each badge shows only when its flag equals exactly 1: ifHot 1 shows g_hot, and any other
        // value hides it. The dislike button follows showDecrease.
        holder.setGone(R.id.g_ad, item.isAd())
                .setGone(R.id.g_sticky, item.getIfTop() == 1)
                .setGone(R.id.g_hot, item.getIfHot() == 1)
                .setGone(R.id.g_recommend, item.getIfRecommend() == 1)
                .setGone(R.id.iv_information_decrease, showDecrease);

        holder.addOnClickListener(R.id.tv_source);
        holder.addOnClickListener(R.id.iv_information_decrease);
    }


    @Override
    public void convert(BaseViewHolder helper, ContentItemBean item) {
        // This is set before the type switch for whichever layout contains the view; the null
        // check skips layouts that lack it.
        TextView tvReadNum = helper.getView(R.id.tv_read_num);
        if(tvReadNum != null){
            tvReadNum.setText(InformationVideoListUtil.formatCount(item.getReadNum()));
        }
        // Any view type other than the two registered ones binds nothing.
        switch (helper.getItemViewType()){
            case TYPE_VIDEO:
                bindVideoItem(helper, item);
                break;
            case TYPE_AD:
                bindAdItem(helper, item);
                break;
        }
    }

    /**
     * The flag is read only during binding, so rows already on screen change only after they are
     * rebound.
     */
    public void setShowDecrease(boolean showDecrease) {
        this.showDecrease = showDecrease;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The listener is kept in a field so onDetachedFromRecyclerView can remove this same
        // instance. Each attach replaces it with a new listener and a new auto-play helper built
        // from the video cell id and 80.
        scrollListener = new RecyclerView.OnScrollListener() {
            public HBAutoPlayTool autoPlayTool = new HBAutoPlayTool(R.id.videoCellView, 80);
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play is evaluated only once scrolling settles and HBAudioManager reports no
                // audio playing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !HBAudioManager.isPlaying()) {
                    autoPlayTool.onRecyclerViewIdle(recyclerView);
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step is forwarded, whatever the audio state.
                autoPlayTool.onRecyclerViewScrolled(recyclerView);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // This guards against a detach without a prior attach, when no listener was created.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }
}
