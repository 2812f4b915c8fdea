/*
 * Binds a list of video and ad beans to two row layouts. The view type comes from each bean
 * through the multi-item base adapter rather than from a delegate. convert sends type 0 rows to
 * bindVideoItem and type 1 rows to bindAdItem, and both load pictures through loadImage, whose
 * choice of URL depends on the showDecrease flag. Attaching to a RecyclerView adds a scroll
 * listener that drives an auto-play helper for the video cells.
 */
package com.dorrero.main.content.info.video;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.content.info.InformationVideoListUtil;
import com.dorrero.main.media.HBAudioManager;
import com.dorrero.main.model.content.video.VideoListBean;
import com.dorrero.main.ui.widget.video.HBAutoPlayTool;
import com.dorrero.main.ui.widget.video.HBCellVideoLayout;

import app.date.DateUtils;
import app.date.ImageUrlUtils;

import app.glide.GlideHelper;

public class VideoListAdapter extends BaseMultiItemQuickAdapter<VideoListBean.ListBean,BaseViewHolder> {

    {
        // 0: 视频, 1: 广告
        addItemType(0,R.layout.item_video_type);
        addItemType(1,R.layout.item_video_ad_type);
    }

    /**
     * Read by both loadImage and bindVideoItem, so it changes both the form of the image URL and
     * whether the dislike button is visible.
     */
    private boolean showDecrease = true;

    public VideoListAdapter() {
        super(null);
    }

    /**
     * When showDecrease is true the URL is loaded unchanged; otherwise it goes through
     * getResizedUrl with 750. The default picture serves as both placeholder and error image.
     */
    private void loadImage(ImageView iv,String url){
        GlideHelper.withContext(mContext)
                .load(showDecrease ? url : ImageUrlUtils.getResizedUrl(url, 750))
                .centerCrop()
                .error(R.mipmap.ic_img_default)
                .placeholder(R.mipmap.ic_img_default)
                .into(iv);
    }

    private void bindAdItem(BaseViewHolder holder, VideoListBean.ListBean adBean) {
        holder.setText(R.id.tv_video_ad_source,adBean.getAdInnerBean().getSource());
        // Only the first illustration is loaded; with an empty list, this method does not touch
        // the ad background.
        if(adBean.getAdInnerBean().getAdsIllustrations().size() > 0){
            ImageView ivAdBg = holder.getView(R.id.iv_video_ad_bg);
            loadImage(ivAdBg, adBean.getAdInnerBean().getAdsIllustrations().get(0).getImageUrl());
        }
    }

    /**
     * The first image, when present, is both the visible cover and the video cell's cover, with an
     * empty URL used otherwise. Playback is disabled exactly when isLinks equals 1.
     */
    private void bindVideoItem(BaseViewHolder holder, VideoListBean.ListBean listBean){
        holder.setText(R.id.tv_video_title,listBean.getTitle());

        // isLinks 为 1 时禁止播放
        HBCellVideoLayout videoCellView = holder.getView(R.id.videoCellView);

        //设置封面图
        if(listBean.getImgList() != null && listBean.getImgList().size() > 0){
            ImageView iv = holder.getView(R.id.iv_video_crop);
            loadImage(iv, listBean.getImgList().get(0).getUrl());

            videoCellView.setVideoInfo(listBean.getVideoUrl(), listBean.getImgList().get(0).getUrl(),
                    listBean.getDuration(), InformationVideoListUtil.formatCount(listBean.getReadNum()), false);
            videoCellView.setIsEnablePlay(listBean.getIsLinks() != 1);
        }else{
            loadImage(holder.getView(R.id.iv_video_crop), "");

            videoCellView.setVideoInfo(listBean.getVideoUrl(), "",
                    listBean.getDuration(), InformationVideoListUtil.formatCount(listBean.getReadNum()), false);
            videoCellView.setIsEnablePlay(listBean.getIsLinks() != 1);
        }

        //视频时长
        holder.setText(R.id.tv_video_duration, DateUtils.formatDuration(listBean.getDuration()));
        // Passing false hides the read-count text and icon, so the count set later on tv_read_num
        // stays hidden; it still reaches the video cell above.
        holder.setGone(R.id.tv_read_num, false);
        holder.setGone(R.id.iv_read_num, false);

        //时间
        if(!TextUtils.isEmpty(listBean.getIssueTime())){
            holder.setGone(R.id.tv_date, true);
            holder.setText(R.id.tv_date
                    , DateUtils.formatTimeAgoString(listBean.getIssueTime()));
        }else{
            holder.setGone(R.id.tv_date,false);
        }

        //来源
        String source = listBean.getSource();
        // The text is cleared as well as hidden, so a reused holder does not show an old source.
        if(TextUtils.isEmpty(source)){
            holder.setGone(R.id.tv_source, false);
            holder.setText(R.id.tv_source, "");
        }else{
            holder.setGone(R.id.tv_source, true);
            holder.setText(R.id.tv_source, InformationVideoListUtil.ellipsize(source));
        }

        holder.addOnClickListener(R.id.tv_source);

        //阅读量
        holder.setText(R.id.tv_read_num, InformationVideoListUtil.formatCount(listBean.getReadNum()));

        //不感兴趣
        holder.addOnClickListener(R.id.iv_information_decrease);


        // Badges appear only for flag values of exactly 1; the layout's ad badge is not toggled in
        // this method.
        holder.setGone(R.id.g_sticky, listBean.getIfTop() == 1)
                .setGone(R.id.g_hot, listBean.getIfHot() == 1)
                .setGone(R.id.g_recommend, listBean.getIfRecommend() == 1)
                .setGone(R.id.iv_information_decrease, showDecrease);

        holder.addOnClickListener(R.id.tv_source);
    }


    @Override
    public void convert(BaseViewHolder helper, VideoListBean.ListBean item) {

        // View types other than 0 and 1 leave the row unbound.
        switch (helper.getItemViewType()){
            case 0:
                bindVideoItem(helper, item);
                break;
            case 1:
                bindAdItem(helper, item);
                break;
        }
    }

    public void setShowDecrease(boolean showDecrease) {
        this.showDecrease = showDecrease;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each attach adds a new listener with its own auto-play helper built from the video cell
        // id and 80. Auto-play runs only when scrolling becomes idle and HBAudioManager reports no
        // audio playing, while every scroll step is forwarded.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public HBAutoPlayTool autoPlayTool = new HBAutoPlayTool(R.id.videoCellView, 80);
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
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
}
