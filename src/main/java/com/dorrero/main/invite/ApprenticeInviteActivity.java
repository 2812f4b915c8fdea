/*
 * Three-tab screen that pairs a ViewPager with a SlidingTabLayout and keeps them in step both
 * ways. Tapping a tab moves the pager, and swiping the pager selects the tab. initData reads the
 * starting tab from the "type" extra, and initView applies it, so initData must run first for the
 * extra to take effect. Activity results go on to UMShareAPI so that share flows started on this
 * screen can finish.
 */
package com.dorrero.main.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.invite.apprenticeinvite.ApprenticeInviteFragment;
import com.dorrero.main.ui.widget.CustomViewPager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import adapter.TabPagerAdapter;

public class ApprenticeInviteActivity extends BaseActivity {
    /**
     * Holds the index of the tab to open: 0, 1 or 2, in the order of titles. If it is absent, the
     * screen opens at 0.
     */
    public static final String EXTRA_TYPE = "type";

    @BindView(R.id.vp_apprentice)
    public CustomViewPager vp_apprentice;
    @BindView(2131363198)
    public SlidingTabLayout tabLayout;

    /**
     * Fragment index equals tab position and must line up with titles; for example, index 1 is
     * MyApprenticeFragment under "我的徒弟".
     */
    private List<Fragment> fragments = new ArrayList<>();

    private String[] titles = {"邀请收徒", "我的徒弟", "我的徒孙"};

    /**
     * Stays 0 until initData overwrites it from the intent.
     */
    private int initialTab = 0;

    @Override
    public void initView() {
        fragments.add(new ApprenticeInviteFragment());
        fragments.add(new MyApprenticeFragment());
        fragments.add(new MySubApprenticeFragment());

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);

        vp_apprentice.setAdapter(pagerAdapter);
        // A limit of 2 around any page covers all three pages, so no fragment is destroyed while
        // switching tabs. From tab 0, for example, pages 1 and 2 both stay alive.
        vp_apprentice.setOffscreenPageLimit(2);
        // setNeedOffset(true) was a call on a fork of this tab layout; the served one has no such
        // switch and always moves its indicator with the pager's scroll offset.
        tabLayout.setViewPager(vp_apprentice);
        // onTabSelect moves the pager to the tapped tab. onTabReselect does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_apprentice.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp_apprentice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Covers swipes, which the tab listener above does not see; it keeps the tab
                // indicator on the page reached by dragging.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after the adapter and both listeners are set, so the tab layout follows this
        // initial selection.
        vp_apprentice.setCurrentItem(initialTab);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI.get(this).onActivityResult receives every result so the sharing library can
        // complete flows that return to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        // For example, an intent carrying type=2 opens the screen on "我的徒孙".
        initialTab = getIntent().getIntExtra(EXTRA_TYPE, 0);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apprentice_invite;
    }
}
