/*
 * Counts up and down between 0 and maxCount on the main thread, taking one step per delay while
 * observed.
 */
package com.belvofen.webtv.client.future.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData

class CounterLiveData(private val maxCount: Int, private val delay: Long) : LiveData<Int>() {

  private val handler = Handler(Looper.getMainLooper())
  private val runnable = object : Runnable {
    override fun run() {
      val count = value ?: 0
      // The direction flips at the ends: with maxCount 3 the values run 0, 1, 2, 3, 2, 1, 0, 1.
      multiplier = if (count == 0) 1 else if (count == maxCount) -1 else multiplier
      setValue(count + 1 * multiplier)
      handler.postDelayed(this, delay)
    }
  }
  private var multiplier = 1

  public override fun setValue(value: Int) {
    // A repeated value is ignored, and a new value restarts the delay, so an outside update
    // postpones the next step.
    val changed = this.value == null || value != this.value
    if (changed) {
      super.setValue(value)
      handler.removeCallbacks(runnable)
      handler.postDelayed(runnable, delay)
    }
  }

  override fun onActive() {
    super.onActive()
    handler.postDelayed(runnable, delay)
  }

  override fun onInactive() {
    super.onInactive()
    handler.removeCallbacks(runnable)
  }

  fun update(value: Int) {
    postValue(value)
  }
}
