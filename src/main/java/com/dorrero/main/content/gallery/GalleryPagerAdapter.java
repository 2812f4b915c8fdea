/*
 * Pages a gallery, with one zoomable image page per photo and then, once ad data exists, a single
 * grid page of related-gallery ads. Image views are cached in imageViews by page position and
 * reused when the pager rebuilds a page. The ad grid is one RecyclerView built on first use. Pages
 * are attached to and removed from the ViewPager directly. A page change listener reloads the
 * image of the page just left, and tapping an ad opens that gallery through GalleryAct.launch.
 */
package com.dorrero.main.content.gallery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.piasy.biv.view.BigImageView;
import com.dorrero.main.R;
import com.dorrero.main.content.gallery.bean.GalleryAdBean;
import com.dorrero.main.content.gallery.bean.PhotoBean;

import app.date.DensityUtils;
import app.gallery.GalleryProgressView;
import ui.widget.GridSpacingDecoration;

import com.github.piasy.biv.view.ImageViewFactory;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter {

    private ViewPager viewPager;
    private final String tag = GalleryPagerAdapter.class.getSimpleName();

    private List<PhotoBean> photos;
    private int lastPosition = 0;
    private int currentPosition = 0;
    private ImageViewFactory imageViewFactory;
    private List<BigImageView> imageViews;


    // 广告数据及根视图
    private List<GalleryAdBean> adBeans;
    private GalleryAdAdapter adAdapter;
    private RecyclerView adView;

    public GalleryPagerAdapter(List<PhotoBean> photos, ViewPager viewPager) {
        this.photos = photos;
        this.viewPager = viewPager;

        // 初始化广告数据
        adBeans = new ArrayList<>();
        // The adapter starts with this same empty list; setAdData swaps adBeans for a new list,
        // which reaches the adapter only through setNewData in instantiateItem.
        adAdapter = new GalleryAdAdapter(adBeans);
        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                GalleryAdBean adBean = (GalleryAdBean) adapter.getData().get(position);

                int adGalleryID = adBean.getOriginId();
                String adAtlasId = adBean.getId();
                String adTitle = adBean.getTitle();
                String adImgUrl = adBean.getUrl();
                String adSource = adBean.getSource();


                // The ViewPager's context starts the new gallery screen with the tapped ad's ids,
                // title, image URL and source.
                GalleryAct.launch(viewPager.getContext(), adGalleryID, adAtlasId, adTitle, adImgUrl, adSource);


            }
        });

        imageViews = new ArrayList<>();
        imageViewFactory = new ImageViewFactory();
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                lastPosition = currentPosition;
                currentPosition = position;

                // Leaving a photo page reloads its image into the cached view at lastPosition;
                // leaving the ad page does nothing. This relies on imageViews already holding a
                // view at that index.
                if (!isAdPosition(lastPosition)) {
                    imageViews.get(lastPosition).showImage(Uri.parse(photos.get(lastPosition).getImgUrl()));
                }

                Timber.d("滑动到第" + position + "页");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    public void setPhotos(List<PhotoBean> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The ad page adds one page only when ads exist, e.g. 5 photos plus ads give 6 pages.
        return photos.size() + (adBeans.isEmpty() ? 0 : 1);
    }

    public boolean isAdPosition(int position){
        int countPage=getCount()-1;
        int offset=adBeans.isEmpty()?0:1;
        // Only the last page can be the ad page: with 3 photos and ads, count is 4, countPage 3
        // and offset 1, so only positions above 2 qualify. Without ads, countPage is 2 and offset
        // 0, which leaves positions 0 to 2 as photos.
        return  position>countPage-offset;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setAdData(List<GalleryAdBean> data) {
        // Null or empty input keeps the current ads, so this cannot remove the ad page.
        if (data == null || data.isEmpty()) {
            return;
        }
        this.adBeans = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Checked before the empty-photo case, so with no photos but some ads, page 0 is the ad
        // grid.
        if (isAdPosition(position)) {
            // Built once as a two-column grid with 10 dp spacing converted to pixels, then reused
            // each time the page is rebuilt.
            if (adView == null) {
                adView = (RecyclerView) LayoutInflater.from(viewPager.getContext()).inflate(R.layout.ad_gallery, container, false);
                adView.setLayoutManager(new GridLayoutManager(container.getContext(), 2));
                adView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dp2px(viewPager.getContext(), 10.0F), true));
                adView.setAdapter(adAdapter);
            }
            if (!adBeans.isEmpty()) {
                // Hands the current ad list to the grid, so data set through setAdData appears.
                adAdapter.setNewData(adBeans);
            }


            viewPager.addView(adView);
            return adView;
        }


        BigImageView bigImageView = null;
        // 数据为空
        if (photos == null || photos.size() == 0) {
            if (imageViews.size() == 0) {
                bigImageView = createImageView(container);
            } else {
                bigImageView = imageViews.get(0);
            }
            bigImageView.onFinish();
            viewPager.addView(bigImageView);
            return bigImageView;
        }

        // Reuses the view cached at this position, else creates one; creation appends, so the
        // index matches the position only when pages are first built in ascending order.
        if (imageViews.size() < position + 1) {
            bigImageView = createImageView(container);
        } else {
            bigImageView = imageViews.get(position);
        }
        bigImageView.showImage(Uri.parse(photos.get(position).getImgUrl()));
        viewPager.addView(bigImageView);

        return bigImageView;
    }

    private BigImageView createImageView(ViewGroup container) {
        BigImageView bigImageView = (BigImageView) LayoutInflater
                .from(viewPager.getContext())
                .inflate(R.layout.item_gallery, container, false);
        bigImageView.setImageViewFactory(imageViewFactory);
        bigImageView.setProgressIndicator(new GalleryProgressView());
        imageViews.add(bigImageView);
        return bigImageView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // 数据为空
        if (photos == null || photos.size() == 0) {
            if (imageViews.size() != 0) {
                viewPager.removeView(imageViews.get(0));
            }
            return;
        }

        if (isAdPosition(position)) {
            viewPager.removeView(adView);
            return;
        }

        // The view stays cached in imageViews for reuse; only its attachment to the pager ends.
        viewPager.removeView(imageViews.get(position));
    }

}
