/*
 * Screen callbacks: one receives the loaded BlindInfoBean, the other carries no data at all.
 */
package others;

import com.dorrero.main.active.blind.BlindInfoBean;

import mvp.base2.BaseView;

/**
 * Another user's blind-date profile.
 */
public interface OthersView extends BaseView {
    void showBlindInfo(BlindInfoBean bean);

    void showFlowerSent();
}
