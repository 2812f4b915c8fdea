// Stand-in for RealtimeBlurView by mmin18 (com.github.mmin18.widget.RealtimeBlurView), written from
// the app's picture preview: before each frame it draws the window's content lying behind it into
// a small bitmap, blurs that, and shows it stretched back to its size under a light overlay colour.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class RealtimeBlurView extends View {

    private static final int DOWNSAMPLE = 4;
    /**
     * This radius is counted in downsampled pixels and run as two box-blur passes, whereas the
     * library takes its radius from the realtimeBlurRadius attribute.
     */
    private static final int RADIUS = 3;
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    private Bitmap mBitmap;
    private int[] mPixels;
    private boolean mRendering;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mSrc = new Rect();
    private final Rect mDst = new Rect();
    private final int[] mLocation = new int[2];
    private final int[] mRootLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener mPreDraw = () -> {
        if (isShown() && getWidth() > 0 && getHeight() > 0) renderBehind();
        return true;
    };

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        // The attrs go only to View here; the library also reads its blur radius, downsample
        // factor and overlay colour from them, while this stub always uses the fixed values above.
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mPreDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mPreDraw);
        if (mBitmap != null) mBitmap.recycle();
        mBitmap = null;
        super.onDetachedFromWindow();
    }

    private void renderBehind() {
        View root = getRootView();
        int w = Math.max(1, getWidth() / DOWNSAMPLE);
        int h = Math.max(1, getHeight() / DOWNSAMPLE);
        if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mPixels = new int[w * h];
        }
        getLocationInWindow(mLocation);
        root.getLocationInWindow(mRootLocation);
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
        canvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        canvas.translate(mRootLocation[0] - mLocation[0], mRootLocation[1] - mLocation[1]);
        mRendering = true;
        try {
            root.draw(canvas);
        } finally {
            mRendering = false;
        }
        mBitmap.getPixels(mPixels, 0, w, 0, 0, w, h);
        boxBlur(mPixels, w, h);
        boxBlur(mPixels, w, h);
        mBitmap.setPixels(mPixels, 0, w, 0, 0, w, h);
    }

    /** One horizontal and one vertical pass of a box blur of RADIUS, channel by channel. */
    private static void boxBlur(int[] pixels, int w, int h) {
        int[] out = new int[pixels.length];
        pass(pixels, out, w, h, 1, w);
        pass(out, pixels, h, w, w, 1);
    }

    private static void pass(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn into its own blur source, it leaves itself out.
        if (!mRendering) super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mDst.set(0, 0, getWidth(), getHeight());
        if (mBitmap != null) {
            mSrc.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            canvas.drawBitmap(mBitmap, mSrc, mDst, mPaint);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }
}
