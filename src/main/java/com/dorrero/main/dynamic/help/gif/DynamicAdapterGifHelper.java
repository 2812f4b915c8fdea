/*
 * Plays gifs one at a time in the visible rows of a RecyclerView whose items hold a nine-grid
 * image container. When a gif's play time ends, the next gif in the same row starts. bind attaches
 * a scroll listener and an adapter data observer: scrolling runs playVisibleGifs again, and a data
 * change scrolls to the top and refreshes. playVisibleGifs records the visible gif cells as
 * DynamicGifBean entries keyed by adapter position and grid index, then picks one bean to start or
 * keep going. Timing goes through GifPlayHandler, whose delayed message calls playNextGif; bind
 * must run before detach, refresh or any scroll callback.
 */
package com.dorrero.main.dynamic.help.gif;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorrero.main.R;
import com.dorrero.main.dynamic.entity.DynamicGifBean;
import com.dorrero.main.ui.widget.ninegrid.NineGridView;
import com.dorrero.main.ui.widget.ninegrid.NineGridViewWrapper;
import com.dorrero.main.utils.ImageLoader2;

import app.date.ImageUrlUtils;

import app.glide.GlideHelper;

import adapter.ImageUrlAdapter;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Plays the gifs of the visible nine-grid items of a RecyclerView one after another.
 */
public class DynamicAdapterGifHelper {

    private static final String TAG = "DynamicAdapterGifHelper";

    /**
     * The only message code the handler acts on; each delivery moves playback on by one gif.
     */
    private static final int MSG_PLAY_GIF = 22;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    /**
     * The outer key is the adapter position and the inner key is the grid index of a gif cell.
     * Inner arrays keep their keys sorted, so valueAt order follows grid order. Entries outlive
     * scrolling and are dropped only by clearAll.
     */
    private SparseArray<SparseArray<DynamicGifBean>> gifBeans;
    /**
     * The bean last started by startGif; null after clearAll.
     */
    private DynamicGifBean playingBean;

    private GifPlayHandler handler;

    /**
     * Set by a data change so that the next onScrolled, which scrollToPosition(0) triggers, defers
     * its work by one post instead of running at once.
     */
    private boolean scrolling;
    /**
     * Keeps detach from unregistering the observer twice.
     */
    private boolean observerRegistered;

