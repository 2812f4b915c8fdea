/*
 * Draws each post as one of three row layouts, chosen from its illustrations and its type. The
 * multi-type delegate set up in the constructor picks the layout. convert fills the shared title,
 * date, status and delete button, then passes picture rows and content rows to their own binders.
 * The delete icon is registered as a child click, so the activity's onItemChildClick receives it.
 */
package com.dorrero.main.dynamic.mine;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorrero.main.R;
import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.dynamic.entity.Illustration;
import com.dorrero.main.ui.widget.halfgrid.HalfGridLayout;

import app.date.DateUtils;

import app.dynamic.di.IllustrationAdapter;

import app.glide.GlideHelper;

import java.util.Date;
import java.util.List;

public class DynamicMineAdapter extends BaseQuickAdapter<DynamicSubBean, BaseViewHolder> {

    /**
     * The three values work out to 11, 22 (11 << 1) and 33 (22 + 11). They serve only as distinct
     * view-type keys.
     */
    private static final int ITEM_TYPE_TEXT = 11;
    private static final int ITEM_TYPE_PICTURE = ITEM_TYPE_TEXT << 1;
    private static final int ITEM_TYPE_CONTENT = ITEM_TYPE_PICTURE + 11;

    public DynamicMineAdapter() {
        // Starts with no data; the presenter supplies the lists later.
        super(null);

        setMultiTypeDelegate(new MultiTypeDelegate<DynamicSubBean>() {
            @Override
            public int getItemType(DynamicSubBean bean) {

                // A post with null or empty illustrations always gets a text row, whatever its
                // type. Otherwise types 6 to 10 get the content layout and any other type the
                // picture layout. For example, type 7 with one illustration gives 33, and type 4
                // with none gives 11.
                List<Illustration> illustrations = bean.getIllustrations();
                if (illustrations == null || illustrations.isEmpty()) {
                    return ITEM_TYPE_TEXT;
                }

                switch (bean.getType()) {
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        return ITEM_TYPE_CONTENT;
                    default:
                        return ITEM_TYPE_PICTURE;
                }
            }
        });
        getMultiTypeDelegate().registerItemType(ITEM_TYPE_TEXT, R.layout.published_dynamic_item_text)
                .registerItemType(ITEM_TYPE_PICTURE, R.layout.published_dynamic_item_picture)
                .registerItemType(ITEM_TYPE_CONTENT, R.layout.published_dynamic_item_content);
    }

    @Override
    public void convert(BaseViewHolder holder, DynamicSubBean bean) {
        CharSequence dateStr;
        // A post from today shows formatShortDay's output unchanged.
        boolean isToday = DateUtils.isDateToday(new Date(bean.getIssueTime()));
        if (isToday) {
            dateStr = DateUtils.formatShortDay(bean.getIssueTime());
        } else {
            //日在前,月份缩小显示
            String[] dateArray = DateUtils.formatShortDay(bean.getIssueTime()).split("-");
            // The two parts are swapped: a result "x-y" becomes "y x月". The span runs from the
            // length of y to the end, so " x月" is drawn at 70% size.
            String d = dateArray[1] + " " + dateArray[0] + "月";
            SpannableString date = new SpannableString(d);
            date.setSpan(new RelativeSizeSpan(.7f),
                    dateArray[1].length(), d.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            dateStr = date;
        }

        // tv_state is visible only for status 3. This is the same case in which the activity opens
        // the reject screen.
        holder.setText(R.id.tv_title, bean.getContent())
                .setText(R.id.tv_publish, dateStr)
                .setVisible(R.id.tv_state, bean.getStatus() == 3)
                .addOnClickListener(R.id.iv_delete);

        // Text rows need nothing beyond the shared fields set above.
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_PICTURE:
                bindPictureItem(holder, bean);
                break;
            case ITEM_TYPE_CONTENT:
                bindContentItem(holder, bean);
                break;
        }
    }

    private void bindContentItem(BaseViewHolder holder, DynamicSubBean bean) {
        holder.setText(R.id.tv_content_title, bean.getNewsTitle());
        // Keeps its empty starting value when the first illustration is null.
        String contentImgUrl = "";
        List<Illustration> illustrations = bean.getIllustrations();
        if (illustrations != null && !illustrations.isEmpty()) {
            Illustration illustration = illustrations.get(0);
            if (illustration != null) {
                contentImgUrl = illustration.getThumUrl();
            }
        }
        GlideHelper.withContext(mContext)
                .load(contentImgUrl)
                .placeholder(R.drawable.placeholder)
                .into((ImageView) holder.getView(R.id.iv_content));

        int type = bean.getType();

        // At most one badge is visible: iv_iv_content for type 7, g_live for type 9 and g_album
        // for type 8. Types 6 and 10 show none of them.
        holder.setVisible(R.id.iv_iv_content, type == 7)
                .setVisible(R.id.g_live, type == 9)
                .setVisible(R.id.g_album, type == 8);

        if (type == 8) {
            holder.setText(R.id.tv_album, "" + bean.getPhotoNum());
        }
    }

    private void bindPictureItem(BaseViewHolder holder, DynamicSubBean bean) {

        List<Illustration> keyList = bean.getIllustrations();
        // This method runs only for picture rows, and the delegate assigns those only when
        // illustrations are non-empty, so the list is not null here. Only type 4 with exactly one
        // image hides the count. Three images, for example, show 共3张.
        boolean isSingleImage = (bean.getType() == 4
                && bean.getIllustrations().size() == 1);

        if (isSingleImage) {
            holder.setGone(R.id.tv_num, false);
        } else {
            holder.setGone(R.id.tv_num, true)
                    .setText(R.id.tv_num, "共" + bean.getIllustrations().size() + "张");
        }

        HalfGridLayout gridLayout = (HalfGridLayout) holder.getView(R.id.grid_layout);
        // A new IllustrationAdapter is built on every bind, from this post's list and the
        // single-image flag.
        gridLayout.setAdapter(new IllustrationAdapter(keyList, isSingleImage));
    }
}
