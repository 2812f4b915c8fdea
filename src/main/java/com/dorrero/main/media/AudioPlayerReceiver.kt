package com.dorrero.main.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Takes the audio notification's button broadcasts: play, pause, and close (which clears the
 * audio, so the foreground service stops).
 */
class AudioPlayerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "playAction" -> HBAudioManager.play()
            "pauseAction" -> HBAudioManager.pause()
            "closeAction" -> HBAudioManager.clearAudio()
        }
    }
}
