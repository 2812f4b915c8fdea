package lottery;

import mvp.base2.BaseView;

/**
 * A screen with a lottery entry.
 */
public interface LotteryView extends BaseView {
    void setLotteryVisible(boolean visible);
}
