/*
 * Shows a tab strip linked to a ViewPager of AllHaiNanChannelFragment pages, with a dark toolbar
 * color and a white title and back icon. initLists creates the fragment and title lists. initData
 * then fills ten tabs, each given its index as channel id, and builds the pager adapter.
 */
package com.dorrero.main.content.info.hainanchannel;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;

import adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AllHaiNanChannelActivity extends BaseActivity{

    @BindView(R.id.stl_channel_type)
    public SlidingTabLayout stlChannelType;
    @BindView(R.id.vp_channel)
    public ViewPager vpChannel;
    /**
     * Kept in step with titles: the adapter takes the tab at position i from both lists.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private TabPagerAdapter pagerAdapter;


    /**
     * Builds the adapter from the current lists and links the tab strip, so tab selection and
     * paging follow each other.
     */
    private void bindPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpChannel.setAdapter(pagerAdapter);
        stlChannelType.setViewPager(vpChannel);
    }

    /**
     * Adds to the lists from initLists, so they must exist first; each tab title ends with its
     * index.
     */
    private void loadChannels() {
        for (int i = 0; i < 10; i++) {
            fragments.add(AllHaiNanChannelFragment.newInstance(i));
            titles.add("测试"+ i);
        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpChannel.setAdapter(pagerAdapter);
        // Linking after setAdapter lets the tab strip read the adapter's page titles.
        stlChannelType.setViewPager(vpChannel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_hai_nan_channel;
    }

    @OnClick({R.id.rl_search})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search: {


                break;
            }
            default:
                break;
        }
    }

    @Override
    public String getTitleText() {
        return "海南号";
    }

    @Override
    public void initData() {
        super.initData();
        loadChannels();
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public int getToolbarBackgroundRes() {
        return R.color.color_328CFF;
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.ic_back_white;
    }

    @Override
    public int getTitleTextColor() {
        return getResources().getColor(R.color.white);
    }


    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }


    @Override
    public void initLists() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }


    @Override
    public void onBeforeDestroy() {

    }
}
