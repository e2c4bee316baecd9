/*
 * A LiveData that recomputes onTick() on the main looper once per delay, but only while it has
 * active observers.
 */
package com.belvofen.webtv.client.future.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit

class TimerLiveData<T>(delay: Long, timeUnit: TimeUnit, onTick: () -> T) :
    LiveData<T>() {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // Emits right away on activation, then reschedules itself, so ticking stops only when
            // onInactive removes the pending callback.
            postValue(onTick())
            handler.postDelayed(this, timeUnit.toMillis(delay))
        }
    }

    override fun onActive() {
        runnable.run()
    }

    override fun onInactive() {
        handler.removeCallbacks(runnable)
    }
}
