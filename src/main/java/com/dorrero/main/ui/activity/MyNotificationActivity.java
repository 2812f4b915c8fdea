/*
 * Shows two pages, a push message list at position 0 and a read history list at position 1. They
 * sit in a pager linked to a sliding tab strip, and the start page comes from the intent. The
 * mEmpty view acts as the clear-history control. The read history fragment sets its visibility
 * through setHasData, and selecting page 0 hides it. Clicking it opens a confirm dialog that
 * clears the history through a presenter created on first use. The presenter reports back through
 * clearList, which empties the fragment at index 1.
 */
package com.dorrero.main.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.readhistory.ReadHistoryFrag;
import com.dorrero.main.content.readhistory.clear.ClearReadHistoryPresenter;
import com.dorrero.main.ui.fragment.PushMessageFragment;
import com.dorrero.main.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import adapter.TabPagerAdapter;

import listener.ClearCallback;

/**
 * 我的通知和阅读历史
 */
public class MyNotificationActivity extends BaseActivity implements ReadHistoryFrag.EmptyStateListener, ClearCallback {
    @BindView(R.id.sliding_tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.vp_my_notification)
    public CustomViewPager vp_my_notification;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.empty_read_history)
    public View mEmpty;
    /**
     * Index equals pager position, and index 1 must stay the ReadHistoryFrag because clearList
     * casts to that type.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"历史推荐", "阅读历史"};

    /**
     * Set in initData and read at the end of initView; it stays 0 if initView runs first.
     */
    private int startPosition;
    public ClearReadHistoryPresenter clearPresenter;

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_notification;
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MyNotificationActivity.this)
                        .setTitle("确定清空阅读历史吗？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The presenter is created and attached to this activity on the first
                            // confirmation only, then reused for later ones.
                            if (clearPresenter == null) {
                                clearPresenter = new ClearReadHistoryPresenter(MyNotificationActivity.this);
                                clearPresenter.attachView(MyNotificationActivity.this);
                            }
                            clearPresenter.clearReadHistory();
                        }).setCancelable(true).show();
            }
        });
        fragments.add(new PushMessageFragment());
        fragments.add(new ReadHistoryFrag());
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.setFragments(fragments);
        tabPagerAdapter.setTitles(titles);
        vp_my_notification.setAdapter(tabPagerAdapter);
        vp_my_notification.setAdapter(tabPagerAdapter);
        tabLayout.setViewPager(vp_my_notification);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                vp_my_notification.setCurrentItem(position);
            }
        });
        vp_my_notification.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the clear control on the push page. Going back to position 1 does not show
                // it again; only a later setHasData(true) does.
                if (position == 0) {
                    mEmpty.setVisibility(View.INVISIBLE);
                }
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the page asked for by the intent. ViewPager clamps an out-of-range value to a
        // valid page.
        vp_my_notification.setCurrentItem(startPosition);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // If the extra is absent, the screen starts on page 0, the push messages.
        startPosition = intent.getIntExtra("position", 0);
    }

    /**
     * 通知阅读历史更新
     */
    @Override
    public void setHasData(boolean hasData) {
        // INVISIBLE keeps the view's layout space, so the toolbar area does not shift when the
        // control hides.
        if (hasData) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void clearList() {
        // Called by the clear presenter once clearing is done; the cast fails if the fragment
        // order changes.
        ReadHistoryFrag fragment = (ReadHistoryFrag) fragments.get(1);
        fragment.clearList();
    }
}
