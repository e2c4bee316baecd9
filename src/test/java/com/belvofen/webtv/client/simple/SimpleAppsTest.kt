/*
 * Drives the simple UI's apps catalog from the home screen menu, using apps installed in
 * Robolectric's package manager. Each test installs two launcher apps, opens home, fills the apps
 * database and opens the catalog. It then checks that clicking an app starts its main activity,
 * and that search shows only the matching app once typing pauses.
 */
package com.belvofen.webtv.client.simple

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.apps.AppSearchFragment
import com.belvofen.webtv.client.simple.ui.fragment.apps.ApplicationsCatalogFragment
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The apps catalog of the simple UI (the app is the device's home screen), from the home menu. */
class SimpleAppsTest : SimpleUiTest() {

    /** An app a user can open from a launcher, as the package manager lists it. */
    private fun install(packageName: String, label: String) {
        // Robolectric's shadow package manager, where packages can be added during the test.
        val pm = shadowOf(SimpleApp.app.packageManager)
        pm.installPackage(PackageInfo().apply {
            this.packageName = packageName
            // The label that is set here is the name the catalog shows and the search matches
            // against.
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        })
        val main = ComponentName(packageName, "$packageName.Main")
        pm.addActivityIfNotPresent(main)
        // With a MAIN/LAUNCHER filter, the activity shows up in launcher queries, and that is what
        // makes the app listed.
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Home with two apps installed, then the apps entry of the menu. */
    private fun appsCatalog(): ApplicationsCatalogFragment {
        // Installed before home opens, so the apps database is built with both apps in it.
        install("com.example.weather", "Weather")
        install("com.example.karaoke", "Karaoke")
        val activity = SimpleApp.home()
        // Blocks for up to 10 s until the apps database is filled, because the catalog reads from
        // it.
        DeviceRepository.getInstance(SimpleApp.app).initAppsDb().timeout(10, TimeUnit.SECONDS).blockingAwait()
        activity.openMenu(R.string.apps)
        // Returns the catalog fragment once it is on top.
        return activity.awaitTop()
    }

    @Test
    fun installedAppsAreListedAndOpen() {
        appsCatalog().requireView().clickItem("Karaoke")
        // A click must start the app's main activity, which is identified by the component class
        // registered in install.
        SimpleApp.awaitStarted("com.example.karaoke.Main")
    }

    @Test
    fun typingANameFindsTheAppOnceTypingPauses() {
        val catalog = appsCatalog()
        // The search entry is an item of the catalog's list, found by its label.
        catalog.requireView().findViewById<RecyclerView>(R.id.playlists).clickItem(catalog.getText(R.string.search))
        val search = (catalog.requireActivity() as MainActivity).awaitFragment<AppSearchFragment>().requireView()
        // Typing alone does not search, because the query waits for a pause in the text.
        search.findViewById<EditText>(R.id.searchInput).setText("kara")
        // the search runs once the text has stayed unchanged for a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only Karaoke contains "kara". Weather must be absent from the results, not just placed
        // lower.
        val results = search.findViewById<RecyclerView>(R.id.appsList)
        results.clickItem("Karaoke")
        assertNull(results.withText("Weather"))
        SimpleApp.awaitStarted("com.example.karaoke.Main")
    }
}
