/*
 * Shows another user's dynamics as a paged list with pull-to-refresh, load-more, praise toggling,
 * sharing and a complaint entry. initViews reads the target uid from the arguments and builds the
 * adapter and both presenters; initData then wires the RecyclerView, listeners and GIF helper, and
 * fetchData issues the first request. The list presenter answers through showDynamics or
 * onRefreshComplete, and both read the shared page counter to tell a first page from a later one,
 * while the praise presenter answers through onPraiseToggled. Sharing runs from the dialog to
 * shareDynamic and then to the share listener.
 */
package com.dorrero.main.ui.fragment;

import adapter.ImageUrlAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.base.BaseFragment;
import com.dorrero.main.dynamic.api.praise.normal.PraisePresenter;
import com.dorrero.main.dynamic.detail.DynamicDetailActivity;
import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.dynamic.help.gif.DynamicAdapterGifHelper;
import com.dorrero.main.dynamic.sub.DynamicSubAdapter;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.mine.ShareBean;
import com.dorrero.main.otherscenter.OthersDynamicPresenterImpl;
import com.dorrero.main.ui.activity.ComplaintActivity;
import com.dorrero.main.ui.activity.WebviewActivity;
import com.dorrero.main.ui.widget.common.CommonViewFactory;
import com.dorrero.main.umeng.share.ShareDialog;
import com.dorrero.main.umeng.share.ShareUtil;
import com.libs.kit.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.dynamic.contract.DynamicContracts;
import app.mine.MinePrefs;
import ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表
 */

