/*
 * Binds saved entries in one of three layouts: no picture, one picture or three pictures. The mode
 * given at construction decides both the layout choice and how the one-picture row is filled. In
 * mode 1, info entries may use the other layouts and album entries show a photo count. In mode 2,
 * every row has one picture and a duration label. The menuOpen flag, flipped by toggleMenu, is
 * applied to every row's swipe layout.
 */
package com.dorrero.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.model.mine.MultiCollectionBean;
import com.dorrero.main.ui.widget.ScrollSmoothLayout;

import app.date.DateUtils;
import app.date.ImageUrlUtils;
import app.glide.GlideHelper;

import java.util.List;

public class MyArticleCollectionAdapter extends BaseQuickAdapter<MultiCollectionBean, BaseViewHolder> {
    private static final int TYPE_NO_PIC = 1 ;
    private static final int TYPE_ONE_PIC = 2 ;
    private static final int TYPE_THREE_PICS = 3 ;

    /**
     * 1 enables info and album handling, and 2 the cover-and-duration variant. Any other value
     * gives one-picture rows filled from the image list.
     */
    private int mode ;
    /**
     * Shared by every row. toggleMenu flips it and rebinds all rows.
     */
    private boolean menuOpen ;

    public MyArticleCollectionAdapter(@Nullable List<MultiCollectionBean> data, int mode) {
        super(data);
        this.mode = mode ;
        setMultiTypeDelegate(new MultiTypeDelegate<MultiCollectionBean>() {
            @Override
            public int getItemType(MultiCollectionBean item) {
                if(mayShowInfo(item)) {
                    if (item.isNoPicType()){
                        return TYPE_NO_PIC ;
                    } else if (item.isThreePicType()){
                        return TYPE_THREE_PICS ;
                    }
                }
                return TYPE_ONE_PIC ;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_NO_PIC, R.layout.item_collection_no_pic)
                .registerItemType(TYPE_ONE_PIC, R.layout.item_collection_one_pic)
                .registerItemType(TYPE_THREE_PICS, R.layout.item_collection_three_pics);
    }


    @Override
    public void convert(BaseViewHolder helper, MultiCollectionBean item) {
        ((ScrollSmoothLayout)helper.itemView).setMenuOpen(menuOpen);
        helper.setText(R.id.tv_content_title, item.getTitle())
                .setText(R.id.tv_content_source, item.getSource())
                .setText(R.id.tv_content_time, DateUtils.formatDateString(item.getIssueTime()));

        TextView tv_tag = helper.getView(R.id.tv_tag);
        View ll_pic_tag = helper.getView(R.id.ll_pic_tag);
        // No-picture rows need only the text fields set above, so there is no case for them.
        switch (helper.getItemViewType()){
            case TYPE_THREE_PICS:
                // Three-picture rows take images 0–2 of the image list. A missing index yields an
                // empty URL from getImageUrl.
                GlideHelper.withContext(mContext)
                        .load(getImageUrl(item, 0))
                        .error(R.mipmap.ic_img_default)
                        .centerCrop()
                        .into((ImageView)helper.getView(R.id.iv_content_pic1));

                GlideHelper.withContext(mContext)
                        .load(getImageUrl(item, 1))
                        .error(R.mipmap.ic_img_default)
                        .centerCrop()
                        .into((ImageView)helper.getView(R.id.iv_content_pic2));

                GlideHelper.withContext(mContext)
                        .load(getImageUrl(item, 2))
                        .error(R.mipmap.ic_img_default)
                        .centerCrop()
                        .into((ImageView)helper.getView(R.id.iv_content_pic3));
                break;

            case TYPE_ONE_PIC:
                String url = "";
                // Album rows in mode 1 hide tv_tag, show the photo count and take their URL from
                // cover_url rather than the image list.
                if(mayShowAlbum(item)){
                    tv_tag.setVisibility(View.GONE);
                    helper.setText(R.id.tv_pic_tag, item.getPhotoNum() + "");
                    ll_pic_tag.setVisibility(View.VISIBLE);
                    url = item.getCover_url();
                } else if(isCompactMode()){
                    ll_pic_tag.setVisibility(View.GONE);
                    if(item.getCoverUrl() != null && item.getCoverUrl().size() > 0){
                        if(!TextUtils.isEmpty(item.getCoverUrl().get(0).getUrl())
                                && item.getCoverUrl().get(0).getUrl().contains(AppConfig.IMAGE_HOST_MARK)) { // 过滤图片空判断
                            url = ImageUrlUtils.resizeUrl(item.getCoverUrl().get(0).getUrl(), 218);
                        } else {
                            url = item.getCoverUrl().get(0).getUrl();
                        }
                    }
                    tv_tag.setVisibility(View.VISIBLE);
                    tv_tag.setText(DateUtils.formatDuration(item.getDuration()));
                } else {
                    url = getImageUrl(item, 0);
                    ll_pic_tag.setVisibility(View.GONE);
                    tv_tag.setVisibility(View.GONE);
                }

                // With an empty URL the load fails and the image view shows the default image.
                GlideHelper.withContext(mContext)
                        .load(url)
                        .error(R.mipmap.ic_img_default)
                        .centerCrop()
                        .into((ImageView)helper.getView(R.id.iv_content_thumb));
                break;
        }
        helper.addOnClickListener(R.id.v_delete);
    }

    /**
     * Returns the URL at position in the image list, resized to 218 when it contains the image
     * host mark, or the raw value (possibly null or empty) otherwise. For example, position 2 with
     * two images returns "".
     */
    private String getImageUrl(MultiCollectionBean item, int position){
        String url = "";
        if(item.getImgList() != null && item.getImgList().size() > position){
            if(!TextUtils.isEmpty(item.getImgList().get(position).getUrl())
                    && item.getImgList().get(position).getUrl().contains(AppConfig.IMAGE_HOST_MARK)) { // 过滤图片空判断
                url = ImageUrlUtils.resizeUrl(item.getImgList().get(position).getUrl(), 218);
            } else {
                url = item.getImgList().get(position).getUrl();
            }
        }
        return url ;
    }

    private boolean mayShowAlbum(MultiCollectionBean item){
        return (item.mayBeAlbum() && mode == 1);
    }

    private boolean mayShowInfo(MultiCollectionBean item){
        return (item.mayBeInfo() && mode == 1);
    }

    private boolean isCompactMode(){
        return (mode == 2);
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    /**
     * Rebinds every row so each swipe layout picks up the new flag.
     */
    public void toggleMenu(){
        menuOpen = !menuOpen;
        notifyDataSetChanged();
    }
}
