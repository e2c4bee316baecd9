/*
 * Robolectric tests of the launcher's apps list and home screen against a fresh application. setUp
 * starts the providers and installs a clock package with a launcher activity, which the apps list
 * and the first home slot are expected to show and start. Each test builds an activity and polls
 * with waitFor until its data arrives. It then clicks a view and checks the component the shadow
 * application recorded, the promo player's sources, or the latest toast.
 */
package com.belvofen.webtv.client.platform

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.launcher.AppsListActivity
import com.belvofen.webtv.client.launcher.SystemLauncherActivity
import com.belvofen.webtv.client.launcher.presenters.PromoFragment
import com.belvofen.webtv.client.repository.freshApp
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The home screen lists the apps installed on the device and starts them, and plays the promo
 * clips of the backend.
 */
@RunWith(RobolectricTestRunner::class)
class SystemLauncherTest {
    /**
     * JUnit creates a new instance for each test, so each test runs against its own fresh
     * application.
     */
    private val app: Application = freshApp()
    private val clock = ComponentName("com.example.clock", "com.example.clock.MainActivity")

    @Before
    fun setUp() {
        startProviders(app)
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = clock.packageName
            applicationInfo = ApplicationInfo().apply {
                packageName = clock.packageName
                // nonLocalizedLabel is the label the package manager reports, and the apps list
                // must show it as the title "Clock".
                nonLocalizedLabel = "Clock"
            }
        })
        pm.addActivityIfNotPresent(clock)
        // The tests below need the clock to be found through this MAIN/LAUNCHER filter.
        pm.addIntentFilterForActivity(clock, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun appsListShowsTheInstalledAppsAndStartsOne() {
        val activity = Robolectric.buildActivity(AppsListActivity::class.java).setup().get()
        val apps = activity.findViewById<RecyclerView>(R.id.apps)
        // Both conditions are checked because a child can be laid out before its title is bound.
        waitFor { apps.childCount > 0 && apps.getChildAt(0).findViewById<TextView>(R.id.title_platform).text == "Clock" }

        apps.getChildAt(0).performClick()
        assertEquals(clock, shadowOf(app).nextStartedActivity.component)
    }

    /** The player of a promo clip (a private property of the page). */
    private val PromoFragment.player: ExoPlayerAdapter?
        get() = PromoFragment::class.java.getDeclaredField("adapter").apply { isAccessible = true }.get(this) as ExoPlayerAdapter?

    @Test
    fun thePromoPagerPlaysTheClipOfTheBackend() {
        val activity = Robolectric.buildActivity(SystemLauncherActivity::class.java).setup().get()
        var page: PromoFragment? = null
        // Only a resumed PromoFragment counts, since a pager can hold neighbouring pages that are
        // created but not resumed.
        waitFor { page = activity.supportFragmentManager.fragments.filterIsInstance<PromoFragment>().firstOrNull { it.isResumed }; page != null }

        assertTrue(page!!.requireView().findViewById<android.view.View>(R.id.playbackSurface).isShown)
        // Polled because the player's sources are set after the page resumes. Any URL of any
        // source ending in the promo clip path passes.
        waitFor { page!!.player?.sources.orEmpty().flatMap { it.urls }.any { it.endsWith("/streams/promo/promo-clip/index.m3u8") } }
    }

    @Test
    fun theFirstSlotStartsTheFirstApp() {
        val activity = Robolectric.buildActivity(SystemLauncherActivity::class.java).setup().get()
        // Slot 0 of the model must hold the clock before the first slot is clicked, otherwise the
        // click would start nothing.
        waitFor { activity.model.getApp(0).value?.packageName == clock.packageName }

        activity.findViewById<android.view.View>(R.id.firstApp).performClick()
        assertEquals(clock, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun anInstallThatFailsIsReportedOnTheHomeScreen() {
        // a validated network, as the download's work waits for one
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        // The validated capabilities are attached to the active network.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val activity = Robolectric.buildActivity(SystemLauncherActivity::class.java).setup().get()
        // Slot 1 names a package that setUp does not install, so the click has to go through the
        // download and install path.
        waitFor { activity.model.getApp(1).value?.packageName == "com.example.weather" }

        activity.findViewById<android.view.View>(R.id.secondApp).performClick()
        // Robolectric's installer ends the committed session with no EXTRA_STATUS, read as STATUS_FAILURE
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_message_common) }
    }
}
