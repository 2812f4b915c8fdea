/*
 * Declares request interfaces for publisher screens, each with one method that starts a request,
 * and view interfaces that take the outcome through default methods. Forwarding chains end in
 * empty defaults, so a result is ignored unless the screen overrides some name in its chain. The
 * subscribe-list and recommendation views only have empty defaults, while subscribing, the
 * publisher home page and the publisher's articles forward between names.
 */
package contract;

import com.dorrero.main.model.hainanchannel.HaiNanChannelBean;
import com.dorrero.main.model.hainanchannel.PublisherCenterBean;
import com.dorrero.main.model.hainanchannel.PublisherCenterInformationBean;

import java.util.List;

import mvp.base2.BaseView;

/**
 * 海南号 publishers: subscribed and recommended publishers, subscribing, and a publisher's home page
 * with its articles. Presenter-side callbacks default to the names the publisher page implements.
 */
public interface HaiNanChannelContract {

    interface SubscribeListPresenter {
        void loadSubscribed(long userId);
    }

    interface SubscribeListView extends BaseView {
        default void onSubscribeListLoaded(List<HaiNanChannelBean> list) { }

        default void onSubscribeListLoadFailed() { }
    }

    interface RecommendListPresenter {
        void loadRecommended(long userId, int page);
    }

    interface RecommendListView extends BaseView {
        default void onRecommendLoaded(List<HaiNanChannelBean> list) { }

        default void onRecommendLoadFailed() { }
    }

    interface SubscribePresenter {
        void subscribe(long userId, int id, int subscribeType, int position);
    }

    interface SubscribeView extends BaseView {
        /**
         * onSubscribeResult forwards the same subscribeType and position that
         * SubscribePresenter.subscribe takes to onSubscribeSuccess, and onSubscribeError forwards
         * to onSubscribeFailed.
         */
        default void onSubscribeResult(int subscribeType, int position) { onSubscribeSuccess(subscribeType, position); }

        default void onSubscribeSuccess(int subscribeType, int position) { }

        default void onSubscribeError() { onSubscribeFailed(); }

        default void onSubscribeFailed() { }
    }

    interface PublisherCenterPresenter {
        void loadPublisherCenter(long userId, int id);
    }

    interface PublisherCenterView extends BaseView {
        default void onPublisherInfoLoaded(PublisherCenterBean bean) { onPublisherCenterLoaded(bean); }

        default void onPublisherCenterLoaded(PublisherCenterBean bean) { }
    }

    interface PublisherInformationPresenter {
        void loadPublisherCenterResources(int id, int type, int page, String createdAt);
    }

    interface PublisherInformationView extends BaseView {
        /**
         * The type travels with both the list and the failure, so one screen can handle several
         * article types through one override: onInformationLoaded → onInformationListLoaded, and
         * onLoadFailed → onInformationListFailed.
         */
        default void onInformationLoaded(List<PublisherCenterInformationBean.ListBean> list, int type) {
            onInformationListLoaded(list, type);
        }

        default void onInformationListLoaded(List<PublisherCenterInformationBean.ListBean> list, int type) { }

        default void onLoadFailed(int type) { onInformationListFailed(type); }

        default void onInformationListFailed(int type) { }
    }

    /** The publisher page's name for its article list view. */
    interface InformationListView extends PublisherInformationView {
    }
}
