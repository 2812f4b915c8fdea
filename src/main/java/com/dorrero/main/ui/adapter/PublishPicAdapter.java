/*
 * Shows picked pictures plus an add tile. Type-1 items load a local picture into an image, and
 * type-2 items show the add layout. Taps on either go to the item-child click listener, and the
 * host tells them apart by view id (iv_pic or rl_add).
 */
package com.dorrero.main.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.dynamic.AddPicItem;

import java.io.File;
import java.util.List;

public class PublishPicAdapter extends BaseMultiItemQuickAdapter<AddPicItem, BaseViewHolder> {

    public PublishPicAdapter(List<AddPicItem> data) {
        super(data);
        addItemType(1, R.layout.item_pic);
        addItemType(2, R.layout.item_add);
    }

    @Override
    public void convert(BaseViewHolder helper, AddPicItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                // getPic must return a file path, because it is wrapped in a File so Glide reads
                // the picture from disk.
                Glide.with(mContext).load(new File(item.getPic())).into((ImageView) helper.getView(R.id.iv_pic));
                helper.addOnClickListener(R.id.iv_pic);
                break;
            case 2:
                helper.addOnClickListener(R.id.rl_add);
                break;
        }
    }
}
