/*
 * Progress overlay for BigImageView showing the load percentage as text: getView inflates the
 * layout and keeps its text view, and onProgress writes each value from 0 to 100 into it; onStart
 * does nothing and onFinish only logs.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.piasy.biv.view.BigImageView;
import com.dorrero.main.R;

import com.github.piasy.biv.indicator.ProgressIndicator;

/**
 * desc   : 自定义加载进度
 */
public class GalleryProgressView implements ProgressIndicator {
    private final String tag = GalleryProgressView.class.getSimpleName();
    private ConstraintLayout progressLayout;
    private TextView progressText;

    @Override
    public void onStart() {
    }

    @Override
    public View getView(BigImageView bigImageView) {
        // Passing false uses bigImageView only for layout params and leaves attaching the returned
        // view to the caller.
        progressLayout = (ConstraintLayout) LayoutInflater.from(bigImageView.getContext()).inflate(R.layout.item_gallery_progress, bigImageView, false);
        progressText = progressLayout.findViewById(R.id.tv);
        return progressLayout;
    }

    @Override
    public void onProgress(int progress) {
        timber.log.Timber.d(tag + "---onProgress---" + "progress : " + progress);
        // Values below 0 or above 100 are ignored and leave the previous text; progressText must
        // already have been set by getView.
        if (progress < 0) {
            return;
        }
        if(progress > 100) {
            return;
        }
        // The %% escape prints a literal percent sign, so progress 42 shows as "42%".
        progressText.setText(String.format("%s%%", String.valueOf(progress)));
    }

    @Override
    public void onFinish() {
        timber.log.Timber.d(tag + "---onFinish---");
    }
}
