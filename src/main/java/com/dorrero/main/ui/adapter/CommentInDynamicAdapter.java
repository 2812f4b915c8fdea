/*
 * Binds a comment list whose rows come in four view types: a title, a hot comment with up to three
 * inline replies, a newest comment, and a reason line. convert switches on the holder's view type
 * and passes each row to one bind method. The hot and newest binders fill the same view ids and
 * register the same child click ids, which the base adapter reports as child clicks. Inline
 * replies are built on every bind by addReplies and addReplyView. A tap on a reply reports the
 * row's data index and the reply to the listener set through setOnReplyClickListener.
 */
package com.dorrero.main.ui.adapter;

import android.content.Context;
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

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.comment.HotCommentBean;
import com.libs.kit.utils.ToastUtils;

import app.date.DateUtils;
import app.date.NumberFormatUtils;

import app.glide.GlideHelper;

import java.util.List;

public class CommentInDynamicAdapter extends BaseMultiItemQuickAdapter<HotCommentBean, BaseViewHolder> {

    /**
     * Receives taps on an inline reply; parentPosition is the data index of the comment that owns
     * the reply, with header rows already subtracted.
     */
    public interface OnReplyClickListener {
        void onReplyClick(int parentPosition, HotCommentBean.RepliesBean reply);
    }

    private Context context;
    /**
     * Read when a reply is tapped, not when it is bound, so a listener set later also covers reply
     * views already on screen; while it is null, reply taps do nothing.
     */
    private OnReplyClickListener listener;
    /**
     * Created once from the context and reused to inflate every inline reply layout.
     */
    private LayoutInflater inflater;

