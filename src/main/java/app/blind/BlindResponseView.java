/*
 * Screen contract that receives a BlindResponseBean and toggles a second loading state.
 */
package app.blind;

import com.dorrero.main.active.blind.BlindResponseBean;

import mvp.base2.BaseView;

public interface BlindResponseView extends BaseView {

    void showBlindResponse(BlindResponseBean blindResponseBean);

    void setLoading2(boolean b);
}
