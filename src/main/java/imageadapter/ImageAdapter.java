package imageadapter;

import android.content.Context;
import android.widget.ImageView;

import com.dorrero.main.ui.widget.ninegrid.NineGridView;

import java.util.List;

/**
 * Supplies NineGridView with its images, the view of each cell and what a tap on a cell does.
 */
public abstract class ImageAdapter<T> {
    private final List<T> images;

    public ImageAdapter(List<T> images) {
        this.images = images;
    }

    public List<T> getImages() {
        return images;
    }

    public abstract ImageView createImageView(Context context);

    public abstract void onImageClick(Context context, NineGridView nineGridView, int index, List<T> images);
}
