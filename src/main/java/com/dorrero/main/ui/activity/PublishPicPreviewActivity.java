/*
 * Shows a swipeable, full-screen preview of the pictures being prepared for a post, with a
 * "page/total" title and a delete button. initData reads the picture URL list, the starting index
 * and the count from the launching Intent, and initView must run after it because it builds one
 * PicFragment per URL and positions the pager. Deleting removes the URL and its fragment, posts a
 * PublishDelPicEvent with the removed index, and closes the screen once nothing is left. One
 * second after setup the toolbar, blur view and status bar are hidden, and toggleFullScreen flips
 * them back and forth.
 */
package com.dorrero.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.eventbus.PublishDelPicEvent;
import com.dorrero.main.ui.fragment.PicFragment;
import com.dorrero.main.ui.widget.customviewpager.HackyViewPager;
import com.dorrero.main.ui.widget.customviewpager.ViewPager;
import com.libs.common.core.utils.ViewUtils;

import pager.BaseFragmentPagerAdapter;
import app.date.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishPicPreviewActivity extends BaseActivity {

    @BindView(R.id.vp_pic)
    public HackyViewPager vp_pic;

    @BindView(R.id.br_view)
    public RealtimeBlurView br_view;

    @BindView(R.id.view_status)
    public View viewStatus;

    /**
     * Built in initView from picUrls; deleteCurrentPic reads its fragments list directly to build
     * the shortened list.
     */
    public PicPagerAdapter picAdapter;
    /**
     * False while the bars are shown, so the first toggleFullScreen call (the delayed one from
     * initView) hides them.
     */
    public boolean barsHidden;
    /**
     * List from the "items" extra; deleteCurrentPic removes entries from it, so it stays in step
     * with the adapter's fragments index by index.
     */
    public List<String> picUrls;
    /**
     * Index of the page on screen; onPageSelected keeps it current and deleteCurrentPic uses it as
     * the index to remove.
     */
    public int position;
    /**
     * Starts as the "size" extra rather than picUrls.size(); after the first delete it is
     * recomputed from the list.
     */
    public int size;

    /**
     * Pager adapter over a fixed list of fragments, replaced as a whole by setFragments.
     */
    public class PicPagerAdapter extends BaseFragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

        private FragmentManager fragmentManager;

        private List<String> urls;

        /**
         * Creates one PicFragment per URL, passing it under the "url" argument, so page i shows
         * urls.get(i).
         */
        public PicPagerAdapter(List<String> urls, @NonNull FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            this.urls = urls;
            for (int i = 0; i < urls.size(); i++) {
                Fragment fragment = new PicFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", urls.get(i));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        /**
         * Removes every old fragment from the FragmentManager and runs the transaction at once,
         * before swapping in the new list; together with getItemPosition this makes the pager drop
         * all pages and rebuild them from the new list.
         */
        public void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commit();
                // Runs the removal immediately, so the old fragments are gone before
                // notifyDataSetChanged asks the pager to rebuild.
                fragmentManager.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public String getPageTitle(int i) {
            return "";
        }

        // 返回 -2（POSITION_NONE），刷新时重建所有页面
        @Override
        public int getItemPosition(@NonNull Object object) {
            return -2;
        }
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public int getTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_preview;
    }

    @Override
    public int getToolbarBackgroundRes() {
        return android.R.color.transparent;
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.ic_back_white;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public String getRightText() {
        return getString(R.string.delete);
    }

    @Override
    public void initView() {
        ViewUtils.setHeight(viewStatus, ScreenUtils.getStatusBarHeight());
        // Needs picUrls from initData; a null list would fail in the adapter constructor.
        picAdapter = new PicPagerAdapter(picUrls, getSupportFragmentManager());
        // 设置预加载数量
        vp_pic.setOffscreenPageLimit(3);
        vp_pic.setAdapter(picAdapter);
        // Only page selection matters here: it records the index and refreshes the 1-based title.
        vp_pic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                position = pos;
                tvTitle.setText((pos + 1) + "/" + size);
            }
        });
        // The listener fires only on later changes, so the first title is set by hand, e.g.
        // position 0 and size 4 give "1/4".
        tvTitle.setText((position + 1) + "/" + size);
        vp_pic.setCurrentItem(position);
        // After one second the first toggle hides the bars for an unobstructed view.
        vp_pic.postDelayed(this::toggleBarsDelayed, 1000);

        tvRight.setOnClickListener(this::deleteCurrentPic);
    }

    private void toggleBarsDelayed() {
        toggleFullScreen();
    }

    /**
     * Removes the current picture from both the URL list and the fragment list and tells listeners
     * which index went. Example: size 3 on the last page (position 2) leaves size 2; the title
     * shows min(3, 2) = "2/2" while position stays 2, and the next delete clamps it to 1 before
     * removing.
     */
    private void deleteCurrentPic(View v) {
        // Clamps a position left past the end by an earlier delete, but never below 0.
        if (position > size - 1 && position > 0) {
            position--;
        }
        picUrls.remove(position);
        size = picUrls.size();
        // Posted before the empty check, so the last picture's removal is reported too.
        EventBus.getDefault().post(new PublishDelPicEvent(position));
        if (size <= 0) {
            finish();
        } else {
            // A copy is needed because setFragments removes the adapter's current fragments before
            // it replaces its list.
            ArrayList<Fragment> remaining = new ArrayList<>(picAdapter.fragments);
            remaining.remove(position);
            picAdapter.setFragments(remaining);
            tvTitle.setText((position + 1 > size ? size : (position + 1)) + "/" + size);
        }
    }


    /**
     * 切换沉浸式模式
     */
    public void toggleFullScreen() {
        // br_view is set to null by the binding's unbind, so a delayed toggle that arrives after
        // that does nothing.
        if (br_view == null) {
            return;
        }
        // Shown bars are hidden and hidden bars shown; the status bar goes through ImmersionBar,
        // while the toolbar and blur view are hidden or shown directly.
        if (barsHidden) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
            toolbar.setVisibility(View.VISIBLE);
            br_view.setVisibility(View.VISIBLE);
        } else {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            br_view.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
        barsHidden = !barsHidden;
    }


    @Override
    public void initStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Expects a serializable List of URL strings under "items"; "position" and "size" default
        // to 0 when absent.
        picUrls = (List<String>) intent.getSerializableExtra("items");
        position = getIntent().getIntExtra("position", 0);
        size = getIntent().getIntExtra("size", 0);
    }
}
