/*
 * Declares one view callback on top of BaseView, which receives the loaded DynamicCompeteBean.
 */
package compete;

import com.dorrero.main.dynamic.main.compete.DynamicCompeteBean;

import mvp.base2.BaseView;

/**
 * The community competition (椰圈大赛) stage.
 */
public interface CompeteContract {
    interface View extends BaseView {
        void onCompeteInfoLoaded(DynamicCompeteBean bean);
    }
}
