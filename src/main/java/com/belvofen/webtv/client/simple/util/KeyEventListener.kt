package com.belvofen.webtv.client.simple.util

import android.view.KeyEvent

interface KeyEventListener {
    /**
     * @param code Key code from [KeyEvent]
     * @return true if the event was handled
     */
    fun onKeyDown(code: Int): Boolean = false

    /**
     * @param code Key code from [KeyEvent]
     * @return true if the event was handled
     */
    fun onKeyUp(code: Int): Boolean = false

    /**
     * @return true if the event was handled
     */
    fun onBackPressed(): Boolean = false

    /**
     * Back on key down goes to onBackPressed rather than onKeyDown; any other action is reported
     * as not handled.
     */
    fun dispatchKeyEvent(event: KeyEvent) = when (event.action) {
        KeyEvent.ACTION_DOWN -> if (event.keyCode == KeyEvent.KEYCODE_BACK) onBackPressed() else onKeyDown(event.keyCode)
        KeyEvent.ACTION_UP -> onKeyUp(event.keyCode)
        else -> false
    }
}
