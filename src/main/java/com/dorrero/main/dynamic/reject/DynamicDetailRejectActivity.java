/*
 * Shows one rejected dynamic entry, loading it by id through the presenter and rendering it when
 * showSubBeans is called back. launch() puts the id in the intent, and initData reads it, obtains
 * the image loader and asks the presenter to load. The result goes first to bindDetail for the
 * header fields and the reject reason. setupContent then picks a ViewStub layout by the entry's
 * type and binds video, common content or a nine-grid of images when the stub inflates. Video
 * state is shared across lifecycle callbacks through videoPlayer, orientationUtils,
 * isVideoPrepared and isPaused, which pause, resume, release and rotation handling all consult.
 */
package com.dorrero.main.dynamic.reject;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.dynamic.entity.DynamicSubBean;
import com.dorrero.main.dynamic.entity.Illustration;
import com.dorrero.main.net.glide.ImageConfigImpl;
import com.dorrero.main.ui.widget.CustomVideo;
import com.dorrero.main.ui.widget.ninegrid.NineGridView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.libs.kit.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import ninegrid.NineGridAdapter;
import app.date.DateUtils;
import app.glide.GlideHelper;
import com.jess.arms.http.imageloader.ImageLoader;
import gridloader.NineGridImageLoader;
import tools.LifecycleTools;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

public class DynamicDetailRejectActivity extends BaseActivity<DynamicDetailRejectPresenter> implements DynamicDetailRejectContract.View2 {