    @IdRes
    private int imageContainerId;
    private ImageUrlAdapter imageUrlAdapter;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrolling) {
                scrolling = false;
                // The flag is reset before posting, so only the first scroll after a data change
                // is deferred.
                DynamicAdapterGifHelper.this.recyclerView.post(this::runPlayVisibleGifs);
            } else {
                playVisibleGifs();
            }
        }


        private void runPlayVisibleGifs() {
            playVisibleGifs();
        }
    };

    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            super.onChanged();
            scrolling = true;

            // Posted so the jump to the top and the rebuild run after the current change
            // notification has been dispatched.
            recyclerView.post(this::runRefresh);
        }


        private void runRefresh() {
            // Returning to the top before refresh, which drops every bean, since the cached
            // positions may no longer match the new data.
            recyclerView.scrollToPosition(0);
            refresh();
        }
    };

    public static class GifPlayHandler extends Handler {

        /**
         * A weak reference keeps pending delayed messages from holding the helper, and through it
         * the RecyclerView, in memory; a message that arrives after collection is ignored.
         */
        private WeakReference<DynamicAdapterGifHelper> helperRef;

        private GifPlayHandler(DynamicAdapterGifHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DynamicAdapterGifHelper helper = helperRef.get();
            if (helper != null && msg.what == MSG_PLAY_GIF) {
                helper.playNextGif();
            }
        }

    }


    /**
     * The RecyclerView must already have its adapter, or checkAdapter throws. The handler built
     * here takes the calling thread's looper, so playback timers fire on that thread.
     */
    public void bind(@NonNull ImageUrlAdapter imageUrlAdapter, @NonNull RecyclerView recyclerView, @IdRes int imageContainerId) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        checkAdapter(adapter);
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.imageContainerId = imageContainerId;
        this.imageUrlAdapter = imageUrlAdapter;

        gifBeans = new SparseArray<>();

        handler = new GifPlayHandler(this);

        this.recyclerView.addOnScrollListener(scrollListener);
        this.adapter.registerAdapterDataObserver(dataObserver);
        observerRegistered = true;
    }


    /**
     * Requires an earlier bind. clearAll cancels pending timers first, so no gif advances after
     * detaching.
     */
    public void detach() {
        clearAll();
        recyclerView.removeOnScrollListener(scrollListener);
        if (observerRegistered) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            observerRegistered = false;
        }
    }

    public void refresh() {
        clearAll();
        playVisibleGifs();
    }


    /**
     * checkAdapter
     *
     * @param adapter adapter
     */
    private void checkAdapter(RecyclerView.Adapter adapter) {
        Objects.requireNonNull(adapter, "use the method before please set adapter");
    }


    /**
     * Messages are cancelled before playingBean is cleared, so a queued playNextGif cannot run
     * against a null bean.
     */
    private void clearAll() {
        cancelMessages();
        playingBean = null;
        if (gifBeans != null) {
            gifBeans.clear();
        }
    }


    private void cancelMessages() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * collectBeans
     * Collect all visible gif data in the list
     *
     * @param firstVisible firstVisible
     * @param lastVisible  lastVisible
     * @return false if the range reaches past the data, otherwise true
     */
    private boolean collectBeans(int firstVisible, int lastVisible) {

        // A visible index past getLength returns false, and playVisibleGifs then skips the whole
        // pass; beans already collected for earlier positions stay.
        int count = imageUrlAdapter.getLength();
        for (int i = firstVisible; i <= lastVisible; i++) {
            if (i > count - 1) {
                return false;
            }

            if (imageUrlAdapter.hasImages(i)) {
                int imageCount = imageUrlAdapter.getImageCount(i);
                for (int j = 0; j < imageCount; j++) {
                    String imageUrl = imageUrlAdapter.getUrl(i, j);
                    if (!ImageUrlUtils.isGif(imageUrl)) {
                        continue;
                    }
                    SparseArray<DynamicGifBean> imageViews = gifBeans.get(i);
                    if (imageViews == null) {
                        imageViews = new SparseArray<>();
                        gifBeans.put(i, imageViews);
                    }

                    // Looked up on every pass, because the bean's image view is replaced with
                    // whatever view currently shows that cell.
                    View itemView = recyclerView.getLayoutManager().findViewByPosition(i);
                    ImageView imageView;
                    NineGridView container = itemView.findViewById(imageContainerId);
                    if (container == null) {
                        continue;
                    }
                    // Child j of the grid is taken as the view for image j; startGif and loadFrame
                    // later cast it to NineGridViewWrapper.
                    imageView = (ImageView) container.getChildAt(j);
                    DynamicGifBean gifBean = imageViews.get(j);
                    if (gifBean == null) {
                        imageViews.put(j, new DynamicGifBean(imageView, i, j));
                    } else {
                        gifBean.setImageView(imageView);
                    }
                }
            }
        }
        return true;
    }

    /**
     * loadFrame
     * 加载静态图片并设置状态
     *
     * @param bean     gif信息
     * @param newFrame 新的状态
     */
    private void loadFrame(DynamicGifBean bean, int newFrame) {
        int position = bean.getPosition();
        ImageView imageView = bean.getImageView();
        int subPosition = bean.getSubPosition();
        int frame = bean.getState();
        int imageCount = imageUrlAdapter.getImageCount(position);
        // Nothing is reloaded when the bean is already in the requested state, so repeated pause
        // or still calls are cheap.
        if (imageView == null || frame == newFrame
                || subPosition >= imageCount) {
            return;
        }

        bean.setState(newFrame);

        NineGridViewWrapper imageWrapper = (NineGridViewWrapper) imageView;
        // The wrapper is flagged while it shows a still image and unflagged in startGif while it
        // animates.
        imageWrapper.setGif(true);
        String imageUrl = imageUrlAdapter.getUrl(position, subPosition);
        // 获取第一帧
        GlideHelper.withContext(imageWrapper.getContext())
                .asBitmap()
                .load(imageUrl)
                .fitCenter()
                .error(R.mipmap.ic_img_default)
                .placeholder(R.drawable.ic_default_color)
                .into(imageWrapper);
    }

    /**
     * showStaticFrame
     * 显示gif第一帧
     */
    private void showStaticFrame(DynamicGifBean bean) {
        // State 0 marks a gif that has had its turn; playFromPosition does not treat it as paused.
        loadFrame(bean, 0);
    }

    /**
     * pauseGif
     *
     * @param bean 待暂停的gif信息
     */
    private void pauseGif(DynamicGifBean bean) {
        // State 2 shows the same still as state 0, but playFromPosition prefers paused beans when
        // resuming a row.
        loadFrame(bean, 2);
    }

    /**
     * startGif
     * start,repeat gif
     *
     * @param bean gif信息
     */
    private void startGif(DynamicGifBean bean) {
        int position = bean.getPosition();
        ImageView imageView = bean.getImageView();
        int subPosition = bean.getSubPosition();
        int frame = bean.getState();
        int imageCount = imageUrlAdapter.getImageCount(position);
        // state 1: playing
        if (imageView == null || frame == 1
                || subPosition >= imageCount) {
            return;
        }

        // The load callbacks compare this field with the bean, so they act only while the bean
        // is still the playing one when they fire.
        this.playingBean = bean;

        // Stays 1 until the load callback schedules the next-gif timer and sets 3.
        bean.setState(1);
        NineGridViewWrapper imageWrapper = (NineGridViewWrapper) imageView;
        imageWrapper.setGif(false);

        // A gifTime of 0 means the duration is not yet known. ImageLoader2 reports it on the first
        // play, and the bean caches it so later plays use a plain Glide load.
        if (bean.getGifTime() == 0) {
            // 播放并获取播放时间
            ImageLoader2.loadGif(imageWrapper.getContext(), imageUrlAdapter.getUrl(position, subPosition),
                    imageWrapper, new ImageLoader2.PlayTimeCallback() {
                        @Override
                        public void onPlayTime(int playTime) {
                            // 播放完毕后播放下一张
                            if (playingBean == bean) {
                                playingBean.setState(3);
                                playingBean.setGifTime(playTime);
                                // For example, a reported playTime of 2400 sets the next gif to
                                // start 2400 ms later.
                                handler.sendEmptyMessageDelayed(MSG_PLAY_GIF, playTime);
                            }
                        }
                    });
        } else {
            // 直接播放
            GlideHelper.withContext(imageWrapper.getContext())
                    .asGif()
                    .load(imageUrlAdapter.getUrl(position, subPosition))
                    .fitCenter()
                    .error(R.mipmap.ic_img_default)
                    .placeholder(R.drawable.ic_default_color)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // No timer is scheduled here, so the bean stays in state 1 and no next
                            // gif is queued from it.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model,
                                                       Target<GifDrawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            // 播放完毕后播放下一张
                            if (playingBean == bean) {
                                playingBean.setState(3);
                                handler.sendEmptyMessageDelayed(MSG_PLAY_GIF, playingBean.getGifTime());
                            }
                            // Returning false lets Glide still deliver the drawable to the image
                            // view.
                            return false;
                        }
                    })
                    .into(imageWrapper);
        }
    }

    /**
     * playVisibleGifs
     * auto play gif
     */
    private void playVisibleGifs() {
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // NO_POSITION comes back when no item is laid out, such as for an empty list.
        if (firstVisible == RecyclerView.NO_POSITION
                || lastVisible == RecyclerView.NO_POSITION) {
            return;
        }

        // cancel all gif play delayed callbacks
        cancelMessages();

        // Timers were all cancelled just before, so each pass schedules at most one; when
        // collection fails, nothing is rescheduled until a later pass.
        boolean update = collectBeans(firstVisible, lastVisible);
        if (!update) {
            return;
        }
        // Beans are scanned by position, then grid order, and the labelled break ends the scan at
        // the first visible candidate, so one pass acts on at most one bean.
        loop:
        for (int i = firstVisible; i <= lastVisible; i++) {
            SparseArray<DynamicGifBean> gifBeanViews = gifBeans.get(i);
            if (gifBeanViews == null) {
                continue;
            }

            int count = gifBeanViews.size();
            for (int j = 0; j < count; j++) {
                DynamicGifBean bean = gifBeanViews.valueAt(j);
                if (playingBean != null) {
                    int pos = bean.getPosition();
                    int subPosition = bean.getSubPosition();
                    int playingPos = playingBean.getPosition();
                    int playingSubPos = playingBean.getSubPosition();
                    // If the playing bean is position 5, index 2, then beans 5/0 and 5/1 are
                    // skipped and the scan resumes at the current gif instead of the start of the
                    // row.
                    if (pos == playingPos && subPosition < playingSubPos) {
                        continue;
                    }
                }

                ImageView imageView = bean.getImageView();
                // A cell whose middle has moved above the list is passed over, and if it was
                // playing it is frozen as paused so playFromPosition can resume it.
                if (isViewAboveRecycler(imageView)) {
                    if (bean.getState() == 1) {
                        pauseGif(bean);
                    }
                    continue;
                }

                if (bean.getState() == 3) {
                    // A loaded gif keeps playing, and its next-gif timer is scheduled again.
                    handler.sendEmptyMessageDelayed(MSG_PLAY_GIF, bean.getGifTime());
                } else if (bean.getState() != 1) {
                    // The previous gif is frozen before another starts, so only one animates.
                    if (playingBean != null) {
                        pauseGif(playingBean);
                    }
                    playFromPosition(bean);
                }
                // A bean already in state 1 also ends the scan, leaving its load to schedule the
                // timer.
                break loop;
            }
        }
    }

    /**
     * playNextGif
     * play next gif in current item
     */
    private void playNextGif() {
        // playingBean is set here because messages are only sent after startGif assigns it, and
        // clearAll cancels them. The current gif goes back to a still (state 0), which also lets
        // startGif restart it later.
        showStaticFrame(playingBean);

        SparseArray<DynamicGifBean> gifBeans = this.gifBeans.get(playingBean.getPosition());
        int count = gifBeans.size();
        // SparseArray.indexOfValue compares by reference, so this finds the exact bean instance.
        int playingIndex = gifBeans.indexOfValue(playingBean);
        // With three gifs in a row, playing index 1 tries index 2. Playing index 2 wraps and tries
        // 0 through 2, which can restart the same gif when it is the only visible one.
        if (playingIndex < count - 1) {
            for (int i = playingIndex + 1; i < count; i++) {
                DynamicGifBean bean = gifBeans.valueAt(i);
                ImageView imageView = bean.getImageView();
                // Hidden cells are skipped; if every candidate is hidden, nothing starts and the
                // timer chain ends.
                if (isViewAboveRecycler(imageView)) {
                    continue;
                }
                startGif(bean);
                break;
            }
        } else {
            for (int i = 0; i <= playingIndex; i++) {
                DynamicGifBean bean = gifBeans.valueAt(i);
                ImageView imageView = bean.getImageView();
                if (isViewAboveRecycler(imageView)) {
                    continue;
                }
                startGif(bean);
                break;
            }
        }
    }


    /**
     * playFromPosition
     * plays the first paused gif from the bean onwards, else the bean itself
     *
     * @param bean position
     */
    private void playFromPosition(DynamicGifBean bean) {
        int pos = bean.getPosition();
        SparseArray<DynamicGifBean> gifBeans = this.gifBeans.get(pos);
        int playPosition = gifBeans.indexOfValue(bean);
        int count = gifBeans.size();
        // With beans at indices 0 to 3 and the given bean at 1, if only index 3 is paused, index 3
        // starts; the search never looks before the given bean.
        for (int i = playPosition; i < count; i++) {
            DynamicGifBean displayBean = gifBeans.valueAt(i);
            // state 2: paused
            if (displayBean.getState() != 2) {
                continue;
            }
            startGif(displayBean);
            return;
        }
        // No paused bean from here on, so the given bean itself starts.
        startGif(bean);
    }


    /**
     * isViewAboveRecycler
     * judge the view position is hide by recyclerview
     *
     * @param view view
     * @return if view hide by recyclerview. return true, otherwise, return false
     */
    private boolean isViewAboveRecycler(View view) {
        int recyclerY = getViewScreenY(recyclerView);
        int viewY = getViewScreenY(view);
        // Compares the view's vertical middle with the list's top edge. With the list top at 200,
        // a 120-high view at 150 has its middle at 210 and counts as visible; at 100 its middle is
        // 160 and it counts as hidden.
        return viewY + view.getHeight() / 2 < recyclerY;
    }

    private int getViewScreenY(View view) {
        final int[] pos = new int[2];
        // Fills pos with the view's top-left corner in screen coordinates; index 1 is the y value.
        view.getLocationOnScreen(pos);
        return pos[1];
    }

}
