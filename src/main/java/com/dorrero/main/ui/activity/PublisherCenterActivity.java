/*
 * Shows a publisher's page: a header with avatar, name and article count, a paged article list,
 * and a subscribe toggle in the toolbar. initData reads the publisher and the caller's list state
 * from the Intent and attaches three presenters, which call back through the view interfaces.
 * loadData asks for the header and the first list page, and each loaded page advances a page
 * number and a timestamp cursor taken from the last item. Subscribe taps are blocked until the
 * previous request answers, and on back a SubscribeEvent is posted when the state differs from the
 * one passed in.
 */
package com.dorrero.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.Gson;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.content.info.hainanchannel.PublisherCenterPresenterImpl;
import com.dorrero.main.content.info.hainanchannel.PublisherInformationPresenterImpl;
import com.dorrero.main.content.info.hainanchannel.SubscribePresenterImpl;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.eventbus.SubscribeEvent;
import com.dorrero.main.model.hainanchannel.PublisherCenterBean;
import com.dorrero.main.model.general.ImgBean;
import com.dorrero.main.model.hainanchannel.PublisherCenterInformationBean;
import com.dorrero.main.ui.adapter.PublisherCenterInformationListAdapter;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.libs.kit.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import app.date.DateUtils;
import app.date.DensityUtils;
import app.glide.GlideHelper;
import app.mine.MinePrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import contract.HaiNanChannelContract;

public class PublisherCenterActivity extends BaseActivity implements HaiNanChannelContract.PublisherCenterView, HaiNanChannelContract.InformationListView, HaiNanChannelContract.SubscribeView {

    @BindView(R.id.view_status)
    public View viewStatus;

    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;

    @BindView(R.id.tv_information_num)
    public TextView tvInformationNum;


    @BindView(R.id.rv_publisher_center_information)
    public RecyclerView rvPublisherCenterInformation;

    /**
     * Issue timestamp of the last item loaded so far, sent with the next page request; empty
     * before the first page.
     */
    private String lastTimestamp;

    /**
     * Publisher whose header and articles are loaded; defaults to 0 when the Intent lacks it.
     */
    private int publisherId;
    /**
     * 发布者名字
     */
    private String publisherName = "";

    /**
     * 加载更多视图
     */
    private LoadMoreView loadMoreView;

    /**
     * 空视图
     */
    private View emptyView;

    private PublisherCenterInformationListAdapter adapter;

    private PublisherCenterPresenterImpl channelPresenter;
    private PublisherInformationPresenterImpl informationPresenter;
    private SubscribePresenterImpl subscribePresenter;

    private LinearLayoutManager layoutManager;
    private List<PublisherCenterInformationBean.ListBean> informationList;

    /**
     * 分页页数
     */
    private int page = 1;

    /**
     * 是否可以进行订阅操作，可以则为true
     */
    private boolean subscribeEnabled = true;

    /**
     * 是否已经订阅
     */
    private boolean subscribed;

    /**
     * 从列表传过来的原订阅状态
     */
    private boolean originallySubscribed;

    /**
     * 从列表传过来的位置
     */
    private int outPosition;

    /**
     * 是否是从列表点进来的
     */
    private boolean fromChannel;

    /**
     * Must run before loadData or any click, because those call the presenters directly.
     */
    private void initPresenters() {
        channelPresenter = new PublisherCenterPresenterImpl(this);
        channelPresenter.attachView(this);

        informationPresenter = new PublisherInformationPresenterImpl(this);
        informationPresenter.attachView(this);

        subscribePresenter = new SubscribePresenterImpl(this);
        subscribePresenter.attachView(this);
    }


