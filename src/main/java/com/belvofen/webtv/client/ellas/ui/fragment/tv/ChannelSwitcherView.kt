/*
 * Lets a user enter a channel number with the remote's digit keys. Each digit shows an overlay in
 * the activity's content root, appends the digit and restarts a timer. When the timer fires, the
 * number is looked up through TvRepository, and the channel found is passed to the listener given
 * to setListener. The overlay is attached to the activity root, not to this layout, so whether it
 * has a parent serves as the visibility flag. Only one lookup subscription is kept at a time.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.app.ProgressBarManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.Convert
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class ChannelSwitcherView : FrameLayout {
    companion object {
        /**
         * Unwraps ContextWrapper layers until an Activity is reached. It throws if the chain ends
         * without one.
         */
        private fun findActivity(context: Context): Activity {
            return when (context) {
                is Activity -> context
                is ContextWrapper -> {
                    findActivity(context.baseContext)
                }
                else -> throw IllegalArgumentException("$context does not belong to activity")
            }
        }
    }

    private val inflater = LayoutInflater.from(context)
    private val tvRepository = TvRepository.getInstance(getContext())

    private val progress = ProgressBarManager()
    /**
     * This is resolved during construction, so the view can only be created from a context that
     * belongs to an activity.
     */
    private val activityRoot = findActivity(context).findViewById<ViewGroup>(android.R.id.content)

    /**
     * The delay is in milliseconds, counted from the last digit to the lookup. The
     * channelSwitchDelay attribute or setSwitcherDelay can replace it.
     */
    private var delay = 3_000L
    private var view: View
    private lateinit var textView: TextView
    private var listener: (TvChannel) -> Unit = {}
    private var disposable: Disposable? = null

    // Looks up the typed channel number and hands the found channel to the listener
    private val listenerCallback = Runnable {
        // The number must be read before hideView, because hideView clears the text. There are at
        // most four digits, so the value fits in an Int.
        val number = textView.text.toString().toInt()

        hideView()

        progress.show()

        // Any lookup still running is dropped, so only the latest number's result reaches the
        // listener.
        disposable?.dispose()

        disposable = tvRepository.findTvChannel(number)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { progress.hide() }
                .subscribeBy(
                        onError = { toast(context, it.findMessage(context)) },
                        onSuccess = { channel ->
                            channel.value?.let(listener)
                                    ?: toast(context, R.string.channel_not_exists)
                        }
                )
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        progress.setRootView(this)
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ChannelSwitcherView)

            delay = array.getInteger(R.styleable.ChannelSwitcherView_channelSwitchDelay, delay.toInt()).toLong()

            val numberViewResId = array.getResourceId(R.styleable.ChannelSwitcherView_channelNumberLayout, 0)
            // A custom layout must contain a TextView with id android.R.id.text1, because the text
            // view is looked up by that id below.
            view = if (numberViewResId != 0) {
                inflater.inflate(numberViewResId, this, false)
            } else {
                createDefaultView()
            }

            array.recycle()
        } else {
            view = createDefaultView()
        }

        textView = view.findViewById(android.R.id.text1)
    }

    fun setListener(listener: (TvChannel) -> Unit) {
        this.listener = listener
    }

    fun setSwitcherDelay(delay: Long) {
        this.delay = delay
    }

    /**
     * Swaps the overlay view while keeping the typed digits and the shown or hidden state. The
     * text is captured before hideView clears it, and the new view also needs a text1 child.
     */
    fun setNumberView(view: View) {
        val visible = isViewVisible()
        val text = textView.text
        hideView()
        this.view = view
        textView = view.findViewById(android.R.id.text1)
        textView.text = text
        if (visible) {
            showView()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only key-down events are handled here. Key-up events and null events pass through to the
        // framework.
        if (event?.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)

        // Back is consumed only while the overlay is shown. The pending lookup is cancelled so no
        // channel switch follows.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && isViewVisible()) {
            removeCallbacks(listenerCallback)
            hideView()
            return true
        }

        // Each digit restarts the timer, so the lookup runs delay milliseconds after the last key
        // press. The digit is found by offset from KEYCODE_0, for example KEYCODE_7 minus
        // KEYCODE_0 gives 7.
        return if (event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            showView()

            removeCallbacks(listenerCallback)
            postDelayed(listenerCallback, delay)

            appendNumber(event.keyCode - KeyEvent.KEYCODE_0)

            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    private fun createDefaultView(): View {
        return SubpixelTextView(context).also {
            it.id = android.R.id.text1
            it.textSize = 69f
            it.typeface = ResourcesCompat.getFont(context, R.font.avenir_book)
            it.setShadowLayer(Convert.toDp(5), 0f, 0f, Color.parseColor("#A6000000"))
            it.setTextColor(Color.WHITE)
        }
    }

    private fun createViewLayoutParams() = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
        it.gravity = Gravity.TOP or Gravity.END
        it.topMargin = Convert.toPx(40F)
        it.marginEnd = Convert.toPx(30F)
    }

    /**
     * The overlay counts as shown exactly when it is attached to a parent.
     */
    private fun isViewVisible(): Boolean = view.parent != null

    private fun showView() {
        if (isViewVisible()) return

        activityRoot.addView(view, createViewLayoutParams())
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
    }

    private fun hideView() {
        if (!isViewVisible()) return

        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
        activityRoot.removeView(view)
        // Clearing the text makes the next entry start from an empty number.
        textView.text = null
    }

    private fun appendNumber(number: Int) {
        // A fifth digit starts a new number instead of extending it. For example, "1234" followed
        // by 5 becomes "5", not "12345".
        if (textView.text.length >= 4) {
            textView.text = "$number"
        } else {
            textView.append("$number")
        }
    }
}