    /**
     * Starts with no data; view types 1, 2 and 3 map to the hot, newest and reason layouts, and
     * these numbers must match the cases in convert.
     */
    public CommentInDynamicAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(1, R.layout.item_comment_in_dynamic_hottest);
        addItemType(2, R.layout.item_comment_in_dynamic_newest);
        addItemType(3, R.layout.item_comment_in_dynamic_reason);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void convert(BaseViewHolder helper, HotCommentBean item) {
        // A view type with no matching case leaves the row unbound.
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
            case 3:
                convertReason(helper, item);
                break;
        }
    }

    private void convertReason(BaseViewHolder holder, HotCommentBean item) {
        holder.setText(R.id.tv_reason, item.getReason());
    }

    private void convertTitle(BaseViewHolder holder, HotCommentBean item) {
        holder.setText(R.id.tv_comment_in_detail_title, item.getTitle());
    }

    private void convertNewest(BaseViewHolder holder, HotCommentBean item) {
        holder.setText(R.id.tv_comment_name_in_detail, item.getNickname());
        holder.setText(R.id.tv_comment_time_in_detail, DateUtils.formatDateString(item.getCreateTime()));
        holder.setText(R.id.tv_address_in_detail, item.getAddress());
        holder.setText(R.id.tv_comment_content_in_detail, item.getComment());
        holder.setText(R.id.tv_like_num_in_detail, NumberFormatUtils.formatCount(item.getPraiseNum()));
        // In setGone the flag means visible: true shows the view and false removes it from the
        // layout. With a reply count of 5 the total label shows 5 and becomes a click target; a
        // count of 0 or less hides it.
        if (item.getReplyNum() > 0) {
            holder.setGone(R.id.tv_comment_newest_comment_num_in_detail, true);
            holder.setText(R.id.tv_comment_newest_comment_num_in_detail, String.format("共%d条评论", item.getReplyNum()));
            holder.addOnClickListener(R.id.tv_comment_newest_comment_num_in_detail);
        } else {
            holder.setGone(R.id.tv_comment_newest_comment_num_in_detail, false);
        }
        // Only the value 1 counts as liked; any other value shows the unliked icon.
        if (item.getHasPraised() == 1) {
            holder.setImageResource(R.id.iv_like_in_detail, R.mipmap.hb_icon_like);
        } else {
            holder.setImageResource(R.id.iv_like_in_detail, R.mipmap.hb_icon_dislike);
        }
        // A null or empty address removes the address line instead of leaving a blank gap.
        if (TextUtils.isEmpty(item.getAddress())) {
            holder.setGone(R.id.tv_address_in_detail, false);
        } else {
            holder.setGone(R.id.tv_address_in_detail, true);
        }
        // Registering these ids lets the screen tell a like, a content tap, a reply tap and an
        // avatar tap apart through the child click callback.
        holder.addOnClickListener(R.id.ll_like_in_detail);
        holder.addOnClickListener(R.id.tv_comment_content_in_detail);
        holder.addOnClickListener(R.id.tv_comment_in_detail_reply);
        holder.addOnClickListener(R.id.riv_comment_avatar_in_detail);
        final ImageView avatar = holder.getView(R.id.riv_comment_avatar_in_detail);
        // Loads the avatar as a center-cropped bitmap, shows the default head image if the load
        // fails, and overrides setResource to put the bitmap straight onto the view.
        GlideHelper.withContext(context).asBitmap().load(item.getAvatar()).error(R.mipmap.ic_default_head).centerCrop().into(new BitmapImageViewTarget(avatar) {
            @Override
            public void setResource(Bitmap resource) {
                avatar.setImageBitmap(resource);
            }
        });
    }

    private void convertHottest(final BaseViewHolder holder, final HotCommentBean item) {
        // Hides the like block and the address first; the address is shown again below when it is
        // not empty.
        holder.setGone(R.id.ll_like_in_detail, false);
        holder.setGone(R.id.tv_address_in_detail, false);
        holder.setBackgroundRes(R.id.rl_root, R.color.white);
        holder.setText(R.id.tv_comment_name_in_detail, item.getNickname());
        holder.setText(R.id.tv_comment_time_in_detail, DateUtils.formatDateString(item.getCreateTime()));
        holder.setText(R.id.tv_address_in_detail, item.getAddress());
        holder.setText(R.id.tv_comment_content_in_detail, item.getComment());
        holder.setText(R.id.tv_like_num_in_detail, NumberFormatUtils.formatCount(item.getPraiseNum()));
        if (TextUtils.isEmpty(item.getAddress())) {
            holder.setGone(R.id.tv_address_in_detail, false);
        } else {
            holder.setGone(R.id.tv_address_in_detail, true);
        }
        final LinearLayout replyParent = holder.getView(R.id.ll_comment_reply_in_detail_parent);
        // Holders are recycled, so reply views added on an earlier bind must be removed, or
        // replies from other comments would pile up in this row.
        replyParent.removeAllViews();
        // A null replies list is treated like an empty one and hides the whole reply area.
        if (item.getReplies() != null && item.getReplies().size() > 0) {
            holder.setGone(R.id.ll_comment_reply_parent, true);
            // Compares the total reply count, not the list size. With 7 replies the more row shows
            // 7 and is clickable; with 3 or fewer, all replies fit in the three inline slots.
            if (item.getReplyNum() > 3) {
                holder.setGone(R.id.ll_comment_in_detail_more_reply, true);
                holder.setText(R.id.tv_comment_in_detail_reply_num, String.format("共%d条评论", item.getReplyNum()));
                holder.addOnClickListener(R.id.ll_comment_in_detail_more_reply);
            } else {
                holder.setGone(R.id.ll_comment_in_detail_more_reply, false);
            }
            // Turns the layout position into a data index by removing header rows: with one header
            // and layout position 4, the replies report index 3.
            addReplies(holder.getLayoutPosition() - getHeaderLayoutCount(), replyParent, item.getReplies());
        } else {
            holder.setGone(R.id.ll_comment_reply_parent, false);
        }
        if (item.getHasPraised() == 1) {
            holder.setImageResource(R.id.iv_like_in_detail, R.mipmap.hb_icon_like);
        } else {
            holder.setImageResource(R.id.iv_like_in_detail, R.mipmap.hb_icon_dislike);
        }
        holder.addOnClickListener(R.id.ll_like_in_detail);
        holder.addOnClickListener(R.id.tv_comment_content_in_detail);
        holder.addOnClickListener(R.id.tv_comment_in_detail_reply);
        holder.addOnClickListener(R.id.riv_comment_avatar_in_detail);
        // Unlike the newest row, the nickname is also a click target here.
        holder.addOnClickListener(R.id.tv_comment_name_in_detail);
        final ImageView avatar = holder.getView(R.id.riv_comment_avatar_in_detail);
        GlideHelper.withContext(context).asBitmap().load(item.getAvatar()).error(R.mipmap.ic_default_head).centerCrop().into(new BitmapImageViewTarget(avatar) {
            @Override
            public void setResource(Bitmap resource) {
                avatar.setImageBitmap(resource);
            }
        });
    }

    private void addReplies(final int parentPosition, LinearLayout replyParent, final List<HotCommentBean.RepliesBean> replies) {
        // Show at most three replies inline
        int size = replies.size();
        if (size > 3) {
            size = 3;
        }
        // With 5 replies only indexes 0 to 2 are built. Each layout is inflated without attaching,
        // because addReplyView adds it to replyParent after filling it.
        for (int i = 0; i < size; i++) {
            final HotCommentBean.RepliesBean reply = replies.get(i);
            View reply_layout = inflater.inflate(R.layout.layout_comment_in_detail_reply, replyParent, false);
            addReplyView(parentPosition, replyParent, reply_layout, reply);
        }
    }

    /**
     * Builds one reply line as styled text: the replier's name, then the reply string and the
     * referenced name when one exists, then the colon string and the reply's comment. It then
     * attaches the filled view to replyParent.
     */
    private void addReplyView(final int parentPosition, LinearLayout replyParent, View reply_layout, final HotCommentBean.RepliesBean reply) {
        TextView tv_comment_reply_in_detail = reply_layout.findViewById(R.id.tv_comment_reply_in_detail);
        tv_comment_reply_in_detail.setText("");
        // A null nickname becomes an empty string, so the span covers 0 to 0 and the rest of the
        // line still follows.
        final String replierName = reply.getReplierNickname() == null ? "" : reply.getReplierNickname();
        SpannableString replierSpan = new SpannableString(replierName);
        SpannableStringBuilder replierSB = new SpannableStringBuilder(replierSpan);
        // Gives the name the link color with no underline; tapping the span only shows a toast
        // with the name.
        replierSB.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtils.showToast("点击 " + replierName);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_328CFF));
                ds.setUnderlineText(false);
            }
        }, 0, replierSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_comment_reply_in_detail.append(replierSB);

        // The reply string and second name are added only when a referenced replier is present;
        // otherwise the line goes straight from the replier's name to the colon.
        if (reply.getRefReplierNickname() != null) {
            final String refName = reply.getRefReplierNickname() != null ? reply.getRefReplierNickname() : "";
            SpannableString refSpan = new SpannableString(refName);
            SpannableStringBuilder refSB = new SpannableStringBuilder(refSpan);
            refSB.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ToastUtils.showToast("点击 " + refName);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.color_328CFF));
                    ds.setUnderlineText(false);
                }
            }, 0, refSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_comment_reply_in_detail.append(context.getString(R.string.reply));
            tv_comment_reply_in_detail.append(refSB);
        }

        tv_comment_reply_in_detail.append(context.getString(R.string.colon));

        SpannableString commentSpan = new SpannableString(reply.getComment());
        SpannableStringBuilder commentSB = new SpannableStringBuilder(commentSpan);
        // This span does nothing on tap; it only gives the comment text its own color without an
        // underline.
        commentSB.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.video_detail_comment_content_text_color));
                ds.setUnderlineText(false);
            }
        }, 0, commentSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_comment_reply_in_detail.append(commentSB);
        // A tap on the whole line reports the parent's data index, captured at bind time, together
        // with this reply.
        tv_comment_reply_in_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyClick(parentPosition, reply);
                }
            }
        });
        replyParent.addView(reply_layout);
    }

    /**
     * Replaces any earlier listener; passing null turns reply taps off.
     */
    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.listener = listener;
    }
}
