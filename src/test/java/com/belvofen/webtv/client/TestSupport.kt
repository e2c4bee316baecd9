package com.belvofen.webtv.client

import android.content.Context
import android.os.Looper
import android.view.View
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.ui.view.PinCodeDigitView
import com.belvofen.webtv.stub.backend.BackendStub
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
