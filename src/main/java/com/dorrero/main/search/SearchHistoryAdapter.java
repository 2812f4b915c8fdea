/*
 * Binds the search page's list rows. Each item's own itemType picks one of four layouts: a section
 * header, a hot-keyword tag cloud, a local history entry or a footer. The hot keywords go into a
 * TagFlowLayout through a single TagAdapter built from the first hot-tag item bound, and tag taps
 * are passed on to OnKeywordClickListener through onTagClick. Taps on history and footer text are
 * instead registered as child-view clicks of the base adapter.
 */
package com.dorrero.main.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.date.DensityUtils;
import app.date.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorrero.main.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import resource.ResourceUtils;

import java.util.List;

public class SearchHistoryAdapter<T extends NewSearchAdapterBean> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Built on the first bind of a type-2 row and kept afterwards, so keyword lists carried by
     * later type-2 items are never shown.
     */
    private TagAdapter<NewSearchKeyApiBean> tagAdapter;
    private List<NewSearchKeyApiBean> keywords;
    private OnKeywordClickListener keywordListener;

    public SearchHistoryAdapter(@Nullable List<T> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<T>() {
            @Override
            public int getItemType(T entity) {
                return entity.getItemType();
            }
        });
        // 1: section, 2: hot tags, 3: local history, 4: footer
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.new_search_item_section)
                .registerItemType(2, R.layout.new_search_item_hot_his)
                .registerItemType(3, R.layout.new_search_item_local_his)
                .registerItemType(4, R.layout.new_search_item_footer);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        String content;
        switch (item.getItemType()) {
            case 1:
                content = item.getTitle();
                // A row whose title is empty returns before any text is set, so a recycled view
                // keeps what it showed before.
                if (TextUtils.isEmpty(content)) return;

                // The icon is chosen by comparing the title with the localized hot and local
                // strings: hot gets red, local gets blue, and any other title leaves the current
                // drawable untouched.
                if (content.equals(ResourceUtils.getString(R.string.search_key_hot))) {
                    ((TextView) helper.getView(R.id.tv_section_hot))
                            .setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.ic_search_section_red), null, null, null);
                } else if (content.equals(ResourceUtils.getString(R.string.search_key_local))) {
                    ((TextView) helper.getView(R.id.tv_section_hot))
                            .setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.ic_search_section_blue), null, null, null);
                }
                helper.setText(R.id.tv_section_hot, content);
                break;
            case 2:
                TagFlowLayout tfl = helper.getView(R.id.tfl);
                // the tag adapter is only built once
                if (null == tagAdapter) {
                    keywords = item.getKeywords();
                    tagAdapter = new TagAdapter<NewSearchKeyApiBean>(keywords) {
                        @Override
                        public View getView(FlowLayout parent, int position, NewSearchKeyApiBean item) {
                            TextView textView = (TextView) LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.new_search_tag_hot_his, parent, false);

                            textView.setBackground(ResourceUtils.getDrawable(R.drawable.solid_gray_f5_5));
                            textView.setTextSize(12);
                            // two tags per row
                            textView.setMaxWidth((ScreenUtils.getRealScreenWidth() - (2 * DensityUtils.dp2px(SearchHistoryAdapter.this.mContext, 25)) - DensityUtils.dp2px(SearchHistoryAdapter.this.mContext, 10)) / 2);
                            textView.setText(item.getKeyWords());
                            return textView;
                        }
                    };
                }
                // Set only when this layout lacks the tag adapter, so the listener is attached once per layout.
                if (tfl.getAdapter() != tagAdapter) {
                    tfl.setAdapter(tagAdapter);
                    tfl.setOnTagClickListener((view, position, parent) -> onTagClick(view, position, parent));
                }
                break;
            case 3:
                content = item.getTitle();
                if (TextUtils.isEmpty(content)) return;
                helper.setText(R.id.tv_history, content);
                // Taps on the history text reach the base adapter's child-click listener, not
                // OnKeywordClickListener.
                helper.addOnClickListener(R.id.tv_history);
                break;
            case 4:
                content = item.getTitle();
                if (TextUtils.isEmpty(content)) return;
                helper.setText(R.id.tv_clear, content);
                // The footer's clear text is reported through the same child-click path as the
                // history rows.
                helper.addOnClickListener(R.id.tv_clear);
                break;
        }
    }

    /**
     * position indexes into the tag adapter's keyword list. Returning true marks the tap as
     * handled even when no listener is set.
     */
    private boolean onTagClick(View view, int position, FlowLayout parent) {
        if (null != keywordListener) {
            keywordListener.onKeywordClick(tagAdapter.getItem(position).getKeyWords());
        }
        return true;
    }

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }

    public void setKeywordListener(OnKeywordClickListener listener) {
        this.keywordListener = listener;
    }
}
