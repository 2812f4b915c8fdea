/*
 * Shows one tab of the dynamics feed, chosen by the type argument, in a swipe-to-refresh list with
 * paging, and handles taps on items and their avatar, share, praise and recommendation areas.
 * Loading and paging go through SubDynamicPresenter, which writes pages into the DynamicSubAdapter
 * and calls back showLoading, hideLoading and getEmptyView. Praise requests go through the
 * injected DynamicPraisePresenter, and its result returns through onPraised. A single main-thread
 * EventBus subscriber keeps the list in step with other screens: it applies refreshes, deletions,
 * praise changes and comment counts. The recycler, adapter and gif helper are only set up on lazy
 * load, so most handlers assume that has already run.
 */
package com.dorrero.main.dynamic.sub;

import dagger.Lazy;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.content.gallery.GalleryAct;
import com.dorrero.main.content.live.main.LiveDetailActivity;
import com.dorrero.main.dynamic.api.arms.DynamicPraiseContract;
import com.dorrero.main.dynamic.api.arms.DynamicPraiseModule;
import com.dorrero.main.dynamic.api.arms.DynamicPraisePresenter;
import com.dorrero.main.dynamic.detail.DynamicDetailActivity;
import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.dynamic.entity.Illustration;
import com.dorrero.main.dynamic.help.gif.DynamicAdapterGifHelper;
import com.dorrero.main.dynamic.mine.DynamicMineActivity;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.eventbus.DynamicCommentEvent;
import com.dorrero.main.model.eventbus.DynamicDelEvent;
import com.dorrero.main.model.eventbus.DynamicPraiseEvent;
import com.dorrero.main.model.eventbus.LoginEvent;
import com.dorrero.main.model.eventbus.LogoutEvent;
import com.dorrero.main.model.eventbus.RefreshDynamicEvent;
import com.dorrero.main.model.eventbus.RefreshMsgTipEvent;
import com.dorrero.main.model.eventbus.ToTopInMainEvent;
import com.dorrero.main.model.mine.ShareBean;
import com.dorrero.main.ui.activity.InformationDetailActivity;
import com.dorrero.main.ui.activity.NewOthersCenterActivity;
import com.dorrero.main.ui.activity.SpecialTopicActivity;
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.ui.widget.attention.AttentionManager;
import com.dorrero.main.umeng.share.ShareDialog;
import com.dorrero.main.umeng.share.ShareUtil;
import com.jess.arms.di.component.AppComponent;
import com.libs.kit.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.date.NumberFormatUtils;
import app.date.ImageUrlUtils;
import app.mine.MinePrefs;
import com.jess.arms.base.BaseFragment;
import ui.widget.LoadMoreFooterView;
import ui.widget.LoadingDialog;

import adapter.ImageUrlAdapter;
import events.AttentionChangeEvent;
import resource.ResourceUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Serves as the presenter's View2, the praise presenter's view, and the refresh, load-more and
 * item-click listener for its own adapter.
 */
