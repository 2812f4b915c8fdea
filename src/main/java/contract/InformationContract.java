/*
 * Declares request interfaces for the news tab and view interfaces whose default methods pass
 * results from one name to the next until an empty default. A screen overrides whichever name it
 * uses, and earlier names in the chain still reach it. Some names recur with different signatures,
 * such as onInformationLoaded in the list and detail views. CommentContract's detail view extends
 * InformationDetailView here, so comment screens inherit these chains too.
 */
package contract;

import com.dorrero.main.model.content.information.BannerBean;
import com.dorrero.main.model.content.information.InformationDetailBean;
import com.dorrero.main.model.content.information.InformationListBean;
import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.model.content.information.TabSectionBean;

import java.util.List;

import mvp.base2.BaseView;

/**
 * News tab: channel tabs, the user's channels, channel editing, news lists, banners and the article
 * detail. As in BindContract, a view's presenter-side callbacks default to the names the screens
 * implement.
 */
public interface InformationContract {

    interface TabContract {
        void loadTabs(int contentId);
    }

    interface TabView extends BaseView {
        /**
         * The load chain runs showTabs → onTabsLoaded → onInformationTabsLoaded, and the failure
         * chain runs onTabsLoadFailed → onTabsError. onRetry forwards nowhere.
         */
        default void showTabs(List<TabBean> list) { onTabsLoaded(list); }

        default void onTabsLoaded(List<TabBean> list) { onInformationTabsLoaded(list); }

        default void onInformationTabsLoaded(List<TabBean> list) { }

        default void onTabsLoadFailed() { onTabsError(); }

        default void onTabsError() { }

        default void onRetry() { }
    }

    interface NetworkListContract {
        void loadMyChannels(long channelId, int position);
    }

    interface NetworkListView extends BaseView {
        /**
         * The load chain is showMyChannels → onNetworkTabsLoaded, and the failure chain is
         * onMyChannelsLoadFailed → onNetworkError.
         */
        default void showMyChannels(List<TabBean> list) { onNetworkTabsLoaded(list); }

        default void onNetworkTabsLoaded(List<TabBean> list) { }

        default void onMyChannelsLoadFailed() { onNetworkError(); }

        default void onNetworkError() { }
    }

    interface ChannelContract {
        void loadChannels(long channelId, int position);
    }

    interface ChannelView extends BaseView {
        /**
         * tabCount and sectionCount pass through unchanged with the list, while
         * onChannelsLoadFailed has no forwarding.
         */
        default void showChannels(List<TabSectionBean> list, int tabCount, int sectionCount) {
            onChannelsLoaded(list, tabCount, sectionCount);
        }

        default void onChannelsLoaded(List<TabSectionBean> list, int tabCount, int sectionCount) { }

        default void onChannelsLoadFailed() { }
    }

    interface InformationActionContract {
        void editChannels(long channelId, String channelIds, int type);
    }

    interface InformationActionView extends BaseView {
        /**
         * onChannelsEdited forwards to onInformationTabsEdited, and no failure callback is
         * declared for editing.
         */
        default void onChannelsEdited() { onInformationTabsEdited(); }

        default void onInformationTabsEdited() { }
    }

    interface InformationListContract {
        void loadOtherChannels(long channelId, int position);
    }

    interface InformationListView extends BaseView {
        default void showOtherChannels(List<TabBean> list) { }
    }

    /** A page of a news list (cached and remote parts) for a request type. */
    interface InformationContractPresenter {
        void loadPage(long moduleId, int requestPage, String startKey, String newKey, int type, long contentId);
    }

    /**
     * The annotation silences raw-type warnings in this view. The chain showList → onListLoaded →
     * onInformationLoaded passes the cached and remote lists separately, together with the request
     * type.
     */
    @SuppressWarnings("rawtypes")
    interface InformationContractView extends BaseView {
        default void showList(InformationListBean cache, InformationListBean remote, int type) {
            onListLoaded(cache, remote, type);
        }

        default void onListLoaded(InformationListBean cache, InformationListBean remote, int type) {
            onInformationLoaded(cache, remote, type);
        }

        /**
         * This three-argument onInformationLoaded is an overload of InformationDetailView's
         * one-argument version, so a screen implementing both must override each under its own
         * signature.
         */
        default void onInformationLoaded(InformationListBean cache, InformationListBean remote, int type) { }

        /**
         * Errors keep the request type along the chain; for example, showError(2) →
         * onRequestError(2) → onLoadFailed(2).
         */
        default void showError(int type) { onRequestError(type); }

        default void onRequestError(int type) { onLoadFailed(type); }

        default void onLoadFailed(int type) { }
    }

    /** The news list inside other tabs (video channel pages). */
    interface InformationView extends InformationContractView {
    }

    interface BannerContract {
        void loadBanner(int contentId);
    }

    interface BannerView extends BaseView {
        default void showBanners(List<BannerBean> list) { onBannerLoaded(list); }

        default void onBannerLoaded(List<BannerBean> list) { }
    }

    interface InformationDetailContract {
        void loadInformationDetail(String detailType, Long detailId);
    }

    interface InformationDetailView extends BaseView {
        /**
         * The chain runs showInformationDetail → onInformationLoaded → onDetailLoaded.
         */
        default void showInformationDetail(InformationDetailBean bean) { onInformationLoaded(bean); }

        default void onInformationLoaded(InformationDetailBean bean) { onDetailLoaded(bean); }

        default void onDetailLoaded(InformationDetailBean bean) { }

        /**
         * A failure ends in onRequestFinished, which no success method here calls, so that code
         * runs after failed loads unless something calls it directly.
         */
        default void onDetailLoadFailed() { onRequestFinished(); }

        default void onRequestFinished() { }
    }

    /** A detail screen that attaches itself when its content contract is ready. */
    interface ViewLifecycleListener {
        /**
         * This interface does not extend BaseView, so a detail screen implements it alongside its
         * view, and the default does nothing.
         */
        default void onContractAttach() { }
    }
}
