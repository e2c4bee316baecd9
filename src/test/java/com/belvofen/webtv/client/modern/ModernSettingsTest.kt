/*
 * Robolectric tests that drive the modern UI from a signed-in state through its menu entries and
 * settings screens, and check what each screen shows or starts. Fragment screens are reached by
 * passing a menu type to MainFragment.onItemClicked and then waiting for the new top fragment.
 * Activity screens are read from the next intent the shadow application recorded and rebuilt with
 * Robolectric from that intent. Settings activities are inspected through their Leanback
 * preference fragment, polled with waitFor until its preferences are bound.
 */
package com.belvofen.webtv.client.modern

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.preference.ListPreference
import androidx.leanback.widget.ListRow
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.Modern.top
import com.belvofen.webtv.client.modern.Modern.waitForTop
import com.belvofen.webtv.client.modern.ui.activity.AboutActivity
import com.belvofen.webtv.client.modern.ui.activity.AppSettingsActivity
import com.belvofen.webtv.client.modern.ui.activity.MainActivity
import com.belvofen.webtv.client.modern.ui.activity.TvChannelPreferencesActivity
import com.belvofen.webtv.client.modern.ui.fragment.AccountDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.BrandInfoFragment
import com.belvofen.webtv.client.modern.ui.fragment.InfoFragment
import com.belvofen.webtv.client.modern.ui.fragment.MainFragment
import com.belvofen.webtv.client.modern.ui.fragment.ManageAccountFragment
import com.belvofen.webtv.client.modern.ui.fragment.SubscriptionDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivatedFragment
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.AuthorizationFragment
import com.belvofen.webtv.client.modern.util.ui.AlertDialogFragment
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account, app settings, about, channel preferences, brand info, info and the apps row of the modern UI. */
@RunWith(RobolectricTestRunner::class)
class ModernSettingsTest {

    @After
    fun endScreens() = Modern.endStarted()

    /**
     * Every test starts signed in, and accountLogOutReturnsToSignIn depends on this because it
     * waits for Account.isLoggedIn to turn false.
     */
    @Before
    fun setUp() = Modern.signedIn()

    /**
     * Waits for MainFragment on top and then for its adapter to hold at least one row, so later
     * clicks go to a filled menu.
     */
    private fun mainScreen(): MainFragment = Modern.start().waitForTop<MainFragment>().also { main ->
        waitFor { main.adapter.size() > 0 }
    }

    /**
     * The menu type is passed as the clicked item, with null for the view holder, row view holder
     * and row. The fragment is then awaited on the main fragment's activity, and the reified F is
     * the type waitForTop looks for.
     */
    private inline fun <reified F : Fragment> openFromMenu(menu: MenuItemType): F {
        val main = mainScreen()
        main.onItemClicked(null, menu, null, null)
        return main.requireActivity().waitForTop()
    }

    /**
     * requireView throws if the fragment has no view yet, so callers use this only after the
     * fragment is on top.
     */
    private fun find(fragment: Fragment, id: Int) = fragment.requireView().findViewById<android.view.View>(id)

