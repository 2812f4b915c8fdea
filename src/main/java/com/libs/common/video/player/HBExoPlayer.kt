/*
 * Wraps an ExoPlayer SimpleExoPlayer behind VideoPlayerEngine. Callers set mediaUri, an optional
 * subtitleUri and playWhenReady, then call loadMedia, which builds a media item and source and
 * prepares the player. Player callbacks arrive through one analytics listener. Those callbacks and
 * the play, pause, stop and seek methods all route state changes through updateStatus, which
 * writes the single status field and notifies every registered VideoPlayer. Remote http(s) URIs
 * can go through a disk cache shared by all instances and chosen by cacheType. The player, its
 * view and the media source factory are created lazily on first use.
 */
package com.libs.common.video.player

import a4.n_2
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.Log
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.libs.common.video.view.HBExoPlayerView
import com.libs.common.video.view.HBPlayerView
import com.libs.kit.app.KitApplication
import e6.p_2
import f5.c1_2
import f5.m0_2
import f5.u0_2
import f6.s_2
import f6.u_2
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import playback.PlayerStatus
import playback.VideoPlayer
import playback.VideoPlayerEngine
import app.file.FileUtils
import ui.VideoCache
import y3.d1_2
import y3.o1_2

/**
 * handleAudioFocus is read only once, when the player is first built. cacheType is read only when
 * mediaSourceFactory is first built. Any value other than CACHE_AUDIO or CACHE_VIDEO behaves like
 * CACHE_NONE.
 */
