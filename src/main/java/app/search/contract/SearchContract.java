package app.search.contract;

import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.search.NewSearchKeyApiBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;

/**
 * Content search: the hot search keys and the results for a keyword.
 */
public interface SearchContract {

    interface SearchView extends IView {
        void showContent(List<ContentItemBean> data);

        void showSearchKeys(List<NewSearchKeyApiBean> data);
    }

    interface SearchModel extends IModel {
        /** The hot search keys (served as the hot comments list). */
        Observable<BaseResponse<List<NewSearchKeyApiBean>>> getHotComments();

        default Observable<BaseResponse<List<NewSearchKeyApiBean>>> getSearchKeys() {
            return getHotComments();
        }

        Observable<BaseResponse<List<ContentItemBean>>> search(String keyWord, int page);
    }
}
