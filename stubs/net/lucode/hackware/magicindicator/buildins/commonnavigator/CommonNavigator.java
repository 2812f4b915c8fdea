// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator),
// written from the app's tab screen: a scrollable row of the adapter's title views with its
// indicator over them; the pager's events select, enter and leave the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Unlike the library's CommonNavigator, which draws its indicator beneath the titles unless told
 * to put it on top, this one always adds the indicator after the title row, so it is drawn over
 * them; it also has none of the library's layout options, such as adjust mode or follow-touch.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mSelected = -1;
    private int mScrollState;
    /** How far the pager stands on each tab's page (1 = fully on it); NaN before the first event. */
    private float[] mEnterPercents = new float[0];

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (getParent() != null) build();
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    private void build() {
        removeAllViews();
        mSelected = -1;
        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // The indicator never receives the titles' positions, which the library passes through
        // onPositionDataProvide once the titles are laid out, so here it has only the pager's
        // events to go on.
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mScrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mEnterPercents = new float[count];
        java.util.Arrays.fill(mEnterPercents, Float.NaN);
        if (count > 0) onPageSelected(0);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    /** Tells each tab whose share of the pager changed whether the pager moved onto or off it. */
    private void dispatchPercents(float[] target, boolean leftToRight) {
        int count = mEnterPercents.length;
        for (int i = 0; i < count; i++) {
            float old = mEnterPercents[i];
            float now = target[i];
            if (old == now) continue;
            mEnterPercents[i] = now;
            if (Float.isNaN(old) ? now == 1f : now > old) {
                title(i).onEnter(i, count, now, leftToRight);
            } else {
                title(i).onLeave(i, count, 1f - now, leftToRight);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = mEnterPercents.length;
        if (position < 0 || position >= count) return;
        float[] target = new float[count];
        target[position] = 1f - positionOffset;
        if (position + 1 < count) target[position + 1] = positionOffset;
        dispatchPercents(target, mSelected < 0 || position >= mSelected);
    }

    @Override
    public void onPageSelected(int position) {
        if (mIndicator != null) mIndicator.onPageSelected(position);
        int count = mEnterPercents.length;
        if (position < 0 || position >= count) return;
        int old = mSelected;
        mSelected = position;
        if (old != position) {
            if (old >= 0 && old < count) title(old).onDeselected(old, count);
            title(position).onSelected(position, count);
            for (int i = 0; i < count; i++) {
                if (i != position && old < 0) title(i).onDeselected(i, count);
            }
        }
        if (mScrollState == 0) {
            // Not scrolling (a jump, or the first page): the pager stands on this page now; while
            // scrolling, onPageScrolled moves the titles instead.
            float[] target = new float[count];
            target[position] = 1f;
            dispatchPercents(target, old < 0 || position >= old);
        }
        // Keeps the selected title in view, centred where the row is wider than the navigator.
        final View selected = mTitleContainer.getChildAt(position);
        // The row scrolls only when a page is selected, to centre that title; the library's
        // navigator, with follow-touch on, also moves the row with the pager's offset during a
        // drag.
        mScrollView.post(() -> mScrollView.smoothScrollTo(
                selected.getLeft() - (mScrollView.getWidth() - selected.getWidth()) / 2, 0));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }
}
