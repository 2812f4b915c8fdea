/*
 * Shows a two-section grid of channel tabs, "my channels" and "recommended", for either the
 * information feed (tabType 1) or the video feed (any other value), and lets the user pick, move
 * and reorder them. loadData chooses the source: the login-keyed cache or a presenter call when
 * logged in, otherwise the local-keyed cache or a remote tab list. Each path ends in setTabData,
 * which fixes the selected tab and the two section counts. Edits change tabList in place, notify
 * the adapter and post TabEditEvent. Leaving edit mode, or closing while still in it, runs
 * saveTabs, which submits ids via a presenter when logged in and always writes SpUtils keys. The
 * clickable flag and uiHandler serialise edits so that only one move animates at a time.
 */
package com.dorrero.main.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.video.ActionResultPresenter;
import com.dorrero.main.content.video.TabListPresenter;
import com.dorrero.main.content.video.TabSectionPresenter;
import com.dorrero.main.model.content.information.TabBean;
import com.dorrero.main.model.content.information.TabSectionBean;
import com.dorrero.main.model.event.HBEditInfoNewsTabEvent;
import com.dorrero.main.model.event.HBEditVideoNewsTabEvent;
import com.dorrero.main.model.eventbus.TabEditEvent;
import com.dorrero.main.model.eventbus.TabSelectedEvent;
import com.dorrero.main.presenter.information.ChannelPresenter;
import com.dorrero.main.presenter.information.InformationActionPresenter;
import com.dorrero.main.presenter.information.TabPresenter;
import com.dorrero.main.ui.adapter.TabSectionAdapter;

import app.mine.MinePrefs;

import contract.InformationContract;
import contract.VideoContract;

import drag.ItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

import media.util.SpUtils;

/**
 * Implements six presenter view contracts. Each load callback funnels into setTabData and each
 * load-failure callback into showError.
 */
