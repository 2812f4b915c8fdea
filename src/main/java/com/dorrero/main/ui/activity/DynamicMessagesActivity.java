package com.dorrero.main.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import contract.BindContract;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.eventbus.RefreshMsgTipEvent;
import com.dorrero.main.model.mine.DynamicMessageInfoBean;
import com.dorrero.main.presenter.mine.DynamicMessagePresenter;
import com.dorrero.main.ui.fragment.DynamicCommentAndReplyFragment;
import com.dorrero.main.ui.fragment.PraiseFragment;
import com.dorrero.main.ui.widget.CustomViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import adapter.TabPagerAdapter;

/**
 * 动态的评论内容
 */
public class DynamicMessagesActivity extends BaseActivity implements BindContract.DynamicMessageView {

    /**
     * Tab 0 is comments and replies, tab 1 is praise. These indices, tabTitles and the read types
     * 1 and 2 must stay aligned.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private DynamicMessagePresenter presenter;

    private String[] tabTitles = {"评论及回复", "点赞"};

    @BindView(R.id.sliding_tabLayout)
    public SlidingTabLayout tabLayout;

    @BindView(R.id.vp_my_comments)
    public CustomViewPager vp_my_comments;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.view_status)
    public View viewStatus;

    /**
     * Each tab is marked read at most once per page. These flags stop repeated delete requests.
     */
    private boolean commentRead = false;

    private boolean praiseRead = false;

    private int commentCount = 0;

    private int praiseCount = 0;

    /**
     * Tab to open first, taken from the "index" extra, with 0 as the default.
     */
    private int startIndex = 0;

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        fragments.add(new DynamicCommentAndReplyFragment());
        fragments.add(new PraiseFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        adapter.setFragments(fragments);
        adapter.setTitles(java.util.Arrays.asList(tabTitles));
        vp_my_comments.setCanScroll(true);
        vp_my_comments.setAdapter(adapter);
        tabLayout.setViewPager(vp_my_comments);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_my_comments.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp_my_comments.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mark the selected tab's unread messages as read
                if (position == 0) {
                    // A request goes out only for a positive unread count not yet marked. Type 1
                    // is comments and 2 is praise.
                    if (!commentRead && commentCount > 0) {
                        presenter.deleteDynamicMessage(1);
                    }
                } else {
                    if (!praiseRead && praiseCount > 0) {
                        presenter.deleteDynamicMessage(2);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page selection marks a tab read only once its count is known. showMessageInfo repeats
        // the check for the current tab when counts arrive.
        vp_my_comments.setCurrentItem(startIndex);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onMarkRead(int type) {
        if (type == 1) {
            commentRead = true;
            tabLayout.hideMsg(0);
        } else {
            praiseRead = true;
            tabLayout.hideMsg(1);
        }

        EventBus.getDefault().post(new RefreshMsgTipEvent());
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void showMessageInfo(DynamicMessageInfoBean bean) {

        // Badges appear only for positive counts; a zero count leaves the tab without a badge.
        // setTopPadding(10) was a call on a fork of this tab layout: 10dp of room above the tabs.
        tabLayout.setPadding(tabLayout.getPaddingLeft(), (int) (10 * getResources().getDisplayMetrics().density),
                tabLayout.getPaddingRight(), tabLayout.getPaddingBottom());

        commentCount = bean.getDynamicCommentNum();
        if (commentCount > 0) {
            tabLayout.showMsg(0, commentCount);
            // getMsgView may return null, so the colours are applied only when a badge view
            // exists.
            MsgView msgView = tabLayout.getMsgView(0);
            if (msgView != null) {
                msgView.setBackgroundColor(getResources().getColor(R.color.colorTheme));
                msgView.setTextColor(getResources().getColor(R.color.white));
            }
        }

        praiseCount = bean.getDynamicPraiseNum();
        if (praiseCount > 0) {
            tabLayout.showMsg(1, praiseCount);
            MsgView msgView = tabLayout.getMsgView(1);
            if (msgView != null) {
                msgView.setBackgroundColor(getResources().getColor(R.color.colorTheme));
                msgView.setTextColor(getResources().getColor(R.color.white));
            }
        }

        // The page open when counts arrive is marked read at once, since onPageSelected may
        // already have run while counts were zero.
        if (vp_my_comments.getCurrentItem() == 0) {
            if (!commentRead && commentCount > 0) {
                presenter.deleteDynamicMessage(1);
            }
        } else {
            if (!praiseRead && praiseCount > 0) {
                presenter.deleteDynamicMessage(2);
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Counts arrive later through showMessageInfo.
        presenter.loadDynamicMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_messages;
    }

    @Override
    public void initData() {
        presenter = new DynamicMessagePresenter(this);
        presenter.attachView(this);

        startIndex = getIntent().getIntExtra("index", 0);
    }
}
