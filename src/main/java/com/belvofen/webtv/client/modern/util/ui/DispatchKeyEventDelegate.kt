/*
 * Key-handling contract: the down, up and long-press hooks default to false (unhandled), so
 * implementers must supply only dispatchKeyEvent.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.view.KeyEvent

interface DispatchKeyEventDelegate {
    fun onKeyDown(event: KeyEvent) = false

    fun onKeyUp(event: KeyEvent) = false

    fun onKeyLongPress(event: KeyEvent) = false

    fun dispatchKeyEvent(event: KeyEvent): Boolean
}