    /**
     * Intent key written by launch() and read by initData. The value is stored as a long, and
     * getLongExtra reads it back with the same type.
     */
    private static final String EXTRA_DYNAMIC_ID = "extra_dynamic_id";
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.riv_avatar)
    public RoundedImageView mRivAvatar;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickname;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.view_stub)
    public ViewStub mViewStub;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.tv_reject)
    public TextView mTvReject;
    /**
     * Created in setupVideo, so it stays null for entries that are not videos. onBackPressed,
     * onDestroy, onQuitFullscreen and the lock listener check it before use.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set only in onPrepared. It gates the rotation-driven fullscreen in onConfigurationChanged.
     */
    private boolean isVideoPrepared;
    /**
     * True between onPause and onResume. While it is set, onConfigurationChanged does not switch
     * the player to fullscreen.
     */
    private boolean isPaused;
    /**
     * Assigned only when the video stub inflates (type 4), so it stays null for every other type.
     * Each lifecycle method checks it before calling into the player.
     */
    private CustomVideo videoPlayer;
    private ImageLoader imageLoader;
    /**
     * Set by bindNineGrid just before setupNineGrid reads it. It stays null for video and
     * common-content entries.
     */
    private NineGridView nineGridView;

    /**
     * Fills the shared content layout used for types 6 to 10. The cover is the thumbnail of the
     * first illustration. Three overlay groups are toggled by type: iv_iv_content for 7, g_album
     * for 8 (with the photo count) and g_live for 9, so types 6 and 10 show none of them.
     */
    private void bindCommonContent(final DynamicSubBean detail, final int type, ViewStub viewStub, View view) {
        TextView tvContentTitle = view.findViewById(R.id.tv_content_title);
        tvContentTitle.setText(detail.getNewsTitle());

        // imgUrl stays empty when the list is null, the list is empty, or its first element is
        // null. Glide is still called in that case, with the placeholder configured.
        String imgUrl = "";
        List<Illustration> illustrations = detail.getIllustrations();
        if (null != illustrations && !illustrations.isEmpty()) {
            Illustration illustration = illustrations.get(0);
            if (null != illustration) {
                imgUrl = illustration.getThumUrl();
            }
        }
        GlideHelper.withFragmentActivity(this)
                .load(imgUrl)
                .placeholder(R.drawable.placeholder)
                .into((ImageView) view.findViewById(R.id.iv_content));

        // INVISIBLE rather than GONE keeps each hidden overlay's space in the layout.
        view.findViewById(R.id.iv_iv_content).setVisibility(type == 7 ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.g_live).setVisibility(type == 9 ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.g_album).setVisibility(type == 8 ? View.VISIBLE : View.INVISIBLE);
        if (type == 8) {
            TextView tvAlbum = view.findViewById(R.id.tv_album);
            // Concatenating with an empty string turns the count into text, so setText receives a
            // CharSequence.
            tvAlbum.setText(detail.getPhotoNum() + "");
        }
    }

    private void bindNineGrid(DynamicSubBean detail, ViewStub viewStub, View view) {
        nineGridView = view.findViewById(R.id.nine_grid_view);
        setupNineGrid(detail.getIllustrations());
    }

    /**
     * Positive-button handler of the non-Wi-Fi dialog, so playback starts only after the user
     * agrees.
     */
    private void playVideoOnConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        videoPlayer.startPlayLogic();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Puts the id under EXTRA_DYNAMIC_ID. An intent started without that extra makes initData load
     * id -1.
     */
    public static void launch(Context context, long dynamicId) {
        Intent intent = new Intent(context, DynamicDetailRejectActivity.class);
        intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module receives this activity as its View2. The injection provides mPresenter, which
        // initData calls.
        DynamicDetailRejectComponent.builder()
                .appComponent(appComponent)
                .dynamicDetailRejectModule(new DynamicDetailRejectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_dynamic_detail_reject;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        setSwipeBackEnable(true);
        // -1 is the fallback when the extra is missing, and it is passed on to the presenter
        // without a check.
        long dynamicId = getIntent().getLongExtra(EXTRA_DYNAMIC_ID, -1);
        // The refresh layout acts only as a loading indicator. Pull-to-refresh is disabled here,
        // and showLoading and hideLoading switch the spinner on and off.
        mSwipeRefresh.setEnabled(false);
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // Must be assigned before loading starts, because bindDetail and setupVideo display images
        // through imageLoader.
        imageLoader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader();
        mPresenter.loadSubDynamic(dynamicId);
    }

    @Override
    public void showLoading() {
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * Does nothing without a player. With no network it only shows a toast. On Wi-Fi it starts
     * playback at once, and on any other connection it asks for confirmation first.
     */
    private void checkNetworkAndPlay() {
        if (videoPlayer == null) {
            return;
        }
        if (!NetworkUtils.isAvailable(this)) {
            ToastUtils.show(getResources().getString(R.string.no_net));
            return;
        }
        if (NetworkUtils.isWifiConnected(this)) {
            videoPlayer.startPlayLogic();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.tips_not_wifi));
            builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm),
                    (dialog, which) -> playVideoOnConfirm(dialog, which));
            builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel),
                    (dialog, which) -> dismissDialog(dialog, which));

            builder.show();
        }
    }

    /**
     * Forwards to computeBounds. The raw List is treated as a List of Illustration, so any element
     * of another type fails with ClassCastException inside the loop.
     */
    public static void refreshBounds(DynamicDetailRejectActivity activity, List list, NineGridView gridView) {
        activity.computeBounds(list, gridView);
    }

    /**
     * Stores on each illustration the on-screen rectangle of the grid child at the same index.
     * Where the grid or that child is missing, an empty Rect is stored instead. For example, with
     * 5 illustrations but only 3 children, items 3 and 4 get empty bounds.
     */
    private void computeBounds(List<Illustration> illustrations, NineGridView gridView) {
        for (int i = 0; i < illustrations.size(); i++) {
            Rect bound = new Rect();
            if (null != gridView) {
                View imageView = gridView.getChildAt(i);
                if (null != imageView) {
                    imageView.getGlobalVisibleRect(bound);
                }
            }
            illustrations.get(i).setBounds(bound);
        }
    }

    /**
     * A new loader and adapter are installed on every call. The click override keeps the base
     * behaviour, then refreshes bounds and opens the dot-indicator preview at the tapped position.
     */
    private void setupNineGrid(final List<Illustration> illustrations) {
        NineGridImageLoader nineGridLoader = new NineGridImageLoader();
        nineGridView.setImageLoader(nineGridLoader);
        NineGridAdapter adapter = new NineGridAdapter(this, illustrations) {
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int position, List<Illustration> imageInfoList) {
                super.onImageItemClick(context, nineGridView, position, imageInfoList);
                // Bounds are taken at click time, just before the preview starts, so they reflect
                // where the images currently sit on screen rather than where they were when bound.
                refreshBounds(DynamicDetailRejectActivity.this, imageInfoList, nineGridView);
                GPreviewBuilder.from(DynamicDetailRejectActivity.this)
                        .setData(imageInfoList)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        };
        nineGridView.setAdapter(adapter);
        nineGridView.loadImages();
    }

    /**
     * Requires videoPlayer to be set and the entry to have at least one illustration. The cover
     * URL is read from the first illustration without a check, so an empty list throws
     * IndexOutOfBoundsException. Rotation is disabled until onPrepared enables it, and playback is
     * attempted only at the end.
     */
    private void setupVideo(DynamicSubBean detail) {
        /**
         * 封面图
         */
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.display(
                this,
                ImageConfigImpl.builder()
                        .imageView(imageView)
                        .url(detail.getIllustrations().get(0).getUrl())
                        .placeholder(R.mipmap.ic_img_default)    //设置占位图
                        .errorPic(R.mipmap.ic_img_default)    //设置错误图片
                        .build());

        /**
         * 隐藏返回键
         */
        hideVideoControls();

        /**
         * 视频处理
         */
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置旋转
        orientationUtils.setEnable(false);

        // The player is built with automatic rotation off. The lock listener below disables
        // orientation handling while the screen is locked and re-enables it when unlocked.
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(true)
                .setSeekRatio(1f)
                .setUrl(detail.getVideoUrl())
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isVideoPrepared = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null)
                            orientationUtils.backToProtVideo();
                    }
                }).setLockClickListener((view, lock) -> {
            if (orientationUtils != null) {
                //配合下方的onConfigurationChanged
                orientationUtils.setEnable(!lock);
            }
        }).build(videoPlayer);

        // Rotates to landscape through orientationUtils first, then enters window fullscreen.
        videoPlayer.getFullscreenButton().setOnClickListener(view -> {
            //直接横屏
            orientationUtils.resolveByClick();

            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            videoPlayer.startWindowFullscreen(this, true, true);
        });
        // Called after build(videoPlayer), so playback can only start once the player is fully
        // configured.
        checkNetworkAndPlay();
    }

    /**
     * Hides the embedded player's back and close buttons where they exist. Without a player,
     * nothing happens.
     */
    private void hideVideoControls() {
        if (videoPlayer != null) {
            CustomVideo dynamicVideoPlayer = videoPlayer;
            if (dynamicVideoPlayer.getBackButton() != null) {
                dynamicVideoPlayer.getBackButton().setVisibility(View.GONE);
            }
        }
        if (videoPlayer != null) {
            CustomVideo dynamicVideoPlayer = videoPlayer;
            if (dynamicVideoPlayer.getIvClose() != null) {
                dynamicVideoPlayer.getIvClose().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns to portrait on every back press. If the player was in window fullscreen,
     * backFromWindowFull consumes the press and the activity stays open. Otherwise the activity
     * closes as usual.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Pauses the current player, which may be the fullscreen instance, then sets isPaused so that
     * a rotation in the background does not trigger fullscreen.
     */
    @Override
    public void onPause() {
        CustomVideo dynamicVideoPlayer = videoPlayer;
        if (dynamicVideoPlayer != null) {
            dynamicVideoPlayer.getCurrentPlayer().onVideoPause();
        }
        super.onPause();
        LifecycleTools.onActivityPause(this);
        isPaused = true;
    }

    /**
     * Resumes the current player and clears isPaused, which allows rotation-driven fullscreen
     * again.
     */
    @Override
    public void onResume() {
        CustomVideo dynamicVideoPlayer = videoPlayer;
        if (dynamicVideoPlayer != null) {
            dynamicVideoPlayer.getCurrentPlayer().onVideoResume(false);
        }
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released here whenever it exists, prepared or not. The orientation
        // listener is released whenever it exists.
        if (videoPlayer != null) {
            CustomVideo dynamicVideoPlayer = videoPlayer;
            if (dynamicVideoPlayer != null) {
                dynamicVideoPlayer.getCurrentPlayer().release();
            }
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * A rotation is forwarded to the player only when isVideoPrepared is true and isPaused is
     * false. Otherwise only the superclass sees the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isVideoPrepared && !isPaused) {
            CustomVideo dynamicVideoPlayer = videoPlayer;
            if (dynamicVideoPlayer != null) {
                dynamicVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            }
        }
    }

    /**
     * The back arrow in the title bar closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }

    /**
     * The player view exists only inside the inflated stub, so it can be looked up only here, and
     * setupVideo must run after that lookup.
     */
    private void bindVideoView(DynamicSubBean detail, ViewStub viewStub, View inflated) {
        videoPlayer = inflated.findViewById(R.id.video_view);
        setupVideo(detail);
    }

    /**
     * Header fields are bound before the stub is inflated. ViewStub.inflate works only once, so
     * this method is meant to run once per activity.
     */
    @Override
    public void showSubBeans(DynamicSubBean dynamicSubBean) {
        bindDetail(dynamicSubBean);
        setupContent(dynamicSubBean);
    }

    /**
     * Type 4 gets the video layout, types 6 to 10 get the shared content layout, and any other
     * value (for example 1) falls through to the nine-grid layout. The inflate listener is
     * registered before inflate(), so binding runs against the freshly inflated view.
     */
    private void setupContent(DynamicSubBean detail) {
        int type = detail.getType();
        switch (type) {
            case 4: {
                mViewStub.setLayoutResource(R.layout.dynamic_view_stub_video_view);
                mViewStub.setOnInflateListener((viewStub, inflated) -> bindVideoView(detail, viewStub, inflated));
                break;
            }
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: {
                mViewStub.setLayoutResource(R.layout.layout_dynamic_common_content);
                mViewStub.setOnInflateListener((viewStub, inflated) -> bindCommonContent(detail, type, viewStub, inflated));
                break;
            }
            default: {
                mViewStub.setLayoutResource(R.layout.dynamic_view_stub_nine_grid_view);
                mViewStub.setOnInflateListener((viewStub, inflated) -> bindNineGrid(detail, viewStub, inflated));
                break;
            }
        }
        // ViewStub calls the listener from within inflate(), so binding has finished by the time
        // this returns.
        mViewStub.inflate();
    }

    /**
     * Null or empty content and address collapse their views with GONE, while the reject reason is
     * set unconditionally. The avatar is loaded through imageLoader, which initData assigns before
     * loading starts.
     */
    private void bindDetail(DynamicSubBean detail) {
        imageLoader.display(
                this,
                ImageConfigImpl.builder()
                        .imageView(mRivAvatar)
                        .url(detail.getAvatar())
                        .build());

        mTvNickname.setText(detail.getNickname());
        mTvTime.setText(DateUtils.formatFriendlyDate(detail.getIssueTime()));
        String content = detail.getContent();
        if (TextUtils.isEmpty(content)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(content);
        }
        String address = detail.getAddress();
        if (TextUtils.isEmpty(address)) {
            mTvAddress.setVisibility(View.GONE);
        } else {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(address);
        }
        mTvReject.setText(detail.getRejectedReason());
    }
}
