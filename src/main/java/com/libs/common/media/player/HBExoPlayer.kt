/*
 * Wraps a lazily built SimpleExoPlayer behind the PlayerEngine interface and turns its analytics
 * callbacks into PlayerStatus changes and listener notifications. Callers set sourceUri, and
 * optionally subtitleUri and isPlayWhenReady, then call prepareToPlay, which builds the media item
 * and source, prepares the player and then calls play or pause. The flags startPending,
 * playingFlag and endReached are written both by the control methods and by the analytics
 * listener, and together they decide which status gets published. While a subtitle is set, a
 * Handler polls the position every 500 ms to detect the end of playback. Status changes always go
 * through setStatus, which fans out to a copy-on-write listener set.
 */
package com.libs.common.media.player

import android.content.Context
import android.net.Uri
import android.os.Handler

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.a1_2
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.o0_2
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.b0_2
import com.google.android.exoplayer2.source.l_2
import com.google.android.exoplayer2.source.t_2
import com.google.android.exoplayer2.trackselection.e
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.i
import com.google.android.exoplayer2.upstream.h_2
import com.libs.common.media.view.HBExoPlayerView
import com.libs.common.media.view.HBPlayerView
import com.libs.kit.app.KitApplication

import e3.h1_2

import app.file.AppDirs
import app.file.FileUtils

import logging.Logger

import playback.PlayerEngine
import playback.PlayerListener
import playback.PlayerStatus

import java.io.IOException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

import q4.k_2

import t4.u_2

/**
 * 基于ExoPlayer实现的播放器
 */
