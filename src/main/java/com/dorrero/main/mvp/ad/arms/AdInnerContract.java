/*
 * Pairs a view that displays one AdInnerBean with a model whose loadAds emits lists of them for a
 * type and ad-type pair.
 */
package com.dorrero.main.mvp.ad.arms;

import com.dorrero.main.model.ad.AdInnerBean;

import io.reactivex.Observable;

import java.util.List;

import mvp.base.Destroyable;
import mvp.base.LoadingView;

public interface AdInnerContract {
    interface View2 extends LoadingView {
        void showAd(AdInnerBean ad);
    }

    interface Model extends Destroyable {
        Observable<List<AdInnerBean>> loadAds(int type, String adType);
    }
}
