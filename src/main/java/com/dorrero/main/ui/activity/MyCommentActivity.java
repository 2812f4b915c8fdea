/*
 * Shows two pages in a swipeable pager under a sliding tab strip and clears one of them through
 * AccountPresenter. initData reads the start tab and attaches the presenter, initView builds the
 * two fragments and selects the start page, and delete asks for confirmation before calling the
 * presenter. The presenter answers through onCleared or onMarkedRead, which reach the matching
 * fragment by its index in fragments. That list's order therefore ties the tabs, the titles and
 * the casts together.
 */
package com.dorrero.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.presenter.mine.AccountPresenter;
import com.dorrero.main.ui.fragment.CommentAndReplyFragment;
import com.dorrero.main.ui.fragment.ReplyFragment;
import com.dorrero.main.ui.widget.CustomViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import adapter.TabPagerAdapter;
import contract.BindContract;

/**
 * 我的评论: my comments and the replies to me, in two tabs. The "comment_intent_way" extra picks
 * the first tab: 2 (from the message centre) opens the replies, anything else my comments. The
 * toolbar's right text clears the list of the current tab.
 */
public class MyCommentActivity extends BaseActivity implements BindContract.AccountView {
    public CustomViewPager vp_my_comments;
    public SlidingTabLayout tabLayout;
    public Toolbar toolbar;
    public TextView toolbarRightTv;
    public View viewStatus;

    /**
     * Index 0 is CommentAndReplyFragment and index 1 is ReplyFragment; titles, delete's tab test
     * and the casts in the two callbacks all assume this order.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final String[] titles = {"我的评论", "回复我的"};
    private int intentWay;
    private AccountPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // A missing extra gives 1, which, like every value other than 2, opens the first page.
        intentWay = getIntent().getIntExtra("comment_intent_way", 1);
        presenter = new AccountPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        fragments.add(new CommentAndReplyFragment());
        fragments.add(new ReplyFragment());
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.setFragments(fragments);
        tabPagerAdapter.setTitles(titles);
        vp_my_comments.setAdapter(tabPagerAdapter);
        tabLayout.setViewPager(vp_my_comments);
        // Needs intentWay from initData: a value of 2 selects page 1, while 0, 1 or 5 select page
        // 0.
        vp_my_comments.setCurrentItem(intentWay == 2 ? 1 : 0);
    }

    /** Asks, then clears my comments (tab 0) or the replies to me (tab 1). */
    public void delete() {
        // The page is read once, before the dialog shows, and the positive button acts on that
        // choice.
        boolean replies = vp_my_comments.getCurrentItem() == 1;
        new AlertDialog.Builder(this)
                .setMessage(replies ? R.string.my_comment_clear_replies : R.string.my_comment_clear_comments)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (replies) {
                        presenter.markAllRead();
                    } else {
                        presenter.clearHistory();
                    }
                }).show();
    }

    /**
     * Switches page 0 to its empty view; the cast depends on initView having put
     * CommentAndReplyFragment at index 0.
     */
    @Override
    public void onCleared() {
        ((CommentAndReplyFragment) fragments.get(0)).showEmptyView();
    }

    /**
     * Switches page 1 to its empty state; the cast depends on ReplyFragment sitting at index 1.
     */
    @Override
    public void onMarkedRead() {
        ((ReplyFragment) fragments.get(1)).showEmptyState();
    }
}
