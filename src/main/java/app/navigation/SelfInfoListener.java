/*
 * View callbacks for swapping two SelfInfoData entries and selecting a position.
 */
package app.navigation;

import mvp.base2.BaseView;

public interface SelfInfoListener extends BaseView {

    void onSwap(SelfInfoData from, SelfInfoData to, int position);

    void onPositionSelected(int position);

}
