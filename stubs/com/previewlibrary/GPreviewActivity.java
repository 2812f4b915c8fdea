// Stand-in for ZoomPreviewPicture's preview screen (com.previewlibrary.GPreviewActivity), written
// from the app's picture grids: the pictures full screen on black, one page each, swiped through,
// with one dot per picture marking the open one; a tap closes it.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the list handed over by GPreviewBuilder in a ViewPager, one page per picture loaded from
 * its URL with Glide, and recolours the dot row through markDot whenever the page changes. Unlike
 * the library's preview, these pages cannot be pinch-zoomed, the thumbnail bounds from getBounds
 * are never read, and opening and closing have no transition.
 */
public class GPreviewActivity extends Activity {

    static final String EXTRA_IMAGES = "imagePaths";
    static final String EXTRA_POSITION = "position";

    private List<IThumbViewInfo> images;
    private LinearLayout dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<IThumbViewInfo> list = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        images = list == null ? new ArrayList<IThumbViewInfo>() : list;
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), images.size() - 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(this);
        int dp = (int) getResources().getDisplayMetrics().density;
        if (images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(this);
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                dot.setBackground(shape);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(6 * dp, 6 * dp);
                lp.setMargins(3 * dp, 0, 3 * dp, 0);
                dots.addView(dot, lp);
            }
        }
        FrameLayout.LayoutParams dotsLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsLp.bottomMargin = 30 * dp;
        root.addView(dots, dotsLp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView imageView = new ImageView(GPreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(GPreviewActivity.this).load(images.get(index).getUrl()).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                markDot(index);
            }
        });
        pager.setCurrentItem(position, false);
        markDot(position);
    }

    private void markDot(int index) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((GradientDrawable) dots.getChildAt(i).getBackground())
                    .setColor(i == index ? Color.WHITE : Color.GRAY);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
