// Stand-in for BannerViewPager 3.x by zhpan (com.zhpan.bannerview.BannerViewPager), written from the
// app's banner cell: a ViewPager2 of the adapter's pages, turning every 3 s and wrapping from the
// last page to the first, with a row of slider marks at the bottom end (view id
// bvp_layout_indicator, a child of this RelativeLayout) and optionally rounded corners.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {

    private static final int INTERVAL = 3000;

    private final ViewPager2 viewPager;
    private final Indicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                // Wrapping back to page 0 is an unanimated jump here, unlike the library, which by
                // default loops by scrolling forward through a very large page count.
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new Indicator(context);
        int id = getResources().getIdentifier("bvp_layout_indicator", "id", context.getPackageName());
        indicator.setId(id != 0 ? id : View.generateViewId());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_END);
        lp.bottomMargin = dp(10);
        addView(indicator, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.current = position;
                indicator.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger on the banner holds the pages still until it lets go.
                handler.removeCallbacks(turnPage);
                if (state == ViewPager2.SCROLL_STATE_IDLE) handler.postDelayed(turnPage, INTERVAL);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicator.gap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicator.sliderHeight = height;
        return this;
    }

    /** Clips the pages to a rectangle with corners of this radius. */
    public BannerViewPager<T> setRoundCorner(final int radius) {
        viewPager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        viewPager.setClipToOutline(true);
        return this;
    }

    /** Widths of the marks of the other pages and of the page shown. */
    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicator.normalWidth = normalWidth;
        indicator.checkedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    /** Shows these pages from the first one and starts turning them. */
    public void create(List<? extends T> data) {
        if (adapter == null) throw new IllegalStateException("setAdapter must come before create");
        adapter.setData(data);
        if (viewPager.getAdapter() != adapter) viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        indicator.count = adapter.getItemCount();
        indicator.current = 0;
        indicator.requestLayout();
        indicator.invalidate();
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, INTERVAL);
    }

    /** One rounded mark per page, the shown page's in the checked colour and width. */
    private final class Indicator extends View {
        int count;
        int current;
        int gap = dp(8);
        int normalWidth = dp(8);
        int checkedWidth = dp(8);
        int sliderHeight;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        Indicator(Context context) {
            super(context);
        }

        private int height() {
            return sliderHeight > 0 ? sliderHeight : Math.max(normalWidth, checkedWidth);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = count <= 1 ? 0 : (count - 1) * (normalWidth + gap) + checkedWidth;
            setMeasuredDimension(width, count <= 1 ? 0 : height());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (count <= 1) return;
            float left = 0;
            float radius = height() / 2f;
            for (int i = 0; i < count; i++) {
                int width = i == current ? checkedWidth : normalWidth;
                paint.setColor(i == current ? Color.WHITE : 0x8C6C6D72);
                rect.set(left, 0, left + width, height());
                canvas.drawRoundRect(rect, radius, radius, paint);
                left += width + gap;
            }
        }
    }
}
