/*
 * Footer for a load-more list. Its layout comes from this app's resources, while the loading, end
 * and fail view ids come from the common library, so that layout must contain views with those
 * three ids.
 */
package ui.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;

public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public boolean isLoadEndGone() {
        return super.isLoadEndGone();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_loadmore_loading_common_footer;
    }

    @Override
    public int getLoadEndViewId() {
        return com.libs.common.R.id.load_more_load_end_view;
    }

    @Override
    public int getLoadFailViewId() {
        return com.libs.common.R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadingViewId() {
        return com.libs.common.R.id.load_more_loading_view;
    }


}
