/*
 * Lists replies, each row showing the replier's avatar, nickname, the comment text, the reply text
 * and how long ago it was posted. The constructor sets a child-click listener. Tapping the
 * replier's name or avatar opens either the user's own comment screen or the replier's profile.
 * Tapping the comment text fetches its details from the server and opens the comment screen.
 * Avatars go through the ImageLoader from the app component, which the context must be able to
 * provide.
 */
package com.dorrero.main.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.entity.personal.message.MessageCommentBean;
import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.model.mine.ReplyBean;
import com.dorrero.main.net.factory.RetrofitFactory;
import com.dorrero.main.net.glide.ImageConfigImpl;
import com.dorrero.main.net.observer.ToastObserver;
import com.dorrero.main.net.transformer.RemoteTransformer;
import com.dorrero.main.ui.activity.CommentActivity;
import com.dorrero.main.ui.activity.MyCommentActivity;
import com.dorrero.main.ui.activity.NewOthersCenterActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import com.jess.arms.utils.ArmsUtils;

import app.date.DateUtils;

import app.api.MineApi;

import app.mine.MinePrefs;

import com.jess.arms.http.imageloader.ImageLoader;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {

    /**
     * Taken once from the app component in the constructor and reused by every convert call.
     */
    private ImageLoader imageLoader;

    /**
     * The given context is stored as mContext and must be a BaseActivity, since the comment-detail
     * request casts it to one to tie the call to that activity's lifecycle.
     */
    public ReplyAdapter(@Nullable List<ReplyBean> data, Context mContext) {
        super(R.layout.message_praise_item, data);
        this.mContext = mContext;
        imageLoader = ArmsUtils.obtainAppComponentFromContext(mContext)
                .imageLoader();
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the clicked reply is read at
                // click time rather than captured at bind time.
                final ReplyBean replyBean = (ReplyBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_nickname:
                    case R.id.iv_icon:
                        // If the replier's uid equals the stored uid, the own-comment screen opens
                        // with comment_intent_way 1. Otherwise the replier's profile opens by uid
                        // and nickname.
                        if(replyBean.getReplierUid() == MinePrefs.getUid() ){
                            Intent intent = new Intent(mContext, MyCommentActivity.class);
                            intent.putExtra("comment_intent_way", 1);
                            mContext.startActivity(intent);
                        }else{
                            NewOthersCenterActivity.start(mContext,replyBean.getReplierUid(),replyBean.getReplierNickname());
                        }
                        break;
                    case R.id.tv_description:
                        // Fetches the comment's details by comment id and resource type.
                        // RemoteTransformer processes the response, and bindUntilEvent(DESTROY)
                        // ends the stream when the activity reaches its destroy event.
                        RetrofitFactory.
                                createService(MineApi.class).
                                getCommentDetail(replyBean.getCommentId(), replyBean.getResourceType()).
                                compose(new RemoteTransformer<MessageCommentBean>(mContext)).
                                compose(((BaseActivity) mContext).bindUntilEvent(ActivityEvent.DESTROY)).
                                subscribe(new ToastObserver<MessageCommentBean>(mContext) {
                                    @Override
                                    public void onSuccess(MessageCommentBean messageCommentBean) throws Exception {
                                        // Builds the comment passed to CommentActivity from the
                                        // fetched details, but the nickname and avatar come from
                                        // MinePrefs, not from the response.
                                        HotCommentBean mHotCommentBean = new HotCommentBean();
                                        mHotCommentBean.setId(replyBean.getCommentId());
                                        mHotCommentBean.setCommentUid(messageCommentBean.getUid());
                                        mHotCommentBean.setNickname(MinePrefs.getNickname());
                                        mHotCommentBean.setCreateTime(messageCommentBean.getCreateTime());
                                        mHotCommentBean.setComment(messageCommentBean.getComment());
                                        mHotCommentBean.setAvatar(MinePrefs.getAvatar());
                                        mHotCommentBean.setAddress(messageCommentBean.getAddress());
                                        mHotCommentBean.setPraiseNum(messageCommentBean.getPraiseNum());
                                        mHotCommentBean.setHasPraised(messageCommentBean.getHasPraised());
                                        // The cover is turned into JSON with the app component's
                                        // Gson, and the same string is passed in two adjacent
                                        // argument slots of CommentActivity.start.
                                        String cover = ArmsUtils.obtainAppComponentFromContext(mContext).gson().toJson(messageCommentBean.getCover());
                                        CommentActivity.start(
                                                mContext,
                                                1,
                                                mHotCommentBean,
                                                messageCommentBean.getTitle(),
                                                cover,
                                                cover,
                                                messageCommentBean.getUrl(),
                                                String.valueOf(messageCommentBean.getResourceId()),
                                                0,
                                                replyBean.getSuperCommentId());
                                    }
                                });
                        break;
                }
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, ReplyBean item) {
        // The avatar goes through the injected ImageLoader, not GlideHelper, with the default
        // head as placeholder.
        ImageView icon = helper.getView(R.id.iv_icon);
        imageLoader.display(
                mContext,
                ImageConfigImpl.builder().imageView(icon).placeholder(R.mipmap.ic_default_head).url(item.getReplierAvatar()).build());
        helper.setText(R.id.tv_nickname, item.getReplierNickname())
                .setText(R.id.tv_description, item.getComment())
                .setText(R.id.comment, item.getReplyComment())
                .setText(R.id.tv_time, DateUtils.formatTimeAgoString(item.getCreateTime()));
        // The praise label is hidden and the reply line shown on every bind, so a recycled row
        // always ends up in the same state.
        helper.setVisible(R.id.tv_praise, false).setVisible(R.id.comment, true);
        // These three ids are the ones the constructor's listener switches on, and a child view
        // not registered here never reaches it.
        helper.addOnClickListener(R.id.tv_nickname)
                .addOnClickListener(R.id.iv_icon)
                .addOnClickListener(R.id.tv_description);
    }
}
