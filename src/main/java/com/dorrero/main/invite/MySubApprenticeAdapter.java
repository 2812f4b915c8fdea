/*
 * Binds each MySubApprenticeBean to an item_my_sub_apprentice row, showing the nickname, the
 * master's nickname through a format string, the avatar and a verification badge.
 */
package com.dorrero.main.invite;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.mine.MySubApprenticeBean;
import com.dorrero.main.utils.ImageLoader2;

import java.util.List;

public class MySubApprenticeAdapter extends BaseQuickAdapter<MySubApprenticeBean, BaseViewHolder> {


    public MySubApprenticeAdapter(@Nullable List<MySubApprenticeBean> data) {
        super(R.layout.item_my_sub_apprentice, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MySubApprenticeBean item) {
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_master, String.format(mContext.getString(R.string.master_s), item.getMasterNickname()));
        ImageLoader2.load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.riv_avatar), 0, 0);
        // The badge shows only when getVerify is exactly 1. Any other value uses GONE, so the
        // badge takes up no space.
        helper.getView(R.id.iv_verify_status).setVisibility(item.getVerify() == 1 ? View.VISIBLE : View.GONE);
    }
}
