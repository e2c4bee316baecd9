/*
 * Tests PinCodeInputActivity against the PIN stored in PgRepository. show and changePin only ask
 * for the screen. enter then builds the activity from the last started intent and types a PIN, so
 * each request must be followed by its own enter. A wrong PIN keeps the screen open and shows a
 * toast without calling back. The right PIN finishes the screen and calls back with true.
 * changePin takes two screens in turn: the current PIN, then the new one.
 */
package com.belvofen.webtv.client.platform

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.press
import com.belvofen.webtv.client.typePin
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The PIN screen checks the PIN that PgRepository keeps and changes it.
 */
@RunWith(RobolectricTestRunner::class)
class PinCodeTest {
    /**
     * The current application is used as it is, not freshApp, so the PIN is set again before every
     * test.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Gives each test a known PIN to check against.
        PgRepository.getInstance(app).password = "0000"
    }

    /** Starts the PIN screen that the last show() asked for, types [pin] and presses Done. */
    private fun enter(pin: String): PinCodeInputActivity {
        // Takes the latest started intent off the queue, so two calls to enter handle two screens
        // in order.
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(PinCodeInputActivity::class.java, intent).setup().get()
        activity.typePin(pin)
        return activity
    }

    @Test
    fun aWrongPinIsRefusedAndTheRightOneAccepted() {
        // Stays null until the callback runs, so assertNull shows the callback was not called.
        var result: Boolean? = null
        PinCodeInputActivity.show(app) { result = it }

        val wrong = enter("1234")
        assertFalse(wrong.isFinishing)
        assertNull(result)
        assertEquals(app.getString(R.string.incorrent_pin), ShadowToast.getTextOfLatestToast())

        // Asked for again because the right PIN is typed into a new screen.
        PinCodeInputActivity.show(app) { result = it }
        val right = enter("0000")
        assertTrue(right.isFinishing)
        assertEquals(true, result)
    }

    @Test
    fun aPinIsTypedAndConfirmedWithTheRemoteAlone() {
        PgRepository.getInstance(app).password = "2013"
        var result: Boolean? = null
        PinCodeInputActivity.show(app) { result = it }
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(PinCodeInputActivity::class.java, intent).setup().get()
        // the window gives the first digit the focus when it is first laid out
        waitFor { activity.window.decorView.findFocus()?.id == R.id.digit1 }

        // Down takes each digit to 0 (it stops there) and Up counts it up; Right goes on to the next
        // digit, and from the last to Done
        "2013".forEach { digit ->
            repeat(9) { activity.press(KeyEvent.KEYCODE_DPAD_DOWN) }
            // digit - '0' gives the digit's value. For example, '3' gives 3 Up presses after the
            // nine Downs, which reach 0 from any start from 0 to 9.
            repeat(digit - '0') { activity.press(KeyEvent.KEYCODE_DPAD_UP) }
            activity.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        }
        // After the fourth Right, focus must be on Done, so Center presses it.
        assertEquals(R.id.done, activity.window.decorView.findFocus()?.id)
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)

        assertTrue(activity.isFinishing)
        assertEquals(true, result)
    }

    @Test
    fun changePinAsksForTheCurrentOneThenStoresTheNewOne() {
        var changed: String? = null
        PinCodeInputActivity.changePin(app) { changed = it }

        // The first screen checks the current PIN 0000, and the second takes the new one.
        enter("0000")
        enter("4321")

        assertEquals("4321", changed)
        // The new PIN must also be stored, not only passed to the callback.
        assertEquals("4321", PgRepository.getInstance(app).password)
    }
}