    /**
     * The extra names written here must match the ones initData reads.
     */
    public static void start(Context context, boolean isOriginSubscribe, int publisherId, String publisherName, int outPosition, boolean isFromChannel) {
        Intent intent = new Intent();
        intent.putExtra("isOriginSubscribe", isOriginSubscribe);
        intent.putExtra("publisherId", publisherId);
        intent.putExtra("publisherName", publisherName);
        intent.putExtra("outPosition", outPosition);
        intent.putExtra("isFromChannel", isFromChannel);
        intent.setClass(context, PublisherCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getRightText() {
        return "订阅";
    }

    @Override
    public String getTitleText() {
        // Shows the name passed in until bindPublisherInfo replaces it with the loaded one.
        return publisherName;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public boolean isLoadingPageEnabled() {
        return true;
    }

    @Override
    public int getRightTextColor() {
        return getResources().getColor(R.color.title_text);
    }

    @Override
    public int getTitleTextColor() {
        return getResources().getColor(R.color.title_text);
    }

    @Override
    public int getToolbarBackgroundRes() {
        return R.color.transparent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publisher_center;
    }

    @Override
    public void loadData() {
        super.loadData();
        // The header and the first article page are requested separately, and each answers through
        // its own callback.
        channelPresenter.loadPublisherCenter(MinePrefs.getUid(), publisherId);
        loadInformation();
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.ic_back_white;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        publisherId = intent.getIntExtra("publisherId", 0);
        publisherName = intent.getStringExtra("publisherName");
        // Both fields start from the same extra; only subscribed changes later, so onBackPressed
        // can tell whether the state moved.
        originallySubscribed = intent.getBooleanExtra("isOriginSubscribe", false);
        subscribed = intent.getBooleanExtra("isOriginSubscribe", false);
        outPosition = intent.getIntExtra("outPosition", 0);
        fromChannel = intent.getBooleanExtra("isFromChannel", false);
        lastTimestamp = "";

        initPresenters();
    }

    @Override
    public void initView() {
        layoutManager = new LinearLayoutManager(this);

        // 初始化列表视图
        adapter = new PublisherCenterInformationListAdapter();

        informationList = new ArrayList<>();

        rvPublisherCenterInformation.setLayoutManager(layoutManager);
        rvPublisherCenterInformation.setAdapter(adapter);

        // The toolbar button text follows the incoming state until a subscribe request succeeds.
        if (subscribed) {
            tvRight.setText("已订阅");
        } else {
            tvRight.setText("订阅");
        }

        // 设置加载更多视图和空视图
        loadMoreView = CommonViewFactory.createLoadMoreView();
        emptyView = CommonViewFactory.createEmptyView(rvPublisherCenterInformation);

        adapter.setLoadMoreView(loadMoreView);
        // The same list object is later cleared and appended in onInformationListLoaded.
        adapter.setNewData(informationList);
    }


    @Override
    public void initListener() {
        super.initListener();

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to login; otherwise the button is locked until
                // onSubscribeSuccess or onSubscribeFailed unlocks it, so a second tap sends
                // nothing. The third argument is 2 to unsubscribe and 1 to subscribe.
                if (MinePrefs.isLoggedIn()) {
                    if (isSubscribeEnabled(PublisherCenterActivity.this)) {
                        setSubscribeEnabled(PublisherCenterActivity.this, false);

                        if (isSubscribed(PublisherCenterActivity.this)) {
                            // 已订阅，取消订阅
                            getSubscribePresenter(PublisherCenterActivity.this).subscribe(MinePrefs.getUid(), getPublisherId(PublisherCenterActivity.this), 2, getOutPosition(PublisherCenterActivity.this));
                        } else {
                            // 未订阅，进行订阅
                            getSubscribePresenter(PublisherCenterActivity.this).subscribe(MinePrefs.getUid(), getPublisherId(PublisherCenterActivity.this), 1, getOutPosition(PublisherCenterActivity.this));
                        }
                    }
                } else {
                    launchActivity(LoginActivity.class);
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMoreInformation(PublisherCenterActivity.this);
            }
        }, rvPublisherCenterInformation);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first image becomes the cover URL and the full list is passed on as JSON;
                // with no images the cover is empty and the JSON is an empty array.
                String imgUrl = "";
                PublisherCenterInformationBean.ListBean x = getAdapter(PublisherCenterActivity.this).getData().get(position);
                List<ImgBean> imgLists = new ArrayList<>();
                if (x.getImgList() != null && x.getImgList().size() > 0) {
                    imgLists.addAll(x.getImgList());
                    imgUrl = x.getImgList().get(0).getUrl();
                }
                Gson gson = new Gson();
                String imgListArray = gson.toJson(imgLists);

                InformationDetailActivity.launchDetailByUrl(PublisherCenterActivity.this, x.getId(), x.getUrl(), x.getTitle(), imgUrl, imgListArray, x.getSource());
            }
        });
    }

    /**
     * Static accessors through which the anonymous listeners above read and change the activity's
     * private state.
     */
    public static boolean isSubscribeEnabled(PublisherCenterActivity publisherCenterActivity) {
        return publisherCenterActivity.subscribeEnabled;
    }

    public static boolean setSubscribeEnabled(PublisherCenterActivity publisherCenterActivity, boolean subscribeEnabled) {
        return publisherCenterActivity.subscribeEnabled = subscribeEnabled;
    }

    public static boolean isSubscribed(PublisherCenterActivity publisherCenterActivity) {
        return publisherCenterActivity.subscribed;
    }

    public static int getPublisherId(PublisherCenterActivity publisherCenterActivity) {
        return publisherCenterActivity.publisherId;
    }

    public static int getOutPosition(PublisherCenterActivity publisherCenterActivity) {
        return publisherCenterActivity.outPosition;
    }

    public static SubscribePresenterImpl getSubscribePresenter(PublisherCenterActivity publisherCenterActivity) {
        return publisherCenterActivity.subscribePresenter;
    }

    private void loadInformation() {
        // Always asks for the current page with the stored timestamp; page and lastTimestamp only
        // advance in onInformationListLoaded.
        informationPresenter.loadPublisherCenterResources(publisherId, 1, page, lastTimestamp);
    }

    @Override
    public void onPublisherCenterLoaded(PublisherCenterBean publisherCenterBean) {
        bindPublisherInfo(publisherCenterBean);
    }

    /**
     * 绑定发布者信息
     */
    private void bindPublisherInfo(PublisherCenterBean publisherCenterBean) {
        // Fills the header; the title now shows the loaded name instead of the one passed in.
        tvInformationNum.setText(String.format("资讯 %d", publisherCenterBean.getContentNumber()));
        tvTitle.setText(publisherCenterBean.getName());

        // The avatar is center-cropped with 50 dp rounded corners, and the default head image is
        // shown while loading and on error.
        GlideHelper.withFragmentActivity(this)
                .load(publisherCenterBean.getIcon())
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(this, 50.0F)))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .error(R.mipmap.ic_default_head)
                .placeholder(R.mipmap.ic_default_head)
                .into(rivAvatar);
    }

    @Override
    public void onSubscribeFailed() {
        // Only unlocks the button; the subscribe state and its text stay as they were.
        subscribeEnabled = true;
    }

    @Override
    public void onSubscribeSuccess(int i, int status) {
        subscribeEnabled = true;
        // i is the operation type sent with the request: 1 means subscribe and anything else
        // counts as unsubscribe.
        if (i == 1) {
            subscribed = true;
            tvRight.setText("已订阅");
            ToastUtils.show("订阅成功");
        } else {
            subscribed = false;
            tvRight.setText("订阅");
            ToastUtils.show("取消订阅成功");
        }
    }

    @Override
    public void onInformationListFailed(int i) {
        // A failed first page replaces the content with the error layout, and a later page only
        // marks load-more as failed; page is unchanged, so a retry asks for the same page.
        if (page == 1) {
            showErrorLayout();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onInformationListLoaded(List<PublisherCenterInformationBean.ListBean> list, int i) {
        showContentLayout();
        // Page 1 replaces the list and later pages append. Example: after pages 1 and 2 succeed,
        // page is 3 and lastTimestamp is the last item's timestamp on page 2.
        if (page == 1) {
            informationList.clear();
        }
        informationList.addAll(list);
        adapter.notifyDataSetChanged();

        // An empty page ends paging; a first page that returns nothing also shows the empty view.
        if (list.size() <= 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        page++;

        if (informationList.size() == 0) {
            adapter.setEmptyView(emptyView);
        }

        if (list.size() > 0) {
            // The cursor moves only when the page had items, so an empty page keeps the previous
            // value.
            lastTimestamp = DateUtils.emptyIfNull(list.get(list.size() - 1).getIssueTimestamp() + "");
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retries only the article list; the header request is not repeated.
        loadInformation();
    }

    public static void requestMoreInformation(PublisherCenterActivity publisherCenterActivity) {
        publisherCenterActivity.loadInformation();
    }

    public static PublisherCenterInformationListAdapter getAdapter(PublisherCenterActivity publisherCenterActivity) {
        return publisherCenterActivity.adapter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Only screens opened from a list get an event. Example: entered unsubscribed, subscribed
        // here, then back gives SubscribeEvent(false, true, outPosition), and no event is posted
        // if the state ends where it started.
        if (fromChannel) {
            if (subscribed != originallySubscribed) {
                EventBus.getDefault().post(new SubscribeEvent(originallySubscribed, subscribed, outPosition));
            }
        }
    }
}
