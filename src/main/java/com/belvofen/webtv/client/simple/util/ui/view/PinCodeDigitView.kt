/*
 * A focusable single-digit PIN picker: number keys set the digit, and D-pad up and down step it
 * within 0..9. The digit and a masked flag are two BehaviorSubjects, combined so that the text
 * shows the digit or a bullet whenever either one changes. Each handled key and each focus gain
 * unmasks for three seconds through a posted Runnable. Losing focus masks at once and cancels it,
 * and detaching cancels it too. Focus also shows or hides the arrow icons and sets the selected
 * state of the digit text.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

class PinCodeDigitView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Property initializers run before this body, so content, the icons and the subjects already
     * exist here although they are declared below.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        orientation = VERTICAL
        isFocusable = true

        // Both subjects start with a value, so combineLatest emits right away, and
        // distinctUntilChanged skips repeated values.
        bind(Observables.combineLatest(mDigit.distinctUntilChanged(), masked.distinctUntilChanged())) { (digit, masked) ->
            this.digitView.text = if (!masked) digit.toString() else "•"
        }

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.PinCodeDigitView)
            // A missing attribute gives 0, and the setter drops values outside 0..9.
            digit = a.getInteger(R.styleable.PinCodeDigitView_digit, 0)
            a.recycle()
        }

        initView(isFocused)
    }

    private val content: View = LayoutInflater.from(context).inflate(R.layout.view_pin_code_digit, this, true)
    private val upIcon: View = content.findViewById(R.id.upIcon)
    private val downIcon: View = content.findViewById(R.id.downIcon)
    internal val digitView: TextView = content.findViewById(R.id.digit)

    private val mDigit: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    private val masked: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    private val maskRunnable = Runnable {
        masked.onNext(true)
    }

    /**
     * Out-of-range values are ignored with no wraparound: up at 9 stays 9 and down at 0 stays 0.
     */
    var digit: Int
        get() = mDigit.value ?: 0
        set(value) {
            if (value !in 0..9)
                return
            mDigit.onNext(value)
        }

    // Shows the digit and masks it again after 3 seconds
    private fun unmask() {
        masked.onNext(false)
        // Removing before posting restarts the timer, so quick presses keep the digit visible
        // until three seconds after the last one.
        removeCallbacks(maskRunnable)
        postDelayed(maskRunnable, 3_000)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            in (KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) ->
                digit = keyCode - KeyEvent.KEYCODE_0
            KeyEvent.KEYCODE_DPAD_UP ->
                digit += 1
            KeyEvent.KEYCODE_DPAD_DOWN ->
                digit -= 1
            else ->
                return super.onKeyDown(keyCode, event)
        }

        // This runs even when the setter rejected the value, so up at 9 still reveals the digit.
        unmask()
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps the pending mask from firing after the view leaves the window.
        removeCallbacks(maskRunnable)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        initView(gainFocus)
        if (gainFocus) {
            unmask()
        } else {
            removeCallbacks(maskRunnable)
            masked.onNext(true)
        }
    }

    private fun initView(gainFocus: Boolean) {
        upIcon.visibility = if (gainFocus) View.VISIBLE else View.INVISIBLE
        downIcon.visibility = if (gainFocus) View.VISIBLE else View.INVISIBLE
        digitView.isSelected = gainFocus
    }

}
