/*
 * Screen contract that shows one blind-date entry or an empty state.
 */
package app.blind;

import com.dorrero.main.active.blind.BlindInfoBean;

import mvp.base2.BaseView;

public interface BlindInfoView extends BaseView {

    // 显示信息
    void showBlindInfo(BlindInfoBean blindInfoBean);

    // 没有数据
    void showEmpty();
}
