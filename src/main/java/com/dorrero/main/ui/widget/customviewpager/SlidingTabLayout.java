/*
 * Keeps a list of titles and turns it into tab views inside a horizontal LinearLayout, rebuilding
 * them all on every change. The ViewPager drives the state through the listener callbacks, which
 * update currentTab and offset. updateTabs restyles the titles and centers the selected tab, and
 * dispatchDraw paints the underline from the same two fields, sliding it between tabs while a page
 * is dragged. Clicks go the other way, through setCurrentTab to the pager.
 */
package com.dorrero.main.ui.widget.customviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrero.main.R;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of titled tabs over a ViewPager, with an underline under the selected tab. Tabs
 * can be added, inserted and removed while the pager's adapter changes with them; a tab may use its
 * own layout (its title goes into the TextView with id tv_tab_title, or its first TextView).
 */
public class SlidingTabLayout extends HorizontalScrollView implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    /** Told when the titles move while the pager scrolls. */
    public interface OnTitleListener {
        /**
         * position is a tab index; lastOffset is the scroll fraction held when the pager left that
         * tab.
         */
        void onTitleLeave(int position, float lastOffset);

        void onTitleEnter(int position);

        void onTitleSelected(int position);

        /**
         * offset is ViewPager's fraction, from 0 up to 1, towards the next page.
         */
        void onTitleScrolled(int position, float offset);
    }

    private final LinearLayout container;
    private final List<String> titles = new ArrayList<>();
    private List<Integer> layoutIds;
    private androidx.viewpager.widget.ViewPager pager;
    /**
     * Index of the selected tab while idle, or of the left page of the pair on screen while
     * scrolling.
     */
    private int currentTab;
    /**
     * Fraction of the way from currentTab to the next tab, used only to place the underline.
     */
    private float offset;
    private OnTabSelectListener tabSelectListener;
    private OnTitleListener titleListener;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int selectedColor = Color.parseColor("#222222");
    private final int unselectedColor = Color.parseColor("#888888");

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#E8373D"));
    }

    /** Layouts per tab (0 for a plain title); the list is read again whenever the tabs change. */
    public void setTabLayout(List<Integer> layoutIds) {
        this.layoutIds = layoutIds;
    }

    public void setViewPagerWithTitles(androidx.viewpager.widget.ViewPager viewPager, List<String> tabTitles) {
        // Detaching from the old pager keeps two pagers from driving the same tabs.
        if (pager != null) pager.removeOnPageChangeListener(this);
        pager = viewPager;
        titles.clear();
        titles.addAll(tabTitles);
        pager.addOnPageChangeListener(this);
        // Starts from the pager's page, so a pager that has already moved shows the matching tab.
        currentTab = pager.getCurrentItem();
        rebuild();
    }

    public void setViewPager(androidx.viewpager.widget.ViewPager viewPager, List<String> tabTitles) {
        setViewPagerWithTitles(viewPager, tabTitles);
    }

    public void addTab(String title) {
        titles.add(title);
        rebuild();
    }

    public void insertTab(int position, String title) {
        // Clamped into 0..size: with 3 tabs, -2 inserts at the front and 10 appends.
        titles.add(Math.min(Math.max(position, 0), titles.size()), title);
        rebuild();
    }

    public void removeTab(int position) {
        if (position < 0 || position >= titles.size()) return;
        titles.remove(position);
        // Keeps currentTab in range: with 3 tabs and the third selected, removing it selects the
        // new last tab, index 1. An empty list leaves 0.
        if (currentTab >= titles.size()) currentTab = Math.max(titles.size() - 1, 0);
        rebuild();
    }

    public void clearTabs() {
        titles.clear();
        currentTab = 0;
        rebuild();
    }

    public int getTabCount() {
        return titles.size();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        if (position < 0 || position >= titles.size()) return;
        currentTab = position;
        offset = 0;
        // The pager is moved only when it is on another page; its onPageSelected then runs
        // updateTabs again.
        if (pager != null && pager.getCurrentItem() != position) pager.setCurrentItem(position);
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void setOnTitleLeaveOrEnterListener(OnTitleListener listener) {
        titleListener = listener;
    }

    private void rebuild() {
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.size(); i++) {
            // A tab uses a plain TextView when layoutIds is null or shorter than the titles, or
            // holds 0 or null at its index.
            int layout = layoutIds != null && i < layoutIds.size() && layoutIds.get(i) != null ? layoutIds.get(i) : 0;
            View tab;
            if (layout != 0) {
                tab = inflater.inflate(layout, container, false);
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tab = text;
            }
            TextView title = titleView(tab);
            if (title != null) title.setText(titles.get(i));
            // The 12 dp side padding replaces any padding the inflated layout had.
            int pad = (int) (12 * density);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            container.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private static TextView titleView(View tab) {
        // Search order: a child with tv_tab_title, then the tab itself if it is a TextView, then
        // depth-first the first TextView among its children. It returns null if there is none, and
        // such a tab is shown without a title or styling.
        View byId = tab.findViewById(R.id.tv_tab_title);
        if (byId instanceof TextView) return (TextView) byId;
        if (tab instanceof TextView) return (TextView) tab;
        if (tab instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tab;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = titleView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void onTabClick(int position) {
        // A tap on the selected tab only reports a reselect; the pager is not touched.
        if (position == currentTab) {
            if (tabSelectListener != null) tabSelectListener.onTabReselect(position);
            return;
        }
        setCurrentTab(position);
        if (tabSelectListener != null) tabSelectListener.onTabSelect(position);
    }

    private void updateTabs() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView title = titleView(container.getChildAt(i));
            if (title == null) continue;
            boolean selected = i == currentTab;
            title.setTextColor(selected ? selectedColor : unselectedColor);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = container.getChildAt(currentTab);
        // Scrolls so the selected tab is centered: left 300, tab 100 and strip 400 give 300 - 150
        // = 150. Near the start, the result is held at 0.
        if (tab != null) smoothScrollTo(Math.max(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0), 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the underline lies over them; nothing is drawn when there
        // are no tabs.
        View tab = container.getChildAt(currentTab);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = container.getChildAt(currentTab + 1);
        // While dragging, the edges move linearly towards the next tab: tab 100..200, next
        // 200..320 and offset 0.5 give 150..260, centered at 205.
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // The underline keeps a fixed 20 dp by 3 dp size, centered under the interpolated span and
        // resting on the bottom edge.
        float width = 20 * density;
        float center = (left + right) / 2;
        float height = 3 * density;
        canvas.drawRect(center - width / 2, getHeight() - height, center + width / 2, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleListener != null) {
            // Runs when the reported left page differs from currentTab, before currentTab takes
            // the new value, so onTitleLeave gets the old tab and its last offset.
            if (position != currentTab) {
                titleListener.onTitleLeave(currentTab, offset);
                titleListener.onTitleEnter(position);
            }
            titleListener.onTitleScrolled(position, positionOffset);
        }
        currentTab = position;
        offset = positionOffset;
        // Only redraws; the titles restyle and the strip scrolls when onPageSelected runs.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        offset = 0;
        updateTabs();
        if (titleListener != null) titleListener.onTitleSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
