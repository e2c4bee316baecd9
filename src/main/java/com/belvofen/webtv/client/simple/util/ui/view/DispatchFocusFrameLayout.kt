/*
 * A FrameLayout that passes whichever descendant gains focus inside it to one replaceable
 * callback; the default callback does nothing.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class DispatchFocusFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var listener: (View) -> Unit = {}

    fun onChildFocus(listener: (View) -> Unit) {
        this.listener = listener
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        // focused is the view that actually holds focus, which may sit deeper than child.
        focused?.also(listener)
    }
}
