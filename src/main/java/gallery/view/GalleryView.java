/*
 * Declares the callbacks a gallery view gets beyond BaseView: one detail bean and a list of ads.
 */
package gallery.view;

import com.dorrero.main.content.gallery.bean.GalleryAdBean;
import com.dorrero.main.content.gallery.bean.GalleryDetailBean;

import mvp.base2.BaseView;

import java.util.List;

public interface GalleryView extends BaseView {

    void showGalleryDetail(GalleryDetailBean detailBean);

    void showGalleryAds(List<GalleryAdBean> ads);
}