public class TabEditActivity extends BaseActivity implements InformationContract.ChannelView,
        VideoContract.TabSectionView, InformationContract.InformationActionView,
        VideoContract.ActionResultView, InformationContract.TabView, VideoContract.TabListView {
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.rv_tab)
    public RecyclerView rvTab;

    /**
     * 1 selects the information keys and presenters; any other value selects the video ones.
     */
    private int tabType;
    /**
     * Number of non-header entries in the "my channels" section. The section occupies list
     * positions 1..myTabCount, and its header sits at 0.
     */
    private int myTabCount;
    /**
     * Number of non-header entries after the "recommended" header, which sits at myTabCount + 1.
     */
    private int moreTabCount;
    /** 是否可以更改了 */
    private boolean clickable = true;
    /** 编辑按钮的文字 */
    private String editButtonText = "";
    /**
     * Index of the selected tab within "my channels", without the header. Its list position is
     * therefore currentPosition + 1.
     */
    private int currentPosition;
    /**
     * The list the click and drag handlers mutate before notifying tabAdapter. Those handlers then
     * read entries back through tabAdapter.getData(), so they assume the adapter holds this same
     * list after setNewData.
     */
    private List<TabSectionBean> tabList;
    private TabSectionAdapter tabAdapter;
    private GridLayoutManager gridLayoutManager;
    private ChannelPresenter infoPresenter;
    private TabSectionPresenter videoPresenter;
    private InformationActionPresenter infoEditPresenter;
    private ActionResultPresenter videoEditPresenter;
    private TabPresenter infoTabPresenter;
    private TabListPresenter videoTabPresenter;
    /** 整个RecyclerView的item最终是否有变化 */
    private boolean orderChanged = false;
    /** item在拖动前所在的位置 */
    private int dragFromPosition = -1;
    /** 拖动后item所在的位置 */
    private int dragToPosition = -1;
    /** 是否应该发送频道修改事件的标志 */
    private boolean shouldPostEvent = false;
    private ItemTouchCallback itemTouchCallback;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Last entry moved by onItemMove. uiHandler message 1 reads it after the finger is lifted.
     */
    private TabSectionBean draggedBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_edit;
    }

    @Override
    public String getToolbarTitle() {
        return "频道选择";
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public int getTitleTextColor() {
        return getResources().getColor(R.color.tab_edit_toolbar_title_color);
    }

    @Override
    public int getToolbarBackgroundRes() {
        return R.color.main_bg_color;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // Both extras default to 0 when absent, which means the video feed and the first tab.
        tabType = getIntent().getIntExtra("tabType", 0);
        currentPosition = getIntent().getIntExtra("currentSelectedPosition", 0);
        tabList = new ArrayList<>();
        tabAdapter = new TabSectionAdapter();
        // Four columns per row; headers and tabs share the grid.
        gridLayoutManager = new GridLayoutManager(this, 4);
        initPresenters();
    }

    @Override
    public void initView() {
        rvTab.setLayoutManager(gridLayoutManager);
        rvTab.setAdapter(tabAdapter);
        // The 400 ms change and move animations are shorter than the 430 ms delay after which
        // uiHandler message 0 re-enables clicks, so a new move starts only after the previous one
        // has animated.
        rvTab.getItemAnimator().setChangeDuration(400);
        rvTab.getItemAnimator().setMoveDuration(400);
        itemTouchCallback = new ItemTouchCallback();
        itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        // The callback's DragListener is set later in initListener; until then drags reorder
        // nothing in tabList.
        itemTouchHelper.attachToRecyclerView(rvTab);
    }

    @Override
    public void initListener() {
        super.initListener();
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The button's own text is the edit-mode state. editButtonText mirrors it so that
                // the back and navigation handlers know whether unsaved edits exist.
                if (view.getId() == R.id.tv_edit_tab) {
                    TextView tvEdit = (TextView) view;
                    if (tvEdit.getText().toString().equals("编辑")) {
                        tvEdit.setText("完成");
                        tabAdapter.setEditMode(true);
                        editButtonText = "完成";
                    } else {
                        tvEdit.setText("编辑");
                        tabAdapter.setEditMode(false);
                        editButtonText = "编辑";
                        // Leaving edit mode is the normal commit point for the arranged tabs.
                        saveTabs();
                    }
                }
            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TabSectionAdapter tabAdapter = (TabSectionAdapter) adapter;
                TabSectionBean sectionBean = tabAdapter.getData().get(position);
                if (sectionBean.isHeader) {
                    return;
                }
                // Outside edit mode only "my channels" entries (viewType 0) respond; a click on a
                // recommended tab does nothing.
                if (!tabAdapter.isEditMode()) {
                    if (sectionBean.t.getViewType() == 0) {
                        // 回到上个页面的时候选中对应position上的item
                        EventBus.getDefault().post(new TabSelectedEvent(tabType, position - 1));
                        finish();
                    }
                } else {
                    /*
                     * 判断一个频道是我的频道还是推荐频道并不是通过频道的ID，而是通过频道的类型——viewType
                     */
                    if (tabAdapter.isEditMode() && clickable && sectionBean.t.getType() != 1) {
                        // Blocks further moves until uiHandler message 0 arrives 430 ms later.
                        clickable = false;
                        if (sectionBean.t.getViewType() == 0) {
                            sectionBean.t.setViewType(1);
                            // Moves from "my" to "recommended". With myTabCount 3 and position 2,
                            // removing shifts the "recommended" header to 3, and inserting at 4
                            // puts the tab first under that header. The count then drops to 2.
                            tabList.remove(position);
                            tabList.add(myTabCount + 1, sectionBean);
                            tabAdapter.notifyItemMoved(position, myTabCount + 1);
                            --myTabCount;
                            ++moreTabCount;
                            shouldPostEvent = true;
                            // position - 1 converts the list position to the index within "my
                            // channels". The event is built before the selection is cleared, so it
                            // carries the tab as it was.
                            TabEditEvent event = new TabEditEvent(tabType, sectionBean.t, 1, position - 1);
                            if (sectionBean.t.isSelected()) {
                                sectionBean.t.setSelected(false);
                                // A removed selected tab hands the selection back to the first
                                // channel index.
                                currentPosition = 0;
                            }
                            // Rebinds entries from the old position onward so they show their new
                            // section and selection.
                            tabAdapter.notifyItemRangeChanged(position, tabList.size());
                            EventBus.getDefault().post(event);
                            uiHandler.sendEmptyMessageDelayed(0, 430);
                        } else {
                            // Moves from "recommended" to "my". With myTabCount 3, the header is
                            // at 4 and stays there after removal, so inserting at 4 places the tab
                            // before it, as the last "my" entry. The count becomes 4.
                            sectionBean.t.setViewType(0);
                            tabList.remove(position);
                            tabList.add(myTabCount + 1, sectionBean);
                            tabAdapter.notifyItemMoved(position, myTabCount + 1);
                            --moreTabCount;
                            ++myTabCount;
                            tabAdapter.notifyItemRangeChanged(myTabCount, tabList.size());
                            shouldPostEvent = true;
                            // myTabCount - 1 is the new tab's index within "my channels" after the
                            // increment, 3 in the example above.
                            EventBus.getDefault().post(new TabEditEvent(tabType, sectionBean.t, 0, myTabCount - 1));
                            uiHandler.sendEmptyMessageDelayed(0, 430);
                        }
                    }
                }
            }
        });

        tabAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Dragging starts only in edit mode, on a movable (type not 1) "my channels"
                // entry, and while no other move is pending. onItemMove still guards every step.
                if (tabAdapter.isEditMode() &&
                        !tabAdapter.getData().get(position).isHeader &&
                        tabAdapter.getData().get(position).t.getType() != 1 &&
                        tabAdapter.getData().get(position).t.getViewType() != 1 &&
                        clickable) {
                    // position是RecyclerView中绑定Adapter数据的位置
                    RecyclerView.ViewHolder holder = rvTab.findViewHolderForAdapterPosition(position);
                    itemTouchHelper.startDrag(holder);
                }
                // Returns true in every case, so a long press is consumed even when no drag
                // starts.
                return true;
            }
        });

        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only while still in edit mode, because leaving edit mode through the
                // button already saved.
                if (editButtonText.equals("完成")) {
                    saveTabs();
                }
                finish();
            }
        });

        itemTouchCallback.setDragListener(new ItemTouchCallback.DragListener() {
            @Override
            public void onItemMove(int from, int to) {
                // 只允许同一区域内、非头部且目标不是固定频道的移动
                if (tabList.get(from).isHeader ||
                        tabList.get(to).isHeader ||
                        tabList.get(from).t.getViewType() != tabList.get(to).t.getViewType() ||
                        tabList.get(to).t.getType() == 1) {
                    return;
                }
                orderChanged = true;
                // Keeps the first source of the whole drag, while dragToPosition follows the
                // latest step. Moving 2 to 3 and then 3 to 4 leaves from 2 and to 4.
                if (dragFromPosition == -1) {
                    dragFromPosition = from;
                }
                dragToPosition = to;
                draggedBean = tabList.get(from);
                TabSectionBean sectionBean = tabList.get(from);
                tabList.remove(from);
                tabList.add(to, sectionBean);
                Logger.debug("ccc0408", "from = " + from + ", to = " + to);
                tabAdapter.notifyItemMoved(from, to);
                // The second argument is an item count, which here is the target position; it
                // rebinds entries from `from` onward so positions refresh.
                tabAdapter.notifyItemRangeChanged(from, to);
            }
        });

        rvTab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finished drag is reported once on finger lift. Drags are disabled and clicks
                // locked until uiHandler message 1 posts the event 200 ms later.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (orderChanged) {
                        itemTouchCallback.setDragEnabled(false);
                        clickable = false;
                        orderChanged = false;
                        uiHandler.sendEmptyMessageDelayed(1, 200);
                    }
                }
                // Returns false so the RecyclerView and ItemTouchHelper still receive every touch.
                return false;
            }
        });
    }

    /**
     * 处理返回键的点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The same rule as the toolbar back arrow: unsaved edit-mode changes are saved before
            // the key is handled by the base class.
            if (editButtonText.equals("完成")) {
                saveTabs();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            // Drops pending messages 0 and 1 so they do not run after the screen is destroyed.
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /** 保存频道选择结果 */
    private void saveTabs() {
        // A logged-in user's tabs go to the server and to login-prefixed keys; otherwise they go
        // only to local-prefixed keys.
        if (MinePrefs.isLoggedIn()) {
            saveLoginTabs();
        } else {
            saveLocalTabs();
        }
    }

    /**
     * 未登录时将频道保存到本地
     */
    private void saveLocalTabs() {
        // Reads the adapter's current order, so moves and drags made on screen are what gets
        // saved.
        List<TabSectionBean> localSaveList = tabAdapter.getData();
        List<TabBean> localSaveMyTabList = new ArrayList<>();
        List<TabBean> localSaveMoreTabList = new ArrayList<>();

        for (int i = 0; i < localSaveList.size(); i++) {
            if (!localSaveList.get(i).isHeader) {
                if (localSaveList.get(i).t.getViewType() == 0) {
                    localSaveMyTabList.add(localSaveList.get(i).t);
                } else {
                    localSaveMoreTabList.add(localSaveList.get(i).t);
                }
            }
        }

        String localSaveMyTabJsonStr = "";
        String localSaveMoreTabJsonStr = "";

        // An empty section is stored as the empty string, which hasLocalTabs treats as absent.
        if (localSaveMyTabList.size() > 0) {
            localSaveMyTabJsonStr = new Gson().toJson(localSaveMyTabList);
        }

        if (localSaveMoreTabList.size() > 0) {
            localSaveMoreTabJsonStr = new Gson().toJson(localSaveMoreTabList);
        }

        // Both keys of the chosen feed are rewritten every time, so an emptied section clears its
        // old value.
        if (tabType == 1) {
            SpUtils.putString("local_my_information_tab", localSaveMyTabJsonStr);
            SpUtils.putString("local_more_information_tab", localSaveMoreTabJsonStr);
        } else {
            SpUtils.putString("local_my_video_tab", localSaveMyTabJsonStr);
            SpUtils.putString("local_more_video_tab", localSaveMoreTabJsonStr);
        }
    }

    /**
     * 提交我的频道数据
     */
    private void saveLoginTabs() {
        List<TabSectionBean> localSaveList = tabAdapter.getData();
        List<TabBean> localSaveMyTabList = new ArrayList<>();
        List<TabBean> localSaveMoreTabList = new ArrayList<>();
        StringBuilder myChannelIdStrBuilder = new StringBuilder();

        for (int i = 0; i < localSaveList.size(); i++) {
            if (!localSaveList.get(i).isHeader) {
                if (localSaveList.get(i).t.getViewType() == 0) {
                    // Type-1 entries stay in the cached list but are left out of the submitted
                    // ids.
                    if (localSaveList.get(i).t.getType() != 1) {
                        myChannelIdStrBuilder.append(localSaveList.get(i).t.getId() + ",");
                    }
                    localSaveMyTabList.add(localSaveList.get(i).t);
                } else {
                    localSaveMoreTabList.add(localSaveList.get(i).t);
                }
            }
        }

        if (myChannelIdStrBuilder.length() > 0) {
            // Drops the trailing comma: ids 4 and 9 yield "4,9". With no ids the string stays
            // empty.
            myChannelIdStrBuilder = myChannelIdStrBuilder.deleteCharAt(myChannelIdStrBuilder.length() - 1);
        }

        String localSaveMyTabJsonStr = "";
        String localSaveMoreTabJsonStr = "";

        if (localSaveMyTabList.size() > 0) {
            localSaveMyTabJsonStr = new Gson().toJson(localSaveMyTabList);
        }

        if (localSaveMoreTabList.size() > 0) {
            localSaveMoreTabJsonStr = new Gson().toJson(localSaveMoreTabList);
        }

        if (tabType == 1) {
            // The submit call and the cache write happen together; the cache write does not wait
            // for the submit result.
            infoEditPresenter.editChannels(MinePrefs.getUid(), myChannelIdStrBuilder.toString(), tabType);
            SpUtils.putString("login_local_my_information_tab", localSaveMyTabJsonStr);
            SpUtils.putString("login_local_more_information_tab", localSaveMoreTabJsonStr);
        } else {
            videoEditPresenter.submitAction(MinePrefs.getUid(), myChannelIdStrBuilder.toString(), tabType);
            SpUtils.putString("login_local_my_video_tab", localSaveMyTabJsonStr);
            SpUtils.putString("login_local_more_video_tab", localSaveMoreTabJsonStr);
        }
    }

    /**
     * Rebuilds the sectioned list from the local cache for feed i, 1 for information and otherwise
     * video. It also sets the count fields as a side effect, and loadLocalTabs passes those fields
     * straight back into setTabData. Three "my" and two "recommended" tabs give seven entries with
     * headers at 0 and 4.
     */
    private List<TabSectionBean> buildLocalTabs(int i) {
        List<TabBean> localMyTabList;
        List<TabBean> localMoreTabList;

        if (i == 1) {
            localMyTabList = AppConfig.getTabList("local_my_information_tab");
            localMoreTabList = AppConfig.getTabList("local_more_information_tab");
        } else {
            localMyTabList = AppConfig.getTabList("local_my_video_tab");
            localMoreTabList = AppConfig.getTabList("local_more_video_tab");
        }

        List<TabSectionBean> localTabSectionBeanList = new ArrayList<>();

        localTabSectionBeanList.add(new TabSectionBean(true, "我的频道"));
        // A missing cached section gives an empty section and a zero count.
        if (localMyTabList != null) {
            for (int j = 0; j < localMyTabList.size(); j++) {
                localTabSectionBeanList.add(new TabSectionBean(localMyTabList.get(j)));
            }
            myTabCount = localMyTabList.size();
        } else {
            myTabCount = 0;
        }

        localTabSectionBeanList.add(new TabSectionBean(true, "推荐频道"));
        if (localMoreTabList != null) {
            for (int j = 0; j < localMoreTabList.size(); j++) {
                localTabSectionBeanList.add(new TabSectionBean(localMoreTabList.get(j)));
            }
            moreTabCount = localMoreTabList.size();
        } else {
            moreTabCount = 0;
        }

        return localTabSectionBeanList;
    }

    /**
     * True when either section of feed i has a non-empty cached string. A cache holding only
     * recommended tabs therefore still counts as present.
     */
    private boolean hasLocalTabs(int i) {
        String localMyTabJsonStr;
        String localMoreTabJsonStr;

        if (i == 1) {
            localMyTabJsonStr = SpUtils.getString("local_my_information_tab", "");
            localMoreTabJsonStr = SpUtils.getString("local_more_information_tab", "");
        } else {
            localMyTabJsonStr = SpUtils.getString("local_my_video_tab", "");
            localMoreTabJsonStr = SpUtils.getString("local_more_video_tab", "");
        }

        return !TextUtils.isEmpty(localMyTabJsonStr) || !TextUtils.isEmpty(localMoreTabJsonStr);
    }

    /**
     * Every presenter for both feeds is created and attached up front, whatever tabType is, so
     * each contract callback has a live presenter.
     */
    private void initPresenters() {
        infoPresenter = new ChannelPresenter(this);
        infoPresenter.attachView(this);
        videoPresenter = new TabSectionPresenter(this);
        videoPresenter.attachView(this);
        infoEditPresenter = new InformationActionPresenter(this);
        infoEditPresenter.attachView(this);
        videoEditPresenter = new ActionResultPresenter(this);
        videoEditPresenter.attachView(this);
        infoTabPresenter = new TabPresenter(this);
        infoTabPresenter.attachView(this);
        videoTabPresenter = new TabListPresenter(this);
        videoTabPresenter.attachView(this);
    }

    /**
     * Fetches the plain tab list for feed i. The result comes back through onInformationTabsLoaded
     * or onVideoTabsLoaded.
     */
    private void loadRemoteTabs(int i) {
        if (i == 1) {
            infoTabPresenter.loadTabs(i);
        } else {
            videoTabPresenter.loadTabs(i);
        }
    }

    /**
     * Information uses feed id 1 and every other tabType uses 2, matching the branch in
     * onTabsLoaded.
     */
    private void loadLocalTabs() {
        if (tabType == 1) {
            if (hasLocalTabs(1)) {
                setTabData(buildLocalTabs(1), myTabCount, moreTabCount);
            } else {
                loadRemoteTabs(1);
            }
        } else {
            if (hasLocalTabs(2)) {
                setTabData(buildLocalTabs(2), myTabCount, moreTabCount);
            } else {
                loadRemoteTabs(2);
            }
        }
    }

    /**
     * Builds the sections from the login-prefixed cache in the same shape as buildLocalTabs.
     * loadData calls it only when the "my" key holds a non-empty value other than "[]".
     */
    private void loadLoginTabs() {
        List<TabBean> localMyTabList;
        List<TabBean> localMoreTabList;

        if (tabType == 1) {
            localMyTabList = AppConfig.getTabList("login_local_my_information_tab");
            localMoreTabList = AppConfig.getTabList("login_local_more_information_tab");
        } else {
            localMyTabList = AppConfig.getTabList("login_local_my_video_tab");
            localMoreTabList = AppConfig.getTabList("login_local_more_video_tab");
        }

        List<TabSectionBean> localTabSectionBeanList = new ArrayList<>();

        localTabSectionBeanList.add(new TabSectionBean(true, "我的频道"));
        if (localMyTabList != null) {
            for (int j = 0; j < localMyTabList.size(); j++) {
                localTabSectionBeanList.add(new TabSectionBean(localMyTabList.get(j)));
            }
            myTabCount = localMyTabList.size();
        } else {
            myTabCount = 0;
        }

        localTabSectionBeanList.add(new TabSectionBean(true, "推荐频道"));
        if (localMoreTabList != null) {
            for (int j = 0; j < localMoreTabList.size(); j++) {
                localTabSectionBeanList.add(new TabSectionBean(localMoreTabList.get(j)));
            }
            moreTabCount = localMoreTabList.size();
        } else {
            moreTabCount = 0;
        }

        setTabData(localTabSectionBeanList, myTabCount, moreTabCount);
    }

    /**
     * Unlike saveLocalTabs, empty sections are written as "[]", which loadData treats the same as
     * no cache and so triggers a fresh presenter load.
     */
    private void saveLoginTabsFromSections(List<TabSectionBean> list) {
        List<TabBean> localSaveMyTabList = new ArrayList<>();
        List<TabBean> localSaveMoreTabList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isHeader) {
                if (list.get(i).t.getViewType() == 0) {
                    localSaveMyTabList.add(list.get(i).t);
                } else {
                    localSaveMoreTabList.add(list.get(i).t);
                }
            }
        }

        String localSaveMyTabJsonStr = new Gson().toJson(localSaveMyTabList);
        String localSaveMoreTabJsonStr = new Gson().toJson(localSaveMoreTabList);

        if (tabType == 1) {
            SpUtils.putString("login_local_my_information_tab", localSaveMyTabJsonStr);
            SpUtils.putString("login_local_more_information_tab", localSaveMoreTabJsonStr);
        } else {
            SpUtils.putString("login_local_my_video_tab", localSaveMyTabJsonStr);
            SpUtils.putString("login_local_more_video_tab", localSaveMoreTabJsonStr);
        }
    }

    @Override
    public void onInformationTabsLoaded(List<TabBean> list) {
        onTabsLoaded(1, list);
    }

    @Override
    public void onVideoTabsLoaded(List<TabBean> list) {
        onTabsLoaded(2, list);
    }

    /**
     * Builds a list with every remote tab under "my channels" and an empty "recommended" section.
     * It caches the list under the local "my" key only. With currentPosition 2, the third tab is
     * marked selected; setTabData then marks position 3, the same entry.
     */
    private void onTabsLoaded(int i, List<TabBean> list) {
        List<TabSectionBean> tabSectionBeanList = new ArrayList<>();
        tabSectionBeanList.add(new TabSectionBean(true, "我的频道"));
        int size = 0;
        // A null list yields just the two headers and a zero count.
        if (list != null) {
            String localTabsJsonStr = new Gson().toJson(list);
            if (i == 1) {
                SpUtils.putString("local_my_information_tab", localTabsJsonStr);
            } else {
                SpUtils.putString("local_my_video_tab", localTabsJsonStr);
            }
            size = list.size();
            for (int j = 0; j < list.size(); j++) {
                if (currentPosition == j) {
                    list.get(j).setSelected(true);
                } else {
                    list.get(j).setSelected(false);
                }
                tabSectionBeanList.add(new TabSectionBean(list.get(j)));
            }
        }

        tabSectionBeanList.add(new TabSectionBean(true, "推荐频道"));
        setTabData(tabSectionBeanList, size, 0);
    }

    /**
     * The parameters shadow the fields, which are overwritten at the end.
     */
    private void setTabData(List<TabSectionBean> tabList, int myTabCount, int moreTabCount) {
        showContent();
        // 判断还是否有我的频道, 做到currentPosition下标不越界
        if (myTabCount > 0) {
            for (int i = 0; i < tabList.size(); i++) {
                // The +1 skips the "my channels" header. With currentPosition 2, entry 3 is
                // selected and every other non-header entry is cleared. When "my channels" is
                // empty, the flags are left as loaded.
                if (currentPosition + 1 == i) {
                    TabBean tabBean = tabList.get(i).t;
                    if (tabBean != null) {
                        tabBean.setSelected(true);
                    }
                } else {
                    if (!tabList.get(i).isHeader) {
                        TabBean tabBean = tabList.get(i).t;
                        if (tabBean != null) {
                            tabBean.setSelected(false);
                        }
                    }
                }
            }
        }
        // The blind-date tab is found by the id onChannelsLoaded gives it, wherever it now sits.
        // Type 1 makes it immovable and excludes it from the submitted ids. Only news tabs hold
        // the blind-date tab.
        if (tabType == 1 && SpUtils.getBoolean("KEY_BLIND_AVAILABLE", false)) {
            for (TabSectionBean bean : tabList) {
                if (!bean.isHeader && bean.t != null && bean.t.getId() == 513) {
                    bean.t.setType(1);
                }
            }
        }
        // The fields take the new list only after the selection and type rules have been applied,
        // so later handlers see the final state.
        this.tabList = tabList;
        this.myTabCount = myTabCount;
        this.moreTabCount = moreTabCount;
        tabAdapter.setNewData(tabList);
    }

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Unlocks clicks and long presses after a move between sections.
                    clickable = true;
                    break;
                case 1:
                    shouldPostEvent = true;
                    // The drag is limited to "my channels", so subtracting the header gives
                    // channel indexes; dragging from 2 to 4 reports 1 and 3. A move between
                    // sections posts kind 0 or 1 instead of 2.
                    EventBus.getDefault().post(new TabEditEvent(tabType, draggedBean.t, 2, dragFromPosition - 1, dragToPosition - 1));
                    // Only the source resets, so the next drag records its own starting point.
                    dragFromPosition = -1;
                    clickable = true;
                    if (itemTouchCallback != null) {
                        itemTouchCallback.setDragEnabled(true);
                    }
                    break;
            }
        }
    };

    @Override
    public void onChannelsLoaded(List<TabSectionBean> list, int myTabCount, int moreTabCount) {
        boolean isBlindAvailable = SpUtils.getBoolean("KEY_BLIND_AVAILABLE", false);
        // The flag is read again in setTabData, so the added tab and its fixed type appear
        // together.
        if (isBlindAvailable) {
            TabBean tabBean = new TabBean();
            tabBean.setName("相亲节");
            tabBean.setId(513);
            // This is inserted at index 4, and setTabData marks it by its id. myTabCount is
            // incremented so the my-channel count still covers the added tab.
            list.add(4, new TabSectionBean(tabBean));
            // The local myTabCount is the parameter; the field is set later by setTabData.
            myTabCount++;
        }
        // Cached before display, including the added tab, so the next loadData can use
        // loadLoginTabs instead of the presenter.
        saveLoginTabsFromSections(list);
        setTabData(list, myTabCount, moreTabCount);
    }

    @Override
    public void onSectionsLoaded(List<TabSectionBean> list, int myTabCount, int moreTabCount) {
        saveLoginTabsFromSections(list);
        setTabData(list, myTabCount, moreTabCount);
    }

    @Override
    public void onChannelsLoadFailed() {
        showError();
    }

    @Override
    public void onTabListLoadFailed() {
        showError();
    }

    @Override
    public void onSectionsLoadFailed() {
        showError();
    }

    @Override
    public void onTabsLoadFailed() {
        showError();
    }

    @Override
    public void onRetry() {
        // Repeats the whole source choice, so a retry may read a cache written since the failure.
        super.onRetry();
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        boolean tabIsCleared = SpUtils.getBoolean("LOCAL_TAB_CLEAR", false);
        if ((!tabIsCleared)) {
            SpUtils.getString("login_local_my_information_tab", "");
            SpUtils.getString("login_local_more_information_tab", "");
            SpUtils.getString("login_local_my_video_tab", "");
            SpUtils.getString("login_local_more_video_tab", "");
            SpUtils.getString("local_my_information_tab", "");
            SpUtils.getString("local_more_information_tab", "");
            SpUtils.getString("local_my_video_tab", "");
            SpUtils.getString("local_more_video_tab", "");
            SpUtils.putBoolean("LOCAL_TAB_CLEAR", true);
        }

        // A cache entry that is missing or equal to "[]" counts as no data and triggers a
        // presenter load; anything else is shown from the cache.
        if (MinePrefs.isLoggedIn()) {
            if (tabType == 1) {
                if (TextUtils.isEmpty(SpUtils.getString("login_local_my_information_tab", "")) ||
                        SpUtils.getString("login_local_my_information_tab", "").equals("[]")) {
                    infoPresenter.loadChannels(MinePrefs.getUid(), tabType);
                } else {
                    loadLoginTabs();
                }
            } else {
                if (TextUtils.isEmpty(SpUtils.getString("login_local_my_video_tab", "")) ||
                        SpUtils.getString("login_local_my_video_tab", "").equals("[]")) {
                    videoPresenter.loadSections(MinePrefs.getUid(), tabType);
                } else {
                    loadLoginTabs();
                }
            }
        } else {
            // Without a login, the local cache is used first, and remote tabs are fetched only
            // when both local sections are empty.
            loadLocalTabs();
        }
    }

    @Override
    public void onInformationTabsEdited() {
        Logger.debug("ccc0329", "编辑成功");
        // The event is posted only when this screen moved or dragged a tab; a save with no such
        // change posts nothing.
        if (shouldPostEvent) {
            EventBus.getDefault().post(new HBEditInfoNewsTabEvent());
        }
    }

    @Override
    public void onVideoTabsEdited() {
        Logger.debug("ccc0329", "视频tab编辑成功");
        // The same rule as onInformationTabsEdited, posting the video event.
        if (shouldPostEvent) {
            EventBus.getDefault().post(new HBEditVideoNewsTabEvent());
        }
    }
}
