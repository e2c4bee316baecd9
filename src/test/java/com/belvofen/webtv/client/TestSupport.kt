package com.belvofen.webtv.client

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.ui.view.PinCodeDigitView
import com.belvofen.webtv.stub.backend.BackendStub
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/**
 * Test helpers: one backend stand-in per test JVM, the app's endpoint setting pointed at it, and
 * waiting on work that background threads post to the main looper.
 */
object TestBackend {
    val stub: BackendStub by lazy {
        // the stand-in writes UTC dates and the app's Gson reads them in the default zone
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        BackendStub.start()
    }

    /** Points the app's endpoint setting at the running stand-in. */
    fun pointAppAt(context: Context): BackendStub {
        PreferencesRepository.getInstance(context).setEndpointUrl(stub.endpointUrl)
        return stub
    }
}

/** Runs the main looper until [condition] holds, or fails after [timeoutMs]. */
fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** Types [pin] into this PIN screen's four digits and presses Done. */
fun PinCodeInputActivity.typePin(pin: String) {
    listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4).forEachIndexed { i, id -> findViewById<PinCodeDigitView>(id).digit = pin[i] - '0' }
    findViewById<View>(R.id.done).performClick()
}

/**
 * Presses a remote key as Android does on a TV: the window leaves touch mode, the window's callback
 * (the activity, or a dialog when [window] is the dialog's) gets the key first, and an arrow that it
 * leaves unhandled moves the focus that way (ViewRootImpl's focus navigation, which Robolectric does
 * not run).
 */
fun Activity.press(keyCode: Int, window: Window = this.window) {
    val root = window.decorView.parent
    root.javaClass.getDeclaredMethod("ensureTouchMode", Boolean::class.java).apply { isAccessible = true }.invoke(root, false)
    val direction = mapOf(
        KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
        KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT
    )[keyCode]
    if (!window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode)) && direction != null) {
        window.decorView.findFocus()?.focusSearch(direction)?.requestFocus(direction)
    }
    window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The binding of the list item that holds [view], which the app's item presenters keep on the item's root. */
fun View.itemBinding(): ViewDataBinding =
    generateSequence(this) { it.parent as? View }.firstNotNullOf { it.getTag(R.id.tag_binding) as? ViewDataBinding }

/** The list item that holds [view] is bound to a lifecycle at least started: the shown screen's, not a destroyed view's. */
fun assertBoundToTheShownScreen(view: View) =
    assertTrue(view.itemBinding().lifecycleOwner!!.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
