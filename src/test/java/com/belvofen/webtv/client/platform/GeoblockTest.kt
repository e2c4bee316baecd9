/*
 * Checks the geoblocking path. The backend is told to answer config.json with 451,
 * ConfigRepository's config stream must not complete, and the app must have started
 * GeoblockActivity with a cleared task. That activity is then built from the same intent and its
 * texts are checked. After the block is lifted, Retry must start LauncherActivity. The @After
 * lifts the block even when an assertion fails, so the next test does not start blocked.
 */
package com.belvofen.webtv.client.platform

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.belvofen.webtv.client.GeoblockActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.freshApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * A 451 on config.json replaces the app with the geoblock screen; Retry starts the app again.
 */
@RunWith(RobolectricTestRunner::class)
class GeoblockTest {
    private val app: Application = freshApp()
    private val stub = TestBackend.stub

    @After
    fun tearDown() {
        stub.setBlockedCaller(false)
    }

    @Test
    fun a451OnConfigOpensTheGeoblockScreenAndRetryRestarts() {
        stub.setBlockedCaller(true)

        // awaitDone waits up to 20 s, and assertNotComplete holds only if the stream has not
        // completed within that time.
        ConfigRepository.getInstance(app).config.test().awaitDone(20, TimeUnit.SECONDS).assertNotComplete()

        val geoblock: Intent = shadowOf(app).nextStartedActivity
        assertEquals(GeoblockActivity::class.java.name, geoblock.component?.className)
        // The flag makes the geoblock screen replace any activities already in the task.
        assertTrue(geoblock.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        val activity = Robolectric.buildActivity(GeoblockActivity::class.java, geoblock).setup().get()
        // Expected text uses the same format resource with 451, so the comparison holds in any
        // locale.
        assertEquals(app.getString(R.string.error_code_x, 451), activity.findViewById<TextView>(R.id.code).text.toString())
        assertEquals(app.getString(R.string.geoblocking_error), activity.findViewById<TextView>(R.id.message).text.toString())

        stub.setBlockedCaller(false)
        activity.findViewById<android.view.View>(R.id.retry).performClick()
        // the app starts again from its launcher activity
        assertEquals("com.belvofen.webtv.client.LauncherActivity", shadowOf(app).nextStartedActivity.component?.className)
    }
}
