package ninegrid;

import android.content.Context;
import android.widget.ImageView;

import com.dorrero.main.dynamic.entity.Illustration;
import com.dorrero.main.ui.widget.ninegrid.NineGridView;
import com.dorrero.main.ui.widget.ninegrid.NineGridViewWrapper;

import imageadapter.ImageAdapter;

import java.util.List;

/**
 * Nine-grid of a post's illustrations: each cell is a NineGridViewWrapper (gif badge, "+N" mask);
 * a tap goes to onImageItemClick, which callers override to open the preview.
 */
public class NineGridAdapter extends ImageAdapter<Illustration> {
    protected final Context context;

    public NineGridAdapter(Context context, List<Illustration> images) {
        super(images);
        this.context = context;
    }

    @Override
    public ImageView createImageView(Context context) {
        NineGridViewWrapper view = new NineGridViewWrapper(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public void onImageClick(Context context, NineGridView nineGridView, int index, List<Illustration> images) {
        onImageItemClick(context, nineGridView, index, images);
    }

    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<Illustration> images) {
    }
}
