/*
 * Frame layout whose key listener sees each key event passing through it before its children do.
 * The event goes on to normal dispatch only when no listener is set or the listener returns false.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

class KeyInterceptFrameLayout : FrameLayout {

    private var keyListener: OnKeyListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setOnKeyListener(l: OnKeyListener?) {
        // Stored here and not handed to super, so the default View key handling never calls it a
        // second time.
        keyListener = l
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return keyListener?.onKey(this, event.keyCode, event) == true
                || super.dispatchKeyEvent(event)
    }
}
