/*
 * Shows a list of image URLs full screen in a ViewPager built in code, with a page counter at the
 * bottom. launch checks the list and packs it, with the start index, into the Intent. onCreate
 * reads them back, builds a black FrameLayout holding the pager and the counter, and wires an
 * adapter that creates one Glide-loaded ImageView per page. A page-change listener updates the
 * counter, and it is set once by hand for the start page.
 */
package com.dorrero.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The article's pictures full screen, opened on the one tapped in the page: swiped through with
 * "n/total" shown, a tap closes it.
 */
public class PreviewInformationImageActivity extends Activity {
    private static final String KEY_IMAGES = "images";
    private static final String KEY_INDEX = "index";

    /**
     * Does nothing for a null or empty list. The list is copied into an ArrayList because the
     * Intent extra needs that type.
     */
    public static void launch(Context context, List<String> images, int index) {
        if (images == null || images.isEmpty()) return;
        Intent intent = new Intent(context, PreviewInformationImageActivity.class)
                .putStringArrayListExtra(KEY_IMAGES, new ArrayList<>(images)).putExtra(KEY_INDEX, index);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> images = getIntent().getStringArrayListExtra(KEY_IMAGES);
        // Without the extra, the pager gets zero pages instead of failing on null.
        if (images == null) images = new ArrayList<>();
        final List<String> urls = images;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // The pager is built in code, so it gets a generated id; view state is saved and restored
        // by id.
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView index = new TextView(this);
        index.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 30 dp into pixels: at density 2.0 the counter sits 60 px above the bottom.
        lp.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
        root.addView(index, lp);
        setContentView(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so the key and the
                // view are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PreviewInformationImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(PreviewInformationImageActivity.this).load(urls.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps the requested index into the list: with 3 images, 5 becomes 2 and -1 becomes 0.
        int start = Math.max(0, Math.min(getIntent().getIntExtra(KEY_INDEX, 0), urls.size() - 1));
        pager.setCurrentItem(start, false);
        // Set by hand because the listener fires only when the page changes, and the pager already
        // starts at page 0, so a start of 0 would leave the counter blank. A start of 2 of 3 shows
        // "3/3".
        index.setText((start + 1) + "/" + urls.size());
    }
}
