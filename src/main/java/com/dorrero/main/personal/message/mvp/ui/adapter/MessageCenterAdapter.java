/*
 * Shows the message center list with two kinds of row. One kind carries an icon, a title and an
 * unread count; system messages colour their text and show a status marker by read status. Each
 * item's type picks the layout registered for it. convert dispatches on the holder's view type to
 * the matching binder, which casts the item to its bean.
 */
package com.dorrero.main.personal.message.mvp.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.R;
import com.dorrero.main.entity.personal.message.MessageOtherBean;
import com.dorrero.main.entity.personal.message.MessageSystemBean;

import app.date.DateUtils;

import java.util.ArrayList;

public class MessageCenterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These are item types the entities report; each maps to a layout registered in the
     * constructor.
     */
    public static final int TYPE_OTHER = 1111;
    public static final int TYPE_SYSTEM = 2222;

    public MessageCenterAdapter() {
        super(new ArrayList<>());
        addItemType(TYPE_OTHER, R.layout.message_center_item_other);
        addItemType(TYPE_SYSTEM, R.layout.message_center_item_system);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A view type other than the two constants leaves the row unbound.
        switch (helper.getItemViewType()) {
            case TYPE_OTHER:
                convertOther(helper, item);
                break;
            case TYPE_SYSTEM:
                convertSystem(helper, item);
                break;
        }
    }

    private void convertOther(BaseViewHolder helper, MultiItemEntity item) {
        // A TYPE_OTHER item that is not a MessageOtherBean fails this cast with
        // ClassCastException.
        MessageOtherBean messageOtherBean = (MessageOtherBean) item;
        // The badge is visible only for a nonzero count: 3 shows "3", while 0 hides it, though its
        // text is still set to "0".
        helper.setImageResource(R.id.iv_icon, messageOtherBean.getIconRes())
                .setText(R.id.tv_title, messageOtherBean.getTitle())
                .setGone(R.id.tv_unread, messageOtherBean.getUnReadCount() != 0)
                .setText(R.id.tv_unread, String.valueOf(messageOtherBean.getUnReadCount()));
    }

    private void convertSystem(BaseViewHolder helper, MultiItemEntity item) {
        MessageSystemBean messageSystemBean = (MessageSystemBean) item;
        // readStatus 1 gives gray title and content and hides v_status. 0 gives black text and
        // shows v_status. Any other value, such as 2, gives black text and hides v_status.
        helper.setText(R.id.tv_title, messageSystemBean.getTitle())
                .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext,
                        messageSystemBean.getReadStatus() == 1 ? R.color.color_gray_9b : R.color.color_black_33
                ))
                .setText(R.id.tv_content, messageSystemBean.getContent())
                .setTextColor(R.id.tv_content, ContextCompat.getColor(mContext,
                        messageSystemBean.getReadStatus() == 1 ? R.color.color_gray_9b : R.color.color_black_33
                ))
                .setText(R.id.tv_time, DateUtils.formatDateString(messageSystemBean.getPushTime()))
                .setGone(R.id.v_status, messageSystemBean.getReadStatus() == 0);
    }
}
