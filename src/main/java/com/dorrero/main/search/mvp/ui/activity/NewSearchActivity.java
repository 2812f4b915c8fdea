/*
 * Runs the search screen, which has a history panel and a tabbed results list. The history panel
 * shows hot keys and, for logged-in users, recent keywords stored as a JSON string array. A
 * keyword from the editor's search action or a tapped history row is stored in the keyword field
 * and shows the refresh spinner. It then asks the presenter for results of the current tab type,
 * and the presenter answers through showContent and showSearchKeys on the main thread. After each
 * rebuild, historyItems and allItems refer to the same list, and showSearchKeys inserts hot-key
 * rows at its head. Typing rebuilds the history panel, while taps on it or outside the editor hide
 * the panel or the keyboard.
 */
package com.dorrero.main.search.mvp.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrero.main.R;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.content.info.InformationListAdapter;
import com.dorrero.main.content.live.main.LiveDetailActivity;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.model.intent.HBInfoDetailIntentBean;
import com.dorrero.main.model.tab.TabEntity;
import com.dorrero.main.search.NewSearchAdapterBean;
import com.dorrero.main.search.NewSearchKeyApiBean;
import com.dorrero.main.search.SearchHistoryAdapter;
import com.dorrero.main.search.di.component.NewSearchComponent;
import com.dorrero.main.search.mvp.presenter.NewSearchPresenter;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.SpecialTopicActivity;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.dorrero.main.utils.KeyboardHeightUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.libs.kit.utils.ToastUtils;

import app.search.contract.SearchContract;

import java.util.ArrayList;
import java.util.List;

import app.mine.MinePrefs;

import app.search.module.SearchModule;

import app.navigation.ContentNavigator;

import media.util.SpUtils;

