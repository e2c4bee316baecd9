/*
 * Tests the app's start. With no UI type stored, LauncherActivity starts UISelectorActivity and
 * finishes; with one stored, it starts that UI's MainActivity. The selector test clicks an option
 * and checks that the choice reaches both PreferencesRepository and the activity's model. Next
 * must then start the chosen UI on a new, cleared task. @Before creates the providers the screens
 * need and clears the stored type, so each test starts with no choice.
 */
package com.belvofen.webtv.client.platform

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType
import com.belvofen.webtv.client.repository.freshApp
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start: LauncherActivity picks the stored UI, or asks for one with UISelectorActivity,
 * which stores the choice. On a television-sized screen, where the selector's four options fit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class LauncherStartTest {
    private val app: Application = freshApp()
    private val preferences get() = PreferencesRepository.getInstance(app)

    @Before
    fun setUp() {
        startProviders(app)
        preferences.uiType = null
    }

    @Test
    fun launcherAsksForAUiWhenNoneIsStoredAndOpensTheStoredOne() {
        val first = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // nextStartedActivity takes the intent off Robolectric's queue, so the later check sees
        // only the second launcher's start.
        val selector = shadowOf(app).nextStartedActivity
        assertEquals(UISelectorActivity::class.java.name, selector.component?.className)
        assertTrue(first.get().isFinishing)

        preferences.uiType = UiType.MODERN
        // A second launcher, built after MODERN is stored, must go straight to the modern
        // MainActivity.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        assertEquals(
            com.belvofen.webtv.client.modern.ui.activity.MainActivity::class.java.name,
            shadowOf(app).nextStartedActivity.component?.className
        )
    }

    @Test
    fun selectorStoresTheChosenUiAndOpensIt() {
        val activity = Robolectric.buildActivity(UISelectorActivity::class.java).setup().get()
        val options = activity.findViewById<RecyclerView>(R.id.options)
        // Waits for all four options to be laid out, which the w960dp-h540dp qualifier leaves room
        // for.
        waitFor { options.childCount == 4 }

        // The child index is the enum's ordinal, so this relies on the options being laid out in
        // UiType order.
        options.getChildAt(UiType.FUTURE.ordinal).performClick()
        // Checks both the stored value and the screen's model.
        waitFor { preferences.uiType == UiType.FUTURE && activity.model.uiType.value == UiType.FUTURE }

        activity.findViewById<android.view.View>(R.id.next).performClick()
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(
            com.belvofen.webtv.client.future.ui.activity.MainActivity::class.java.name,
            started.component?.className
        )
        // The chosen UI replaces the task, so back cannot return to the UI it was chosen from.
        val replacesTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with both flags ignores any other flags on the intent but needs both of these
        // set.
        assertEquals(replacesTask, started.flags and replacesTask)
        assertTrue(activity.isFinishing)
    }
}
