/*
 * Emits the remaining time while observed, counting down from millis by interval and stopping at
 * 0; each activation starts again from millis.
 */
package com.belvofen.webtv.client.future.util

import android.os.Handler
import androidx.lifecycle.LiveData

class CountdownLiveData(private val millis: Long, interval: Long = 1000) : LiveData<Long>(), Runnable {

  private val interval = if (interval > 0L) interval else 1000L
  private val handler = Handler()

  override fun onActive() {
    value = millis
    handler.postDelayed(this, interval)
  }

  override fun onInactive() {
    handler.removeCallbacks(this)
  }

  override fun run() {
    var result = (value ?: 0) - interval
    // E.g. millis 2500 and interval 1000 give 2500, 1500, 500, then 0, and nothing more is
    // scheduled.
    if (result < 0) result = 0
    postValue(result)
    if (result > 0) handler.postDelayed(this, interval)
  }
}