public class OthersCenterDynamicFragment extends BaseFragment
    implements DynamicContracts.DynamicListView, contract.CommentContract.PraiseView {

  /**
   * Bound from the layout by the view binding class and set back to null by its unbind.
   */
  @BindView(R.id.rv_dynamic) public RecyclerView rvDynamic;
  @BindView(R.id.swipe_refresh) public SwipeRefreshLayout swipeRefresh;
  private DynamicSubAdapter adapter;
  private LinearLayoutManager layoutManager;
  private LoadMoreView loadMoreView;
  // 数据
  private List<DynamicSubBean> dynamics;
  /**
   * Next page number to request; pull-to-refresh resets it to 1, and showDynamics increments it
   * after every delivered page, even an empty one.
   */
  private int page = 1;
  /**
   * Whose dynamics are listed, read from the "uid" argument that newInstance sets.
   */
  private long uid;
  private View emptyView;

  private OthersDynamicPresenterImpl presenter;
  private DynamicAdapterGifHelper gifHelper;
  private PraisePresenter praisePresenter;

  /**
   * 分享
   */
  private UMShareListener shareListener = new UMShareListener() {
    // Shows a loading dialog while the share runs; onError and onCancel dismiss it but onResult
    // does not, which leaves the dismissal to onPause.
    @Override public void onStart(SHARE_MEDIA share_media) {
      LoadingDialog.showLoading(activity);
    }

    @Override public void onResult(SHARE_MEDIA share_media) {
    }

    // Besides dismissing the dialog, shows the throwable's message as a toast.
    @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      LoadingDialog.dismissLoading(activity);
      ToastUtils.show(throwable.getMessage());
    }

    @Override public void onCancel(SHARE_MEDIA share_media) {
      LoadingDialog.dismissLoading(activity);
    }
  };

  /**
   * Called from the share dialog's listener with the dynamic captured when the dialog was opened.
   */
  private void onShareSelected(DynamicSubBean currentDynamic, ShareBean shareBean) {
    shareDynamic(shareBean.getUMShareType(), currentDynamic);
  }

  /**
   * 创建fragment
   */
  public static OthersCenterDynamicFragment newInstance(long uid) {
    // Passes the uid through the arguments Bundle; initViews reads it back under the same "uid"
    // key.
    Bundle bundle = new Bundle();
    bundle.putLong("uid", uid);
    OthersCenterDynamicFragment fragment = new OthersCenterDynamicFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * 分享
   */
  private void showShareDialog(DynamicSubBean currentDynamic) {
    // Copies the default items into a new list, so the dialog gets its own list rather than the
    // one ShareUtil returned.
    List<ShareBean> list = new ArrayList<>();
    List<ShareBean> defaultShareItems = ShareUtil.getDefaultShareItems();
    list.addAll(defaultShareItems);
    new ShareDialog.Builder(activity)//
        .setShareItems(list)//
        .setListener(shareBean -> onShareSelected(currentDynamic, shareBean))//
        .create()//
        .show();
  }

  /**
   * 分享动态
   */
  private void shareDynamic(SHARE_MEDIA share_media, DynamicSubBean currentDynamic) {
    // Checks that the target app is installed before building anything; for QZONE the QQ app is
    // the one checked.
    if (!UMShareAPI.get(activity).isInstall(activity,
        share_media == SHARE_MEDIA.QZONE ? SHARE_MEDIA.QQ : share_media)) {
      ToastUtils.show(getString(R.string.not_installed_application));
      return;
    }
    UMImage image;
    // The thumbnail falls back in order: first illustration URL, then the author's avatar, then
    // the bundled default head image; an illustrations list that is null, empty or starts with an
    // empty URL counts as none.
    if (currentDynamic.getIllustrations() == null
        || currentDynamic.getIllustrations().size() == 0
        || TextUtils.isEmpty(currentDynamic.getIllustrations().get(0).getUrl())) {
      if (TextUtils.isEmpty(currentDynamic.getAvatar())) {
        image = new UMImage(activity, R.mipmap.ic_default_head);
      } else {
        image = new UMImage(activity, currentDynamic.getAvatar());
      }
    } else {
      image = new UMImage(activity, currentDynamic.getIllustrations().get(0).getUrl());
    }
    image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
    // Only the last assignment takes effect, so the share uses quality compression.
    image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享

    // Landing page URL; for example, dynamicId 42 and type 4 give dynamicShareUrl +
    // "?dynamicId=42&type=4".
    String url = AppConfig.dynamicShareUrl
        + "?dynamicId="
        + currentDynamic.getDynamicId()
        + "&type="
        + currentDynamic.getType();
    UMWeb web = new UMWeb(url);
    // The title is the dynamic's text; when that is empty, a fixed label is chosen by type, with 4
    // giving the video label and any other type the image label.
    web.setTitle(TextUtils.isEmpty(currentDynamic.getContent())
        ? (currentDynamic.getType() == 4 ? "分享视频" : "分享图片")
        : currentDynamic.getContent());
    web.setThumb(image);
    web.setDescription("来自【" + currentDynamic.getNickname() + "】椰圈儿");

    // The share's progress and outcome arrive on shareListener.
    new ShareAction(activity).setPlatform(share_media)
        .withMedia(web)
        .setCallback(shareListener)
        .share();
  }

  /**
   * 请求动态列表
   */
  private void requestDynamics() {
    // Requests the current page of uid's dynamics and also passes the logged-in user's uid.
    presenter.requestDynamicList(uid, MinePrefs.getUid(), page);
  }

  /**
   * 初始化监听
   */
  private void initListeners() {
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // Refresh restarts from the first page, so showDynamics replaces the list instead of
        // appending to it.
        page = 1;
        requestDynamics();
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Load-more reuses the current page, which showDynamics has already moved past the last
        // delivered page.
        requestDynamics();
      }
    }, rvDynamic);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Names the fragment's adapter explicitly because the listener parameter with the same
        // name shadows it.
        DynamicSubBean currentDynamic =
            OthersCenterDynamicFragment.this.adapter.getData().get(position);
        // Type 5 items open their ads URL in a web view instead of the detail screen.
        if (currentDynamic.getType() == 5) {
          Intent intent = new Intent(activity, WebviewActivity.class);
          intent.putExtra("url", currentDynamic.getAdsUrl());
          startActivity(intent);
        } else {
          if (currentDynamic.getType() == 4) {// 视频
            currentDynamic.getVideoUrl();

            if (currentDynamic.getIllustrations() != null &&
                currentDynamic.getIllustrations().size() > 0) {
              String url = currentDynamic.getIllustrations().get(0).getUrl();
            }
          }

          DynamicDetailActivity.start(activity, currentDynamic.getDynamicId());
        }
      }
    });

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.ll_praise://点赞
            // Praising needs a login; without one the login screen opens and no request is sent.
            if (!MinePrefs.isLoggedIn()) {
              startActivity(new Intent(activity, LoginActivity.class));
            } else {
              DynamicSubBean currentDynamic =
                  (DynamicSubBean) OthersCenterDynamicFragment.this.adapter.getData().get(position);
              // Sends 2 when the item is already praised (hasPraised 1) and 1 otherwise; the
              // position goes along so that onPraiseToggled updates the same row.
              praisePresenter.praise(position, currentDynamic.getDynamicId(),
                  currentDynamic.getHasPraised() == 1 ? 2 : 1);
            }
            break;
          case R.id.ll_share://分享
            DynamicSubBean currentDynamic =
                (DynamicSubBean) OthersCenterDynamicFragment.this.adapter.getData().get(position);
            // Only dynamics with status 2 can be shared; any other status shows the not-reviewed
            // toast.
            if (currentDynamic.getStatus() != 2) {
              ToastUtils.show(getString(R.string.dynamic_not_review));
            } else {
              showShareDialog(currentDynamic);
            }
            break;
          case R.id.tv_complaint:
            DynamicSubBean subBean =
                (DynamicSubBean) OthersCenterDynamicFragment.this.adapter.getData().get(position);
            if (MinePrefs.isLoggedIn()) {
              ComplaintActivity.start(activity, subBean.getDynamicId() + "", 3, "");
            } else {
              // Complaints also need a login; startLoginActivity is inherited from the base class.
              startLoginActivity();
            }
            break;
        }
      }
    });
  }

  @Override public void initViews() {
    super.initViews();
    // A fragment created without newInstance has no arguments and fails here.
    uid = getArguments().getLong("uid");

    // The adapter, layout manager and presenters created here are used by initData and by the
    // callbacks, so this method must run before them.
    adapter = new DynamicSubAdapter(2);
    layoutManager = new LinearLayoutManager(activity);
    dynamics = new ArrayList<>();
    swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
    swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
        R.color.colorPrimaryDark);
    loadMoreView = CommonViewFactory.createLoadMoreView();
    emptyView = CommonViewFactory.createEmptyView(rvDynamic);

    // The host is cast to BaseActivity, so this fragment only works inside a BaseActivity
    // subclass.
    presenter = new OthersDynamicPresenterImpl((BaseActivity) activity);
    presenter.attachView(this);
    praisePresenter = new PraisePresenter(activity);
    praisePresenter.attachView(this);
  }

  /**
   * On page 1 this falls back to the base class loading state; on a later page it puts the
   * adapter's load-more footer into its failed state. In neither case does the page advance, so a
   * retry asks for the same page.
   */
  @Override public void onRefreshComplete() {
    if (page == 1) {
      showLoading();
    } else {
      adapter.loadMoreFail();
    }
  }

  /**
   * Applies a praise change to the row: type 1 adds one and marks it praised, and type 2 subtracts
   * one and sets hasPraised to 2. For example, a count of 10 with type 2 becomes 9. Any other type
   * leaves the count unchanged but still refreshes the row.
   */
  @Override public void onPraiseToggled(int position, int type) {
    int praiseNumber = adapter.getData().get(position).getPraiseNum();
    if (type == 1) {
      praiseNumber++;
      adapter.getData().get(position).setHasPraised(1);
    } else if (type == 2) {
      praiseNumber--;
      adapter.getData().get(position).setHasPraised(2);
    }
    adapter.getData().get(position).setPraiseNum(praiseNumber);
    adapter.notifyItemChanged(position);
  }

  /**
   * First load, which requests whatever page currently holds (1 on a fresh fragment).
   */
  @Override public void fetchData() {
    requestDynamics();
  }

  @Override public void initData() {
    rvDynamic.setLayoutManager(layoutManager);
    adapter.setLoadMoreView(loadMoreView);
    rvDynamic.setAdapter(adapter);
    initListeners();
    gifHelper = new DynamicAdapterGifHelper();
    // Lets the GIF helper read thumbnails from the adapter's current data; only types 2 and 3
    // count as image items, and positions are adapter rows.
    ImageUrlAdapter imageUrlAdapter = new ImageUrlAdapter() {
      @Override public String getImageUrl(int itemPosition, int imagePosition) {
        return adapter.getData()
            .get(itemPosition)
            .getIllustrations()
            .get(imagePosition)
            .getThumUrl();
      }

      @Override public boolean isImageItem(int itemPosition) {
        return adapter.getData().get(itemPosition).getType() == 2
            || adapter.getData().get(itemPosition).getType() == 3;
      }

      @Override public int getImageCount(int pos) {
        return adapter.getData().get(pos).getIllustrations().size();
      }

      @Override public int getLength() {
        return adapter.getData().size();
      }
    };
    // Binds the helper to each row's nineGrid view; onDestroyView detaches it.
    gifHelper.bind(imageUrlAdapter, rvDynamic, R.id.nineGrid);
  }

  /**
   * A retry re-requests the current page.
   */
  @Override public void onRetryLoading() {
    super.onRetryLoading();
    requestDynamics();
  }

  @Override public void showDynamics(List<DynamicSubBean> list) {
    hideLoading();
    if (page == 1) {
      // On the first page the refresh layout is made visible if it is hidden, or else its spinner
      // is stopped; the result then replaces the list.
      if (swipeRefresh.getVisibility() != View.VISIBLE) swipeRefresh.setVisibility(View.VISIBLE);
      else swipeRefresh.setRefreshing(false);
      dynamics.clear();
      dynamics.addAll(list);
      adapter.setNewData(dynamics);
    } else {
      // Later pages append to the same list the adapter already holds, so a data-changed
      // notification is enough.
      dynamics.addAll(list);
      adapter.notifyDataSetChanged();
    }
    // An empty result ends load-more; any non-empty result, even a short one, leaves it open for
    // another request.
    if (list.size() <= 0) adapter.loadMoreEnd();
    else adapter.loadMoreComplete();
    // Advances after every result; for example, a first load of 10 items leaves page at 2, and an
    // empty second page leaves it at 3.
    page++;
    // The empty view is set only when nothing has been loaded at all.
    if (dynamics.size() == 0) {
      adapter.setEmptyView(emptyView);
    }
  }

  @Override public int getLayoutId2() {
    return R.layout.fragment_others_center_dynamic;
  }

  @Override public boolean isLoadingEnabled() {
    return true;
  }

  @Override public void setLoading(boolean loading) {
  }

  /**
   * The GIF helper is detached before the base class tears down the view it is bound to.
   */
  @Override public void onDestroyView() {
    if (gifHelper != null) {
      gifHelper.detach();
    }
    super.onDestroyView();
  }

  @Override public void onPause() {
    super.onPause();
    // Dismisses any loading dialog still showing, such as the one the share listener opens and
    // onResult leaves up.
    LoadingDialog.dismissLoading(activity);
  }
}
