/*
 * Shows up to maxSize illustration thumbnails (nine by default) as a grid of adapter-made image
 * views. setAdapter trims the list, picks columns and rows, and reuses or creates children. It
 * then stores the list that computeImageSize, onMeasure and onLayout read. loadImages, which also
 * runs on attach, hands each child's thumbnail URL to the ImageLoader2. A single image is sized
 * from its own aspect ratio against the screen width, several use three equal square columns, and
 * STYLE_SQUARE_FOUR turns four images into a 2×2 grid.
 */
package com.dorrero.main.ui.widget.ninegrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dorrero.main.R;
import com.dorrero.main.dynamic.entity.Illustration;

import imageadapter.ImageAdapter;
import logging.Logger;
import app.date.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NineGridView extends ViewGroup {
    /**
     * Every image view ever created, indexed by position; views removed from layout stay here and
     * are reused when the count grows again.
     */
    private List<ImageView> imageViews;
    /**
     * Starts as 3 dp; the constructor converts it to px, then lets the XML attribute override it.
     */
    private int gridSpacing = 3;
    private int columnCount;
    private int rowCount;
    private int imageWidth;
    private int imageHeight;
    private List<Illustration> illustrations;
    private ImageAdapter<Illustration> adapter;

    private ImageLoader2 imageLoader;
    /**
     * 单张图的最大比例
     */
    private float singleImageRatio = 1;

    public static final int STYLE_DEFAULT = 0;

    /**
     * 四张图，且4等分
     */
    public static final int STYLE_SQUARE_FOUR = 1;

    /**
     * A value of 0 or less turns off trimming in setAdapter.
     */
    private int maxSize = 9;
    private int layoutStyle = STYLE_DEFAULT;

    /**
     * 只有一张图时，其长边占屏幕宽度的比率
     */
    private double imageSizeRatio = 0.63;


    public void loadImages() {
        if (illustrations == null)
            return;
        int length = illustrations.size();
        // Children are read by index in the order setAdapter added them; the sized call gets the
        // cell size from the last computeImageSize or onMeasure.
        for (int i = 0; i < length; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageView, illustrations.get(i).getThumUrl());
                imageLoader.displayImageSized(getContext(), imageView, illustrations.get(i).getThumUrl(), imageWidth, imageHeight);
            }
        }
        if (imageLoader != null)
            imageLoader.onImagesLoaded();
    }

    public void computeImageSize() {
        int width = ScreenUtils.getRealScreenWidth() - getPaddingLeft() - getPaddingRight();
        if (illustrations != null && illustrations.size() > 0) {
            // The long side gets imageSizeRatio of the screen width and the short side follows the
            // aspect ratio. E.g. with a 1080px screen and ratio 0.63 the long side is 680px, so a
            // 400×300 image becomes 680×510. A zero dimension falls back to a square.
            if (illustrations.size() == 1) {
                int iWidth = illustrations.get(0).getWidth();
                int iHeight = illustrations.get(0).getHeight();
                if (iWidth == 0 || iHeight == 0) {
                    imageWidth = (int) (ScreenUtils.getRealScreenWidth() * imageSizeRatio);
                    imageHeight = (int) (ScreenUtils.getRealScreenWidth() * imageSizeRatio);
                } else {
                    if (iWidth > iHeight) {
                        imageWidth = (int) (ScreenUtils.getRealScreenWidth() * imageSizeRatio);
                        imageHeight = (imageWidth * iHeight / iWidth);
                    } else {
                        imageHeight = (int) (ScreenUtils.getRealScreenWidth() * imageSizeRatio);
                        imageWidth = (imageHeight * iWidth / iHeight);
                    }
                }
            } else {
                // Three columns with two gaps: e.g. 1000px wide with 9px gaps gives (1000 - 18) /
                // 3 = 327px cells. The 2×2 style uses this same size.
                imageWidth = (width - gridSpacing * 2) / 3;
                imageHeight = (width - gridSpacing * 2) / 3;
            }
        }

    }

    public int getMaxSize() {
        return maxSize;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadImages();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is laid out before setAdapter has stored a list.
        if (illustrations == null) {
            return;
        }
        int length = illustrations.size();
        for (int i = 0; i < length; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            // Row-major placement: index 4 with three columns goes to row 1, column 1, and each
            // preceding cell adds its size plus one gap.
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + column * (imageWidth + gridSpacing);
            int top = getPaddingTop() + row * (imageHeight + gridSpacing);
            int right = left + imageWidth;
            int bottom = top + imageHeight;
            Logger.debug("NineGridVIew", "left : " + left + " | top : " + top + " | right : " + right + " | bottom : " + bottom);
            imageView.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Repeats the sizing of computeImageSize, but for several images the cell size comes from
        // the measure spec width minus padding rather than the screen width; this value is what
        // onLayout then uses.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int realWidth = width - getPaddingLeft() - getPaddingRight();
        int measureWidth = width;
        int measureHeight = 0;
        if (illustrations != null && illustrations.size() > 0) {
            if (illustrations.size() == 1) {
                int iWidth = illustrations.get(0).getWidth();
                int iHeight = illustrations.get(0).getHeight();
                if (iWidth == 0 || iHeight == 0) {
                    imageWidth = (int) (ScreenUtils.getRealScreenWidth() * imageSizeRatio);
                    imageHeight = (int) (ScreenUtils.getRealScreenWidth() * imageSizeRatio);
                } else {
                    if (iWidth > iHeight) {
                        imageWidth = (int) (ScreenUtils.getRealScreenWidth() * imageSizeRatio);
                        imageHeight = (imageWidth * iHeight / iWidth);
                    } else {
                        imageHeight = (int) (ScreenUtils.getRealScreenWidth() * imageSizeRatio);
                        imageWidth = (imageHeight * iWidth / iHeight);
                    }
                }
            } else {
                imageWidth = (realWidth - gridSpacing * 2) / 3;
                imageHeight = (realWidth - gridSpacing * 2) / 3;
            }
            // Padding plus columnCount cells and columnCount - 1 gaps, likewise for rows; e.g. 5
            // images give 3 columns and 2 rows. With no images the width stays at the spec size
            // and the height is 0.
            measureWidth = getPaddingLeft() + getPaddingRight() + imageWidth * columnCount +
                    (columnCount - 1) * gridSpacing;
            measureHeight = getPaddingTop() + getPaddingBottom() + imageHeight * rowCount +
                    (rowCount - 1) * gridSpacing;
        }

        setMeasuredDimension(measureWidth, measureHeight);
    }


    public void setAdapter(final @NonNull ImageAdapter<Illustration> adapter) {
        this.adapter = adapter;
        List<Illustration> tempImageInfo = adapter.getImages();
        // A null or empty list hides the view and returns before any state changes, so the
        // previous children and illustrations remain.
        if (null == tempImageInfo || tempImageInfo.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);

        int newChildCnt = tempImageInfo.size();
        int maxCnt = maxSize;
        // Keeps the first maxSize images; newChildCnt becomes the visible count.
        if (maxCnt > 0 && newChildCnt > maxCnt) {
            tempImageInfo = tempImageInfo.subList(0, maxCnt);
            newChildCnt = tempImageInfo.size();
        }
        columnCount = newChildCnt == 1 ? 1 : 3;
        // Rows round up: 7 images in 3 columns give 2 + 1 = 3 rows; one image uses a single
        // column.
        rowCount = newChildCnt / columnCount + (newChildCnt % columnCount == 0 ? 0 : 1);

        if (layoutStyle == STYLE_SQUARE_FOUR && newChildCnt == 4) {
            rowCount = 2;
            columnCount = 2;
        }
        // On first use every child is added. Later calls take the old list size as the current
        // child count and remove or append views at the tail.
        if (null == illustrations) {
            for (int i = 0; i < newChildCnt; i++) {
                ImageView iv = getOrCreateImageView(i);
                if (null == iv) {
                    // A null view stops setAdapter here, so illustrations and image sizes keep
                    // their earlier values.
                    return;
                }

                this.addViewInLayout(iv, -1, generateDefaultLayoutParams(), true);
            }
        } else {
            int oldChildCnt = illustrations.size();
            if (oldChildCnt > newChildCnt)//cut action
            {
                this.removeViews(newChildCnt, oldChildCnt - newChildCnt);
            } else if (oldChildCnt < newChildCnt)//add action
            {
                for (int i = oldChildCnt; i < newChildCnt; i++) {
                    ImageView iv = getOrCreateImageView(i);
                    if (null == iv) {
                        return;
                    }
                    this.addViewInLayout(iv, -1, generateDefaultLayoutParams(), true);
                }
            }
        }

        // When the full list exceeds maxSize, the last visible cell shows the hidden count if it
        // is a NineGridViewWrapper, e.g. 12 images with maxSize 9 shows +3. Otherwise the cached
        // view at maxSize - 1 has its count cleared.
        if (adapter.getImages().size() > maxSize) {
            View lastView = getChildAt(maxSize - 1);
            if (lastView instanceof NineGridViewWrapper) {
                ((NineGridViewWrapper) lastView).setMoreNum(adapter.getImages().size() - maxSize);
            }
        } else if (maxSize > 0 && maxSize <= imageViews.size()) {
            View lastView = imageViews.get(maxSize - 1);
            if (lastView instanceof NineGridViewWrapper) {
                ((NineGridViewWrapper) lastView).setMoreNum(0);
            }
        }

        // Replaced only after reconciling children, because that step reads the old list size.
        illustrations = tempImageInfo;
        computeImageSize();
        requestLayout();
    }


    /**
     * The click handler reads the adapter field at click time, so a reused view reports to the
     * latest adapter and its full image list. The position stays fixed at creation.
     */
    private ImageView getOrCreateImageView(final int position) {
        ImageView iv = null;
        if (position < imageViews.size()) {
            iv = imageViews.get(position);
        } else {
            iv = adapter.createImageView(getContext());
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageClick(getContext(), NineGridView.this, position, adapter.getImages());
                }
            });
            imageViews.add(iv);
        }
        return iv;
    }


    public NineGridView(Context context) {
        this(context, null);
    }


    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridSpacing, dm);
        // Each indexed attribute falls back to the field's current value, so an absent attribute
        // keeps the default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        gridSpacing = (int) a.getDimension(0, gridSpacing);
        singleImageRatio = a.getFloat(3, singleImageRatio);
        maxSize = a.getInt(1, maxSize);
        layoutStyle = a.getInt(2, layoutStyle);
        a.recycle();

        // Must exist before setAdapter runs, because getOrCreateImageView reads its size.
        imageViews = new ArrayList<ImageView>();


    }

    /**
     * 间隔，px
     */
    public void setGridSpacing(int gridSpacing) {
        // Takes effect at the next measure; no layout is requested here.
        this.gridSpacing = gridSpacing;
    }

    public interface ImageLoader2 {

        /**
         * 拿到View后，加载图片
         */
        void displayImage(Context context, ImageView imageView, String url);

        /**
         * w and h receive the cell size computed for the current layout.
         */
        void displayImageSized(Context context, ImageView imageView, String url, int w, int h);

        /**
         * 加载bitamp，不需要ImageView
         */
        Bitmap loadBitmap(String url);

        void onImagesLoaded();
    }

    public ImageLoader2 getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setSingleImageRatio(float ratio) {
        this.singleImageRatio = ratio;
    }

    public void setMaxSize(int maxSize) {
        // Applies from the next setAdapter call; current children are not trimmed.
        this.maxSize = maxSize;
    }
}
