/*
 * Declares the video tab's presenter interfaces and the view callbacks their results arrive on.
 * Each view interface extends BaseView and gives every callback a default body, mostly a forward
 * to a later name. A screen therefore overrides only the name it uses, and the chain ends in an
 * empty method. The presenters are plain interfaces that take user, channel and paging arguments.
 */
package contract;

import com.dorrero.main.model.content.information.InformationDetailBean;
import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.model.content.information.TabSectionBean;
import com.dorrero.main.model.content.video.VideoListBean;

import java.util.List;

import mvp.base2.BaseView;

/**
 * Video tab: channel tabs and sections, channel editing, video lists and the video detail. As in
 * BindContract, presenter-side callbacks default to the names the screens implement.
 */
public interface VideoContract {

    /** A failed load, under the names the video screens use for it. */
    interface LoadErrorView extends BaseView {
        /**
         * The failure chain runs from showLoadError through showTabsError, onLoadFailed and
         * onTabListLoadFailed to onSectionsLoadFailed. A call to any name reaches the first
         * override further down the chain. Overriding an earlier name cuts off the later ones.
         */
        default void showLoadError() { showTabsError(); }

        default void showTabsError() { onLoadFailed(); }

        default void onLoadFailed() { onTabListLoadFailed(); }

        default void onTabListLoadFailed() { onSectionsLoadFailed(); }

        default void onSectionsLoadFailed() { }
    }

    interface ChannelTabPresenter2 {
        void loadChannelTabs(long userId, int channelType);
    }

    /**
     * Load errors on this view go through the inherited LoadErrorView chain, and onLoadingChanged
     * is an empty hook.
     */
    interface ChannelTabView extends LoadErrorView {
        default void showChannelTabs(List<TabBean> list) { onTabsLoaded(list); }

        default void onTabsLoaded(List<TabBean> list) { }

        default void onLoadingChanged(boolean loading) { }
    }

    interface ChannelTabPresenter {
        void loadChannels(long userId, int channelType);
    }

    /**
     * Unlike the other views, showChannels is itself the end of its chain and does nothing by
     * default.
     */
    interface ChannelListView extends BaseView {
        default void showChannels(List<TabBean> list) { }
    }

    interface TabListPresenter {
        void loadTabs(int channelType);
    }

    interface TabListView extends LoadErrorView {
        default void onTabsRefreshed(List<TabBean> list) { onVideoTabsLoaded(list); }

        default void onVideoTabsLoaded(List<TabBean> list) { }
    }

    interface TabSectionPresenter {
        void loadSections(long userId, int channelType);
    }

    interface TabSectionView extends LoadErrorView {
        /**
         * Both counts are passed to onSectionsLoaded unchanged.
         */
        default void showSections(List<TabSectionBean> list, int myChannelCount, int recommendCount) {
            onSectionsLoaded(list, myChannelCount, recommendCount);
        }

        default void onSectionsLoaded(List<TabSectionBean> list, int myChannelCount, int recommendCount) { }
    }

    interface ActionResultPresenter {
        void submitAction(long uid, String reportKey, int channelId);
    }

    interface ActionResultView extends BaseView {
        /**
         * A success reaches a screen that overrides only onVideoTabsEdited.
         */
        default void onActionSuccess() { onVideoTabsEdited(); }

        default void onVideoTabsEdited() { }
    }

    interface VideoListPresenter {
        void loadVideos(int channelId, int pageSize, String channelKey, String newKey, int refreshType, long startTime);
    }

    interface VideoListView extends BaseView {
        /**
         * Both lists and refreshType are forwarded unchanged through onVideoListLoaded to
         * onDataLoaded.
         */
        default void showVideoList(VideoListBean first, VideoListBean second, int refreshType) {
            onVideoListLoaded(first, second, refreshType);
        }

        default void onVideoListLoaded(VideoListBean first, VideoListBean second, int refreshType) {
            onDataLoaded(first, second, refreshType);
        }

        default void onDataLoaded(VideoListBean first, VideoListBean second, int refreshType) { }

        /**
         * On failure, refreshType itself becomes the state given to onRefreshStateChanged, so the
         * screen learns which kind of refresh failed.
         */
        default void showError(int refreshType) { onLoadFailed(refreshType); }

        /**
         * This onLoadFailed takes an int and is separate from LoadErrorView's no-argument one,
         * because VideoListView does not extend LoadErrorView.
         */
        default void onLoadFailed(int refreshType) { onRefreshStateChanged(refreshType); }

        default void onRefreshStateChanged(int state) { }

        default void setLoadingState(boolean loading) { }
    }

    interface InformationDetailPresenter {
        void loadDetail(long newsId, String newsKey);
    }

    interface InformationDetailView extends BaseView {
        /**
         * showDetail forwards to onDetailLoaded, while onRequestFailed is its own empty end point.
         */
        default void showDetail(InformationDetailBean bean) { onDetailLoaded(bean); }

        default void onDetailLoaded(InformationDetailBean bean) { }

        default void onRequestFailed() { }
    }
}
