package contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * Choosing the kind of a disclosure (爆料) before writing it.
 */
public interface FactTypeContract {
    interface View extends mvp.base.LoadingView {
        default void killMyself() {
        }
    }

    interface Model extends IModel {
    }
}
