/*
 * Renders each reply as one line of styled text: the replier's nickname, optionally the reply
 * string and a referenced replier's nickname, then a colon and the comment. Both nicknames are
 * clickable spans that open that person's profile page. The comment span forwards taps to a
 * ReplyClickListener set through setReplyListener, with the position adjusted for header views.
 */
package com.dorrero.main.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.comment.MoreCommentBean;
import com.dorrero.main.ui.activity.NewOthersCenterActivity;

public class DynamicReplyAdapter extends BaseQuickAdapter<MoreCommentBean, BaseViewHolder> {
    /**
     * Callback for taps on a reply's comment text. The position it receives is the data index, not
     * the raw adapter position.
     */
    public interface ReplyClickListener {
        void onReplyClick(View view, int position);
    }

    /**
     * Null until setReplyListener is called, and comment taps are ignored while it is null.
     */
    private ReplyClickListener listener;

    public DynamicReplyAdapter() {
        super(R.layout.dynamic_reply_list_item, null);
    }

    @Override
    public void convert(final BaseViewHolder helper, final MoreCommentBean item) {
        final TextView textView = helper.getView(R.id.tv_comment_in_more_comment);
        // The row is built by appending, so text left from a recycled view's previous bind must be
        // cleared first.
        textView.setText("");
        // A null replier nickname becomes an empty, zero-length span.
        String reply = item.getReplierNickname() == null ? "" : item.getReplierNickname();
        SpannableString spanReply = new SpannableString(reply);
        SpannableStringBuilder builderReply = new SpannableStringBuilder(spanReply);
        CharacterStyle character = new ClickableSpan() { // 点击昵称进入个人中心
            @Override
            public void onClick(View widget) {
                NewOthersCenterActivity.start(widget.getContext(), item.getReplyUid(), item.getReplierNickname());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both nickname spans are drawn in the theme color with no underline, replacing
                // the default link look.
                ds.setColor(mContext.getResources().getColor(R.color.colorTheme));
                ds.setUnderlineText(false);
            }
        };
        builderReply.setSpan(character, 0, spanReply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(builderReply);

        // The reply string and the second nickname appear only when a referenced replier nickname
        // exists. Otherwise the line goes straight from the replier to the colon.
        if (item.getRefReplierNickname() != null) {
            String replyR = item.getRefReplierNickname();
            SpannableString spanReplyR = new SpannableString(replyR);
            SpannableStringBuilder builderReplyR = new SpannableStringBuilder(spanReplyR);
            CharacterStyle characterR = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    NewOthersCenterActivity.start(widget.getContext(), item.getRefUid(), item.getRefReplierNickname());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.colorTheme));
                    ds.setUnderlineText(false);
                }
            };

            builderReplyR.setSpan(characterR, 0, spanReplyR.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(mContext.getString(R.string.reply));
            textView.append(builderReplyR);
        } else {
            textView.append("");
        }

        textView.append(mContext.getString(R.string.colon));
        String comment = item.getComment();
        SpannableString spanComment = new SpannableString(comment);
        SpannableStringBuilder builderComment = new SpannableStringBuilder(spanComment);
        final CharacterStyle characterComment = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    // Subtracts header rows so the listener receives the data index. For example,
                    // with one header, adapter position 3 becomes 2.
                    listener.onReplyClick(widget, helper.getAdapterPosition() - getHeaderLayoutCount());
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_black_33));
                ds.setUnderlineText(false);
            }
        };

        builderComment.setSpan(characterComment, 0, spanComment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(builderComment);

        // Without LinkMovementMethod the TextView does not dispatch taps to its ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setReplyListener(ReplyClickListener listener) {
        this.listener = listener;
    }
}
