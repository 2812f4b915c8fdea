// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2, not served), under
// the R8-obfuscated member names the app calls. There is no decoder here: a state machine plays
// the media silently. prepare() buffers while the duration is read from the media's metadata
// (MediaMetadataRetriever, on a worker thread; unknown, TIME_UNSET, when Android cannot read it),
// then is ready; with playWhenReady it plays, the position advancing by the wall clock until the
// duration is reached (ended). Changes go to the analytics listeners through o (playWhenReady
// and playback state) and j0 (whether it is playing), on the thread that made the player.
package com.google.android.exoplayer2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.l_2;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    /** The duration when it is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final List<AnalyticsListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endOfMedia = this::onEnded;
    private l_2 source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private boolean released;
    private long durationMs = TIME_UNSET;
    /** Position reached before the current stretch of playing, and when that stretch began. */
    private long basePositionMs;
    private long playingSinceMs;
    private float volume = 1f;
    private int preparation;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** setLoadControl: the stand-in buffers nothing, so the load control has nothing to steer. */
        public Builder G(d3.b loadControl) {
            return this;
        }

        /** build */
        public SimpleExoPlayer x() {
            return new SimpleExoPlayer(context);
        }
    }

    /** setAudioAttributes: the stand-in makes no sound, so there is no audio focus to handle. */
    public void F0(com.google.android.exoplayer2.audio.b attributes, boolean handleAudioFocus) {
    }

    /** addAnalyticsListener */
    public void o2(AnalyticsListener listener) {
        listeners.add(listener);
    }

    /** setMediaSource */
    public void D1(l_2 mediaSource, boolean resetPosition) {
        if (state != STATE_IDLE) {
            setState(STATE_IDLE);
        }
        preparation++;
        source = mediaSource;
        durationMs = TIME_UNSET;
        if (resetPosition) {
            basePositionMs = 0;
        }
    }

    public void prepare() {
        if (source == null || released) {
            return;
        }
        setState(STATE_BUFFERING);
        int token = ++preparation;
        Uri uri = source.getMediaItem().uri;
        new Thread(() -> {
            long duration = readDurationMs(uri);
            handler.post(() -> {
                if (token == preparation && !released) {
                    durationMs = duration;
                    setState(STATE_READY);
                }
            });
        }, "exo-stand-in-prepare").start();
    }

    /** setPlayWhenReady */
    public void b(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        updatePlaying();
        notifyState();
    }

    /** getPlayWhenReady */
    public boolean d() {
        return playWhenReady;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        long position = basePositionMs + (playing ? SystemClock.elapsedRealtime() - playingSinceMs : 0);
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    /** getContentPosition */
    public long I() {
        return getCurrentPosition();
    }

    /** getBufferedPosition: everything up to the end counts as buffered once the duration is known. */
    public long e() {
        return durationMs > 0 ? durationMs : getCurrentPosition();
    }

    public void seekTo(long positionMs) {
        basePositionMs = Math.max(0, durationMs > 0 ? Math.min(positionMs, durationMs) : positionMs);
        playingSinceMs = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            scheduleEnd();
        }
    }

    /** setVolume */
    public void a(float volume) {
        this.volume = volume;
    }

    public void release() {
        released = true;
        handler.removeCallbacks(endOfMedia);
        playing = false;
        state = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int newState) {
        state = newState;
        updatePlaying();
        notifyState();
    }

    private void updatePlaying() {
        boolean nowPlaying = playWhenReady && state == STATE_READY && !released;
        if (nowPlaying == playing) {
            return;
        }
        if (nowPlaying) {
            playingSinceMs = SystemClock.elapsedRealtime();
        } else {
            basePositionMs = getCurrentPosition();
        }
        playing = nowPlaying;
        scheduleEnd();
        AnalyticsListener.a_2 eventTime = new AnalyticsListener.a_2(SystemClock.elapsedRealtime());
        for (AnalyticsListener listener : listeners) {
            listener.j0(eventTime, nowPlaying);
        }
    }

    private void notifyState() {
        AnalyticsListener.a_2 eventTime = new AnalyticsListener.a_2(SystemClock.elapsedRealtime());
        for (AnalyticsListener listener : listeners) {
            listener.o(eventTime, playWhenReady, state);
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endOfMedia);
        if (playing && durationMs > 0) {
            handler.postDelayed(endOfMedia, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void onEnded() {
        basePositionMs = durationMs;
        setState(STATE_ENDED);
    }

    /** The media's duration in ms from its metadata, or TIME_UNSET. */
    private long readDurationMs(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri.getScheme();
            if (RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(scheme)) {
                try (AssetFileDescriptor raw = context.getResources().openRawResourceFd(Integer.parseInt(uri.getLastPathSegment()))) {
                    retriever.setDataSource(raw.getFileDescriptor(), raw.getStartOffset(), raw.getLength());
                }
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                retriever.setDataSource(uri.toString(), new HashMap<>());
            } else {
                retriever.setDataSource(context, uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration) : TIME_UNSET;
        } catch (RuntimeException | IOException e) {
            return TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
