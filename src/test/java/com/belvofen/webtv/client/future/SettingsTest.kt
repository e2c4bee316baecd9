/*
 * Drives the future UI under Robolectric through its account, voucher activation, settings and
 * apps screens, with each test starting a fresh activity through FutureUi.start and ending all
 * screens afterwards. Helpers find list options by the text they show rather than by a fixed
 * position, and waitFor polls until content that loads asynchronously appears. Settings panes are
 * child fragments of SettingsFragment, so the helpers look them up in its childFragmentManager.
 * System screens and app launches are checked through the Robolectric shadow's record of started
 * activities, and shadow package-manager entries are registered before start so that those intents
 * resolve.
 */
package com.belvofen.webtv.client.future

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.future.FutureUi.awaitScreen
import com.belvofen.webtv.client.future.FutureUi.findText
import com.belvofen.webtv.client.future.FutureUi.itemAt
import com.belvofen.webtv.client.future.FutureUi.mainNav
import com.belvofen.webtv.client.future.FutureUi.openFromSidebar
import com.belvofen.webtv.client.future.FutureUi.outerNav
import com.belvofen.webtv.client.future.FutureUi.screen
import com.belvofen.webtv.client.future.FutureUi.start
import com.belvofen.webtv.client.future.ui.fragment.AppsCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.MyAccountFragment
import com.belvofen.webtv.client.future.ui.fragment.SubscriptionActivationFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.InfoFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.ResetSettingsFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.SecuritySettingsFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.UiSettingsFragment
import com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Account, voucher activation, settings and apps of the future UI, signed in as anna with a profile. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Runs after every test, so activities started by one test don't carry over into the next.
     */
    @After
    fun endScreens() = FutureUi.endAll()

    /** The first view of [this] subtree that takes clicks. */
    private fun View.clickable(): View? {
        // Searches depth-first in pre-order: the view itself comes before its children, and
        // children are tried in index order. Returns null when no view in the subtree has a click
        // listener.
        if (hasOnClickListeners()) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).clickable()?.let { return it }
        return null
    }

    /** Picks the option titled [title] of [settings] and waits for its pane. */
    private inline fun <reified T : Fragment> openPane(settings: Fragment, title: Int): T {
        // The !! fails the test at once if the settings view has no list.
        val options = settings.requireView().firstList()!!
        val text = settings.getText(title)
        // first throws NoSuchElementException when no row shows the title, so the option must
        // already be in the adapter when this runs; there is no waiting here.
        val position = (0 until options.adapter!!.itemCount).first { options.itemAt(it).findText(text) != null }
        options.itemAt(position).performClick()
        // A pane counts as open only once a T exists and has created its view, because callers go
        // on to call requireView on it.
        waitFor { settings.childFragmentManager.fragments.any { it is T && it.view != null } }
        // The cast relies on the wait above having found a T.
        return settings.childFragmentManager.fragments.first { it is T } as T
    }

    /** Waits until [pane]'s list shows [text]. */
    private fun awaitText(pane: Fragment, text: CharSequence) {
        val list = pane.requireView().firstList()!!
        // The adapter may be null or empty while the pane loads, so the count falls back to 0 and
        // the wait keeps polling.
        waitFor { (0 until (list.adapter?.itemCount ?: 0)).any { list.itemAt(it).findText(text) != null } }
    }

    @Test
    fun accountLogsInAnotherDeviceAndLogsOut() {
        // The stand-in offers log-in on another device (QR_CODE) only when asked to.
        TestBackend.stub.offerAuthMethod("QR_CODE")
        val activity = start()
        activity.findViewById<View>(R.id.accountDetails).performClick()
        activity.awaitScreen(R.id.account)
        val account = activity.screen as MyAccountFragment
        val options = account.binding.options
        // Waits for at least two rows, because positions are then looked up in the view model's
        // option list, assuming the adapter shows options in that same order.
        waitFor { (options.adapter?.itemCount ?: 0) >= 2 }
        val list = account.model.options.value!!
        options.itemAt(list.indexOf(MyAccountViewModel.Option.LogInOnOtherDevices)).performClick()
        activity.awaitScreen(R.id.logInOnOtherDevices)
        // The stand-in's log-in link shows as a QR code.
        waitFor { activity.screen!!.requireView().findViewById<android.widget.ImageView>(R.id.qrCode).drawable != null }

        // Going back brings back a new account fragment, so it is fetched again rather than
        // reusing the earlier binding.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitScreen(R.id.account)
        val again = activity.screen as MyAccountFragment
        waitFor { (again.binding.options.adapter?.itemCount ?: 0) >= 2 }
        // Reuses the option list from the first visit, which assumes the order is unchanged after
        // returning.
        again.binding.options.itemAt(list.indexOf(MyAccountViewModel.Option.LogOut)).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Clicking the dialog's positive button logs out; this shows up as the outer navigation
        // moving to the auth destination.
        waitFor { activity.outerNav.currentDestination?.id == R.id.auth }
        // Also checks the stored sign-in state, not only where navigation ended up.
        assertFalse(Account.isLoggedIn(activity))
    }

    @Test
    fun voucherActivationThanksTheUser() {
        val activity = start()
        // The header opens the account (R.bool.ui_display_subscriptions); activation is its other destination.
        activity.mainNav.navigate(R.id.subscriptionActivation)
        activity.awaitScreen(R.id.subscriptionActivation)
        val activation = activity.screen as SubscriptionActivationFragment
        // The voucher form is a child fragment of the activation screen, so the test waits for it
        // in that screen's childFragmentManager until its view exists.
        waitFor { activation.childFragmentManager.fragments.any { it is SubscriptionActivationFragment.AddVoucherFragment && it.view != null } }
        val add = activation.childFragmentManager.fragments.first { it is SubscriptionActivationFragment.AddVoucherFragment }
                as SubscriptionActivationFragment.AddVoucherFragment
        add.binding.voucher.setText("FULL-0030-0000-0001")
        add.binding.submit.performClick()
        // add.view is read with ?. because the fragment may have no view at the moment it is
        // polled.
        waitFor { add.view?.findViewById<View>(R.id.thankyou) != null }
    }

    /** Shows the settings pane titled [title], recreates the activity as a rotation does, and waits for the pane's list again. */
    private inline fun <reified T : Fragment> paneComesBackRecreated(title: Int) {
        val activity = start()
        // The pane is opened before recreation so that the saved state includes it.
        openPane<T>(activity.openFromSidebar(R.id.settings), title)
        // From here on the test uses only the activity returned by recreate.
        val again = FutureUi.recreate(activity)
        again.awaitScreen(R.id.settings)
        val settings = again.screen as SettingsFragment
        // Requires a T with a non-empty list, so the pane must be restored and its items loaded
        // again, not just re-added.
        waitFor { settings.childFragmentManager.fragments.any { it is T && (it.view?.firstList()?.adapter?.itemCount ?: 0) > 0 } }
    }

    /**
     * These four tests differ only in the pane type and the title of its option.
     */
    @Test
    fun theSecurityPaneComesBackWhenTheActivityIsRecreated() = paneComesBackRecreated<SecuritySettingsFragment>(R.string.security)

    @Test
    fun theUserInterfacePaneComesBackWhenTheActivityIsRecreated() = paneComesBackRecreated<UiSettingsFragment>(R.string.user_interace)

    @Test
    fun theResetPaneComesBackWhenTheActivityIsRecreated() = paneComesBackRecreated<ResetSettingsFragment>(R.string.reset_user_data)

    @Test
    fun theAboutPaneComesBackWhenTheActivityIsRecreated() = paneComesBackRecreated<InfoFragment>(R.string.about)

    @Test
    fun settingsPanesSecurityUiResetSupportAndAbout() {
        val activity = start()
        val settings = activity.openFromSidebar(R.id.settings) as SettingsFragment

        // Security: change PIN opens the PIN screen.
        val security = openPane<SecuritySettingsFragment>(settings, R.string.security)
        // The first row of the security list is taken to be change PIN; nextStartedActivity reads
        // what the click started.
        security.requireView().firstList()!!.itemAt(0).performClick()
        assertEquals(PinCodeInputActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // User interface: TV settings opens its screen.
        val ui = openPane<UiSettingsFragment>(settings, R.string.user_interace)
        val uiList = ui.requireView().firstList()!!
        // This pane's items arrive asynchronously, so the test waits for them before clicking the
        // first one.
        waitFor { (uiList.adapter?.itemCount ?: 0) > 0 }
        uiList.itemAt(0).performClick()
        activity.awaitScreen(R.id.tvSettings)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.awaitScreen(R.id.settings)
        // Returning from the TV settings screen gives a new settings fragment, and the remaining
        // panes are opened from that one.
        val settingsAgain = activity.screen as SettingsFragment

        // Support shows the provider's contacts; about shows the middleware's API version.
        awaitText(openPane<SupportFragment>(settingsAgain, R.string.support), "info@belvofen.example")
        awaitText(openPane<InfoFragment>(settingsAgain, R.string.about), activity.getText(R.string.middleware_api_version))

        // Reset: resetting the preferences clears a stored choice.
        val prefs = PreferencesRepository.getInstance(activity)
        val reset = openPane<ResetSettingsFragment>(settingsAgain, R.string.reset_user_data)
        reset.requireView().firstList()!!.itemAt(0).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The reset is judged by the stored UI type no longer being FUTURE.
        waitFor { prefs.uiType != PreferencesRepository.UiType.FUTURE }
    }

    @Test
    fun systemShortcutsOpenTheirSystemScreens() {
        val pm = shadowOf(FutureUi.app.packageManager)
        val actions = listOf(Settings.ACTION_DATE_SETTINGS, Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_SETTINGS)
        for (action in actions) {
            val screen = ComponentName("com.android.settings", action)
            // Registers one activity per action, with a DEFAULT-category filter because implicit
            // startActivity intents need DEFAULT to resolve. The component's class name is simply
            // the action string.
            pm.addActivityIfNotPresent(screen)
            pm.addIntentFilterForActivity(screen, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val activity = start()
        val settings = activity.openFromSidebar(R.id.settings) as SettingsFragment
        val options = settings.requireView().firstList()!!
        // Pairs each action with its option title by position, so both lists must stay in the same
        // order and have the same length.
        for ((action, title) in actions.zip(listOf(R.string.date_and_time, R.string.network, R.string.system_settings))) {
            val text = settings.getText(title)
            // Waits for the option to appear, then scans for it again to get its position.
            waitFor { (0 until options.adapter!!.itemCount).any { options.itemAt(it).findText(text) != null } }
            options.itemAt((0 until options.adapter!!.itemCount).first { options.itemAt(it).findText(text) != null }).performClick()
            // nextStartedActivity takes the next entry from the shadow's queue, so each pass of
            // the loop checks the intent that its own click started.
            assertEquals(action, shadowOf(activity).nextStartedActivity.action)
        }
    }

    @Test
    fun appsListsTheDeviceAppsAndStartsOne() {
        val clock = ComponentName("com.example.clock", "com.example.clock.MainActivity")
        val pm = shadowOf(FutureUi.app.packageManager)
        // Installs a package labelled Clock with a MAIN/LAUNCHER activity, so the apps catalog has
        // an app to list.
        pm.installPackage(PackageInfo().apply {
            packageName = clock.packageName
            applicationInfo = ApplicationInfo().apply { packageName = clock.packageName; nonLocalizedLabel = "Clock" }
        })
        pm.addActivityIfNotPresent(clock)
        pm.addIntentFilterForActivity(clock, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = start()
        val apps = activity.openFromSidebar(R.id.apps) as AppsCatalogFragment
        val list = apps.binding.appsList
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The !! fails the test unless the first tile shows Clock, so Clock must be listed first.
        list.itemAt(0).findText("Clock")!!
        // Clears earlier starts so that the assertion below sees only the launch caused by this
        // click.
        shadowOf(FutureUi.app).clearNextStartedActivities()
        // The item's tile starts the app.
        list.itemAt(0).clickable()!!.performClick()
        assertEquals(clock, shadowOf(FutureUi.app).nextStartedActivity.component)
    }
}
