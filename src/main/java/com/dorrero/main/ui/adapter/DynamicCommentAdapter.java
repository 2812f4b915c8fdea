/*
 * Adapter over plain strings that passes no layout to its base and binds nothing in convert.
 */
package com.dorrero.main.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DynamicCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DynamicCommentAdapter(@Nullable List<String> data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

    }
}
