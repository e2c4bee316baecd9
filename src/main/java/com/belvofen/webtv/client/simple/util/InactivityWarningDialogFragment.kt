/*
 * Shows a dialog that counts down 30 seconds and reports the outcome through the callback passed
 * to create: false when time runs out, true when any key is pressed, dismissing itself in both
 * cases. The timer starts in onCreate and pushes the remaining milliseconds into a BehaviorSubject
 * each second. The message view binds to that subject, so a view created after ticking began still
 * gets the latest value. onDestroy cancels the timer.
 */
package com.belvofen.webtv.client.simple.util

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import io.reactivex.subjects.BehaviorSubject

class InactivityWarningDialogFragment : DialogFragment() {

    companion object {
        private const val COUNTDOWN_TIME = 30 * 1000L

        fun create(onAction: (Boolean) -> Unit): InactivityWarningDialogFragment {
            val result = InactivityWarningDialogFragment()
            result.onAction = onAction
            return result
        }
    }

    private var timer: CountDownTimer? = null
    private val timeLeftSubject = BehaviorSubject.create<Long>()
    private val handler = Handler(Looper.getMainLooper())
    private var onAction: (Boolean) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer = object : CountDownTimer(COUNTDOWN_TIME, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeftSubject.onNext(millisUntilFinished)
            }

            override fun onFinish() {
                // Posting to the main looper runs the dismissal and the callback on the UI thread,
                // and the final 0 leaves the subject's last value at zero.
                handler.post {
                    timeLeftSubject.onNext(0L)
                    dismissAllowingStateLoss()
                    onAction(false)
                }
            }
        }.also { it.start() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_inactivity_warning, container, false).apply {
        // Integer division truncates, so 29500 ms remaining shows as 29 seconds.
        findViewById<TextView>(R.id.message)
            .bind(timeLeftSubject) { text = context.getString(R.string.playback_will_be_stopped_in_x_sec, it / 1000) }
    }

    override fun dismissAllowingStateLoss() {
        val fragmentManager = fragmentManager
        // Returns without dismissing when no manager is attached or it is destroyed, and any
        // exception thrown by the dismissal is swallowed.
        if (fragmentManager == null || fragmentManager.isDestroyed) {
            return
        }
        runCatching { super.dismissAllowingStateLoss() }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    fun show(fm: FragmentManager) {
        // Skips showing once the manager is destroyed or has saved its state, since committing the
        // transaction then would throw.
        if (!fm.isDestroyed && !fm.isStateSaved) {
            show(fm, javaClass.simpleName)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener { _, _, _ ->
                dismissAllowingStateLoss()
                onAction(true)
                true
            }
        }
}
