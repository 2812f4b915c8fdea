/*
 * Shows a user's comments in a list with two row layouts: text-only rows, and rows that also show
 * a thumbnail of the commented resource. convert picks the binder from the holder's view type.
 * Image rows run the text binder first, which also creates the shared image loader that the image
 * binder then uses. Delete, description and image taps are registered as child clicks, which the
 * hosting screen handles.
 */
package com.dorrero.main.personal.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.general.ImgBean;
import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.net.glide.ImageConfigImpl;
import com.dorrero.main.ui.widget.BadgeImageView;

import app.date.DateUtils;

import com.jess.arms.http.imageloader.ImageLoader;

import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;

public class CommentAdapter extends BaseMultiItemQuickAdapter<CommentAndReplyBean, BaseViewHolder> {

    /**
     * Item types that map to the layouts registered in the constructor; convert binds nothing for
     * any other type.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    /**
     * Fetched from the app component on first use in bindTextItem, because mContext is only
     * available once rows are bound.
     */
    private ImageLoader imageLoader;

    public CommentAdapter() {
        super(new ArrayList<>());
        addItemType(TYPE_TEXT, R.layout.comment_list_item_text);
        addItemType(TYPE_IMAGE, R.layout.comment_list_item_image);
    }

    private void bindTextItem(BaseViewHolder helper, CommentAndReplyBean item) {
        if (imageLoader == null) {
            imageLoader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader();
        }
        ImageView icon = helper.getView(R.id.iv_icon);
        imageLoader.display(mContext,
                ImageConfigImpl.builder()
                        .imageView(icon)
                        .url(item.getAvatar())
                        .placeholder(R.mipmap.ic_default_head)
                        .errorPic(R.mipmap.ic_default_head)
                        .build()
        );
        int status = item.getStatus();
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_comment, item.getComment())
                .setText(R.id.tv_description, item.getResourceTitle())
                .setText(R.id.tv_time, DateUtils.formatTimeAgoString(item.getCreateTime()))
                .setGone(R.id.tv_state, status == 3)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_description);
    }

    /**
     * Must run after bindTextItem for the same holder, since it uses imageLoader without creating
     * it.
     */
    private void bindImageItem(BaseViewHolder helper, CommentAndReplyBean item) {
        BadgeImageView imageView = helper.getView(R.id.iv_img);
        String imgUrl;
        // Types 1 and 2 take the first entry of the image list, so they need a non-empty list.
        // Type 3 uses the cover URL, and any other type loads an empty URL, which leaves the
        // placeholder image.
        switch (item.getResourceType()) {
            case 1:
                imageView.setGif(false);
                imgUrl = ((ImgBean) item.getImgList().get(0)).getUrl();
                break;
            case 2:
                imgUrl = ((ImgBean) item.getImgList().get(0)).getUrl();
                break;
            case 3:
                imgUrl = item.getCover_url();
                break;
            default:
                imgUrl = "";
                break;
        }
        imageLoader.display(mContext,
                ImageConfigImpl.builder()
                        .imageView(imageView)
                        .url(imgUrl)
                        .placeholder(R.mipmap.ic_img_default)
                        .errorPic(R.mipmap.ic_img_default)
                        .build()
        );
        // The duration label appears only for type 2 and the photo count tag only for type 3; both
        // are filled in just below when shown.
        helper.setGone(R.id.tv_duration, item.getResourceType() == 2)
                .setGone(R.id.ll_pic_tag, item.getResourceType() == 3)
                .addOnClickListener(R.id.iv_img);
        if (item.getResourceType() == 2) {
            helper.setText(R.id.tv_duration, DateUtils.formatDurationString(item.getDuration()));
        } else if (item.getResourceType() == 3) {
            helper.setText(R.id.tv_pic_tag, "" + item.getPhotoNum());
        }
    }

    @Override
    public void convert(BaseViewHolder helper, CommentAndReplyBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_TEXT:
                bindTextItem(helper, item);
                break;
            case TYPE_IMAGE:
                // The image layout still carries the avatar, nickname and comment views, so the
                // text binder runs first, which also initialises imageLoader.
                bindTextItem(helper, item);
                bindImageItem(helper, item);
                break;
        }
    }
}
