package app.date;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * Image address and bitmap helpers. Remote images are asked for at the width they are shown at
 * (an image-service resize parameter on the address); gifs and local paths are left alone.
 */
public final class ImageUrlUtils {
    private ImageUrlUtils() {
    }

    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String path = url.toLowerCase(Locale.ROOT);
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return path.endsWith(".gif");
    }

    public static boolean isGifUrl(String url) {
        return isGif(url);
    }

    public static boolean isRemoteUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** The address of the image scaled to the width (in pixels). */
    public static String resizeUrl(String url, int width) {
        if (!isRemoteUrl(url) || isGif(url) || width <= 0 || url.contains("x-oss-process=")) return url;
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + width;
    }

    public static String getResizedUrl(String url, int width) {
        return resizeUrl(url, width);
    }

    public static String getThumbnailUrl(String url, int width) {
        return resizeUrl(url, width);
    }

    public static String getThumbUrl(String url, int width) {
        return resizeUrl(url, width);
    }

    public static String resize(String url, int width) {
        return resizeUrl(url, width);
    }

    public static String getScaledUrl(String url, int width) {
        return resizeUrl(url, width);
    }

    /** The index-th image of a list item: the first one large, the others as thumbnails. */
    public static String formatImageUrl(String url, int index) {
        return resizeUrl(url, index == 0 ? 400 : 218);
    }

    /** Decodes the file at no more than the needed resolution (power-of-two sampling). */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** A copy of the background with the other bitmap drawn at (left, top) with the alpha (0-255). */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground, int left, int top, int alpha) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(alpha);
        new Canvas(result).drawBitmap(foreground, left, top, paint);
        return result;
    }

    /** A copy of the bitmap with the text drawn from (x, y), y being the baseline. */
    public static Bitmap drawTextOnBitmap(Bitmap bitmap, String text, int textSize, int color, int x, int y) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        new Canvas(result).drawText(text, x, y, paint);
        return result;
    }
}
