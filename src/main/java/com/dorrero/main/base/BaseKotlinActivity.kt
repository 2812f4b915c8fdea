/*
 * Runs a caller's lambda in a coroutine tied to this activity's lifecycleScope, after an optional
 * delay, so the work is cancelled when the activity is destroyed. The three helpers differ only in
 * where the lambda runs: the IO dispatcher, the main dispatcher, or only while the activity is
 * resumed.
 */
package com.dorrero.main.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseKotlinActivity : AppCompatActivity(){
    @JvmOverloads
    fun launchIOJob(delayMillis: Long = 0, job: () -> Unit) {
        // Runs on Dispatchers.IO, so the job must not touch views directly.
        lifecycleScope.launch(Dispatchers.IO) {
            // A delay of zero or less skips suspending and runs the job at once.
            if (delayMillis > 0) {
                delay(delayMillis)
            }
            job()
        }
    }

    @JvmOverloads
    fun launchJob(delayMillis: Long = 0, job: () -> Unit) {
        // Uses lifecycleScope's main dispatcher, so the job may update views.
        lifecycleScope.launch {
            if (delayMillis > 0) {
                delay(delayMillis)
            }
            job()
        }
    }

    @JvmOverloads
    fun launchWhenResumed(delayMillis: Long = 0, job: () -> Unit) {
        // The block suspends whenever the lifecycle drops below RESUMED, so both the delay and the
        // job advance only while the activity is resumed.
        lifecycleScope.launchWhenResumed {
            if (delayMillis > 0) {
                delay(delayMillis)
            }
            job()
        }
    }
}
