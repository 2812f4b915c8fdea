/*
 * Pairs a model and a view for the sign-in and task screen. SignTaskModel exposes each fetch or
 * action as an RxJava Observable. SignTaskView, a LoadingView, is given the sign info, the day
 * count and the reward list to display.
 */
package task.contract;

import com.dorrero.main.entity.task.TaskAllBean;
import com.dorrero.main.entity.task.TaskBean;
import com.dorrero.main.model.mine.SignRewardBean;
import com.dorrero.main.model.mine.SignedBean;

import mvp.base.Destroyable;
import mvp.base.LoadingView;

import io.reactivex.Observable;

import java.util.List;

public interface SignTaskContract {

    /**
     * Extends Destroyable, so every implementation must also supply onDestroy.
     */
    interface SignTaskModel extends Destroyable {
        /**
         * The refresh flag is handed to the implementation, which decides how it changes the
         * fetch.
         */
        Observable<TaskBean> getTask(long taskId, boolean refresh);

        Observable<Object> commitInfo(String successTaskCode, String gameTaskCode);

        Observable<TaskAllBean> getTaskList(long taskId, boolean refresh);

        Observable<SignedBean> getSignInfo();

        Observable<Object> signIn();

        Observable<List<SignRewardBean>> getSignRewards();
    }

    interface SignTaskView extends LoadingView {
        void showSignInfo(SignedBean signedBean);
        void showSignDays(int days);

        void showSignRewards(List<SignRewardBean> signRewards);
    }
}
