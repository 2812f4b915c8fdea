/*
 * Wraps AudioManager focus calls for an AudioPlayer. On Android O and later, request and abandon
 * use the AudioFocusRequest API; below O they use the stream-based calls. onAudioFocusChange
 * pauses and resumes the player. hasFocus stops request and abandon from repeating, and
 * resumeOnGain records across a transient loss whether playback should restart.
 */
package com.libs.common.media.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.libs.kit.app.KitApplication
import playback.AudioPlayer

/**
 * Holds audio focus for a player while it plays: losing focus pauses the player, a short loss
 * resumes it when focus returns. With handleAudioFocus false nothing is requested.
 */
class HBPlayerAudioFocusManager(private val player: AudioPlayer, private val handleAudioFocus: Boolean) :
        AudioManager.OnAudioFocusChangeListener {

    private val audioManager by lazy {
        KitApplication.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * This is null below O. Each !! use sits behind the same version check, so it only runs where
     * the request was built.
     */
    private val focusRequest: AudioFocusRequest? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    .setOnAudioFocusChangeListener(this).build()
        } else null
    }

    private var hasFocus = false
    private var resumeOnGain = false

    fun requestAudioFocus(): Boolean {
        // When handling is off or focus is already held, the method reports success without
        // calling the system.
        if (!handleAudioFocus || hasFocus) return true
        @Suppress("DEPRECATION")
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest!!)
        } else {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        // Any result other than granted leaves hasFocus false, so the next call asks the system
        // again.
        hasFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        return hasFocus
    }

    fun abandonAudioFocus() {
        if (!handleAudioFocus || !hasFocus) return
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest!!)
        } else {
            audioManager.abandonAudioFocus(this)
        }
        hasFocus = false
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                // A permanent loss clears resumeOnGain, so a later gain does not restart playback.
                hasFocus = false
                resumeOnGain = false
                player.pause()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // A duck request is treated like a transient loss: the player pauses instead of
                // lowering its volume. hasFocus stays true, so requestAudioFocus will not ask
                // again.
                resumeOnGain = player.isPlayWhenReady()
                player.pause()
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                hasFocus = true
                // For example, playing, then a transient loss, then a gain resumes playback.
                // Paused, then a transient loss, then a gain leaves it paused.
                if (resumeOnGain) {
                    resumeOnGain = false
                    player.play()
                }
            }
        }
    }
}
