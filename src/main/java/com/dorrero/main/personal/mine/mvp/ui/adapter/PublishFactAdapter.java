/*
 * Adapts a list of local file paths into a grid of picture or video thumbnails plus an "add" tile.
 * The multi-type delegate sorts each entry into one of two layouts, and convert hands each row to
 * the binder for that layout. mediaType 1 allows up to six entries and shows picture texts; any
 * other value allows two and shows video texts. Once the data size reaches that limit, the add
 * tile hides its button but keeps its description text.
 */
package com.dorrero.main.personal.mine.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorrero.main.R;
import com.dorrero.main.net.glide.ImageConfigImpl;

import com.jess.arms.utils.ArmsUtils;

import com.jess.arms.http.imageloader.ImageLoader;

import java.io.File;
import java.util.List;

import app.date.DensityUtils;

public class PublishFactAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  /**
   * These view-type codes only need to differ from each other, because the delegate maps each one
   * to its own layout.
   */
  private static final int ADD_TYPE = 11;
  private static final int PIC_TYPE = 22;

  /**
   * Upper limit on mData.size(), read by bindAddItem and exposed through getMaxCount.
   */
  private final int maxCount;
  private final int mediaType;
  private ImageLoader imageLoader;

  public PublishFactAdapter(List<String> data, int mediaType) {
    super(data);
    this.mediaType = mediaType;
    // For example, mediaType 1 gives maxCount 6, while 2, or any value other than 1, gives 2.
    this.maxCount = mediaType == 1 ? 6 : 2;

    // an empty path marks the "add" item
    setMultiTypeDelegate(
        new MultiTypeDelegate<String>() {
          @Override
          public int getItemType(String entity) {
            return TextUtils.isEmpty(entity) ? ADD_TYPE : PIC_TYPE;
          }
        });

    getMultiTypeDelegate()
        .registerItemType(ADD_TYPE, R.layout.fact_item_add_pic)
        .registerItemType(PIC_TYPE, R.layout.fact_item_pic);
  }

  @Override
  public void convert(BaseViewHolder helper, String item) {
    // The view type was fixed by the delegate from the entry's text, so the switch only needs the
    // holder's type and not the entry.
    int itemViewType = helper.getItemViewType();
    switch (itemViewType) {
      case ADD_TYPE:
        bindAddItem(helper, item);
        break;
      case PIC_TYPE:
        bindPicItem(helper, item);
        break;
      default:
        break;
    }
  }

  private void bindAddItem(BaseViewHolder holder, String item) {
    // The size includes every entry in mData, the add entry among them if it is in the list.
    final int dataSize = mData.size();

    // With mediaType 1 and five entries, 5 < 6 keeps the add button visible; at six entries it
    // hides.
    holder.setVisible(R.id.ll_add, dataSize < maxCount);

    TextView tvDes = holder.getView(R.id.tv_des);
    ConstraintLayout.LayoutParams layoutParams =
        (ConstraintLayout.LayoutParams) tvDes.getLayoutParams();
    // When the add button is visible, the description is centred on the space view; when it is
    // hidden, it is anchored to where ll_add sits. Both edges are switched together so the text
    // stays vertically centred.
    layoutParams.topToTop = dataSize < maxCount ? R.id.space : R.id.ll_add;
    layoutParams.bottomToBottom = dataSize < maxCount ? R.id.space : R.id.ll_add;
    // The params are set back on the view so that the changed constraints take effect.
    tvDes.setLayoutParams(layoutParams);
    tvDes.setText(mediaType == 1 ? R.string.add_pic_des : R.string.add_video_des);

    holder.setText(R.id.tv_add, mediaType == 1 ? R.string.add_pic : R.string.add_video);
  }

  private void bindPicItem(BaseViewHolder holder, String item) {
    // The image loader is fetched from the app component on first use and reused for later rows.
    if (imageLoader == null) {
      imageLoader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader();
    }
    ImageView ivPic = holder.getView(R.id.iv_pic);
    // The entry is read as a local file path and displayed with corners rounded by 5 dp converted
    // to pixels for this screen.
    imageLoader.display(mContext, ImageConfigImpl.builder()
        .imageView(ivPic)
        .file(new File(item))
        .imageRadius(DensityUtils.dpToPx(mContext, 5f))
        .build());

    // The cover overlay is shown only for mediaType 2. The delete icon is registered as a child
    // click, so taps on it go to the adapter's child-click listener, not to an item click.
    holder.setVisible(R.id.iv_cover, mediaType == 2)
        .addOnClickListener(R.id.iv_delete);
  }

  public int getMaxCount() {
    return maxCount;
  }
}
