/*
 * Text view that shows the current time and refreshes it every updateInterval milliseconds while
 * it is attached to a window. Layout attributes can set a 12-hour pattern, a 24-hour pattern and
 * the interval. On each refresh the format getter chooses a pattern from the device's 24-hour
 * setting, so a change to that setting appears at the next tick.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class Clock @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : SubpixelTextView(context, attrs, defStyle) {
  private var format12Hours: DateFormat = SimpleDateFormat.getTimeInstance()
  private var format24Hours: DateFormat = SimpleDateFormat.getTimeInstance()

  private val format: DateFormat
    get() = if (android.text.format.DateFormat.is24HourFormat(context)) format24Hours else format12Hours

  /**
   * Milliseconds between refreshes, 1000 by default; the layout attribute is read as an integer.
   */
  var updateInterval = TimeUnit.SECONDS.toMillis(1)

  init {
    if (attrs != null) {
      context.obtainStyledAttributes(attrs, R.styleable.Clock).also { array ->
        setFormat12Hours(array.getString(R.styleable.Clock_android_format12Hour))
        setFormat24Hours(array.getString(R.styleable.Clock_android_format24Hour))
        updateInterval = array.getInteger(R.styleable.Clock_clockUpdateInterval, updateInterval.toInt()).toLong()

        array.recycle()
      }
    }
  }

  fun setFormat12Hours(format: String?) {
    // A null or blank pattern falls back to the default locale time format, not to an empty
    // pattern.
    format12Hours = if (format.isNullOrBlank()) {
      SimpleDateFormat.getTimeInstance()
    } else {
      SimpleDateFormat(format, Locale.getDefault())
    }
  }

  fun setFormat24Hours(format: String?) {
    format24Hours = if (format.isNullOrBlank()) {
      SimpleDateFormat.getTimeInstance()
    } else {
      SimpleDateFormat(format, Locale.getDefault())
    }
  }

  private fun updateTime() {
    text = format.format(Date())
  }

  private val runnable = object : Runnable {
    override fun run() {
      updateTime()
      handler?.postDelayed(this, updateInterval)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Calling run directly shows the time at once and schedules the next refresh, which repeats
    // until onDetachedFromWindow removes the callback.
    runnable.run()
  }

  override fun onDetachedFromWindow() {
    handler.removeCallbacks(runnable)

    super.onDetachedFromWindow()
  }
}
