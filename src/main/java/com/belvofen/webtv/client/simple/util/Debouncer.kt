/*
 * Runs only the latest of rapidly repeated actions, after a delay, on the main thread. Each
 * debounce call cancels the action still waiting, and close drops it without running it.
 */
package com.belvofen.webtv.client.simple.util

import android.os.Handler
import android.os.Looper
import java.io.Closeable

class Debouncer : Closeable {
    private val handler = Handler(Looper.getMainLooper())
    private var action: Runnable? = null

    val hasAction get() = action != null

    fun debounce(delay: Long, action: () -> Unit) {
        this.action?.let(handler::removeCallbacks)

        val runnable = Runnable {
            action()
            // Cleared after running, so hasAction reports false once nothing is waiting.
            this.action = null
        }

        this.action = runnable

        handler.postDelayed(runnable, delay)
    }

    override fun close() {
        action?.let(handler::removeCallbacks)
        action = null
    }

}