public class SubDynamicFragment extends BaseFragment<SubDynamicPresenter>
    implements SubDynamicContract.View2, DynamicPraiseContract.DynamicPraiseViewContract,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

  /**
   * Query type sent with every list request; TYPE_FOLLOW skips event-driven refreshes and
   * TYPE_MINE selects a different empty layout.
   */
  public static final int TYPE_ALL = 0;
  public static final int TYPE_FOLLOW = 1;
  public static final int TYPE_MINE = 2;
  public static final String TAG = SubDynamicFragment.class.getSimpleName();

  /**
   * Both views are assigned by SubDynamicFragment_ViewBinding and cleared again on unbind.
   */
  @BindView(R.id.recycler_view) public RecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh) public SwipeRefreshLayout mSwipeRefresh;

  @Inject public DynamicPraisePresenter praisePresenter;
  /**
   * The adapter is fetched through Lazy on each use, so it is not created until the list is first
   * set up.
   */
  @Inject public Lazy<DynamicSubAdapter> adapterProvider;

  private static final String TYPE_ARG_KEY = "type";

  private int type;
  private View emptyView;
  private UMShareListener shareListener;
  private DynamicAdapterGifHelper gifHelper;

  /**
   * The type travels in the arguments Bundle and is read back in initData, so it survives fragment
   * re-creation.
   */
  public static SubDynamicFragment newInstance(int type) {
    SubDynamicFragment fragment = new SubDynamicFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(TYPE_ARG_KEY, type);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Builds the component with the praise module and the sub-dynamic module, both given this
   * fragment as their view, and injects the presenters and adapter provider into it.
   */
  @Override public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerSubDynamicComponent.builder()
        .setAppComponent(appComponent)
        .setApiModule(new DynamicPraiseModule(this))
        .setSubDynamicModule(new SubDynamicModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sub_dynamic, container, false);
  }

  /**
   * The recycler must be configured before the first refresh, because the presenter writes results
   * into the adapter that is attached here.
   */
  @Override public void onLazyLoad() {
    initRecyclerAndRefresh();
    onRefresh();
  }

  /**
   * Reads type before delegating to super so it is already set before any later loading depends on
   * it; with no arguments it stays TYPE_ALL (0).
   */
  @Override public void initData(@Nullable Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    if (arguments != null) {
      type = arguments.getInt(TYPE_ARG_KEY);
    }
    super.initData(savedInstanceState);
  }

  @Override public void showLoading() {
    mSwipeRefresh.setRefreshing(true);
  }

  @Override public void hideLoading() {
    mSwipeRefresh.setRefreshing(false);
  }

  /**
   * A praised value of 1 means the dynamic is now praised; any other value is treated as a removed
   * praise.
   */
  @Override public void onPraised(int position, int praised) {
    updatePraiseState(position, praised == 1);
  }

  /**
   * Requests page 1 again and posts RefreshMsgTipEvent(true) so other listeners also refresh their
   * message tip.
   */
  @Override public void onRefresh() {
    mPresenter.requestDynamics(type, true);
    EventBus.getDefault().post(new RefreshMsgTipEvent(true));
  }

  @Override public boolean useEventBus() {
    return true;
  }

  @Override public boolean useLazyLoad() {
    return true;
  }

  /**
   * Load-more stays disabled until a refresh returns a full page; the presenter then enables it.
   */
  private void initRecyclerAndRefresh() {
    mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
    mSwipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
        R.color.colorPrimaryDark);
    mSwipeRefresh.setOnRefreshListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    final DynamicSubAdapter adapter = adapterProvider.get();
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    adapter.setLoadMoreView(new LoadMoreFooterView());
    adapter.setEnableLoadMore(false);
    adapter.setOnItemChildClickListener(this);
    adapter.setOnItemClickListener(this);
    mRecyclerView.setAdapter(adapter);
    // 图片列表gif播放
    gifHelper = new DynamicAdapterGifHelper();
    // Lets the gif helper read image URLs from the adapter's live data; only items of type 2 or 3
    // report images, and each read indexes the current list, so positions must be inside it.
    ImageUrlAdapter imageUrlAdapter = new ImageUrlAdapter() {
      @Override public String getImageUrl(int pos, int imgPos) {
        return adapter.getData().get(pos).getIllustrations().get(imgPos).getThumUrl();
      }

      @Override public boolean isImageItem(int pos) {
        int type = adapter.getData().get(pos).getType();
        return type == 2 || type == 3;
      }

      @Override public int getImageCount(int pos) {
        return adapter.getData().get(pos).getIllustrations().size();
      }

      @Override public int getLength() {
        return adapter.getData().size();
      }
    };
    gifHelper.bind(imageUrlAdapter, mRecyclerView, R.id.nine_grid_view);
  }

  /**
   * Inflated once and cached; the swipe layout's parent is used only for layout params, and the
   * view is not attached here because the adapter shows it.
   */
  @Override @NonNull public View getEmptyView() {
    if (null == emptyView) {
      int layId =
          (type == TYPE_MINE) ? R.layout.empty_view_circle_attention : R.layout.layout_comment_data_empty;
      emptyView = LayoutInflater.from(getContext())
          .inflate(layId, (ViewGroup) mSwipeRefresh.getParent(), false);
    }
    return emptyView;
  }

  @Override public int getType() {
    return type;
  }

  /**
   * Detaches the gif helper from the recycler before the view hierarchy is torn down.
   */
  @Override public void onDestroyView() {
    if (gifHelper != null) {
      gifHelper.detach();
    }
    super.onDestroyView();
  }

  /**
   * Reads the bean from the adapter's current data by position, so the position must still be
   * inside the list.
   */
  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    DynamicSubAdapter adapter1 = adapterProvider.get();
    List<DynamicSubBean> dataList = adapter1.getData();
    DynamicSubBean bean = dataList.get(position);

    switch (view.getId()) {
      case R.id.riv_avatar:// 进入用户首页
        openUserCenter(bean);
        break;
      case R.id.ll_share:// 分享到好友
        shareOrPick(bean);
        break;
      case R.id.ll_praise:// 点赞
        praiseDynamic(position, bean);
        break;
      case R.id.bg_content:// 推荐内容跳转
        goRecommendPage(bean);
        break;
      default:
        break;
    }
  }

  /**
   * For non-ad items, posts an AttentionChangeEvent whose tag is empty when the dynamic is the
   * user's own, then opens the detail page with the list position and comment count that later
   * praise and comment events refer back to.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    DynamicSubBean bean = adapterProvider.get().getData().get(position);
    if (bean.getType() == 5) {
      // 广告链接
      WebviewActivity.start(getContext(), bean.getAdsUrl());
    } else {
      String tag = (bean.getUid() == MinePrefs.getUid()) ? "" : AttentionManager.buildTag(TAG,
          String.valueOf(bean.getDynamicId()),
          MinePrefs.getUid(), bean.getUid());
      EventBus.getDefault().post(new AttentionChangeEvent(tag, true));
      DynamicDetailActivity.startWithPosition(getContext(), bean.getDynamicId(), true, position, bean.getCommentNum());
    }
  }

  /**
   * Loads the next page; the presenter tracks which page that is.
   */
  @Override public void onLoadMoreRequested() {
    mPresenter.requestDynamics(type, false);
  }

  /**
   * Closes any loading dialog still showing, such as the one opened when a share starts.
   */
  @Override public void onPause() {
    super.onPause();
    LoadingDialog.dismissLoading(getContext());
  }

  /**
   * One subscriber for every event type, dispatched by instanceof on the main thread; events of
   * types not listed here are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onReceiveEvent(Object event) {
    if (event instanceof ToTopInMainEvent) {
      onToTopEvent((ToTopInMainEvent) event);
    } else if (event instanceof RefreshDynamicEvent
        || event instanceof LogoutEvent
        || event instanceof LoginEvent) {
      refreshIfNeeded();
    } else if (event instanceof DynamicDelEvent) {
      removeDeletedDynamic((DynamicDelEvent) event);
    } else if (event instanceof DynamicPraiseEvent) {
      DynamicPraiseEvent event1 = (DynamicPraiseEvent) event;
      // The event's position indexes the list of the visible tab that opened the detail page, so
      // only that tab applies it; updatePraiseState ignores positions past the end.
      if (getUserVisibleHint()) {
        updatePraiseState(event1.position, event1.isPraise);
      }
    } else if (event instanceof DynamicCommentEvent && getUserVisibleHint()) {
      onCommentEvent((DynamicCommentEvent) event);
    }
  }

  /**
   * 跳转推荐内容
   */
  private void goRecommendPage(DynamicSubBean bean) {
    switch (bean.getType()) {
      case 6:// 展示新闻
        InformationDetailActivity.launchDetailByUrl(getContext(), bean.getNewsId(), bean.getNewsUrl(), bean.getNewsTitle(), "", "","");
        break;
      case 7:// 展示视频
        VideoDetailWithWebViewActivity.start5(getContext(), bean.getNewsId(), "", "", 0, "", bean.getNewsUrl());
        break;
      case 8:// 点击展示详情页
        GalleryAct.launch(getContext(), bean.getOriginId(), bean.getNewsId(), bean.getNewsTitle(), bean.getNewsUrl(), "");
        break;
      case 9:// 点击展示详情页
        LiveDetailActivity.start2(getContext(),bean.getOriginId(), bean.getNewsId(), bean.getNewsUrl(), "", bean.getNewsTitle(),true);
        break;
      case 10:// 点击展示详情页
        SpecialTopicActivity.launch(getContext(),bean.getNewsUrl(),bean.getNewsId(),bean.getOriginId(),"","");
        break;
      default:
        break;
    }
  }

  /**
   * 需要刷新页面
   */
  private void refreshIfNeeded() {
    DynamicSubAdapter adapter = adapterProvider.get();
    if (type != TYPE_FOLLOW && adapter != null && !adapter.getData().isEmpty()) {
      onRefresh();
    }
  }

  /**
   * 根据 position 查询数据并刷新视图
   */
  private void updatePraiseState(int position, boolean success) {
    DynamicSubAdapter adapter = adapterProvider.get();
    List<DynamicSubBean> data = adapter.getData();
    // Positions past the end, e.g. from a list that has since been refreshed shorter, are dropped.
    if (position > data.size() - 1) {
      return;
    }

    // 动态赞状态，1=已赞，2：没赞
    DynamicSubBean dynamic = data.get(position);
    int praiseNum = dynamic.getPraiseNum();

    // 更新数据
    dynamic.setHasPraised(success ? 1 : 2);
    dynamic.setPraiseNum(success ? praiseNum + 1 : praiseNum - 1);
    View iv = adapter.getViewByPosition(position, R.id.iv_praise);
    View tv = adapter.getViewByPosition(position, R.id.tv_price);
    // 关键是显示这两个视图，如果视图不存在则刷新列表
    if (iv != null && tv != null) {
      ((ImageView) iv).setImageResource(
          dynamic.getHasPraised() == 1 ? R.mipmap.hb_icon_like : R.mipmap.hb_icon_dislike);
      int num = dynamic.getPraiseNum();
      ((TextView) tv).setText(num > 0 ? NumberFormatUtils.format(num) : "点赞");
      dynamic.getHasPraised();//1已赞 2没赞
      ((TextView) tv).setTextColor( dynamic.getHasPraised() == 1? ResourceUtils.getColor(R.color.color_252525):ResourceUtils.getColor(R.color.color_252525) );
    } else {
      // When the row is off screen its views are absent, so the item is rebound from the changed
      // bean.
      adapter.notifyItemChanged(position);
    }
  }

  /**
   * 点赞
   */
  private void praiseDynamic(final int position, DynamicSubBean dynamic) {
    if (MinePrefs.isLoggedIn()) {
      int state = 1;// 1=点赞  2=取消点赞
      if (dynamic.getHasPraised() == 1) {// 已赞则取消
        state = 2;
      }
      praisePresenter.praise(position, dynamic.getDynamicId(), state);
    } else {
      startActivity(new Intent(getContext(), LoginActivity.class));
    }
  }

  /**
   * 移除已删除的动态
   */
  private void removeDeletedDynamic(DynamicDelEvent event) {
    DynamicSubAdapter adapter = adapterProvider.get();
    if (event.getType() != 1 || adapter == null || adapter.getData().isEmpty()) {
      return;
    }
    List<DynamicSubBean> data = adapter.getData();
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i).getDynamicId() == event.dynamicId) {
        adapter.remove(i);
        return;
      }
    }
  }

  /**
   * 进入个人空间
   */
  private void openUserCenter(DynamicSubBean reply) {
    if (reply.getType() == 5) {
      return;
    }
    if (reply.getUid() == MinePrefs.getUid()) {// 进入自己空间
      startActivity(new Intent(getContext(), DynamicMineActivity.class));
    } else {
      String tag = (reply.getUid() == MinePrefs.getUid()) ? "" : AttentionManager.buildTag(TAG,
          String.valueOf(reply.getDynamicId()),
          MinePrefs.getUid(), reply.getUid());
      EventBus.getDefault().post(new AttentionChangeEvent(tag, true));

      // 进入他人空间
      NewOthersCenterActivity.startWithTag(getContext(), reply.getUid(), reply.getNickname(), tag,
          true);
    }
  }

  /**
   * 分享回调
   */
  private UMShareListener getShareListener() {
    if (shareListener == null) {
      shareListener = new UMShareListener() {
        @Override public void onStart(SHARE_MEDIA share_media) {
          LoadingDialog.showLoading(getContext());
        }

        @Override public void onResult(SHARE_MEDIA share_media) {
        }

        @Override public void onError(SHARE_MEDIA share_media, Throwable error) {
          ToastUtils.show(error.getMessage());
        }

        @Override public void onCancel(SHARE_MEDIA share_media) {
        }
      };
    }
    return shareListener;
  }

  private void shareWithPlatform(DynamicSubBean bean, ShareBean item) {
    shareDynamic(item.getUMShareType(), bean);
  }

  /**
   * 分享操作
   */
  private void shareDynamic(SHARE_MEDIA actionMedia, DynamicSubBean dynamic) {
    FragmentActivity context = getActivity();
    if (context == null) {
      return;
    }
    SHARE_MEDIA shareTo = (actionMedia == SHARE_MEDIA.QZONE) ? SHARE_MEDIA.QQ : actionMedia;
    boolean installed = UMShareAPI.get(context).isInstall(context, shareTo);
    if (!installed) {
      ToastUtils.show(getString(R.string.not_installed_application));
      return;
    }
    // image
    String imgUrl = null;
    UMImage image = null;
    // 有图取第一张，否则取头像
    List<Illustration> illustrations = dynamic.getIllustrations();
    boolean hasImg =
        illustrations != null && !illustrations.isEmpty() && !TextUtils.isEmpty(
            illustrations.get(0).getUrl());
    // The first illustration's URL is resized through ImageUrlUtils with 150; with no usable
    // illustration the avatar is used, or the default head resource when the avatar is empty.
    if (hasImg) {
      imgUrl = illustrations.get(0).getUrl();
      imgUrl = ImageUrlUtils.resize(imgUrl, 150);
      image = new UMImage(context, imgUrl);
    } else {
      if (TextUtils.isEmpty(dynamic.getAvatar())) {
        image = new UMImage(context, R.mipmap.ic_default_head);
      } else {
        image = new UMImage(context, dynamic.getAvatar());
      }
    }

    // share url
    String shareUrl = AppConfig.dynamicShareUrl + "?dynamicId=" + dynamic.getDynamicId() + "&type=" + dynamic.getType();
    UMWeb web = new UMWeb(shareUrl);
    // Empty content falls back to a fixed title, the video one for type 4 and the image one
    // otherwise.
    String title = TextUtils.isEmpty(dynamic.getContent()) ? (dynamic.getType() ==4 ? "分享视频" :"分享图片" ) : dynamic.getContent();
    web.setTitle(title);
    web.setThumb(image);
    String desc = "来自【" +dynamic.getNickname()+ "】椰圈儿";
    web.setDescription(desc);
    new ShareAction(context).setPlatform(actionMedia)
        .withMedia(web)
        .setCallback(getShareListener())
        .share();
  }

  /**
   * 分享
   */
  private void shareOrPick(DynamicSubBean bean) {
    // 未审核需要先审核
    if (bean.getStatus() != 2) {
      ToastUtils.show(getString(R.string.dynamic_not_review));
      return;
    }

    showShareDialog(bean);
  }

  /**
   * Copies the default share items into a new list and shares the bean on whichever item the user
   * picks.
   */
  private void showShareDialog(final DynamicSubBean bean) {
    ArrayList<ShareBean> shareItems = new ArrayList<>(ShareUtil.getDefaultShareItems());
    new ShareDialog.Builder(getContext()).setShareItems(shareItems)
        .setListener(item -> shareWithPlatform(bean, item))
        .create()
        .show();
  }

  /**
   * 回到顶部事件，页面可见且有数据时刷新
   */
  private void onToTopEvent(ToTopInMainEvent event) {
    DynamicSubAdapter adapter = adapterProvider.get();
    if (getUserVisibleHint() && adapter != null && !adapter.getData().isEmpty()) {
      if (event.getPosition() == 2) {
        Timber.tag(TAG).d("onToTopInMianEvent....onToTopInMianEvent");
        onRefresh();
      }
    }
  }

  /**
   * 处理评论事件
   */
  private void onCommentEvent(DynamicCommentEvent event) {
    DynamicSubAdapter adapter = adapterProvider.get();
    int position = event.getPosition();
    List<DynamicSubBean> data = adapter.getData();
    if (position > data.size() - 1) {
      return;
    }
    DynamicSubBean bean = data.get(position);

    int oldCommentNum = bean.getCommentNum();
    int newCommentCount = oldCommentNum + 1;
    bean.setCommentNum(newCommentCount);
    View tvComment = adapter.getViewByPosition(position, R.id.tv_comment);
    if (tvComment != null) {
      // 需要刷新评论计数
      String newText = "评论";
      if (newCommentCount > 0) {
        newText = String.valueOf(newCommentCount);
      }
      ((TextView) tvComment).setText(newText);
    } else {
      adapter.notifyItemChanged(position);
    }
  }

  @Retention(RetentionPolicy.SOURCE) public @interface QueryType {
  }
}
