/*
 * Shows the user's saved items as two pages, articles at index 0 and videos at index 1, in a
 * swipeable pager linked to a sliding tab strip. The page adapter and the tab strip share one
 * fragment list, and its index order is the pager position. Whether the bottom delete-all button
 * is visible also marks whether edit mode is on. Toolbar clicks turn that mode on and off, every
 * page change turns it off, and the fragments turn it on or off through the HostCallback methods.
 * Each toggle, and each page change made while editing, calls clearCollections on the fragment
 * concerned.
 */
package com.dorrero.main.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.ui.fragment.ArticleAndVideoCollectionFragment;
import com.dorrero.main.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import adapter.TabPagerAdapter;

import resource.ResourceUtils;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends BaseActivity implements ArticleAndVideoCollectionFragment.HostCallback {

    @BindView(R.id.vp_my_collection)
    public CustomViewPager vp_my_collection;
    @BindView(R.id.sliding_tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.toolbarRightTv)
    public TextView tvEdit;
    @BindView(R.id.tv_bottom)
    public TextView tvDeleteAll;
    @BindView(R.id.view_status)
    public View viewStatus;
    /**
     * Index equals pager position: 0 is the article page and 1 is the video page. The listeners
     * and click handlers below cast entries back to ArticleAndVideoCollectionFragment by that
     * position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"文章", "视频"};

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The order of these two adds must match the titles array, because the adapter pairs
        // fragments and titles by index.
        fragments.add(ArticleAndVideoCollectionFragment.newInstance(1));
        fragments.add(ArticleAndVideoCollectionFragment.newInstance(2));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.setFragments(fragments);
        tabPagerAdapter.setTitles(titles);
        vp_my_collection.setAdapter(tabPagerAdapter);
        tabLayout.setViewPager(vp_my_collection);
        // The strip keeps the pager and the tabs in step in both directions: a tab tap moves the
        // pager here, and a page change moves the tab in onPageSelected.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                vp_my_collection.setCurrentItem(position);
            }
        });
        vp_my_collection.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Edit mode was on when the page changed, so the page just left is the other one.
                // Its index is computed as 0→1 and 1→0. This only works with exactly two pages;
                // any other position leaves item at -1, and fragments.get would throw.
                if (tvDeleteAll.getVisibility() == View.VISIBLE) {
                    int item = -1;
                    if (position == 0) {
                        item = 1;
                    } else if (position == 1) {
                        item = 0;
                    }
                    ArticleAndVideoCollectionFragment articleAndVideoCollectionFragment = (ArticleAndVideoCollectionFragment) fragments.get(item);
                    articleAndVideoCollectionFragment.clearCollections();
                }
                // Every page switch leaves edit mode and hides both buttons. The toolbar button
                // stays hidden until a fragment calls onHasDataChanged again.
                tvEdit.setVisibility(View.GONE);
                tvDeleteAll.setVisibility(View.GONE);
                tabLayout.setCurrentTab(position);
                ArticleAndVideoCollectionFragment articleAndVideoCollectionFragment = (ArticleAndVideoCollectionFragment) fragments.get(position);
                articleAndVideoCollectionFragment.updateEmptyState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.toolbarRightTv, R.id.tv_bottom})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.toolbarRightTv:
                // A bottom button that is VISIBLE means edit mode is on, and this click turns it
                // off; GONE turns it on. If the button were INVISIBLE, neither branch runs, but
                // clearCollections below is still called.
                if (tvDeleteAll.getVisibility() == View.VISIBLE) {
                    tvEdit.setText(ResourceUtils.getString(R.string.collect_edit));
                    tvDeleteAll.setVisibility(View.GONE);
                } else if (tvDeleteAll.getVisibility() == View.GONE) {
                    tvEdit.setText(ResourceUtils.getString(R.string.collect_confirm));
                    tvDeleteAll.setVisibility(View.VISIBLE);
                }
                // Runs after either direction of the toggle, on the page that is showing.
                ArticleAndVideoCollectionFragment articleAndVideoCollectionFragment = (ArticleAndVideoCollectionFragment) fragments.get(vp_my_collection.getCurrentItem());
                articleAndVideoCollectionFragment.clearCollections();
                break;
            case R.id.tv_bottom:
                // The cancel listener is empty because the dialog closes itself when a button is
                // clicked. Nothing is deleted on cancel.
                new AlertDialog.Builder(this).setMessage(ResourceUtils.getString(R.string.collect_delete_all_confirm)).setNegativeButton(ResourceUtils.getString(R.string.collect_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(ResourceUtils.getString(R.string.collect_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The current page is read when confirm is clicked, not when the dialog
                        // opened.
                        ArticleAndVideoCollectionFragment articleAndVideoCollectionFragment = (ArticleAndVideoCollectionFragment) fragments.get(vp_my_collection.getCurrentItem());
                        articleAndVideoCollectionFragment.deleteAllCollections();
                    }
                }).create().show();
                break;
        }
    }

    @Override
    public void onHasDataChanged(boolean hasData) {
        // With data, the label reads confirm and the delete-all button shows, so edit mode is on.
        // Without data, the label reads edit and the toolbar button stays visible, so the user can
        // enter edit mode again.
        tvEdit.setText(ResourceUtils.getString(hasData ? R.string.collect_confirm : R.string.collect_edit));
        tvEdit.setVisibility(View.VISIBLE);
        tvDeleteAll.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEmpty() {
        // Unlike onHasDataChanged(false), this also hides the toolbar button, so an empty page
        // offers no edit entry.
        tvEdit.setVisibility(View.GONE);
        tvDeleteAll.setVisibility(View.GONE);
    }
}
