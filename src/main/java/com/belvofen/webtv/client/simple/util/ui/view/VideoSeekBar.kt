package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatSeekBar
import java.util.concurrent.TimeUnit

/**
 *  A seek bar for playback. When a user presses the left or right key continuously,
 *  they should be able to seek through the video quickly, so we set a key progress
 *  increment that doubles (up to a maximum) after being pressed continuously.
 */
class VideoSeekBar : AppCompatSeekBar {

    private val minDelta = TimeUnit.SECONDS.toMillis(15)
    private val maxDelta = TimeUnit.MINUTES.toMillis(4)

    private var isIncrementActionPosted = false
    private var delta = minDelta

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val resetDeltaAction = Runnable {
        delta = minDelta
        removeCallbacks(incrementDeltaAction)
        isIncrementActionPosted = false
    }

    /* Runnable that exponentially increases the delta variable */
    private val incrementDeltaAction = object : Runnable {
        override fun run() {
            // Doubles every 3 seconds while held: 15s, 30s, 60s, 120s, 240s. At 240s the cap holds
            // it there, so it never passes 4 minutes.
            delta = if (delta >= maxDelta) maxDelta else delta * 2L
            if (isIncrementActionPosted) {
                postDelayed(this, 3000)
            }
        }
    }

    private fun getIncrementValue(): Int {
        val curDelta = delta
        if (!isIncrementActionPosted) {
            postDelayed(incrementDeltaAction, 3000)
            isIncrementActionPosted = true
        }
        removeCallbacks(resetDeltaAction)
        // Any key repeat within 250 ms cancels this reset, so the delta only drops back to 15
        // seconds once the key has been released.
        postDelayed(resetDeltaAction, 250)
        // The delta is in milliseconds, so the bar's progress and max are taken to be in
        // milliseconds too.
        return curDelta.toInt()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?) =
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                // Right key lets the seekbar move forward
                if (progress >= max) false
                else {
                    keyProgressIncrement = getIncrementValue()
                    // Fast-forward is passed on as DPAD_RIGHT so the base seek bar applies its
                    // increment.
                    super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, event)
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_MEDIA_REWIND -> {
                // Left key lets the seekbar move backwards
                if (progress == 0) false
                else {
                    keyProgressIncrement = getIncrementValue()
                    super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, event)
                }
            }
            // These keys are consumed without moving the seek bar.
            KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_EQUALS, KeyEvent.KEYCODE_PLUS -> false
            else -> super.onKeyDown(keyCode, event)
        }
}
