/*
 * Video cell player built on the GSY standard player with its own hb_layout_video_cell layout. It
 * records the latest playback position passed to setProgressAndTime so callers can read it through
 * getCurrentTime. It also keeps a cache from resource id to child view, which getCachedView fills
 * on demand and clearCache empties.
 */
package com.dorrero.main.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorrero.main.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HBCellVideoView extends StandardGSYVideoPlayer {

    private int currentTime;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final int getCurrentTime() {
        return this.currentTime;
    }

    public final void setCurrentTime(int i) {
        this.currentTime = i;
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        // The position is stored before delegating, so it is already current while the superclass
        // redraws its progress.
        this.currentTime = currentTime;
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hb_layout_video_cell;
    }

    public HBCellVideoView(@Nullable Context context) {
        super(context);
    }

    public HBCellVideoView(@Nullable Context context, @Nullable Boolean flag) {
        super(context, flag);
    }

    public HBCellVideoView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearCache() {
        this.viewCache.clear();
    }

    @Nullable
    public View getCachedView(int resId) {
        View cached = this.viewCache.get(resId);
        // A miss falls back to findViewById; an id that is not found returns null and is not
        // cached, so the next call searches again.
        if (cached == null) {
            View found = this.findViewById(resId);
            if (found == null) {
                return null;
            }
            this.viewCache.put(resId, found);
            cached = found;
        }
        return cached;
    }
}