class HBExoPlayer(
    val context: Context,
    private val cacheEnabled: Boolean = true,
    resolution: Int = 0
) : PlayerEngine {

    /**
     * Holds the log tag, the two disk caches and the state constants. Both caches are created on
     * first access and are then shared by every instance in the process.
     */
    companion object {

        const val TAG = "HBExoPlayer"

        /**
         * The audio cache lives in "cache_audio_common" under the output dir, and k_2 receives 100
         * * 1024 * 1024 = 104,857,600. It uses the application context, not the instance context.
         */
        private val audioCache by lazy {
            i(
                FileUtils.getOrCreateDir(AppDirs.getOutDir(), "cache_audio_common"),
                k_2(100 * 1024 * 1024L),
                ExoDatabaseProvider(KitApplication.getApplication())
            )
        }
        /**
         * Mirrors audioCache with its own "cache_video" dir, and k_2 receives twice the size: 200
         * * 1024 * 1024 = 209,715,200.
         */
        private val videoCache by lazy {
            i(
                FileUtils.getOrCreateDir(AppDirs.getOutDir(), "cache_video"),
                k_2(200 * 1024 * 1024L),
                ExoDatabaseProvider(KitApplication.getApplication())
            )
        }


        /**
         * 加载
         */
        const val STATE_LOADING = 0

        /**
         * 播放
         */
        const val STATE_PLAYING = 1

        /**
         * 暂停
         */
        const val STATE_PAUSED = 2
    }

    /**
     * prepareToPlay and seekTo2 clear this flag, and j0 sets it on a fresh start. While it is
     * false, STATE_BUFFERING reports publish nothing, so buffering during prepare or after a seek
     * never shows up as Buffering.
     */
    private var startPending = false

    /**
     * The E callback sets this flag to true and the P callback sets it to false. j0 reads it to
     * tell a fresh start from a resume.
     */
    private var playingFlag = false

    /**
     * Guards against publishing Ended twice when STATE_ENDED is reported repeatedly. It is reset
     * as soon as any other playback state arrives.
     */
    private var endReached = false

    /**
     * When this is null, prepareToPlay stops right after publishing Preparing, and play, pause,
     * stop and seekTo2 return before touching the player.
     */
    override var sourceUri: Uri? = null

    /**
     * When non-null, this URI is attached to the media item as a SubRip track, and it also enables
     * end-of-playback polling in syncProgress.
     */
    override var subtitleUri: Uri? = null

    /**
     * Written by play, pause and stop, and also overwritten by every o callback with the player's
     * own value. prepareToPlay reads it to choose play or pause.
     */
    override var isPlayWhenReady:Boolean = false

    /**
     * 当前播放状态
     */
    private var currentStatus: PlayerStatus = PlayerStatus.Idle

    /**
     * Built on first use of any member that touches it, including playerView. The analytics
     * listener is registered exactly once here, so callbacks never need re-registration across
     * prepareToPlay calls.
     */
    private val exoPlayer: SimpleExoPlayer by lazy {
        val loadControl = d3.b.a_2()
            .e(
                // 最小加载时间改为30秒
                30000,
                // 最大加载时间改为60秒
                60000,
                // 需要缓存完成2秒才播放
                2000,
                // 重新播放需要缓存完成5秒
                5 * 1000
            ).a()

        val exo = SimpleExoPlayer.Builder(KitApplication.getApplication()).G(loadControl).x()
        //避免多个音频同时播放
        exo.F0(
            com.google.android.exoplayer2.audio.b.b_2()
                .e(1)
                .c(2).a(),
            cacheEnabled
        )

        //监听状态改变事件
        exo.o2(object : AnalyticsListener {
            // Every override first forwards to the matching static on h1_2, passing itself and its
            // own arguments. Only D, E, P, R, j0 and o add logic of their own.
            override fun A(eventTime: AnalyticsListener.a_2, text: String, first: Long, second: Long) {
                h1_2.i0(this, eventTime, text, first, second)
            }

            override fun B(eventTime: AnalyticsListener.a_2, format: Format, evaluation: DecoderReuseEvaluation?) {
                h1_2.o0(this, eventTime, format, evaluation)
            }

            override fun C(eventTime: AnalyticsListener.a_2, error: Exception) {
                h1_2.g0(this, eventTime, error)
            }

            override fun D(eventTime: AnalyticsListener.a_2, reason: Int) {
                h1_2.d0(this, eventTime, reason)
                // On D, each listener receives onPlaybackEvent with this engine, so it can query
                // state through the getters.
                listeners.forEach {
                    it.onPlaybackEvent(this@HBExoPlayer)
                }
            }

            override fun E(eventTime: AnalyticsListener.a_2) {
                h1_2.Y(this, eventTime)
                playingFlag = true
            }

            override fun F(eventTime: AnalyticsListener.a_2, source: o0_2, reason: Int) {
                h1_2.J(this, eventTime, source, reason)
            }

            override fun G(eventTime: AnalyticsListener.a_2) {
                h1_2.w(this, eventTime)
            }

            override fun H(eventTime: AnalyticsListener.a_2, loadEvent: g4.h_2, mediaLoad: g4.i, error: IOException, wasCanceled: Boolean) {
                h1_2.G(this, eventTime, loadEvent, mediaLoad, error, wasCanceled)
            }

            override fun I(eventTime: AnalyticsListener.a_2) {
                h1_2.u(this, eventTime)
            }

            override fun J(eventTime: AnalyticsListener.a_2, error: ExoPlaybackException) {
                h1_2.Q(this, eventTime, error)
            }

            override fun K(eventTime: AnalyticsListener.a_2, loadEvent: g4.h_2, mediaLoad: g4.i) {
                h1_2.E(this, eventTime, loadEvent, mediaLoad)
            }

            override fun L(eventTime: AnalyticsListener.a_2, reason: Int, first: Long, second: Long) {
                h1_2.n(this, eventTime, reason, first, second)
            }

            override fun M(eventTime: AnalyticsListener.a_2, width: Int, height: Int, unappliedRotation: Int, pixelRatio: Float) {
                h1_2.p0(this, eventTime, width, height, unappliedRotation, pixelRatio)
            }

            override fun N(eventTime: AnalyticsListener.a_2, loadEvent: g4.h_2, mediaLoad: g4.i) {
                h1_2.F(this, eventTime, loadEvent, mediaLoad)
            }

            override fun O(eventTime: AnalyticsListener.a_2, track: Int, format: Format) {
                h1_2.r(this, eventTime, track, format)
            }

            override fun P(eventTime: AnalyticsListener.a_2) {
                h1_2.X(this, eventTime)
                playingFlag = false
            }

            override fun Q(eventTime: AnalyticsListener.a_2, track: Int, name: String, value: Long) {
                h1_2.q(this, eventTime, track, name, value)
            }

            override fun R(eventTime: AnalyticsListener.a_2, reason: Int) {
                h1_2.T(this, eventTime, reason)
                // R notifies listeners with onPlaybackEvent in the same way as D does.
                listeners.forEach {
                    it.onPlaybackEvent(this@HBExoPlayer)
                }
            }

            override fun S(eventTime: AnalyticsListener.a_2) {
                h1_2.z(this, eventTime)
            }

            override fun T(eventTime: AnalyticsListener.a_2, parameters: a1_2) {
                h1_2.N(this, eventTime, parameters)
            }

            override fun U(eventTime: AnalyticsListener.a_2, track: Int, first: Long, second: Long) {
                h1_2.m(this, eventTime, track, first, second)
            }

            override fun V(eventTime: AnalyticsListener.a_2, counters: j3.b) {
                h1_2.f(this, eventTime, counters)
            }

            override fun W(eventTime: AnalyticsListener.a_2, name: String, first: Long, second: Long) {
                h1_2.d(this, eventTime, name, first, second)
            }

            override fun X(eventTime: AnalyticsListener.a_2, state: Int) {
                h1_2.W(this, eventTime, state)
            }

            override fun Y(eventTime: AnalyticsListener.a_2, tracks: u_2) {
                h1_2.q0(this, eventTime, tracks)
            }

            override fun Z(eventTime: AnalyticsListener.a_2, attributes: com.google.android.exoplayer2.audio.b) {
                h1_2.a(this, eventTime, attributes)
            }

            override fun a(eventTime: AnalyticsListener.a_2, name: String) {
                h1_2.j0(this, eventTime, name)
            }

            override fun a0(eventTime: AnalyticsListener.a_2) {
                h1_2.R(this, eventTime)
            }

            override fun b(eventTime: AnalyticsListener.a_2, first: Long, second: Int) {
                h1_2.m0(this, eventTime, first, second)
            }

            override fun b0(eventTime: AnalyticsListener.a_2, loadEvent: g4.h_2, mediaLoad: g4.i) {
                h1_2.H(this, eventTime, loadEvent, mediaLoad)
            }

            override fun c(eventTime: AnalyticsListener.a_2, state: Int) {
                h1_2.x(this, eventTime, state)
            }

            override fun c0(eventTime: AnalyticsListener.a_2, counters: j3.b) {
                h1_2.l0(this, eventTime, counters)
            }

            override fun d(eventTime: AnalyticsListener.a_2, error: Exception) {
                h1_2.y(this, eventTime, error)
            }

            override fun e(eventTime: AnalyticsListener.a_2) {
                h1_2.v(this, eventTime)
            }

            override fun f(eventTime: AnalyticsListener.a_2, state: Int) {
                h1_2.P(this, eventTime, state)
            }

            override fun f0(eventTime: AnalyticsListener.a_2, format: Format) {
                h1_2.h(this, eventTime, format)
            }

            override fun g(eventTime: AnalyticsListener.a_2, flag: Boolean) {
                h1_2.I(this, eventTime, flag)
            }

            override fun g0(eventTime: AnalyticsListener.a_2) {
                h1_2.t(this, eventTime)
            }

            override fun h(eventTime: AnalyticsListener.a_2, metadata: MediaMetadata) {
                h1_2.K(this, eventTime, metadata)
            }

            override fun h0(eventTime: AnalyticsListener.a_2, volume: Float) {
                h1_2.r0(this, eventTime, volume)
            }

            override fun i(eventTime: AnalyticsListener.a_2, track: Int, counters: j3.b) {
                h1_2.o(this, eventTime, track, counters)
            }

            override fun i0(eventTime: AnalyticsListener.a_2, array: TrackGroupArray, selections: e) {
                h1_2.e0(this, eventTime, array, selections)
            }

            override fun j(eventTime: AnalyticsListener.a_2, counters: j3.b) {
                h1_2.g(this, eventTime, counters)
            }

            override fun j0(eventTime: AnalyticsListener.a_2, isPlaying: Boolean) {
                h1_2.D(this, eventTime, isPlaying)
                // Playing is published only on a fresh start. Example: first start at position 0
                // sets startPending and publishes Playing. A resume at 12,000 ms with playingFlag
                // true publishes nothing, so the status stays as it was.
                if (isPlaying) {
                    if (!playingFlag || exoPlayer.currentPosition == 0L) {
                        startPending = true
                        setStatus(PlayerStatus.Playing)
                    }
                }
                // Runs on every isPlaying change, true or false, so subtitle polling follows the
                // playing state.
                syncProgress()
            }

            override fun k(eventTime: AnalyticsListener.a_2, name: String, value: Long) {
                h1_2.c(this, eventTime, name, value)
            }

            override fun k0(eventTime: AnalyticsListener.a_2, error: Exception) {
                h1_2.b(this, eventTime, error)
            }

            override fun l(eventTime: AnalyticsListener.a_2, metadata: Metadata) {
                h1_2.L(this, eventTime, metadata)
            }

            override fun l0(eventTime: AnalyticsListener.a_2, oldPosition: Player.f, newPosition: Player.f, reason: Int) {
                h1_2.U(this, eventTime, oldPosition, newPosition, reason)
            }

            override fun m(eventTime: AnalyticsListener.a_2, mediaLoad: g4.i) {
                h1_2.s(this, eventTime, mediaLoad)
            }

            override fun m0(eventTime: AnalyticsListener.a_2, name: String) {
                h1_2.e(this, eventTime, name)
            }

            override fun n(player: Player, events: AnalyticsListener.b) {
                h1_2.B(this, player, events)
            }

            override fun o(eventTime: AnalyticsListener.a_2, playWhenReady: Boolean, playbackState: Int) {
                h1_2.S(this, eventTime, playWhenReady, playbackState)
                // Maps the player's state to a published status. BUFFERING counts only after a
                // fresh start, READY counts only when exo.d() returns false, and ENDED counts once
                // per run.
                Logger.i(TAG, "playWhenReady--$playWhenReady--playbackState--$playbackState")
                isPlayWhenReady = playWhenReady
                when (playbackState) {
                    Player.STATE_BUFFERING -> { // 加载中
                        if (startPending) setStatus(PlayerStatus.Buffering)
                    }

                    Player.STATE_READY -> {
                        if (!exo.d()) setStatus(PlayerStatus.Ready)
                    }

                    Player.STATE_ENDED -> {
                        // Example: ENDED followed by ENDED publishes Ended once. If stop already
                        // published Stopped, the ENDED report is ignored entirely.
                        if (!endReached && currentStatus != PlayerStatus.Stopped) { //播放结束
                            setStatus(PlayerStatus.Ended)
                            endReached = true
                        }
                    }
                }
                // Any BUFFERING or READY report re-arms Ended, so a replay after a seek can end
                // again.
                if (playbackState != Player.STATE_ENDED) endReached = false
            }

            override fun o0(eventTime: AnalyticsListener.a_2, name: String, value: Long) {
                h1_2.h0(this, eventTime, name, value)
            }

            override fun p(eventTime: AnalyticsListener.a_2, track: Int, counters: j3.b) {
                h1_2.p(this, eventTime, track, counters)
            }

            override fun p0(eventTime: AnalyticsListener.a_2, format: Format, evaluation: DecoderReuseEvaluation?) {
                h1_2.i(this, eventTime, format, evaluation)
            }

            override fun q(eventTime: AnalyticsListener.a_2, state: Int) {
                h1_2.O(this, eventTime, state)
            }

            override fun q0(eventTime: AnalyticsListener.a_2, value: Any, time: Long) {
                h1_2.V(this, eventTime, value, time)
            }

            override fun r(eventTime: AnalyticsListener.a_2, state: Int) {
                h1_2.k(this, eventTime, state)
            }

            override fun r0(eventTime: AnalyticsListener.a_2, mediaLoad: g4.i) {
                h1_2.f0(this, eventTime, mediaLoad)
            }

            override fun s(eventTime: AnalyticsListener.a_2, format: Format) {
                h1_2.n0(this, eventTime, format)
            }

            override fun s0(eventTime: AnalyticsListener.a_2, list: List<Metadata>) {
                h1_2.b0(this, eventTime, list)
            }

            override fun t(eventTime: AnalyticsListener.a_2, time: Long) {
                h1_2.j(this, eventTime, time)
            }

            override fun t0(eventTime: AnalyticsListener.a_2, flag: Boolean) {
                h1_2.C(this, eventTime, flag)
            }

            override fun u(eventTime: AnalyticsListener.a_2, width: Int, height: Int) {
                h1_2.c0(this, eventTime, width, height)
            }

            override fun v(eventTime: AnalyticsListener.a_2, flag: Boolean) {
                h1_2.Z(this, eventTime, flag)
            }

            override fun v0(eventTime: AnalyticsListener.a_2, counters: j3.b) {
                h1_2.k0(this, eventTime, counters)
            }

            override fun w(eventTime: AnalyticsListener.a_2, track: Int, time: Long) {
                h1_2.A(this, eventTime, track, time)
            }

            override fun x(eventTime: AnalyticsListener.a_2, error: Exception) {
                h1_2.l(this, eventTime, error)
            }

            override fun y(eventTime: AnalyticsListener.a_2, flag: Boolean) {
                h1_2.a0(this, eventTime, flag)
            }

            override fun z(eventTime: AnalyticsListener.a_2, flag: Boolean, state: Int) {
                h1_2.M(this, eventTime, flag, state)
            }

        })
        // The configured player is the lazy value; later reads of exoPlayer reuse this same
        // instance.
        exo
    }

    /**
     * Binding the view to exoPlayer forces the player to be built, so asking for the view alone
     * creates the player.
     */
    private val playerView by lazy {
        HBExoPlayerView(context).apply {
            player = exoPlayer
        }
    }

    /**
     * Shared by every http(s) prepare. Non-http sources build a fresh factory each time instead.
     */
    private val mediaSourceFactory: t_2.b by lazy {
        t_2.b(createDataSourceFactory())
    }

    /**
     * Publishes Ended once the player is playing and its position exceeds duration by more than
     * 100 ms, and otherwise re-posts itself every 500 ms. Example: with duration 60,000, position
     * 59,900 re-posts, while 60,150 publishes Ended and does not re-post, which ends the loop.
     */
    private val checkVideoEndRunnable: Runnable by lazy {
        Runnable {
            if (exoPlayer.isPlaying && exoPlayer.currentPosition > exoPlayer.duration + 100) {
                setStatus(PlayerStatus.Ended)
            } else {
                handler.postDelayed(checkVideoEndRunnable, 500)
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of whichever thread first touches this property,
     * so the polling runs on that thread.
     */
    private val handler: Handler by lazy { Handler() }

    /**
     * A copy-on-write set ignores duplicate listeners and iterates over a snapshot. A listener may
     * therefore remove itself during onStatusChanged without breaking the loop.
     */
    private val listeners = CopyOnWriteArraySet<PlayerListener>()

    /**
     * Does nothing without a subtitle, so media without a subtitle never polls for the end.
     */
    private fun syncProgress() {
        if (subtitleUri != null) {
            if (exoPlayer.isPlaying) {
                startProgressPolling()
            } else {
                stopProgressPolling()
            }
        }
    }

    private fun startProgressPolling() {
        // Removing callbacks before posting keeps at most one pending copy of the runnable, even
        // when isPlaying toggles quickly.
        handler.removeCallbacks(checkVideoEndRunnable)
        handler.post(checkVideoEndRunnable)
    }

    private fun stopProgressPolling() {
        handler.removeCallbacks(checkVideoEndRunnable)
    }

    /**
     * 创建数据源工厂类
     */
    private fun createDataSourceFactory(): h_2.a_2 {
        // Returns a new factory on each call, built from the application context.
        return DefaultDataSourceFactory(KitApplication.getApplication())
    }

    private fun buildSubtitleSource(): l_2? {
        // Returns null without a subtitle. Otherwise it builds, through b0_2.b with a fresh data
        // source factory, a source for the subtitle as "application/x-subrip", passing
        // Long.MIN_VALUE.
        if (subtitleUri == null) return null
        Format.b()
            .S(null)
            .V(Locale.getDefault().language)
            .i0(Long.MAX_VALUE)
        o0_2.c_2()
            .F(subtitleUri)
            .a()
        return subtitleUri?.let { uri ->
            b0_2.b(createDataSourceFactory())
                .b(o0_2.h_2(uri, "application/x-subrip", null), Long.MIN_VALUE)
                ?: null
        } ?: null
    }

    /**
     * Stores the status first so that listeners calling getStatus see the new value. Every
     * listener is notified, even when the status is unchanged.
     */
    private fun setStatus(newStatus: PlayerStatus) {
        currentStatus = newStatus
        listeners.forEach { it.onStatusChanged(this) }
    }

    fun isCacheEnabled(): Boolean {
        return cacheEnabled
    }

    override fun setVolume(volume: Float) {
        exoPlayer.a(volume)
    }

    override fun prepareToPlay() {
        //创建 MediaItems.
        Logger.i(TAG, "prepareToPlay--$sourceUri")
        // Clearing startPending here keeps buffering during prepare from publishing Buffering.
        // Preparing is published before the null check, so listeners see it even when there is no
        // source.
        startPending = false
        setStatus(PlayerStatus.Preparing)
        val sourceUri = sourceUri ?: return
        val media = o0_2.c_2()
            .F(sourceUri)
        // The subtitle list is either empty or holds a single SubRip entry for subtitleUri.
        if (subtitleUri == null) {
            media.D(ArrayList())
        } else {
            media.D(arrayOf(o0_2.h_2(subtitleUri!!, "application/x-subrip", null)).asList())
        }
        val build = media.a()

        // This is the MediaSource representing the media to be played.
        val mediaSource = if (sourceUri.scheme != null && sourceUri.scheme!!.startsWith("http")) {
            Logger.i("TAG", "http资源")
            mediaSourceFactory.c(build)
        } else {
            Logger.i("TAG", "非http资源")
            val dataSourceFactory = createDataSourceFactory()
            t_2.b(dataSourceFactory).c(build)
        }

        if (subtitleUri != null) {

        }
        Logger.i("TAG", "player.prepare()")
        // The media source must be set and prepare called before play or pause, because those only
        // flip isPlayWhenReady and the player's flag on the prepared source.
        exoPlayer.D1(mediaSource, true)
        // Prepare the player.
        exoPlayer.prepare()
        //根据isPlayWhenReady决定准备后播放或暂停
        if (isPlayWhenReady) play() else pause()
    }

    override fun getDuration(): Long {
        return exoPlayer.duration
    }

    override fun getStatus(): PlayerStatus {
        return currentStatus
    }

    override fun getPlayerView(): HBPlayerView {
        return playerView
    }

    override fun getBufferedPosition(): Long {
        return exoPlayer.e()
    }

    override fun getContentPosition(): Long {
        return exoPlayer.I()
    }

    override fun addListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    /**
     * Returns without calling the callback when there is no source. Otherwise it publishes Seeking
     * and clears startPending, then calls the callback with true right after seekTo returns rather
     * than when the seek completes.
     */
    override fun seekTo2(position: Long, callback: ((Boolean) -> Unit)?) {
        if (sourceUri == null) return
        startPending = false
        setStatus(PlayerStatus.Seeking)
        exoPlayer.seekTo(position)
        callback?.invoke(true)
    }

    override fun getCurrentPosition2(): Long {
        return exoPlayer.currentPosition
    }

    override fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    override fun pause() {
        // Records the intent before the null check, so a later prepareToPlay stays paused.
        isPlayWhenReady = false
        if (sourceUri == null) return
        exoPlayer.b(false)
        setStatus(PlayerStatus.Paused)
    }

    /**
     * Publishes no status itself. Playing comes later from the j0 callback.
     */
    override fun play() {
        isPlayWhenReady = true
        if (sourceUri == null) return
        exoPlayer.b(true)
    }

    override fun release() {
        // Polling stops first so the runnable cannot read a released player. Listeners are then
        // cleared, so no callbacks reach them afterwards.
        stopProgressPolling()
        exoPlayer.release()
        listeners.clear()
    }

    /**
     * Unlike pause, this publishes Stopped, and while the status is Stopped, a STATE_ENDED report
     * is not turned into Ended.
     */
    override fun stop() {
        isPlayWhenReady = false
        if (sourceUri == null) return
        exoPlayer.b(false)
        setStatus(PlayerStatus.Stopped)
    }
}
