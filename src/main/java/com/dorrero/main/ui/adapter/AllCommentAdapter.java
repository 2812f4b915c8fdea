/*
 * Renders each row of a full comment list as one HTML-styled line in a single TextView: the
 * replier's nickname, an optional grey reply label plus the nickname being replied to, then the
 * comment text in bold.
 */
package com.dorrero.main.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.model.comment.MoreCommentBean;

public class AllCommentAdapter extends BaseQuickAdapter<MoreCommentBean, BaseViewHolder> {
    public AllCommentAdapter() {
        super(R.layout.item_all_comment, null);
    }

    @Override
    public void convert(BaseViewHolder helper, MoreCommentBean item) {
        TextView tvContent=helper.getView(R.id.tv_comment_in_more_comment);
        // Rows are recycled, so the text is cleared before the new line is built.
        tvContent.setText("");
        // Null nickname and comment become empty strings so the format never prints the word null;
        // htmlEncode escapes user text so characters such as < or & are not read as markup.
        String nickName=item.getReplierNickname()==null?"":item.getReplierNickname();
        String nickNameTo=item.getRefReplierNickname();
        String content=item.getComment()==null?"":item.getComment();
        String contentAll="";
        // No reply target gives "name：content"; with a target the line is "name 回复
        // target：content".
        if (nickNameTo==null){
            contentAll=String.format("<font color = '#262626'> %s</font>：<font color = '#262626'><b>%s</b></font>",
                    TextUtils.htmlEncode(nickName), TextUtils.htmlEncode(content));
        }else {
            contentAll=String.format("<font color = '#262626'> %s</font> <font color = '#9b9b9b'> %s</font> <font color = '#262626'> %s</font>：<font color = '#262626'><b>%s</b></font>",
                    TextUtils.htmlEncode(nickName), "回复", TextUtils.htmlEncode(nickNameTo), TextUtils.htmlEncode(content));
        }
        // Html.fromHtml turns the font and b tags into colour and bold spans.
        tvContent.setText(Html.fromHtml(contentAll));
    }
}
