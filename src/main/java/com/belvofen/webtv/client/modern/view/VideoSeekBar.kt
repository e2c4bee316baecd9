/*
 * Turns D-pad and media seek keys into time-based seek steps that grow while presses keep
 * arriving. Each handled press takes the current step from getIncrementValue, which arms a
 * 3-second doubling timer and restarts a 250 ms reset timer. Doubling repeats until a reset clears
 * the flag, cancels it and restores 15 seconds.
 */
package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.SeekBar
import java.util.concurrent.TimeUnit

class VideoSeekBar : SeekBar {

    private val minDelta = TimeUnit.SECONDS.toMillis(15)
    private val maxDelta = TimeUnit.MINUTES.toMillis(4)
    /**
     * The step in milliseconds, also applied as progress units, so it grows 15000, 30000, 60000,
     * 120000, then stays at 240000.
     */
    private var delta = minDelta

    /**
     * Runs only after 250 ms with no seek press; clearing the flag also stops the doubling chain.
     */
    private val resetDeltaAction = Runnable {
        delta = minDelta
        removeCallbacks(incrementDeltaAction)
        isIncrementActionPosted = false
    }

    private var isIncrementActionPosted = false

    // Doubles the seek step every 3 seconds while a seek key is held, up to maxDelta
    private val incrementDeltaAction = object : Runnable {
        override fun run() {
            delta = if (delta >= maxDelta) maxDelta else delta * 2
            if (isIncrementActionPosted) {
                postDelayed(this, 3000)
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            if (progress == 0) {
                return false
            }
            keyProgressIncrement = getIncrementValue()
            // Rewind is forwarded as D-pad left so the base class applies keyProgressIncrement to
            // it too.
            return super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, event)
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            if (progress >= max) {
                return false
            }
            keyProgressIncrement = getIncrementValue()
            return super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, event)
        } else if (keyCode == KeyEvent.KEYCODE_MINUS || keyCode == KeyEvent.KEYCODE_EQUALS || keyCode == KeyEvent.KEYCODE_PLUS) {
            // These keys are reported unhandled instead of reaching the base class.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    // Returns the current step and resets it if no further key press arrives within 250 ms
    private fun getIncrementValue(): Int {
        val increment = delta

        if (!isIncrementActionPosted) {
            postDelayed(incrementDeltaAction, 3000)
            isIncrementActionPosted = true
        }
        removeCallbacks(resetDeltaAction)
        postDelayed(resetDeltaAction, 250)

        // The step never exceeds 240000, so it fits in an Int.
        return increment.toInt()
    }
}
