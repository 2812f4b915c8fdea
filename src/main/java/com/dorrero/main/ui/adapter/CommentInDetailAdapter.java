/*
 * Builds the comment section of a detail page from one flat list of HotCommentBean, where each
 * bean's item type picks a title row (0), a hottest-comment row (1), a newest-comment row (2) or
 * an ad row (4). convert first wires taps on the avatar, name and address to open either the
 * user's own comment page or another user's centre, then dispatches on the view type. Hottest rows
 * inflate up to four reply lines into a container, and a tap on a line goes to the
 * ReplyClickListener with the parent comment's data position. Like, content, reply, more-replies
 * and ad taps are only registered, so the host's child-click handler acts on them.
 */
package com.dorrero.main.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.comment.HotCommentBean;
import com.dorrero.main.ui.activity.MyCommentActivity;
import com.dorrero.main.ui.activity.NewOthersCenterActivity;
import com.libs.kit.utils.ToastUtils;

import app.date.DateUtils;
import app.date.NumberFormatUtils;

import app.glide.GlideHelper;

import app.mine.MinePrefs;

import java.util.List;

public class CommentInDetailAdapter extends BaseMultiItemQuickAdapter<HotCommentBean, BaseViewHolder> {
    /**
     * Used for resources, string lookups, starting activities and Glide, so it must stay valid for
     * the adapter's lifetime.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; while it is null, taps on reply lines do nothing.
     */
    private ReplyClickListener listener;

    /**
     * Receives the data position of the parent comment and the reply line that was tapped.
     */
    public interface ReplyClickListener {
        void onReplyClick(int position, HotCommentBean.RepliesBean repliesBean);
    }

    public void setListener(ReplyClickListener listener) {
        this.listener = listener;
    }


