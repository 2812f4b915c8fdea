/*
 * Binds each gallery ad item to its row: title text, photo count, and a center-cropped cover image
 * loaded with Glide.
 */
package com.dorrero.main.content.gallery;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.content.gallery.bean.GalleryAdBean;

import app.glide.GlideHelper;

import java.util.List;

public class GalleryAdAdapter extends BaseQuickAdapter<GalleryAdBean, BaseViewHolder> {

  public GalleryAdAdapter(@Nullable List<GalleryAdBean> data) {
    super(R.layout.item_gallery_ad, data);
  }

  @Override
  public void convert(BaseViewHolder helper, GalleryAdBean item) {
    String title = item.getTitle();
    // A null title is shown as empty text.
    helper.setText(R.id.tv, title == null ? "" : title);
    // Concatenation turns the count into text, e.g. 12 becomes "12"; passing the int directly
    // would be read as a string resource id.
    helper.setText(R.id.tv_pic_tag,item.getPhotoNum()+"");

      // The default image is shown while loading and when the load fails.
      GlideHelper.withContext(mContext)
              .load(item.getCover_url())
              .error(R.mipmap.ic_img_default)
              .placeholder(R.mipmap.ic_img_default)
              .transform(new CenterCrop())
              .into((ImageView) helper.getView(R.id.iv));

  }
}
