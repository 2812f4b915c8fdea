/*
 * Shows one title string given at creation: newInstance stores it in the argument bundle, initData
 * reads it back into a field, and fetchData puts it into the bound title view.
 */
package com.dorrero.main.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;

public class PublisherArticleAndVideoFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    private String title;

    public static PublisherArticleAndVideoFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        PublisherArticleAndVideoFragment articleAndVideoFragment = new PublisherArticleAndVideoFragment();
        articleAndVideoFragment.setArguments(bundle);
        return articleAndVideoFragment;
    }

    @Override
    public void fetchData() {
        tvTitle.setText(title);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // getArguments is null unless the fragment was built through newInstance, so creating it
        // any other way makes this line throw.
        title = bundle.getString("title");
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_publisher_article_and_video;
    }
}
