/*
 * Counts down a period without key input and calls a callback when it runs out, showing a warning
 * dialog during the last seconds. The lifecycle observer starts the countdown on resume and stops
 * it on pause. Any key press in the dialog, or a notifyKeyPressed call, restarts the full
 * countdown.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import java.util.concurrent.TimeUnit

class InactivityTracker(
    lifecycleOwner: LifecycleOwner,
    private val delay: Long = TimeUnit.HOURS.toMillis(4L),
    private val timeBeforeShowWarning: Long = TimeUnit.SECONDS.toMillis(10),
    private val onUserInactivity: () -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())
    private val lifecycleObserver = InactivityTrackerLifecycleObserver(lifecycleOwner, this)
    private var timer: CountDownTimer? = null
    /**
     * Set by the lifecycle observer on create; start and stop throw if they run before that.
     */
    internal lateinit var dialog: WarningDialog

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    internal fun start() {
        stop()

        // Ticks every second. With the defaults of four hours and ten seconds, the warning shows
        // from the tick with ten seconds or less left, displaying the remaining whole seconds.
        timer = object : CountDownTimer(delay, TimeUnit.SECONDS.toMillis(1)) {
            override fun onFinish() {
                dialog.dismiss()
                // Posted rather than called directly, so the callback runs on the main looper
                // after the dialog is dismissed.
                handler.post { onUserInactivity() }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished <= timeBeforeShowWarning) handler.post {
                    dialog.apply {
                        setDisplayedTime(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                    }.show()
                }
            }
        }.also(CountDownTimer::start)
    }

    internal fun stop() {
        // Drops pending warning-dialog posts and any pending inactivity callback, so nothing from
        // the old countdown fires after stop.
        handler.removeCallbacksAndMessages(null)
        dialog.dismiss()
        timer?.cancel()
        timer = null
    }

    fun notifyKeyPressed() {
        stop()
        start()
    }

    class WarningDialog(
        context: Context,
        private val tracker: InactivityTracker
    ) : AppCompatDialog(context, R.style.Theme_AppCompat_Dialog) {

        init {
            setContentView(R.layout.fragment_inactivity_warning)
        }

        fun setDisplayedTime(seconds: Long) {
            findViewById<TextView>(R.id.message)?.text =
                context.getString(R.string.playback_will_be_stopped_in_x_sec, seconds)
        }

        /**
         * Consumes every key-down as activity; the restart dismisses the dialog, and the key is
         * not passed on.
         */
        override fun dispatchKeyEvent(event: KeyEvent) = when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                tracker.notifyKeyPressed()
                true
            }
            else -> super.dispatchKeyEvent(event)
        }
    }
}
