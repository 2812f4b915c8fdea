/*
 * Holds one shared player and the current audio URL and name as static state. It posts EventBus
 * events so listeners such as the foreground service can refresh. Setting or clearing audio posts
 * an info event, while the player's status and duration callbacks post their events only when a
 * non-blank URL is set.
 */
package com.dorrero.main.media

import com.dorrero.main.app.App
import com.dorrero.main.model.event.HBAudioDurationChangeEvent
import com.dorrero.main.model.event.HBAudioInfoChangeEvent
import com.dorrero.main.model.event.HBAudioStatusChangeEvent
import com.libs.common.media.player.HBAudioPlayerImpl
import logging.Logger
import org.greenrobot.eventbus.EventBus
import playback.PlaybackEventListener
import playback.AudioStatusListener
import playback.AudioPlayer

class HBAudioManager {

    companion object {
        @JvmStatic
        fun togglePlayback() {
            // Decides on the play-when-ready flag rather than the reported status, so a player set
            // to play but not yet playing is paused.
            if (player.isPlayWhenReady()) {
                pause()
            } else {
                play()
            }
        }

        @JvmStatic
        var audioUrl = ""

        @JvmStatic
        var audioName = ""

        @JvmStatic
        fun clearAudio() {
            // Stops the player before clearing the URL, then posts the info event that leads the
            // service to stop.
            player.stop()
            audioUrl = ""
            audioName = ""
            EventBus.getDefault().post(HBAudioInfoChangeEvent())
        }

        @JvmStatic
        fun isPlaying(): Boolean {
            // An empty URL counts as not playing even if the player is still set to play.
            return audioUrl.isNotBlank() && player.isPlayWhenReady()
        }

        @JvmStatic
        val player: HBAudioPlayerImpl by lazy {
            var player = HBAudioPlayerImpl(App.getInstance(), true)
            player.addStatusListener(object : AudioStatusListener {
                override fun onStatusChanged(player: AudioPlayer) {
                    Logger.log(
                        "HBAudioManager",
                        "onStatusChanged--" + player.status + "--playWhenReady--" + player.isPlayWhenReady()
                    )
                    // Status changes with no URL set post nothing, so no notification rebuild
                    // follows.
                    if (hasAudio()) {
                        EventBus.getDefault().post(HBAudioStatusChangeEvent())
                    }
                }
            })

            player.addEventListener(object : PlaybackEventListener {
                override fun onDurationChanged(player: AudioPlayer) {
                    Logger.log("HBAudioManager", "onDurationChanged--" + player.getDuration())
                    if (hasAudio()) {
                        EventBus.getDefault().post(HBAudioDurationChangeEvent())
                    }
                }

            })

            player
        }


        @JvmStatic
        fun isCurrent(url: String?):Boolean{
            // A blank current URL never matches, even when url is also blank.
            return audioUrl.isNotBlank() && audioUrl==url
        }

        @JvmStatic
        fun hasAudio():Boolean{
            return audioUrl.isNotBlank()
        }

        @JvmStatic
        fun pause() {
            player.pause()
        }

        @JvmStatic
        fun play() {
            player.play()
        }

        @JvmStatic
        fun setAudioInfo(url:String?, name: String?) {
            // Null name and URL become empty strings. With a null URL, hasAudio() turns false and
            // the info event below leads the service to stop itself.
            audioName = name?:""
            // The fields are set before playUrl so that any callback raised during it already sees
            // the new URL.
            audioUrl = url?:""
            player.playUrl(url?:"")
            EventBus.getDefault().post(HBAudioInfoChangeEvent())
        }

        @JvmStatic
        fun stop() {
            player.stop()
        }

    }
}
