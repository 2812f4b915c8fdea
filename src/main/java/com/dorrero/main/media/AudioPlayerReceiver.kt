package com.dorrero.main.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the audio notification's buttons (registered at run time by HBAudioForegroundService):
 * play and pause act on HBAudioManager's player, close clears the audio, which stops the service.
 */
class AudioPlayerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "playAction" -> HBAudioManager.play3()
            "pauseAction" -> HBAudioManager.pause3()
            "closeAction" -> HBAudioManager.clearAudio()
        }
    }
}
