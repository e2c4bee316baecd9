/*
 * Lets a user type a channel number on remote digit keys, shows it in an overlay on the activity's
 * content view, then looks that number up in the channel list and hands the match or an error to
 * the subclass. dispatchKeyEvent adds digits to the overlay's number text and re-arms hideAction
 * on a main-thread handler; hideAction reads the text back, hides the overlay and queries the
 * repository. enable and disable turn all key handling on or off.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.ProgressBarManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.startAnimation
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.ApiException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.text.toIntOrNull

abstract class ChannelSwitcher(activity: FragmentActivity) {
    private val context: FragmentActivity = activity
    private val container: ViewGroup = context.findViewById(android.R.id.content)
    /**
     * Inflated once and never attached here; show and hide add and remove this same view, and
     * isShown tests for it under container.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_switcher, container, false)
    private val handler = Handler(Looper.getMainLooper())

    internal val progress = ProgressBarManager().apply {
        setRootView(container)
    }

    private val repository = TvRepository.getInstance(context)

    private val isShown get() = container.indexOfChild(view) >= 0
    private var isEnabled: Boolean = true

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }

    private fun show() {
        if (isShown) return
        container.addView(view, MATCH_PARENT, MATCH_PARENT)
        view.startAnimation(android.R.anim.fade_in)
    }

    fun hide() {
        if (!isShown) return
        view.startAnimation(android.R.anim.fade_out) {
            container.removeView(view)
            // The typed number is cleared only when the fade-out ends.
            view.findViewById<TextView>(R.id.number).text = null
        }
    }

    private val hideAction: Runnable = Runnable {
        hide()
        // hide only starts the fade-out, so the typed text is still readable here; empty or
        // non-numeric text ends the action without a lookup.
        val number = view.findViewById<TextView>(R.id.number).text.toString().toIntOrNull() ?: return@Runnable
        progress.show()
        // Only the first emission of the channel stream is searched; with no matching number the
        // chain fails with an ApiException carrying code 404.
        repository.tvChannels
            .firstOrError()
            .flatMap { channels ->
                val channel = channels.firstOrNull { it.number == number }
                if (channel == null) {
                    val message = context.getString(R.string.tv_channel_with_number_x_does_not_exists, number)
                    Single.error(ApiException(message, 404))
                } else {
                    Single.just(channel)
                }
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                    onError = {
                        progress.hide()
                        onError(it)
                    },
                    onSuccess = {
                        progress.hide()
                        onChannelSwitch(it)
                    }
            )
    }

    abstract fun onChannelSwitch(channel: TvChannel)
    abstract fun onError(error: Throwable)

    fun dispatchKeyEvent(keyEvent: KeyEvent?): Boolean {
        // Every early false leaves the event unhandled, so other handlers still receive it.
        if (!isEnabled) return false
        if (!Account.isLoggedIn(context)) return false
        if (keyEvent == null) return false
        if (keyEvent.action != KeyEvent.ACTION_DOWN) return false
        if (keyEvent.keyCode in intArrayOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER)) {
            if (!isShown) return false
            // Cancelling the pending delayed run means Enter triggers the lookup only once.
            handler.removeCallbacks(hideAction)
            hideAction.run()
            return true
        }
        if (keyEvent.keyCode in intArrayOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE)) {
            if (!isShown) return false
            handler.removeCallbacks(hideAction)
            // Back or Escape closes the overlay without a lookup.
            hide()
            return true
        }
        if (keyEvent.keyCode !in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) return false
        // The digit key codes are consecutive, so KEYCODE_7 minus KEYCODE_0 gives 7.
        val number = keyEvent.keyCode - KeyEvent.KEYCODE_0
        // For example, "1234" plus a typed 5 gives "12345", trimmed below to "2345".
        var text = StringBuilder().append(view.findViewById<TextView>(R.id.number).text ?: "").append(number).toString()
        // Keep only the last four typed digits
        if (text.length > 4) text = text.substring(1, text.length)
        view.findViewById<TextView>(R.id.number).text = text
        show()
        handler.removeCallbacks(hideAction)
        // Each digit restarts the 5000 ms wait, so the lookup runs five seconds after the last key
        // press.
        handler.postDelayed(hideAction, 5000)
        return true
    }
}
