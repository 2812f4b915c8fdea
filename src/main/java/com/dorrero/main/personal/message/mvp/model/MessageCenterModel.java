/*
 * Loads one page of system messages from the remote API and turns the response into a mixed list
 * for the message center. When the first page is requested, two summary rows with unread counts
 * are placed before the system messages.
 */
package com.dorrero.main.personal.message.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrero.main.R;
import com.dorrero.main.entity.personal.message.BaseMessageResponse;
import com.dorrero.main.entity.personal.message.MessageOtherBean;
import com.dorrero.main.entity.personal.message.MessageSystemBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import app.api.MineApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.message.contract.MessageListContract;

@ActivityScope
public class MessageCenterModel extends BaseModel implements MessageListContract.MessageListModel {

    @Inject
    public MessageCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<MultiItemEntity>> loadMessages(boolean isHeadPage,
                                                          int pageNow) {
        // The fixed type 2 is sent with every request, and pageNow is passed through unchanged.
        int type = 2;
        return mRepositoryManager
                .obtainRetrofitService(MineApi.class)
                .queryBaseSystemMessages(type, pageNow)
                .map(response -> buildMessageList(isHeadPage, response));
    }

    /**
     * Example: with isHeadPage true and 10 system beans in the response, the result holds 12
     * items, the two summary rows and then the beans in response order; with isHeadPage false it
     * holds only the 10 beans. The rows depend on the flag alone, not on pageNow.
     */
    private List<MultiItemEntity> buildMessageList(boolean isHeadPage,
                                           BaseMessageResponse<List<MessageSystemBean>> response) {

        List<MultiItemEntity> beanList = new ArrayList<>();

        // The first page starts with the reply and praise entries
        if (isHeadPage) {
            MessageOtherBean bean1 = new MessageOtherBean();
            // Both summary rows use item type 1111; the reply row's unread count is copied
            // directly from the response's reply total.
            bean1.setItemType(1111);
            bean1.setIconRes(R.drawable.ic_message_center_reply);
            bean1.setTitle("回复消息");
            bean1.setUnReadCount(response.getReplyNum());

            MessageOtherBean bean2 = new MessageOtherBean();
            bean2.setItemType(1111);
            bean2.setIconRes(R.drawable.ic_message_center_praise);
            bean2.setTitle("点赞消息");
            bean2.setUnReadCount(response.getPraiseNum());

            beanList.add(bean1);
            beanList.add(bean2);
        }

        // A null data list makes ArrayList.addAll throw NullPointerException, which the map
        // operator delivers to subscribers as an error.
        beanList.addAll(response.getData());
        return beanList;
    }

}
