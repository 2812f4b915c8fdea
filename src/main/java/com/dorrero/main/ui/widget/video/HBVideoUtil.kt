/*
 * Keeps recent playback positions per video URL in one process-wide in-memory map.
 */
package com.dorrero.main.ui.widget.video

import kotlin.jvm.JvmStatic

class HBVideoUtil {

    companion object {
        /**
         * Access order plus removeEldestEntry keeps the five most recently used URLs.
         */
        private val positionCache = object : LinkedHashMap<String, Int>(8, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Int>?): Boolean {
                return size > 5
            }
        }

        @JvmStatic
        fun getPosition(videoUrl: String): Int{
            val position = positionCache[videoUrl] ?: 0
            // Positions under 3000 read as 0.
            return if (position >= 3000) position else 0
        }

        @JvmStatic
        fun savePosition(videoUrl: String, position: Int) {
            positionCache[videoUrl] = position
        }
    }


}
