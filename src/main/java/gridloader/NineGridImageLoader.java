/*
 * Implements the grid's image-loader interface. displayImage marks gif cells and loads the URL as
 * a still bitmap through Glide, displayImageSized delegates to ImageLoader2, and the bitmap and
 * completion hooks do nothing.
 */
package gridloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorrero.main.R;
import com.dorrero.main.ui.widget.ninegrid.NineGridView;
import com.dorrero.main.ui.widget.ninegrid.NineGridViewWrapper;
import com.dorrero.main.utils.ImageLoader2;

import app.date.ImageUrlUtils;
import app.glide.GlideHelper;

/**
 * Loads the cells of a NineGridView with Glide: the first frame of a gif with its badge, the cell
 * at its laid-out size.
 */
public class NineGridImageLoader implements NineGridView.ImageLoader2 {

    @Override
    public void displayImage(Context context, ImageView imageView, String url) {
        // Other ImageView types get no gif badge but still load the image.
        if (imageView instanceof NineGridViewWrapper) {
            ((NineGridViewWrapper) imageView).setGif(ImageUrlUtils.isGif(url));
        }
        // asBitmap decodes only a gif's first frame, so the badge set above is what shows that the
        // image is animated.
        GlideHelper.withContext(context)
                .asBitmap()
                .load(url)
                .error(R.mipmap.ic_img_default)
                .placeholder(R.drawable.ic_default_color)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void displayImageSized(Context context, ImageView imageView, String url, int w, int h) {
        // The first argument is passed as null.
        ImageLoader2.displayImageSized(null, context, imageView, url, w, h);
    }

    @Override
    public Bitmap loadBitmap(String url) {
        // No synchronous bitmap is produced, so callers always get null.
        return null;
    }

    @Override
    public void onImagesLoaded() {
    }
}
