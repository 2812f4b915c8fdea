package contract;

import com.jess.arms.mvp.IModel;
import mvp.base.LoadingView;

/**
 * Choosing the kind of a disclosure (爆料) before writing it.
 */
public interface FactTypeContract {
    interface View extends LoadingView {
        default void killMyself() {
        }
    }

    interface Model extends IModel {
    }
}
