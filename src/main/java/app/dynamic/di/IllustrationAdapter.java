/*
 * Binds a list of Illustration items into cells of a HalfGridLayout: createView inflates one cell
 * layout, and bindData sizes the cell from the parent grid, loads the thumbnail through the app's
 * ImageLoader, flags GIFs on the badge view and shows or hides a video-cover overlay by a flag
 * fixed at construction.
 */
package app.dynamic.di;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrero.main.R;
import com.dorrero.main.dynamic.entity.Illustration;
import com.dorrero.main.net.glide.ImageConfigImpl;
import com.dorrero.main.ui.widget.BadgeImageView;
import com.dorrero.main.ui.widget.halfgrid.HalfGridLayout;

import app.adapter.HalfGridAdapter;
import app.date.ImageUrlUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

public class IllustrationAdapter extends HalfGridAdapter<Illustration> {
    /**
     * Set once in the constructor and applied to every cell, so one adapter shows the cover on all
     * items or on none.
     */
    private boolean showVideoCover;
    private ImageLoader mImageLoader;

    public IllustrationAdapter(@NonNull List<Illustration> datas, boolean showVideoCover) {
        super(datas);
        this.showVideoCover = showVideoCover;
    }

    @Override public View createView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.half_grid_item, viewGroup, false);
    }

    @Override public void bindData(View view, int i, Illustration o) {
        // Fetched lazily from the app component on the first bind, because the constructor has no
        // Context; later binds reuse it.
        if (mImageLoader == null) {
            mImageLoader = ArmsUtils.obtainAppComponentFromContext(view.getContext()).imageLoader();
        }
        // Assumes the cell's parent is a HalfGridLayout, otherwise the cast throws;
        // getChildSize(i) yields width at index 0 and height at index 1 for position i.
        HalfGridLayout parent = (HalfGridLayout) view.getParent();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = parent.getChildSize(i)[0];
        layoutParams.height = parent.getChildSize(i)[1];
        view.setLayoutParams(layoutParams);

        String thumbnail = o.getThumUrl();

        BadgeImageView image = view.findViewById(R.id.iv_img);
        image.setGif(ImageUrlUtils.isGif(thumbnail)); //设置gif图标
        // The same default image serves as the placeholder while loading and as the fallback when
        // loading fails.
        mImageLoader.display(view.getContext(), ImageConfigImpl.builder()
                .imageView(image)
                .url(thumbnail)
                .cacheable(true)
                .placeholder(R.mipmap.ic_default_head)
                .errorPic(R.mipmap.ic_default_head)
                .build());

        View cover = view.findViewById(R.id.iv_video_cover);
        cover.setVisibility(showVideoCover ? View.VISIBLE : View.GONE);
    }
}
