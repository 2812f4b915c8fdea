/*
 * Shows one paged list of the user's saved items, either articles or videos depending on the type
 * given to newInstance, with pull-to-refresh and load-more. Refresh, load-more and fetchData all
 * send the current page number to CollectionPresenter, and its answers come back through
 * showCollectionPage or onLoadFailed. The page field is raised before each load-more and lowered
 * again when that page fails or comes back empty. Removing a row happens on screen at once and is
 * undone by a full reload if the server reports failure. After list changes, updateEmptyState
 * tells the hosting Activity, when it implements HostCallback, whether any rows remain.
 */
package com.dorrero.main.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.model.general.ImgBean;
import com.dorrero.main.model.mine.MultiCollectionBean;
import com.dorrero.main.presenter.mine.CollectionPresenter;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity;
import com.dorrero.main.ui.adapter.MyArticleCollectionAdapter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.libs.kit.utils.ToastUtils;
import contract.BindContract;
import app.mine.MinePrefs;

import java.util.ArrayList;
import java.util.List;

public class ArticleAndVideoCollectionFragment extends BaseFragment implements BindContract.CollectionView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String ARG_COLLECTION_TYPE = "type";

    @BindView(R.id.rv_my_collection)
    public RecyclerView rv_my_collection;

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipe_refresh;

    private CollectionPresenter presenter;

    private MyArticleCollectionAdapter adapter;

    private View emptyView;

    private List<MultiCollectionBean> collections = new ArrayList<>();

    /**
     * Read from the arguments in initData. 1 selects the article branch of the click handler and
     * any other value the video branch. It is also passed to the presenter and the adapter.
     */
    private int collectionType;
    /**
     * One-based number of the last requested page. It moves ahead before a load-more request, so a
     * failed or empty page must step it back.
     */
    private int page = 1;
    /**
     * Set only in onAttach when the host Activity implements HostCallback and null otherwise, so
     * each use checks for null.
     */
    private HostCallback callback;

    /**
     * Create the fragment through this method: initData reads the type from the arguments bundle,
     * and a fragment built with the plain constructor has no arguments.
     */
    public static ArticleAndVideoCollectionFragment newInstance(int collectionType) {
        Bundle args = new Bundle();
        ArticleAndVideoCollectionFragment fragment = new ArticleAndVideoCollectionFragment();
        args.putInt(ARG_COLLECTION_TYPE, collectionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void initData() {
        collectionType = getArguments().getInt(ARG_COLLECTION_TYPE);

        presenter = new CollectionPresenter(activity);
        presenter.attachView(this);

        // The adapter starts with no rows, and the first page arrives through showCollectionPage.
        adapter = new MyArticleCollectionAdapter(null, collectionType);

        rv_my_collection.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rv_my_collection.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rv_my_collection);
        adapter.setEnableLoadMore(true);
        adapter.disableLoadMoreIfNotFullPage();

        emptyView = CommonViewFactory.createEmptyView(rv_my_collection);

        swipe_refresh.setProgressBackgroundColorSchemeResource(R.color.white);
        swipe_refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe_refresh.setOnRefreshListener(this);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            MultiCollectionBean data = (MultiCollectionBean) adapter.getData().get(position);
            // Type 1 lists articles. infoType 2 opens the gallery, infoType 1 the detail page, and
            // any other infoType does nothing.
            if (collectionType == 1) {
                if (data.getInfoType() == 2) {
                    GalleryAct.launch(activity,
                            data.getOriginId(), data.getId(), data.getTitle(), data.getUrl(), data.getSource());
                } else if (data.getInfoType() == 1) {
                    Gson gson = new Gson();
                    String json = gson.toJson(data.getImgList());
                    // The cover passed along is the first image's URL, or an empty string when the
                    // image list is null or empty. The whole list is also sent as JSON.
                    InformationDetailActivity.launchDetailByUrl(activity,
                            data.getId(), data.getUrl(), data.getTitle(),
                            data.getImgList() != null && data.getImgList().size() > 0 ? ((ImgBean) data.getImgList().get(0)).getUrl() : "",
                            json, data.getSource());
                }
            } else {
                // Every other collection type opens the video page, with the cover URL sent as
                // JSON.
                Gson gson = new Gson();
                String json = gson.toJson(data.getCoverUrl());
                VideoDetailWithWebViewActivity.start5(activity,
                        data.getId(), data.getTitle(), json, data.getDuration(), data.getSource(), data.getUrl());
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.v_delete) {
                // The id is read before remove(position) below, since after removal that position
                // holds the next row.
                presenter.cancelCollection(((MultiCollectionBean) adapter.getData().get(position)).getId(), collectionType);
                // The row is removed without waiting for the server, and onCollectCancelFailed
                // reloads page 1 to bring it back.
                this.adapter.remove(position);
            }
        });

        // Pause image loading while the list is scrolling
        rv_my_collection.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state resumes loading, so both dragging and settling keep requests
                // paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(activity).resumeRequests();
                } else {
                    Glide.with(activity).pauseRequests();
                }
            }
        });
    }

    @Override
    public void onRetryLoading() {
        super.onRetryLoading();
        // A retry starts again from page 1 rather than repeating the page that failed.
        onRefresh();
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {

    }

    @Override
    public void fetchData() {
        // Loads whatever page is current, which stays 1 until a load-more has moved it.
        presenter.loadCollections(collectionType, page);
    }

    @Override
    public void onLoadFailed() {
        // A failed first page shows the loading state only when nothing is on screen yet, so a
        // failed refresh keeps the old rows visible.
        if (page == 1) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                showLoading();
            }
            swipe_refresh.setRefreshing(false);
        } else {
            // The step back makes the next load-more ask for the same page again. For example, if
            // page 3 fails, page returns to 2 and the retry asks for 3.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showCollectionPage(List<MultiCollectionBean> list) {
        // Page 1 replaces all rows, and later pages are appended.
        if (page == 1) {
            hideLoading();
            swipe_refresh.setRefreshing(false);

            adapter.setNewData(list);
            if (list == null || list.size() == 0) {
                adapter.setEmptyView(emptyView);
            } else if (list.size() < 20) {
                adapter.loadMoreEnd();
            }
            updateEmptyState();
        } else if (list == null || list.size() == 0) {
            adapter.loadMoreEnd();
            page--;
        } else if (list.size() < 20) {
            adapter.loadMoreEnd();
            adapter.addData(list);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(list);
        }
    }

    @Override
    public void onCollectCancelSuccess() {
        ToastUtils.show("\u53d6\u6d88\u6536\u85cf\u6210\u529f");
        // The row was already removed on click, so only the empty state and the host need updating
        // here.
        updateEmptyState();
    }

    @Override
    public void onCollectCancelFailed() {
        ToastUtils.show("\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
        // The row was removed before the server answered; reload so it comes back.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadCollections(collectionType, page);
    }

    @Override
    public void onLoadMoreRequested() {
        page += 1;
        presenter.loadCollections(collectionType, page);
    }

    public void deleteAllCollections() {
        // Clears every saved item of this type for the stored user id. The list is emptied later,
        // through onDataCleared.
        presenter.deleteCollection(MinePrefs.getUid(), collectionType);
    }

    @Override
    public void onDeleteAllFailed() {
        ToastUtils.showShortRes(R.string.collect_delete_all_fail);
    }

    public void clearCollections() {
        // Toggles the adapter's menu. The new state reaches the host through onHasDataChanged the
        // next time updateEmptyState runs while rows are present.
        adapter.toggleMenu();
    }

    public void updateEmptyState() {
        // With no rows the host gets onEmpty; otherwise it gets onHasDataChanged with whether the
        // adapter menu is open.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
            if (callback != null) {
                callback.onEmpty();
            }
        } else {
            if (callback != null) {
                callback.onHasDataChanged(adapter.isMenuOpen());
            }
        }
    }

    @Override
    public void onDataCleared() {
        // Resets to page 1 so the next load starts from the beginning once everything has been
        // deleted.
        page = 1;
        adapter.setNewData(new ArrayList<>());
        adapter.setEmptyView(emptyView);
        updateEmptyState();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host context that implements HostCallback is kept, and any other host gets no
        // callbacks.
        if (context instanceof HostCallback) {
            callback = (HostCallback) context;
        }
    }

    /**
     * Implemented by the hosting Activity to learn whether this list still has rows and, while it
     * does, whether the adapter menu is open.
     */
    public interface HostCallback {

        void onHasDataChanged(boolean isMenuOpened);

        void onEmpty();
    }
}
