/*
 * Runs a callback on the main thread, optionally after a delay, in either a fresh MainScope or the
 * process-wide lifecycle scope. The non-delayed variants forward with a delay of zero, and
 * @JvmOverloads lets Java callers omit the delay.
 */
package com.dorrero.main.utils

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HBCoroutineUtils {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun launchMainDelayed(millis: Long = 0, job: () -> Unit) {
            // Each call creates its own MainScope, which this code neither keeps nor cancels.
            MainScope().launch {
                // A delay of zero or less skips the wait, so the job starts immediately.
                if (millis > 0) delay(millis)
                job()
            }
        }

        @JvmStatic
        @JvmOverloads
        fun launchMain(job: () -> Unit) {
            launchMainDelayed(job = job)
        }

        @JvmStatic
        @JvmOverloads
        fun launchProcessLifeDelayed(millis: Long = 0, job: () -> Unit) {
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                if (millis > 0) delay(millis)
                job()
            }
        }


        @JvmStatic
        @JvmOverloads
        fun launchProcessLife(job: () -> Unit) {
            launchProcessLifeDelayed(job = job)
        }
    }

}