import resource.ResourceUtils;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class NewSearchActivity extends BaseActivity<NewSearchPresenter>
        implements SearchContract.SearchView {

    /**
     * Stored value is a JSON array of keywords, newest first, capped at five entries by doSearch
     * and onEditorAction; an empty string means there is no history.
     */
    public static final String KEY_HISTORY_JSON = "history_json";

    private List<NewSearchAdapterBean> historyItems;
    private List<ContentItemBean> contentItems;
    private List<NewSearchKeyApiBean> searchKeys;

    private SearchHistoryAdapter<NewSearchAdapterBean> historyAdapter;
    private InformationListAdapter<ContentItemBean> contentAdapter;

    /**
     * Resolved once per instance; onTabSelect compares tab titles against these with equals to
     * pick a type code.
     */
    private final String titleContent = ResourceUtils.getString(R.string.search_title_content);
    private final String titleInformation = ResourceUtils.getString(R.string.search_title_information);
    private final String titleVideo = ResourceUtils.getString(R.string.search_title_video);

    /**
     * Type code sent with every search. 1 matches the first tab, information, so searches made
     * before any tab is picked use it.
     */
    private int currentTabType = 1;
    /**
     * Position 0 is information and position 1 is video; these are the only two tabs built.
     */
    private final String[] tabTitles = new String[]{titleInformation, titleVideo};

    private GestureDetector gestureDetector;
    private OnTabSelectListener tabListener;
    /**
     * Read by showLoadingState when it starts a search, so callers set it before calling that
     * method.
     */
    private String keyword;
    private List<NewSearchAdapterBean> allItems;

    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.g_content)
    public Group mGroupContent;
    @BindView(R.id.ctl)
    public CommonTabLayout mCtl;
    @BindView(R.id.view_divider)
    public View mViewDivider;
    @BindView(R.id.srl_content)
    public SwipeRefreshLayout mSrl;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.rv_history)
    public RecyclerView mRvHistory;

    @OnClick({R.id.tv_cancel})
    public void btnClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    /**
     * Builds the component with a SearchModule bound to this view and injects this activity, which
     * is what fills mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        NewSearchComponent.builder()
                .appComponent(appComponent)
                .activityModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_search;
    }

    /**
     * Left empty because loading is shown by the refresh spinner in showLoadingState.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setSwipeBackEnable(true);
        // The keyboard opens 200 ms after setup, through showKeyboard, which checks that the
        // editor is still bound.
        mEtSearch.postDelayed(NewSearchActivity.this::showKeyboard, 200);
        // Pull-to-refresh stays off; showLoadingState turns the layout on only while a request is
        // pending, and showContent turns it off again.
        mSrl.setEnabled(false);
        historyItems = new ArrayList<>();
        allItems = new ArrayList<>();

        // The hot keys arrive later on the main thread, after updateHistoryList below has created
        // the historyAdapter that showSearchKeys relies on.
        mPresenter.loadSearchKeys();
        updateHistoryList();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Adds the hot rows only when keys exist and the list does not already start with a row that
     * holds a key list. The two add(0) calls run in reverse, so [local header, "a", clear] becomes
     * [hot header, keys, local header, "a", clear].
     */
    @Override
    public void showSearchKeys(List<NewSearchKeyApiBean> data) {
        searchKeys = data;
        if (searchKeys != null && !searchKeys.isEmpty()
                && (historyItems.isEmpty() || historyItems.get(0).getKeyList() == null)) {

            allItems.add(0, new NewSearchAdapterBean(2,
                    searchKeys, ""));
            allItems.add(0, new NewSearchAdapterBean(1,
                    null, ResourceUtils.getString(R.string.search_key_hot)));
            historyItems = allItems;
            historyAdapter.setNewData(historyItems);
            // The panel may have been hidden when it had no rows, so it is shown again now that
            // rows exist.
            if (mRvHistory.getVisibility() == View.GONE) {
                mRvHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the focused editor's on-screen rectangle clears its focus and hides the
        // keyboard. The event is still passed on, so the tapped view receives it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect r = new Rect();
                v.getGlobalVisibleRect(r);
                int rawX = (int) ev.getRawX();
                int rawY = (int) ev.getRawY();
                if (!r.contains(rawX, rawY)) {
                    v.clearFocus();
                    KeyboardHeightUtil.hideSoftInput(v);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds the rows by type: 1 is a header with title text, 2 holds the hot key list, 3 holds
     * one saved keyword each, and 4 is the clear row. Hot rows appear only once searchKeys has
     * loaded, and saved rows only for a logged-in user with a non-empty stored string.
     */
    private void updateHistoryList() {
        List<NewSearchAdapterBean> items = new ArrayList<>();
        if (searchKeys != null && !searchKeys.isEmpty()) {
            items.add(new NewSearchAdapterBean(1,
                    null, ResourceUtils.getString(R.string.search_key_hot)));
            items.add(new NewSearchAdapterBean(2,
                    searchKeys, ""));
        }

        String localData = SpUtils.getString(KEY_HISTORY_JSON, "");
        if (MinePrefs.isLoggedIn() && !TextUtils.isEmpty(localData)) {
            Gson gson = new Gson();
            List<String> data = gson.fromJson(localData, new TypeToken<List<String>>() {
            }.getType());
            int size = data.size();

            items.add(new NewSearchAdapterBean(1,
                    null, ResourceUtils.getString(R.string.search_key_local)));
            for (int i = 0; i < size; i++) {
                items.add(new NewSearchAdapterBean(3,
                        null, data.get(i)));
            }
            items.add(new NewSearchAdapterBean(4,
                    null, "清空搜索记录"));
        }
        historyItems = items;
        allItems = items;

        // The adapter, its listeners and the gesture detector are created on the first call only;
        // later calls just swap the data.
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter<>(historyItems);
            // Taps on hot keys arrive here as keywords and start a search directly.
            historyAdapter.setKeywordListener(this::doSearch);
            // Whole-item clicks do nothing; onHistoryChildClick handles clicks on each item's
            // child views.
            historyAdapter.setOnItemClickListener(NewSearchActivity::ignoreItemClick);
            historyAdapter.setOnItemChildClickListener(this::onHistoryChildClick);
            mRvHistory.setLayoutManager(new LinearLayoutManager(this));
            // With no item animator, rows are swapped without animation when the data is replaced.
            mRvHistory.setItemAnimator(null);
            mRvHistory.setAdapter(historyAdapter);

            // A single tap on the history list hides it; every other gesture callback returns
            // false.
            gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent motionEvent) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent motionEvent) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    mRvHistory.setVisibility(View.GONE);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v,
                                        float v1) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {

                }

                @Override
                public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v,
                                       float v1) {
                    return false;
                }
            });
            mRvHistory.setOnTouchListener(this::onHistoryTouch);
        } else {
            historyAdapter.setNewData(historyItems);
        }
        // With no rows, for example when logged out before the hot keys have loaded, the panel is
        // hidden.
        mRvHistory.setVisibility(historyItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static void ignoreItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are handled by the child views of each item.
    }

    /**
     * The clear button empties the stored string and rebuilds the list, which drops the saved
     * section. A keyword row searches with the keyword of that row.
     */
    private void onHistoryChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_clear) {
            SpUtils.putString(KEY_HISTORY_JSON, "");
            updateHistoryList();
        } else if (id == R.id.tv_history) {
            doSearch(((NewSearchAdapterBean) adapter.getData().get(position)).getKeyword());
        }
    }

    private boolean onHistoryTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private void doSearch(String keyword) {
        // The field is set before showLoadingState, because that method reads the keyword to make
        // the request.
        this.keyword = keyword;
        showLoadingState();
        // setText fires onTextChanged, which rebuilds and may show the history panel, so the panel
        // is hidden after this line.
        mEtSearch.setText(keyword);
        mEtSearch.setSelection(keyword.length());
        mRvHistory.setVisibility(View.GONE);

        // A logged-out user still gets results, but the keyword is not saved.
        if (!MinePrefs.isLoggedIn()) {
            return;
        }
        String data = SpUtils.getString(KEY_HISTORY_JSON, "");
        Gson gson = new Gson();
        // Gson yields null for an empty stored string, which leads to the else branch that starts
        // a new list.
        List<String> localHistories = gson.fromJson(data, new TypeToken<List<String>>() {
        }.getType());
        if (localHistories != null) {
            // Moves an existing keyword to the front and caps the list at five. For example,
            // [a,b,c,d,e] plus "f" becomes [f,a,b,c,d,e] and then [f,a,b,c,d], while "c" gives
            // [c,a,b,d,e].
            localHistories.remove(keyword);
            localHistories.add(0, keyword);
            if (localHistories.size() > 5) {
                localHistories.remove(5);
            }
            SpUtils.putString(KEY_HISTORY_JSON, gson.toJson(localHistories));
        } else {
            localHistories = new ArrayList<>();
            localHistories.add(keyword);
            gson = new Gson();
            SpUtils.putString(KEY_HISTORY_JSON, gson.toJson(localHistories));
        }
    }

    private void showLoadingState() {
        // Turns the spinner on only if it is not already refreshing, so a tab switch during a
        // search does not restart it.
        if (!mSrl.isRefreshing()) {
            mSrl.setEnabled(true);
            mSrl.setRefreshing(true);
        }
        mGroupContent.setVisibility(View.VISIBLE);
        // Searches with the current keyword and tab type; both must be set beforehand.
        mPresenter.searchContent(keyword, currentTabType);
    }

    @Override
    public void showContent(List<ContentItemBean> data) {
        // The spinner stops and pull-to-refresh is disabled again until the next search.
        mSrl.setRefreshing(false);
        mSrl.setEnabled(false);
        // A null or empty result shows a toast but is still passed on, so old results are cleared.
        if (data == null || data.size() == 0) {
            ToastUtils.show(ResourceUtils.getString(R.string.search_result_null));
        }
        showContentList(data);
    }

    /**
     * The first call creates the adapter, the tabs and the tab listener, so the tabs appear only
     * after the first result. Later calls clear and refill contentItems, refresh the adapter and
     * scroll back to the top.
     */
    private void showContentList(List<ContentItemBean> data) {
        if (contentAdapter == null) {
            contentItems = data != null ? data : new ArrayList<>();
            contentAdapter = new InformationListAdapter<>(true);
            contentAdapter.setNewData(contentItems);
            contentAdapter.setRawImage(false);
            contentAdapter.setLoadMoreView(CommonViewFactory.createLoadMoreView());
            contentAdapter.setEmptyView(CommonViewFactory.createEmptyView(mRvContent));
            contentAdapter.setOnItemClickListener(NewSearchActivity.this::openSearchResult);

            mRvContent.setAdapter(contentAdapter);
            mRvContent.setLayoutManager(new LinearLayoutManager(this));

            ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
            for (int i = 0; i < tabTitles.length; i++) {
                tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
            }
            mCtl.setTabData(tabEntities);

            tabListener = new OnTabSelectListener() {
                @Override
                public void onTabReselect(int position) {
                }

                @Override
                public void onTabSelect(int position) {
                    // Finds the selected index and maps its title to a type code: information
                    // gives 1, video gives 2 and content gives 3.
                    for (int i = 0, length = tabTitles.length; i < length; i++) {
                        if (i != position) {
                            continue;
                        }
                        if (tabTitles[position].equals(titleContent)) {
                            currentTabType = 3;
                        } else if (tabTitles[position].equals(titleInformation)) {
                            currentTabType = 1;
                        } else if (tabTitles[position].equals(titleVideo)) {
                            currentTabType = 2;
                        }
                        break;
                    }
                    // Searches again with the same keyword and the newly chosen type.
                    showLoadingState();
                }
            };
            mCtl.setOnTabSelectListener(tabListener);
        } else {
            contentItems.clear();
            if (data != null) {
                contentItems.addAll(data);
            }
            contentAdapter.notifyDataSetChanged();
            mRvContent.scrollToPosition(0);
        }
    }

    private void openSearchResult(BaseQuickAdapter adapter, View view, int position) {
        // The item's kind is checked in order, and the first kind that matches decides which
        // screen opens.
        ContentItemBean item = contentAdapter.getData().get(position);

        if (item.isAlbum()) {
            /* 图集 */
            GalleryAct.launch(
                    NewSearchActivity.this,
                    item.getOriginId(),
                    item.getId(),
                    item.getTitle(),
                    item.getUrl(),
                    item.getSource()
            );
        } else if (item.isVideo()) {
            ContentNavigator.openContentItem(NewSearchActivity.this, item);
        } else if (item.isLive()) {
            /* 直播 */
            LiveDetailActivity.start2(
                    NewSearchActivity.this,
                    item.getOriginId(),
                    item.getId(),
                    item.getUrl(),
                    item.getCover_url(),
                    item.getTitle(),
                    true
            );
        } else if (item.isSpecialTopic()) {
            // A special topic uses the first image's URL, or an empty string when the image list
            // is null or empty.
            String img = "";
            if (item.getImgList() != null && item.getImgList().size() > 0) {
                img = item.getImgList().get(0).getUrl();
            }

            SpecialTopicActivity.launch(
                    NewSearchActivity.this,
                    item.getUrl(),
                    String.valueOf(item.getId()),
                    item.getOriginId(),
                    item.getTitle(),
                    img
            );
        } else {
            // Any other item opens the information detail screen, marked as coming from search.
            String coverImage = item.getCoverImage();
            String imgLstJson = item.getImgLstJson();

            HBInfoDetailIntentBean contentBean = new HBInfoDetailIntentBean();
            contentBean.setContentId(item.getId());
            contentBean.setContentUrl(item.getUrl());
            contentBean.setContentTitle(item.getTitle());
            contentBean.setContentImg(coverImage);
            contentBean.setImgList(imgLstJson);
            contentBean.setSource(item.getSource());
            contentBean.setFromSearch(true);

            InformationDetailActivity.launchDetail(NewSearchActivity.this, contentBean);
        }
    }

    @OnEditorAction(R.id.et_search)
    public boolean onEditorAction(int actionId) {
        // Only action id 3 starts a search. The method always returns false, so the editor's
        // default handling still runs.
        if (actionId == 3) {
            String keyword = mEtSearch.getText().toString().trim();
            //清除中文空格
            keyword = trimSpaces(keyword);
            if (!TextUtils.isEmpty(keyword)) {
                // The field is set before showLoadingState, which reads it to make the request.
                NewSearchActivity.this.keyword = keyword;
                mEtSearch.clearFocus();
                KeyboardHeightUtil.hideSoftInput(mEtSearch);

                showLoadingState();
                mRvHistory.setVisibility(View.GONE);

                if (MinePrefs.isLoggedIn()) {
                    String data = SpUtils.getString(KEY_HISTORY_JSON, "");
                    Gson gson = new Gson();
                    List<String> localHistories = gson.fromJson(data, new TypeToken<List<String>>() {
                    }.getType());

                    // Gson returns null for the empty default string, so the history starts as a
                    // new list.
                    if (localHistories == null) {
                        localHistories = new ArrayList<>();
                    }
                    // Moves the keyword to the front and keeps at most five entries, the same way
                    // doSearch does.
                    localHistories.remove(keyword);
                    localHistories.add(0, keyword);
                    if (localHistories.size() > 5) {
                        localHistories.remove(5);
                    }
                    SpUtils.putString(KEY_HISTORY_JSON, gson.toJson(localHistories));
                }
            } else {
                // A keyword that is empty after trimming is not searched; the user gets a warning
                // and focus returns to the editor.
                ToastUtils.show(ResourceUtils.getString(R.string.search_warn));
                mEtSearch.requestFocus();
            }
        }
        return false;
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        // Empty text does nothing, so clearing the box leaves the panel as it was. Any other
        // change stores the text as the keyword and rebuilds the history panel.
        if (!TextUtils.isEmpty(editable.toString())) {
            keyword = editable.toString();
            updateHistoryList();
        }
    }

    private String trimSpaces(String keyword) {
        keyword = keyword.replaceAll(" ", "");
        keyword = keyword.replaceAll("　", "");
        keyword = keyword.replaceAll("\n", "");
        return keyword;
    }

    private void showKeyboard() {
        // Runs 200 ms after setup, by which time the editor may no longer be bound.
        if (mEtSearch != null) {
            mEtSearch.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(mEtSearch, 0);
        }
    }

}
