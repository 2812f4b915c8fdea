/*
 * Runs the dynamic feed screen. On lazy load it asks the presenter for activity state, builds
 * three feed tabs in a ViewPager, loads a banner ad and listens to app bar scrolling to fade the
 * titles and toggle the expand icon. Publishing is driven by EventBus: a PublishVideoEvent is
 * stored, the progress panel is shown and media upload starts through the presenter. The upload
 * callbacks then update progress and publish the post, and success or failure ends in
 * resetPublishView. The stored event is shared state that publishDynamic and cancelPublish read,
 * so both rely on a publish event having arrived first.
 */
package com.dorrero.main.dynamic.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dorrero.main.R;
import com.dorrero.main.active.web.ActiveResponceBean;
import com.dorrero.main.active.web.ActiveWebActivity;
import com.dorrero.main.app.App;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.dynamic.api.publish.PublishDynamicContract;
import com.dorrero.main.dynamic.api.publish.PublishDynamicModule;
import com.dorrero.main.dynamic.api.publish.PublishDynamicPresenter;
import com.dorrero.main.dynamic.main.message.DynamicMessageContract;
import com.dorrero.main.dynamic.main.message.DynamicMessageInfoPresenter;
import com.dorrero.main.dynamic.main.message.DynamicMessageModule;
import com.dorrero.main.dynamic.sub.SubDynamicFragment;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.model.dynamic.VideoFileBean;
import com.dorrero.main.model.eventbus.LoginEvent;
import com.dorrero.main.model.eventbus.LogoutEvent;
import com.dorrero.main.model.eventbus.PublishVideoEvent;
import com.dorrero.main.model.eventbus.RefreshDynamicEvent;
import com.dorrero.main.model.eventbus.RefreshMsgTipEvent;
import com.dorrero.main.model.mine.DynamicMessageInfoBean;
import com.dorrero.main.net.glide.ImageConfigImpl;
import com.dorrero.main.net.oss.OssServiceManager;
import com.dorrero.main.task.mvp.presenter.PushToNormalPresenter;
import com.dorrero.main.ui.activity.DynamicMessagesActivity;
import com.dorrero.main.ui.activity.PublishTypeActivity;
import com.jess.arms.di.component.AppComponent;
import com.libs.common.core.utils.ViewUtils;
import com.libs.kit.utils.ToastUtils;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.umeng.analytics.MobclickAgent;

import ad.BannerAdListener;

import adapter.TabPagerAdapter;

import com.jess.arms.base.BaseFragment;

import app.date.DensityUtils;
import app.date.ScreenUtils;

import app.dynamic.di.DynamicMainModule;

import app.mine.MinePrefs;

import com.jess.arms.utils.ArmsUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import logging.Logger;
import resource.ResourceUtils;

/**
 * 动态首页
 */