    /**
     * Registers the same four type-to-layout pairs as the other constructor, so a new row type has
     * to be added in both and in the convert switch.
     */
    public CommentInDetailAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(0, R.layout.item_comment_in_detail_title);
        addItemType(1, R.layout.item_comment_in_detail_hottest);
        addItemType(2, R.layout.item_comment_in_detail_newest);
        addItemType(4, R.layout.item_comment_ad_type);
        // The inflater is created once here and reused for every reply line.
        inflater = LayoutInflater.from(context);
    }

    public CommentInDetailAdapter(Context context, List<HotCommentBean> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_comment_in_detail_title);
        addItemType(1, R.layout.item_comment_in_detail_hottest);
        addItemType(2, R.layout.item_comment_in_detail_newest);
        addItemType(4, R.layout.item_comment_ad_type);
        inflater = LayoutInflater.from(context);
    }

    /**
     * At most four replies are inflated: 7 replies give 4 lines and 2 give 2. The matching "more"
     * row in convertHottest appears only when replyNum is above 4.
     */
    private void addReplies(int parentPosition, LinearLayout view, List<HotCommentBean.RepliesBean> replies) {
        int realSize = replies.size();
        if (realSize > 4) {
            realSize = 4;
        }
        for (int i = 0; i < realSize; i++) {
            HotCommentBean.RepliesBean replyBean = replies.get(i);
            // The line is inflated with attachToRoot false because bindReply adds it to the
            // container itself once it is filled.
            View v = inflater.inflate(R.layout.layout_comment_in_detail_reply, view, false);
            bindReply(parentPosition, view, v, replyBean);
        }
    }

    /**
     * Builds one reply line as appended spans: the blue nickname, then the reply string and the
     * blue target nickname if there is a target, then a colon, then the content. It then appends
     * the line to llReply.
     */
    private void bindReply(final int position, LinearLayout llReply, View layout, final HotCommentBean.RepliesBean replyBean) {
        TextView tvReply = layout.findViewById(R.id.tv_comment_reply_in_detail);
        tvReply.setText("");
        String nickname = replyBean.getReplierNickname() == null ? "" : replyBean.getReplierNickname();
        final SpannableString ssNickname = new SpannableString(nickname);
        SpannableStringBuilder spanNickname = new SpannableStringBuilder(ssNickname);
        // The span covers the whole nickname; updateDrawState replaces the default link colour
        // with the blue resource and removes the underline.
        spanNickname.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ToastUtils.show("点击 " + ssNickname);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(CommentInDetailAdapter.this.context.getResources().getColor(R.color.color_328CFF));
                ds.setUnderlineText(false);
            }
        }, 0, ssNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReply.append(spanNickname);

        // The target nickname and reply label are added only when the reply points at another
        // replier.
        if (replyBean.getRefReplierNickname() != null) {
            String refReplierNickname = replyBean.getRefReplierNickname() == null ? "" : replyBean.getRefReplierNickname();
            final SpannableString ssRefNickname = new SpannableString(refReplierNickname);
            SpannableStringBuilder spanRefNickname = new SpannableStringBuilder(ssRefNickname);
            spanRefNickname.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    ToastUtils.show("点击 " + ssRefNickname);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(CommentInDetailAdapter.this.context.getResources().getColor(R.color.color_328CFF));
                    ds.setUnderlineText(false);
                }
            }, 0, ssRefNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Order matters: the reply label comes before the target nickname, and the colon is
            // appended after both branches.
            tvReply.append(CommentInDetailAdapter.this.context.getString(R.string.reply));
            tvReply.append(spanRefNickname);
        }

        tvReply.append(CommentInDetailAdapter.this.context.getString(R.string.colon));

        String content = replyBean.getComment();
        final SpannableString ssContent = new SpannableString(content);
        SpannableStringBuilder spanContent = new SpannableStringBuilder(ssContent);
        // The empty onClick means this span only recolours the content text.
        spanContent.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(CommentInDetailAdapter.this.context.getResources().getColor(R.color.video_detail_comment_content_text_color));
                ds.setUnderlineText(false);
            }
        }, 0, ssContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReply.append(spanContent);

        // A tap anywhere on the line passes the position captured at bind time, so it reflects
        // where the parent comment was when the row was last bound.
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReplyClick(position, replyBean);
                }
            }
        });

        // Lines are added in list order; convertHottest empties the container before calling
        // addReplies.
        llReply.addView(layout);
    }

    /**
     * getView gives null when a layout lacks the id, for example the title and ad layouts, so
     * those views are skipped.
     */
    private void bindClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }


    @Override
    public void convert(BaseViewHolder helper, final HotCommentBean item) {
        // Equal uids open MyCommentActivity; any other uid opens NewOthersCenterActivity with that
        // uid and the comment's nickname.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getCommentUid() == MinePrefs.getUid()) {
                    //跳转到自己
                    CommentInDetailAdapter.this.context.startActivity(new Intent(CommentInDetailAdapter.this.context, MyCommentActivity.class));
                    return;
                }
                //跳转到别人杂事界面
                NewOthersCenterActivity.start(CommentInDetailAdapter.this.context, item.getCommentUid(), item.getNickname());
            }
        };
        // These bindings run before the type switch, so they apply to any row type whose layout
        // contains the views.
        bindClick(helper.getView(R.id.riv_comment_avatar_in_detail), onClickListener);
        bindClick(helper.getView(R.id.tv_comment_name_in_detail), onClickListener);
        bindClick(helper.getView(R.id.tv_address_in_detail), onClickListener);
        // Types other than 0, 1, 2 and 4 get only the click bindings above.
        switch (helper.getItemViewType()) {
            case 0:
                convertTitle(helper, item);
                break;
            case 1:
                convertHottest(helper, item);
                break;
            case 2:
                convertNewest(helper, item);
                break;
            case 4:
                convertAd(helper, item);
                break;
        }
    }

    private void convertAd(BaseViewHolder helper, HotCommentBean item) {
        helper.setText(R.id.tv_ad_title, item.getAdInnerBean().getTitle());
        // The ad background is taken from the first illustration and centre-cropped.
        GlideHelper.withContext(context)
                .load(item.getAdInnerBean().getAdsIllustrations().get(0).getImageUrl())
                .error(R.mipmap.ic_img_default)
                .placeholder(R.mipmap.ic_img_default)
                .transform(new CenterCrop())
                .into((ImageView) helper.getView(R.id.iv_ad_bg));
        // The ad tap is forwarded to the host's child-click handler.
        helper.addOnClickListener(R.id.rl_ad);
    }


    private void convertHottest(BaseViewHolder helper, HotCommentBean item) {
        helper.setText(R.id.tv_comment_name_in_detail, item.getNickname());
        helper.setText(R.id.tv_comment_time_in_detail, DateUtils.formatDateString(item.getCreateTime()));
        helper.setText(R.id.tv_address_in_detail, item.getAddress());
        helper.setText(R.id.tv_comment_content_in_detail, item.getComment());
        helper.setText(R.id.tv_like_num_in_detail, NumberFormatUtils.formatCount(item.getPraiseNum()));
        // An empty or null address hides the address view.
        if (TextUtils.isEmpty(item.getAddress())) {
            helper.setGone(R.id.tv_address_in_detail, false);
        } else {
            helper.setGone(R.id.tv_address_in_detail, true);
        }
        LinearLayout llReplyParent = helper.getView(R.id.ll_comment_reply_in_detail_parent);
        // A recycled holder still holds the previous comment's reply lines; without this they
        // would pile up across binds.
        llReplyParent.removeAllViews();
        if (item.getReplies() != null && item.getReplies().size() > 0) {
            helper.setGone(R.id.ll_comment_reply_parent, true);
            // replyNum 9 shows the expand row with the count 9 above the four inline replies,
            // while replyNum 3 hides it.
            if (item.getReplyNum() > 4) {
                helper.setGone(R.id.ll_comment_in_detail_more_reply, true);
                helper.setText(R.id.tv_comment_in_detail_reply_num, String.format("展开全部%d条评论", item.getReplyNum()));
                helper.addOnClickListener(R.id.ll_comment_in_detail_more_reply);
            } else {
                helper.setGone(R.id.ll_comment_in_detail_more_reply, false);
            }
            // Subtracting the header count turns the layout position into an index in the data
            // list, and that index reaches the ReplyClickListener.
            addReplies(helper.getLayoutPosition() - getHeaderLayoutCount(), llReplyParent, item.getReplies());
        } else {
            helper.setGone(R.id.ll_comment_reply_parent, false);
        }
        // hasPraised 1 shows the filled like icon; any other value shows the empty one.
        if (item.getHasPraised() == 1) {
            helper.setImageResource(R.id.iv_like_in_detail, R.mipmap.hb_icon_like);
        } else {
            helper.setImageResource(R.id.iv_like_in_detail, R.mipmap.hb_icon_dislike);
        }
        helper.addOnClickListener(R.id.ll_like_in_detail);
        helper.addOnClickListener(R.id.tv_comment_content_in_detail);
        helper.addOnClickListener(R.id.tv_comment_in_detail_reply);

        ImageView avatar = helper.getView(R.id.riv_comment_avatar_in_detail);
        // Using the avatar's current drawable as the placeholder keeps the old image on screen
        // until the new bitmap arrives, rather than going blank.
        GlideHelper.withContext(context)
                .asBitmap()
                .load(item.getAvatar())
                .placeholder(avatar.getDrawable())
                .error(R.mipmap.ic_default_head)
                .centerCrop()
                .into(new BitmapImageViewTarget(avatar) {
                    @Override
                    public void setResource(Bitmap resource) {
                        avatar.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Newest rows show no inline replies; a reply count above 0 shows a tappable total, for
     * example 5 gives "共5条回复", and 0 hides it.
     */
    private void convertNewest(BaseViewHolder helper, HotCommentBean item) {
        helper.setText(R.id.tv_comment_name_in_detail, item.getNickname());
        helper.setText(R.id.tv_comment_time_in_detail, DateUtils.formatDateString(item.getCreateTime()));
        helper.setText(R.id.tv_address_in_detail, item.getAddress());
        helper.setText(R.id.tv_comment_content_in_detail, item.getComment());
        helper.setText(R.id.tv_like_num_in_detail, NumberFormatUtils.formatCount(item.getPraiseNum()));

        if (item.getReplyNum() > 0) {
            helper.setGone(R.id.tv_comment_newest_comment_num_in_detail, true);
            helper.setText(R.id.tv_comment_newest_comment_num_in_detail, String.format("共%d条回复", item.getReplyNum()));
            helper.addOnClickListener(R.id.tv_comment_newest_comment_num_in_detail);
        } else {
            helper.setGone(R.id.tv_comment_newest_comment_num_in_detail, false);
        }
        if (item.getHasPraised() == 1) {
            helper.setImageResource(R.id.iv_like_in_detail, R.mipmap.hb_icon_like);
        } else {
            helper.setImageResource(R.id.iv_like_in_detail, R.mipmap.hb_icon_dislike);
        }
        if (TextUtils.isEmpty(item.getAddress())) {
            helper.setGone(R.id.tv_address_in_detail, false);
        } else {
            helper.setGone(R.id.tv_address_in_detail, true);
        }
        helper.addOnClickListener(R.id.ll_like_in_detail);
        helper.addOnClickListener(R.id.tv_comment_content_in_detail);
        helper.addOnClickListener(R.id.tv_comment_in_detail_reply);

        ImageView avatar = helper.getView(R.id.riv_comment_avatar_in_detail);
        GlideHelper.withContext(context)
                .asBitmap()
                .load(item.getAvatar())
                .placeholder(avatar.getDrawable())
                .error(R.mipmap.ic_default_head)
                .centerCrop()
                .into(new BitmapImageViewTarget(avatar) {
                    @Override
                    public void setResource(Bitmap resource) {
                        avatar.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Title rows only set the section title text.
     */
    private void convertTitle(BaseViewHolder helper, HotCommentBean item) {
        helper.setText(R.id.tv_comment_in_detail_title, item.getTitle());
    }

}
