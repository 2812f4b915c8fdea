/*
 * Contract for a presenter that loads ads by type and a view that receives the list together with
 * that type.
 */
package com.dorrero.main.mvp.ad.normal;

import com.dorrero.main.model.ad.AdInnerBean;

import java.util.List;

import mvp.base2.BaseView;
import mvp.base2.MvpPresenter;

public interface NormalAdContract {
    interface View2 extends BaseView {
        void onAdsLoaded(List<AdInnerBean> ads, int type);

        default void onAdsEmpty() {
        }
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadAds(int type, String adType);
    }
}