    /** The next activity the app started, built as Android would build it. */
    private inline fun <reified A : Activity> started(): A {
        // nextStartedActivity removes the oldest recorded start, so each call consumes one intent.
        // A null intent gives a null class name, and the assertion then fails instead of crashing.
        val intent = shadowOf(Modern.app).nextStartedActivity
        assertEquals(A::class.java.name, intent?.component?.className)
        // Building from the recorded intent carries its extras into the new activity, and setup
        // takes the activity up to resumed.
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** Presses the positive button of the modal the app opened; its action runs once the modal is gone. */
    private fun confirmModal() {
        val intent = shadowOf(Modern.app).nextStartedActivity
        assertEquals(Modal::class.java.name, intent?.component?.className)
        val modal = Robolectric.buildActivity(Modal::class.java, intent).setup()
        modal.get().findViewById<Button>(R.id.button1).performClick()
        // The modal is taken all the way to destroyed because the action that button1 triggers
        // waits for it to be gone.
        modal.pause().stop().destroy()
    }

    /** The preference screen a settings activity shows, once its preferences are bound. */
    private fun Activity.preferences(): LeanbackPreferenceFragment {
        // The fragment is captured inside the predicate because it is a child of the platform
        // fragment at android.R.id.content and can appear after the activity resumes.
        var screen: LeanbackPreferenceFragment? = null
        waitFor {
            screen = fragmentManager.findFragmentById(android.R.id.content)?.childFragmentManager?.fragments
                ?.filterIsInstance<LeanbackPreferenceFragment>()?.firstOrNull()
            // The loop ends only once preferenceScreen is bound, so findPreference on the returned
            // fragment sees the inflated keys.
            screen?.preferenceScreen != null
        }
        return screen!!
    }

    @Test
    fun accountShowsDetailsAndSubscription() {
        val account = openFromMenu<AccountDetailsFragment>(MenuItemType.ACCOUNT)
        val list = find(account, R.id.subscriptions) as RecyclerView
        // At least two items are needed because the row at adapter position 1 is clicked below.
        // The email is checked separately, since it is shown on its own view.
        waitFor(30_000) { (list.adapter?.itemCount ?: 0) >= 2 }
        waitFor { (find(account, R.id.email) as? TextView)?.text?.toString() == "anna@example.test" }
        // the first subscription's row (an earlier test of this class may have added a second)
        var row: android.view.View? = null
        // Scrolling first makes the RecyclerView lay out position 1, because
        // findViewHolderForAdapterPosition returns null for a position with no bound view holder.
        list.scrollToPosition(1)
        waitFor { row = list.findViewHolderForAdapterPosition(1)?.itemView; row != null }
        row!!.performClick()
        account.requireActivity().waitForTop<SubscriptionDetailsFragment>()
    }

    @Test
    fun manageAccountActivatesVoucher() {
        val manage = openFromMenu<ManageAccountFragment>(MenuItemType.MANAGE_ACCOUNT)
        // The action goes through the fragment's own click handler rather than a view, so the
        // guided action views never need to be laid out.
        manage.onGuidedActionClicked(manage.findActionById(ManageAccountFragment.ACTION_ACTIVATE))
        val activation = manage.requireActivity().waitForTop<ProductActivationFragment>()
        val code = activation.findActionById(ProductActivationFragment.ACTION_CODE)
        // Setting editTitle and then calling onGuidedActionEditedAndProceed enters the code as a
        // confirmed edit. The assertion after it checks that this enables the activate action.
        code.editTitle = "FULL-0030-0000-0001"
        activation.onGuidedActionEditedAndProceed(code)
        assertTrue(activation.findActionById(ProductActivationFragment.ACTION_ACTIVATE).isEnabled)
        activation.onGuidedActionClicked(activation.findActionById(ProductActivationFragment.ACTION_ACTIVATE))
        // Success shows up as a ProductActivatedFragment among the activation fragment's children,
        // not as a new top fragment of the activity.
        waitFor(30_000) { activation.childFragmentManager.fragments.any { it is ProductActivatedFragment } }
    }

    @Test
    fun accountLogOutReturnsToSignIn() {
        val account = openFromMenu<AccountDetailsFragment>(MenuItemType.ACCOUNT)
        find(account, R.id.logOut).performClick()
        // Log out goes through a confirming Modal activity. Only after it closes does the stored
        // account clear and the sign-in fragment reach the top.
        confirmModal()
        waitFor(30_000) { !Account.isLoggedIn(Modern.app) }
        account.requireActivity().waitForTop<AuthorizationFragment>()
    }

    @Test
    fun appSettingsHoldTheKeysTheyRead() {
        // Settings opens as a separate activity, so it is read from the recorded intent instead of
        // waiting for a top fragment.
        mainScreen().onItemClicked(null, MenuItemType.SETTINGS, null, null)
        val screen = started<AppSettingsActivity>().preferences()
        // Most keys are literal strings, while the language and OTA keys are string resources
        // resolved through the application. For example, the primary audio key is whatever
        // R.string.preference_primary_audio_language reads as.
        val keys = listOf("pg_level", "change_pin", "switch_ui", "checkForUpdates", "about", "developer_tools",
            "endpoint_url", "reset_preferences", "reset_database", "logout", "date", "language", "network",
            "display", "settings") + listOf(R.string.preference_primary_audio_language, R.string.preference_secondary_audio_language,
            R.string.preference_primary_subtitles_language, R.string.preference_secondary_subtitles_language,
            R.string.preference_ota_channel_title).map { Modern.app.getString(it) }
        // Comparing with an empty list makes a failure print every missing key at once, not just
        // the first one.
        assertEquals(emptyList<String>(), keys.filter { screen.findPreference(it) == null })
        // the audio languages list is filled from the backend's languages
        val audio = screen.findPreference(Modern.app.getString(R.string.preference_primary_audio_language)) as ListPreference
        // More than one entry is taken as the sign that the list was filled from the backend.
        waitFor(30_000) { audio.entries?.size ?: 0 > 1 }
    }

    @Test
    fun systemEntriesOpenTheSystemScreens() {
        // a settings app on the device answering the five system screens the entries open
        val screens = mapOf("date" to Settings.ACTION_DATE_SETTINGS, "language" to Settings.ACTION_LOCALE_SETTINGS,
            "network" to Settings.ACTION_WIFI_SETTINGS, "display" to Settings.ACTION_DISPLAY_SETTINGS, "settings" to Settings.ACTION_SETTINGS)
        val system = ComponentName("com.example.settings", "com.example.settings.Main")
        val pm = shadowOf(Modern.app.packageManager)
        pm.addActivityIfNotPresent(system)
        // An implicit intent only resolves to activities whose filter has CATEGORY_DEFAULT, so
        // each action gets a filter with that category on the registered component.
        screens.values.forEach { pm.addIntentFilterForActivity(system, IntentFilter(it).apply { addCategory(Intent.CATEGORY_DEFAULT) }) }

        mainScreen().onItemClicked(null, MenuItemType.SETTINGS, null, null)
        val screen = started<AppSettingsActivity>().preferences()
        screens.forEach { (key, action) ->
            val entry = screen.findPreference(key)!!
            // The key is used as the assertion message, so a failure names the entry that broke.
            assertTrue(key, entry.isVisible)
            entry.performClick()
            // Each click must record exactly the action mapped to its key as the next start. For
            // example, "network" must record ACTION_WIFI_SETTINGS.
            assertEquals(key, action, shadowOf(Modern.app).nextStartedActivity?.action)
        }
    }

    @Test
    fun alertOverAppSettingsClosesWhenTheScreenIsRecreated() {
        // The activity is built directly, not through the menu, because only the dialog's fate
        // across recreation is checked here.
        val screen = Robolectric.buildActivity(AppSettingsActivity::class.java).setup()
        // A lambda so that each poll looks the fragment up again, because recreate replaces the
        // activity and its fragment manager.
        val alert = { screen.get().supportFragmentManager.findFragmentByTag(AlertDialogFragment.Builder.TAG) }
        AlertDialogFragment.Builder(screen.get()).setTitle(R.string.error).setPositiveButton(R.string.retry, null)
            .show(screen.get().supportFragmentManager)
        waitFor { alert() != null }
        screen.recreate()
        // The tagged fragment must be gone from the new fragment manager, and the last Dialog must
        // not be showing, so neither the fragment nor its window outlives the recreation.
        waitFor { alert() == null }
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        // The test built this activity itself and so tears it down itself.
        screen.pause().stop().destroy()
    }

    @Test
    fun aboutShowsVersionsFromAppAndBackend() {
        mainScreen().onItemClicked(null, MenuItemType.ABOUT, null, null)
        val screen = started<AboutActivity>().preferences()
        // The API version comes from the backend and is polled, while the app's own version is
        // only checked for being set.
        waitFor(30_000) { screen.findPreference("api_version")?.summary == "3.4.0-stub" }
        assertNotNull(screen.findPreference("version")?.summary)
    }

    @Test
    fun channelPreferencesStoreTheAspectRatio() {
        // start must record an intent for the channel "ch-news", which started then asserts and
        // rebuilds into an activity.
        TvChannelPreferencesActivity.start(Modern.app, "ch-news")
        val screen = started<TvChannelPreferencesActivity>().preferences()
        val aspect = screen.findPreference("aspectRatio") as ListPreference
        assertNotNull(screen.findPreference("settings"))
        // callChangeListener feeds the new value to the listener without opening the list dialog.
        // The repository and the summary are then each polled until they show the 4:3 value.
        aspect.callChangeListener("FOUR_TO_THREE")
        waitFor { TvRepository.getInstance(Modern.app).geTvChannelLocalAspectRatio("ch-news").blockingFirst().name == "FOUR_TO_THREE" }
        waitFor { aspect.summary == Modern.app.getString(R.string.aspect_ratio_4_to_3) }
    }

    @Test
    fun brandInfoAndInfo() {
        val brand = openFromMenu<BrandInfoFragment>(MenuItemType.BRAND_INFO)
        assertFalse((find(brand, R.id.name) as TextView).text.isNullOrBlank())
        // Going back pops BrandInfoFragment, so MainFragment is on top again for the INFO click.
        brand.requireActivity().onBackPressed()
        val main = brand.requireActivity().waitForTop<MainFragment>()
        main.onItemClicked(null, MenuItemType.INFO, null, null)
        val info = main.requireActivity().waitForTop<InfoFragment>()
        // The title is polled because it arrives after the fragment opens. The site is read once,
        // after the title has shown up.
        waitFor(30_000) { (find(info, R.id.title) as TextView).text.toString() == "Belvofen TV" }
        assertEquals("https://tv.belvofen.example", (find(info, R.id.site) as TextView).text.toString())
    }

    @Test
    fun appsRowStartsTheApp() {
        // an app installed on the device with a TV launcher entry, listed as the app's start lists it
        val weather = ComponentName("com.example.weather", "com.example.weather.Main")
        val pm = shadowOf(Modern.app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = weather.packageName
            applicationInfo = ApplicationInfo().apply { packageName = weather.packageName }
        })
        pm.addActivityIfNotPresent(weather)
        pm.addIntentFilterForActivity(weather, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })
        // The package, its activity and its leanback launcher filter are all registered before
        // initAppsDb is awaited, so the stored app list includes the app before the main screen is
        // built.
        DeviceRepository.getInstance(Modern.app).initAppsDb().blockingAwait()

        val main = mainScreen()
        var apps: ListRow? = null
        waitFor(30_000) {
            // The apps row is the first ListRow whose first item is an ApplicationInfo. Rows of
            // other kinds, or empty ones, are skipped until it appears.
            apps = (0 until main.adapter.size()).map { main.adapter.get(it) }.filterIsInstance<ListRow>()
                .firstOrNull { it.adapter.size() > 0 && it.adapter.get(0) is ApplicationInfo }
            apps != null
        }
        // The row is passed along with its first item, and the recorded start must name the
        // installed component.
        main.onItemClicked(null, apps!!.adapter.get(0), null, apps)
        assertEquals(weather, shadowOf(Modern.app).nextStartedActivity?.component)
    }
}