class HBExoPlayer(
    val context: Context,
    val handleAudioFocus: Boolean = true,
    cacheType: Int = CACHE_NONE
) : VideoPlayerEngine {

    companion object {
        const val TAG = "XZExoPlayer"

        const val CACHE_NONE = 0
        const val CACHE_AUDIO = 1
        const val CACHE_VIDEO = 2

        /**
         * The caches live in the companion, so every instance with the same cacheType shares one
         * directory and one cache object. The size argument here is 100 × 1024 × 1024 =
         * 104,857,600 bytes, and 200 MiB for video.
         */
        private val audioCache by lazy {
            u_2(
                FileUtils.getDir(VideoCache.rootDir(), "cache_audio_common"),
                s_2(100L * 1024 * 1024), ExoDatabaseProvider(KitApplication.getApplication())
            )
        }

        private val videoCache by lazy {
            u_2(
                FileUtils.getDir(VideoCache.rootDir(), "cache_video"),
                s_2(200L * 1024 * 1024), ExoDatabaseProvider(KitApplication.getApplication())
            )
        }
    }

    /**
     * The analytics listener is attached before the lazy value is returned, so every later use of
     * the player already reports events.
     */
    private val player by lazy {
        val loadControl = d1_2.a_2()
            .e(
                30000,
                60000,
                2000,
                5000
            )
            .a()

        val player = SimpleExoPlayer.Builder(KitApplication.getApplication())
            .G(loadControl)
            .x()

        player.y0(
            n_2.b()
                .e(1)
                .c(2)
                .a(),
            handleAudioFocus
        )
        attachAnalyticsListener(player)
        player
    }

    /**
     * The view is bound to this same player, so reading view also forces the player to be built.
     */
    private val playerView by lazy {
        HBExoPlayerView(context).apply {
            this.player = this@HBExoPlayer.player
        }
    }

    /**
     * This factory is used only for http(s) URIs in loadMedia. With a cache, reads go through
     * CacheDataSource, with the default data source as upstream for misses.
     */
    private val mediaSourceFactory by lazy {
        val dataSourceFactory = when (cacheType) {
            CACHE_AUDIO -> CacheDataSource.Factory().setCache(audioCache)
                .setUpstreamDataSourceFactory(createDataSourceFactory())
            CACHE_VIDEO -> CacheDataSource.Factory().setCache(videoCache)
                .setUpstreamDataSourceFactory(createDataSourceFactory())
            else -> createDataSourceFactory()
        }
        u0_2.b(dataSourceFactory)
    }

    /**
     * wasStarted keeps Buffering from being reported before the first real start. loadMedia and
     * seekTo reset it.
     */
    private var wasStarted = false
    /**
     * isSeeking is true between onSeekStarted and onSeekProcessed, and it holds back the Playing
     * status during that window.
     */
    private var isSeeking = false
    /**
     * isEnded makes Ended fire once per entry into STATE_ENDED, even if the state callback
     * repeats.
     */
    private var isEnded = false

    override var mediaUri: Uri? = null
    override var subtitleUri: Uri? = null
    override var playWhenReady = false
    override var status: PlayerStatus = PlayerStatus.Idle
        private set

    override val view: HBPlayerView
        get() = playerView

    /**
     * Copy-on-write iteration lets a listener add or remove listeners from inside a status or
     * position callback without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArraySet<VideoPlayer>()

    override fun setVolume(volume: Float) {
        player.b(volume)
    }

    override val contentPosition: Long
        get() = player.F()

    override val bufferedPosition: Long
        get() = player.f()

    override val duration: Long
        get() = player.getDuration()

    override val currentPosition: Long
        get() = player.getCurrentPosition()

    /**
     * A Handler built without a Looper binds to the looper of the thread that first reads this
     * property, and the polling runnable runs on that thread.
     */
    private val handler by lazy {
        Handler()
    }

    // Polls while playing and reports the end once the position runs past the duration.
    private val checkVideoEndRunnable: Runnable by lazy {
        Runnable {
            // Example: with a duration of 60000 ms, a position of 60101 ms is past 60100 and
            // reports Ended, which stops the loop. Otherwise the check re-posts itself every 500
            // ms.
            if (player.isPlaying() && player.getCurrentPosition() > player.getDuration() + 100) {
                updateStatus(PlayerStatus.Ended)
            } else {
                handler.postDelayed(checkVideoEndRunnable, 500)
            }
        }
    }

    /**
     * Polling is driven only when a subtitle URI is set. It is called on every isPlaying change,
     * so it starts and stops with playback.
     */
    private fun updateProgressCheck() {
        if (subtitleUri != null) {
            if (player.isPlaying()) {
                startProgressCheck()
            } else {
                stopProgressCheck()
            }
        }
    }

    private fun startProgressCheck() {
        // Removing before posting keeps at most one pending copy, so repeated starts never stack
        // up parallel polls.
        handler.removeCallbacks(checkVideoEndRunnable)
        handler.post(checkVideoEndRunnable)
    }

    private fun stopProgressCheck() {
        handler.removeCallbacks(checkVideoEndRunnable)
    }

    private fun createDataSourceFactory(): p_2.a_2 =
        DefaultDataSourceFactory(KitApplication.getApplication())

    /**
     * Returns null without a subtitle URI. Otherwise it builds a source for that URI as SubRip,
     * using the default data source factory.
     */
    private fun buildSubtitleSource(): m0_2? {
        if (subtitleUri == null) return null

        Format.Builder()
            .setId(null)
            .V(Locale.getDefault().language)
            .i0(Format.OFFSET_SAMPLE_RELATIVE)
        o1_2.c_2()
            .F(subtitleUri)
            .a()
        return subtitleUri?.let {
            c1_2.b(createDataSourceFactory())
                .b(
                    o1_2.h_2(
                        it,
                        "application/x-subrip", null
                    ),
                    Long.MIN_VALUE
                )
        }
    }

    private fun attachAnalyticsListener(player: SimpleExoPlayer) {
        player.o2(object : com.google.android.exoplayer2.analytics.AnalyticsListener {

            override fun d0(
                eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                isPlaying: Boolean
            ) {
                super.d0(eventTime, isPlaying)

                // Playing is reported on start unless a seek is in flight. The exception is a
                // position of 0, for example after seeking to the start, which counts as a start.
                if (isPlaying && (!isSeeking || this@HBExoPlayer.player.getCurrentPosition() == 0L)) {
                    wasStarted = true
                    updateStatus(PlayerStatus.Playing)
                }
                updateProgressCheck()
            }

            override fun onPlayerStateChanged(
                eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                super.onPlayerStateChanged(eventTime, playWhenReady, playbackState)
                Log.d("kkkk_player", "$playWhenReady--$playbackState")
                // This mirrors the player's own flag, so a later loadMedia honours the most recent
                // play or pause made through the player.
                this@HBExoPlayer.playWhenReady = playWhenReady

                when (playbackState) {
                    Player.STATE_READY -> {
                        if (!player.e()) {
                            updateStatus(PlayerStatus.Ready)
                        }
                    }
                    Player.STATE_BUFFERING -> {
                        // Buffering before the first start leaves the status at Preparing.
                        if (wasStarted) {
                            updateStatus(PlayerStatus.Buffering)
                        }
                    }
                    Player.STATE_ENDED -> {
                        // A Stopped status is never overwritten by Ended.
                        if (!isEnded && status != PlayerStatus.Stopped) {
                            updateStatus(PlayerStatus.Ended)
                            isEnded = true
                        }
                    }
                }

                // Any other state re-arms Ended reporting, for example after seeking back from the
                // end.
                if (playbackState != Player.STATE_ENDED) {
                    isEnded = false
                }
            }

            override fun onTimelineChanged(
                eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                reason: Int
            ) {
                super.onTimelineChanged(eventTime, reason)
                // Timeline changes and discontinuities only tell listeners to re-read positions,
                // and no status changes.
                listeners.forEach { it.onPositionChanged(this@HBExoPlayer) }
            }

            override fun onSeekStarted(eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) {
                super.onSeekStarted(eventTime)
                isSeeking = true
            }

            override fun onSeekProcessed(eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) {
                super.onSeekProcessed(eventTime)
                isSeeking = false
            }

            override fun onPositionDiscontinuity(
                eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                reason: Int
            ) {
                super.onPositionDiscontinuity(eventTime, reason)
                listeners.forEach { it.onPositionChanged(this@HBExoPlayer) }
            }
        })
    }

    /**
     * Listeners are called synchronously, and each reads the new status back from this engine.
     */
    private fun updateStatus(playerStatus: PlayerStatus) {
        status = playerStatus
        listeners.forEach { it.onStatusChanged(this) }
    }

    /**
     * Preparing is reported even when mediaUri is null. In that case the method returns before
     * touching the player.
     */
    override fun loadMedia() {
        Log.d("kkkk_player", "$mediaUri")
        wasStarted = false
        updateStatus(PlayerStatus.Preparing)

        val uri = mediaUri ?: return
        val mediaItemBuilder = o1_2.c_2()
            .F(uri)

        if (subtitleUri == null) {
            mediaItemBuilder.D(ArrayList())
        } else
            mediaItemBuilder.D(
                listOf(
                    o1_2.h_2(
                        subtitleUri!!,
                        "application/x-subrip",
                        null
                    )
                )
            )


        val mediaItem = mediaItemBuilder.a()
        // Only schemes starting with "http" (http, https) use the possibly cached factory. File,
        // content or scheme-less URIs get a fresh uncached factory on each load.
        val mediaSource = if (uri.scheme?.startsWith("http") == true) {
            Log.d("kkkk_${TAG}", "popo111")
            mediaSourceFactory.c(mediaItem)
        } else {
            Log.d("kkkk_${TAG}", "popo222")
            val dataSourceFactory = createDataSourceFactory()
            u0_2.b(dataSourceFactory).c(mediaItem)
        }

        Log.d("kkkk_${TAG}", "popo")
        player.D1(mediaSource, true)

        player.prepare()

        // Without autoplay, pause runs here, so listeners see Paused right after Preparing.
        if (playWhenReady) {
            play()
        } else {
            pause()
        }
    }

    /**
     * With no mediaUri this does nothing and never invokes the callback. Otherwise the callback
     * receives true as soon as the seek is issued, not when it completes.
     */
    override fun seekTo(positionMs: Long, callback: ((Boolean) -> Unit)?) {
        if (mediaUri != null) {
            wasStarted = false
            updateStatus(PlayerStatus.Seeking)
            player.seekTo(positionMs)
            callback?.invoke(true)
        }
    }

    override fun addListener(listener: VideoPlayer) {
        listeners.add(listener)
    }

    override fun removeListener(listener: VideoPlayer) {
        listeners.remove(listener)
    }

    /**
     * playWhenReady is updated even without media, so a later loadMedia follows it.
     */
    override fun pause() {
        playWhenReady = false
        if (mediaUri != null) {
            player.c(false)
            updateStatus(PlayerStatus.Paused)
        }
    }

    /**
     * Play sets no status itself. Playing arrives later through the isPlaying callback.
     */
    override fun play() {
        playWhenReady = true
        if (mediaUri != null) {
            player.c(true)
        }
    }

    /**
     * No final status is sent, because the listeners are cleared right after the player is
     * released.
     */
    override fun release() {
        stopProgressCheck()
        player.release()
        listeners.clear()
    }

    /**
     * Stop differs from pause only in the status it reports. Stopped also blocks a later Ended
     * report in the state callback.
     */
    override fun stop() {
        playWhenReady = false
        if (mediaUri != null) {
            player.c(false)
            updateStatus(PlayerStatus.Stopped)
        }
    }
}
