/*
 * FrameLayout that lets a caller intercept focus search and key dispatch through replaceable
 * lambdas. The default lambdas return null and false, so the layout behaves like a plain
 * FrameLayout until listeners are set.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

class FocusSearchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var focusSearchListener: (View?, Int) -> View? = { _, _ -> null }

    private var keyListener: (KeyEvent) -> Boolean = { false }

    /**
     * A null from the listener falls back to the standard search.
     */
    override fun focusSearch(focused: View?, direction: Int): View? =
        focusSearchListener(focused, direction)
            ?: super.focusSearch(focused, direction)

    fun setFocusSearchListener(listener: (View?, Int) -> View?) {
        focusSearchListener = listener
    }

    fun setKeyEventListener(listener: (KeyEvent) -> Boolean) {
        keyListener = listener
    }

    /**
     * When the listener returns true the event counts as handled, and super is not called, so
     * children never receive it.
     */
    override fun dispatchKeyEvent(event: KeyEvent) =
        keyListener(event) || super.dispatchKeyEvent(event)
}
