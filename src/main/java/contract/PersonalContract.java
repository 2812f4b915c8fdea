/*
 * Pairs a loading-capable screen that shows a user's MineCenter data with a model that fetches it
 * for a user id as an RxJava Observable.
 */
package contract;

import com.dorrero.main.model.mine.MineCenter;
import com.jess.arms.mvp.IModel;
import mvp.base.LoadingView;

import io.reactivex.Observable;

/**
 * The old "mine" page: the user's centre data.
 */
public interface PersonalContract {
    interface View extends LoadingView {
        void showMineCenter(MineCenter data, int origin);
    }

    interface Model extends IModel {
        Observable<MineCenter> fetchMineCenter(long userId);
    }
}