public class DynamicFragment extends BaseFragment<DynamicPresenter>
		implements DynamicMessageContract.View2, DynamicContract.View2, PublishDynamicContract.View2, AppBarLayout.OnOffsetChangedListener {
	/**
	 * Filled by DynamicFragment_ViewBinding and set back to null on unbind, so these view fields
	 * are usable only while the layout is bound.
	 */
	@BindView(R.id.tab_layout)
	public SlidingTabLayout mTabLayout;
	@BindView(R.id.progress_bar)
	public ContentLoadingProgressBar mProgressBar;
	@BindView(R.id.iv_cover)
	public ImageView mIvCover;
	@BindView(R.id.tv_progress)
	public TextView mTvProgress;
	@BindView(R.id.tv_cancel_publish)
	public TextView mTvCancelPublish;
	@BindView(R.id.rl_publishing)
	public RelativeLayout mRlPublishing;
	@BindView(R.id.tv_msg_tip)
	public TextView mTvMsgTip;
	@BindView(R.id.ll_new_msg)
	public LinearLayout mLlNewMsg;
	@BindView(R.id.view_pager)
	public ViewPager mViewPager;
	@BindView(R.id.banner_container)
	public ViewGroup mBannerContainer;

	/**
	 * Injected by the component built in setupFragmentComponent; it fetches the comment and praise
	 * counts shown in the new-message tip.
	 */
	@Inject
	public DynamicMessageInfoPresenter dynamicMessagePresenter;

	/**
	 * Injected alongside; it sends the publish request after the media upload and can cancel that
	 * request.
	 */
	@Inject
	public PublishDynamicPresenter publishDynamicPresenter;
	/**
	 * Set by showPublishing; publishDynamic and cancelPublish read it, so they need a publish
	 * event to have arrived first.
	 */
	private PublishVideoEvent publishVideoEvent;//记录上传封面和视频的文本信息
	/**
	 * Created on the first successful publish and reused after that.
	 */
	private PushToNormalPresenter taskPresenter;


	/**
	 * App bar scroll distances, in pixels, between which the titles fade; both stay 0 until
	 * onLazyLoad converts 5dp and 50dp.
	 */
	private int titleFadeStart = 0;
	private int titleFadeEnd = 0;

	@BindView(R.id.app_bar_layout)
	public AppBarLayout mAppBarLayout;
	@BindView(R.id.coordinator_layout)
	public CoordinatorLayout mCoordinatorLayout;
	@BindView(R.id.iv_compete_top)
	public ImageView mIvCompeteTop;
	@BindView(R.id.iv_compete_bottom)
	public ImageView mIvCompeteBottom;
	@BindView(R.id.rl_compete_bottom_tool)
	public RelativeLayout mRlCompeteBottomTool;
	@BindView(R.id.status_view)
	public View mStatusView;
	@BindView(R.id.titleBig)
	public View titleBig;
	@BindView(R.id.titleSmall)
	public View titleSmall;
	@BindView(R.id.iv_expand)
	public ImageView mIvExpand;
	@BindView(R.id.fl_compete_bottom)
	public FrameLayout mFlCompeteBottom;

	/**
	 * Created in initBanner and destroyed in onDestroyView.
	 */
	private UnifiedBannerView bannerView;//banner 广告

	// ---------------------------------------------运营活动相关-----------------------------------------------
	private boolean active;//是否在活动时间
	/**
	 * Last non-null response passed to showDynamic; the compete buttons open its URL and do
	 * nothing while it is null.
	 */
	private ActiveResponceBean activeResponse;
	/**
	 * Cancelled before a replacement starts and again in onDestroyView, so at most one timer is
	 * kept.
	 */
	private CountDownTimer countDownTimer;//活动结束的倒计时

	private void refreshActiveState() {
	}

	/**
	 * Starts the intent only when logged in; otherwise checkLoggedIn has already opened the login
	 * screen instead.
	 */
	private void startActivityIfLoggedIn(@NonNull Intent intent) {
		if (checkLoggedIn()) {
			startActivity(intent);
		}
	}

	/**
	 * The offset is zero or negative while the bar collapses, so it is negated to get the scrolled
	 * distance.
	 */
	private void updateTitleAlpha(AppBarLayout appBarLayout, int verticalOffset) {
		verticalOffset = -verticalOffset;
		if (verticalOffset > titleFadeEnd) {
			// Past the end of the band both titles are hidden rather than left at alpha 0.
			ViewUtils.setVisibilities(Arrays.asList(titleBig, titleSmall), View.INVISIBLE);
		} else if (verticalOffset < titleFadeStart) {
			// Before the band, alpha is reset to full because an earlier fade may have lowered it.
			ViewUtils.setVisibilities(Arrays.asList(titleBig, titleSmall), View.VISIBLE);
			titleBig.setAlpha(1f);
			titleSmall.setAlpha(1f);
		} else {
			// Linear fade across the band: at density 2 the band is 10px to 100px, so scrolling
			// 55px gives (100 - 55) / 90 = 0.5.
			int targetLength = titleFadeEnd - titleFadeStart;
			float alpha = (titleFadeEnd - verticalOffset) / (float) targetLength;
			ViewUtils.setVisibilities(Arrays.asList(titleBig, titleSmall), View.VISIBLE);
			titleBig.setAlpha(alpha);
			titleSmall.setAlpha(alpha);
		}
	}

	public DynamicFragment() {
	}

	public static DynamicFragment newInstance() {
		return new DynamicFragment();
	}

	/**
	 * Builds the component with three modules that all take this fragment as their view, then
	 * injects the presenter fields.
	 */
	@Override
	public void setupFragmentComponent(@NonNull AppComponent appComponent) {
		DaggerDynamicComponent
				.builder()
				.setAppComponent(appComponent)
				.setDynamicModule(new DynamicMainModule(this))
				.setMessageModule(new DynamicMessageModule(this))
				.setPublishModule(new PublishDynamicModule(this))
				.build()
				.inject(this);
	}

	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                     @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_dynamic, container, false);
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

	@Override
	public boolean useLazyLoad() {
		return true;
	}

	@Override
	public void onLazyLoad() {//延时加载 viewpager,banner 广告

		// Results arrive later in showDynamic or showLoadFailure.
		mPresenter.requestDynamic();
		initViewPager();
		initBanner();
		// The fade band is set here in pixels for this screen density, before the offset listener
		// is added, so callbacks use these bounds.
		titleFadeStart = DensityUtils.dp2px(getContext(), 5);
		titleFadeEnd = DensityUtils.dp2px(getContext(), 50);
		mAppBarLayout.addOnOffsetChangedListener(this);
	}

	@Override
	public void showMessageInfo(@NonNull DynamicMessageInfoBean bean) {
		// Unread count is comments plus praises. For example 60 + 45 = 105 shows "99+", and 0
		// hides the tip.
		int total = bean.getDynamicCommentNum() + bean.getDynamicPraiseNum();
		// Returns early when the views are unbound and the fields are null.
		if (mLlNewMsg == null) {
			return;
		}
		if (total > 0) {
			setNewMsgVisibility(View.VISIBLE);

			String frontText;
			if (total > 99) {
				frontText = "99+";
			} else {
				frontText = String.valueOf(total);
			}

			mTvMsgTip.setText(String.format(ResourceUtils.getString(R.string.have_x_msg), frontText));

		} else {
			setNewMsgVisibility(View.GONE);
		}
	}

	@Override
	public void onMessageStatusChanged(int status) {
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	/**
	 * Returns whether the user is logged in. When not logged in it also opens the login screen, so
	 * callers only need to act on true.
	 */
	private boolean checkLoggedIn() {
		boolean logged;
		if (MinePrefs.isLoggedIn()) {
			logged = true;
		} else {
			startActivity(new Intent(getContext(), LoginActivity.class));
			logged = false;
		}
		return logged;
	}

	/**
	 * Changes the view only when it is bound and its visibility actually differs.
	 */
	private void setNewMsgVisibility(int visibility) {
		if (mLlNewMsg != null && mLlNewMsg.getVisibility() != visibility) {
			mLlNewMsg.setVisibility(visibility);
		}
	}

	/**
	 * 初始化 ViewPager
	 */
	private void initViewPager() {
		// Tab order is hot, nearby, attention, using sub-fragments created with 1, 0 and 2; the
		// titles below must keep the same order.
		List<Fragment> fragmentList = new ArrayList<>();
		fragmentList.add(SubDynamicFragment.newInstance(1));
		fragmentList.add(SubDynamicFragment.newInstance(0));
		fragmentList.add(SubDynamicFragment.newInstance(2));

		String[] titles = new String[3];
		titles[0] = ResourceUtils.getString(R.string.circle_hot);
		titles[1] = ResourceUtils.getString(R.string.circle_nearby);
		titles[2] = ResourceUtils.getString(R.string.circle_attention);
		// With three pages and a limit of 2, all tabs stay alive from any position.
		mViewPager.setOffscreenPageLimit(2);//设置缓存页面为2
		TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, Arrays.asList(titles));
		mViewPager.setAdapter(adapter);
		// The tab layout is attached after the adapter is set, so the pager it reads already has
		// its pages and titles.
		mTabLayout.setViewPager(mViewPager);
	}

	/**
	 * 广告宽度为屏幕宽度，高度按 6.4:1 计算
	 */

	private FrameLayout.LayoutParams createBannerLayoutParams() {

		// For example, a 1080px wide screen gives a height of round(1080 / 6.4) = 169px.
		int realWidth = ScreenUtils.getRealScreenWidth();
		int realHeight = Math.round(realWidth / 6.4f);
		return new FrameLayout.LayoutParams(realWidth, realHeight);
	}

	private void initBanner() {
		FragmentActivity activity = getActivity();
		// Skips the banner when no activity is attached, since the ad view is built with the
		// activity.
		if (activity == null) {
			return;
		}

		bannerView = new UnifiedBannerView(activity, "YOUR_BANNER_POS_ID", new BannerAdListener());
		mBannerContainer.addView(bannerView, createBannerLayoutParams());
		bannerView.loadAD();

	}

	@Override
	public void showProgress(float progress) {
		// Progress arrives as a fraction; 0.456 becomes 45 percent after truncation.
		int percent = (int) (progress * 100);
		String progressStr = String.format(ResourceUtils.getString(R.string.upload_progress), percent);
		mTvProgress.setText(progressStr);
		mProgressBar.setProgress(percent);
	}

	@Override
	public void publishDynamic(List<IllustrationsBean> imageList, VideoFileBean videoFileBean) {//上传动态
		// Location values are sent as empty strings when the event asks not to show location.
		String longitude = publishVideoEvent.isNeedShowLocation() ? AppConfig.getLocation() : "";
		String latitude = publishVideoEvent.isNeedShowLocation() ? publishVideoEvent.getAddress() : "";

		int publishType = publishVideoEvent.getPublishType();
		String content = publishVideoEvent.getContent();
		String competeTag = publishVideoEvent.getCompeteTag();
		publishDynamicPresenter.publishDynamic(imageList, videoFileBean, competeTag, publishType, longitude, latitude, content);
	}

	@Override
	public void showUploadFailure() {
		ToastUtils.show(R.string.video_publish_failed);
		resetPublishView();
	}

	/**
	 * 不管图片视频上传失败，还是发布失败，统一提示，且重置界面
	 */
	@Override
	public void showPublishError() {
		ToastUtils.show(R.string.video_publish_failed);
		resetPublishView();
	}

	/**
	 * 显示数据
	 */
	@Override
	public void showDynamic(ActiveResponceBean activeResponceBean) {
		// A null response is ignored, keeping the previous activity state.
		if (activeResponceBean == null) {
			return;
		}

		this.activeResponse = activeResponceBean;
		active = activeResponceBean.isActive();
		if (active){

			String strTime = activeResponceBean.getEndTime();

			// On a parse failure remainTime stays 0, so no countdown starts.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			long remainTime = 0;
			try {
				Date date = formatter.parse(strTime);
				remainTime = date.getTime() - System.currentTimeMillis();
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Any earlier countdown is cancelled first so repeated responses do not leave several
			// timers running.
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			// Only a future end time starts a timer. It ticks once a second to log the seconds
			// left, and on finish it requests activity state again so showDynamic runs with fresh
			// data.
			if (remainTime > 0){
				countDownTimer  = new CountDownTimer(remainTime, 1000){

					@Override
					public void onTick(long millisUntilFinished) {
						Logger.log(TAG, "活动倒计时：" + millisUntilFinished / 1000 + " 秒");
					}

					@Override
					public void onFinish() {
						mPresenter.requestDynamic();
					}
				}.start();
			}
		}
		refreshActiveState();
	}

	@Override
	public void showLoadFailure() {
		// A failed load is treated as no activity running.
		active = false;
		refreshActiveState();
	}

	/**
	 * @param eventObject 接收发布、消息提示、登录登出及刷新事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveEvent(Object eventObject) {
		// Runs on the main thread and dispatches on event type. Login refreshes the tip, logout
		// hides it, a refresh event returns to the first tab, and other types are ignored.
		if (eventObject instanceof PublishVideoEvent) {
			showPublishing((PublishVideoEvent) eventObject);

		} else if (eventObject instanceof RefreshMsgTipEvent) {
			refreshMsgTip();

		} else if (eventObject instanceof LoginEvent){
			refreshMsgTip();

		} else if (eventObject instanceof LogoutEvent){
			setNewMsgVisibility(View.GONE);

		} else if (eventObject instanceof RefreshDynamicEvent){
			resetViewPager();
		}
	}

	private void showPublishing(PublishVideoEvent publishVideoEvent) {
		// Stored before anything else because the later publish and cancel steps read it.
		this.publishVideoEvent = publishVideoEvent;
		resetViewPager();
		mRlPublishing.setVisibility(View.VISIBLE);

		String progressStr = String.format(ResourceUtils.getString(R.string.upload_progress), 0);
		mTvProgress.setText(progressStr);

		File videoCover = publishVideoEvent.getImageCoverFile();
		String videoPath = publishVideoEvent.getVideoFile().getPath();

		// The cover is shown from the local file before the upload starts, with a default image as
		// placeholder and on error.
		ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader()
				.display(getContext(),
						ImageConfigImpl
								.builder()
								.imageView(mIvCover)
								.file(videoCover)
								.placeholder(R.mipmap.ic_img_default)
								.errorPic(R.mipmap.ic_img_default)
								.build());

		// Upload takes the fragment lifecycle together with the cover path, video path and
		// duration.
		mPresenter.uploadMedia(videoCover.getPath(), videoPath, publishVideoEvent.getDuration(), getLifecycle());
	}

	private void refreshMsgTip() {
		// Skips the request when logged out, leaving the tip as it is.
		if (MinePrefs.isLoggedIn()) {
			dynamicMessagePresenter.requestMessageInfo();
		}
	}

	/**
	 * @param appBarLayout   appbar：展开、收起时切换展开图标的显示
	 * @param verticalOffset 偏移量
	 */
	@Override
	@SuppressLint("SwitchIntDef")
	public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
		updateTitleAlpha(appBarLayout, verticalOffset);

		// The bar counts as fully collapsed when the offset's size equals the scroll range, for
		// example an offset of -300 with a range of 300.
		int totalScrollRange = appBarLayout.getTotalScrollRange();
		boolean alphaIsMax = Math.abs(verticalOffset) == totalScrollRange;

		Timber.tag(TAG).d("onOffsetChanged->visible=" + alphaIsMax + "->totalScrollRange=" + totalScrollRange
				+ "->verticalOffset=" + verticalOffset);

		// The icon changes only on transitions: it is shown when the bar reaches full collapse and
		// hidden as soon as it moves away.
		if (mIvExpand.getVisibility() != View.INVISIBLE) {//区别放到 if、else 的变量显示是否是当前显示状态，监听 appbar 的滚动回调
			if (!alphaIsMax) {
				mIvExpand.setVisibility(View.INVISIBLE);
			}

		} else {
			if (alphaIsMax) {
				mIvExpand.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onDestroyView() {
		// The pending hide of the publish panel is removed so it cannot run after the view is torn
		// down; cleanup that uses bound views comes before super.onDestroyView.
		mRlPublishing.removeCallbacks(hidePublishingRunnable);
		mAppBarLayout.removeOnOffsetChangedListener(this);
		if (bannerView != null) {
			bannerView.destroy();
		}
		super.onDestroyView();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@OnClick({R.id.tv_cancel_publish, R.id.tv_msg_tip, R.id.iv_expand, R.id.fl_compete_bottom,
			R.id.iv_message, R.id.iv_publish, R.id.iv_compete_top})
	public void onViewClicked(View view) {

		// Message entries go through the login check in openActivity; publish records an analytics
		// click event and then also requires login.
		switch (view.getId()) {
			case R.id.iv_expand://展开AppBar
				mAppBarLayout.setExpanded(true);
				break;
			case R.id.iv_message:
			case R.id.tv_msg_tip:
				openActivity(DynamicMessagesActivity.class);
				break;
			case R.id.iv_publish:
				MobclickAgent.onEvent(App.getInstance(),"EVENT_CLICK", "椰圈动态发布");

				if (checkLoggedIn()) {
					PublishTypeActivity.start(getContext(), "2");
				}
				break;
			case R.id.tv_cancel_publish:
				cancelPublish();
				break;

			case R.id.iv_compete_top:
			case R.id.fl_compete_bottom://底部的按钮
				// Compete buttons open the activity page only after a response has arrived.
				if (activeResponse != null){
					startActivity(new Intent(getContext(), ActiveWebActivity.class).putExtra("KEY_URL", activeResponse.getUrl()));
				}
				break;
			default:
				break;
		}
	}

	private void openActivity(@NonNull Class<?> class1) {
		startActivityIfLoggedIn(new Intent(getContext(), class1));
	}

	/**
	 * Kept as one field so postDelayed and removeCallbacks refer to the same Runnable instance.
	 */
	private final Runnable hidePublishingRunnable = () -> resetPublishView();

	/**
	 * Shows 100 percent and turns the cancel button into a disabled completed label, so a finished
	 * upload cannot be cancelled.
	 */
	private void showPublishCompleted() {
		String progressStr = String.format(ResourceUtils.getString(R.string.upload_progress), 100);
		mTvProgress.setText(progressStr);
		mProgressBar.setProgress(100);
		mTvCancelPublish.setText(R.string.completed);
		mTvCancelPublish.setEnabled(false);
	}

	private void cancelPublish() {

		// Cancels the uploads of both cover and video paths, then the pending publish request,
		// then resets the panel.
		File imgFile = publishVideoEvent.getImageCoverFile();
		String imagePath = imgFile.getPath();
		String videoPath = publishVideoEvent.getVideoFile().getPath();

		OssServiceManager.getInstance().cancelFiles(new OssServiceManager.UploadCallback() {
			@Override
			public void onProgress(float progress) {

			}
		},  imagePath, videoPath);
		publishDynamicPresenter.cancelRequest();
		ToastUtils.show(R.string.cancel_video_publish);
		resetPublishView();
	}

	private void resetPublishView() {
		// Returns the panel to idle: hidden, 0 percent, default cover and an enabled delete
		// button, undoing showPublishCompleted.
		mRlPublishing.setVisibility(View.GONE);
		String progressStr = String.format(ResourceUtils.getString(R.string.upload_progress), 0);
		mTvProgress.setText(progressStr);
		mProgressBar.setProgress(0);
		mIvCover.setImageResource(R.mipmap.ic_img_default);
		mTvCancelPublish.setText(R.string.delete);
		mTvCancelPublish.setEnabled(true);
	}

	@Override
	public void showPublishSuccess() {
		if (taskPresenter == null){
			taskPresenter = new PushToNormalPresenter();
		}
		taskPresenter.hideRefresh();

		// Posts a refresh event that this fragment also receives, which switches it back to the
		// first tab.
		EventBus.getDefault().post(new RefreshDynamicEvent());

		showPublishCompleted();
		// The panel shows the completed state for 2.5 seconds before hidePublishingRunnable resets
		// it.
		mRlPublishing.postDelayed(hidePublishingRunnable, 2500);
	}

	private void resetViewPager() {//切回第一页
		// Skips the switch while the pager has no child views, for example before onLazyLoad sets
		// its adapter.
		if (mViewPager.getChildCount() != 0) {
			mViewPager.setCurrentItem(0);
		}
	}

}
