/*
 * Tests open the settings from home's settings button and check each category: account,
 * subscriptions, support, general, about, developer rows, log out and security. Every path starts
 * in signedIn(). That method clears process-wide singletons that could still point at an earlier
 * test's application, renews the app and signs in, and only then is the activity started. Dialogs
 * are found through Robolectric's shadows: ShadowAlertDialog for the platform's AlertDialog and
 * ShadowDialog for the appcompat one. Results are checked both on screen and in
 * PreferencesRepository. Developer rows are unlocked either through the about screen's password or
 * by setting the flag directly in developerSettings().
 */
package com.belvofen.webtv.client.simple

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.updater.UpdaterActivity
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.SignInFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.AboutFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.CustomerProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.GeneralSettingsFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SecurityFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SubscriptionDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SubscriptionsFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.press
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings of the simple UI, opened with the home screen's settings button. */
class SimpleSettingsTest : SimpleUiTest() {

    /** Home, the settings button, then the category whose menu entry is [entry]. */
    private fun settings(entry: Int? = null): MainActivity {
        // The sign-in happens before the start, so the activity comes up already signed in. With
        // entry null, openSettings stops at the settings' first screen.
        signedIn()
        return SimpleApp.start().openSettings(entry)
    }

    /** A signed-in user's app, not started yet. */
    private fun signedIn() {
        // the view models' factory is a process singleton too: it would hand them an earlier test's application
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        SimpleApp.fresh()
        // an earlier app's stream can build the device repository on its own application while
        // fresh() renews it (a restart would then start that application's activity)
        DeviceRepository.resetInstance()
        // The repository is built here, right after the reset and before signIn, so the first
        // instance is bound to this test's application.
        DeviceRepository.getInstance(SimpleApp.app)
        SimpleApp.signIn()
    }

    /**
     * Returns the same activity through apply. An entry id is clicked only when one is given;
     * otherwise the settings stay on the category they open with, which the account test finds to
     * be CustomerProfileFragment.
     */
    private fun MainActivity.openSettings(entry: Int?) = apply {
        awaitTop<MainFragment>().requireView().findViewById<View>(R.id.settings).performClick()
        val settings = awaitTop<SettingsFragment>()
        if (entry != null) settings.requireView().findViewById<View>(entry).performClick()
    }

    /**
     * Retries until a view under this one carries the exact text.
     */
    private fun View.awaitText(text: String) = waitFor { withText(text) != null }

    /**
     * The second read returns the same dialog the wait saw showing, so callers always get an
     * AlertDialog that is on screen.
     */
    private fun latestDialog(): AlertDialog {
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /** Clicks the first item of the shown dialog's list that [item] accepts. */
    private fun chooseInDialog(item: (String) -> Boolean) =
        shadowOf(latestDialog()).run { clickOnItem(items.indexOfFirst { item(it.toString()) }) }

    /**
     * Depth-first search: it returns this view if it is an EditText, otherwise the first match
     * among the children in child order, and null when there is none. It finds the password field
     * without knowing its id.
     */
    private fun View.firstEditText(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).firstEditText() } }

    @Test
    fun settingsButtonShowsTheAccount() {
        val account = settings().awaitFragment<CustomerProfileFragment>().requireView()
        account.awaitText("Anna Silva")
        account.awaitText("anna@example.test")
        account.awaitText("12 Elm Street, Springfield, IL 12345, US")
    }

    @Test
    fun subscriptionListOpensDetailsThatCancel() {
        val activity = settings(R.id.subscriptions)
        activity.awaitFragment<SubscriptionsFragment>().requireView().clickItem("Belvofen Full")
        val details = activity.awaitFragment<SubscriptionDetailsFragment>().requireView()
        details.awaitText("All channels, catch-up, recorder, movies, shows, radio and apps.")
        waitFor { details.findViewById<View>(R.id.cancelSubscription).isShown }
        details.findViewById<View>(R.id.cancelSubscription).performClick()
        // The cancel confirmation is an appcompat AlertDialog, which ShadowAlertDialog does not
        // track, so it is fetched through ShadowDialog and cast.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.subscription_canceled) }

        // the app restarts so that the new entitlements take effect; the restarted app lists none
        val main = SimpleApp.start(SimpleApp.awaitStarted(LauncherActivity::class.java.name))
        val list = main.openSettings(R.id.subscriptions).awaitFragment<SubscriptionsFragment>().requireView()
        waitFor { list.findViewById<View>(R.id.activeSubscriptionsEmptyView).isShown }
        // The empty view alone is not enough, so the test also checks that no view still shows the
        // canceled plan.
        assertNull(list.withText("Belvofen Full"))
    }

    /** The intent that opens the subscriptions (a subscription notice's "Open subscriptions"), then Back: home. */
    @Test
    fun subscriptionsOpenedByTheirIntentGoBackToHome() {
        signedIn()
        // The activity is built by Robolectric directly from this intent rather than through
        // SimpleApp.start. The finally block tears it down even when a check fails.
        val intent = Intent(SimpleApp.app, MainActivity::class.java).setAction(MainActivity.ACTION_OPEN_SUBSCRIPTIONS)
        val screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        try {
            val activity = screen.get()
            activity.awaitFragment<SubscriptionsFragment>()
            // Back must land on home even though home was never shown before the subscriptions.
            activity.onBackPressed()
            activity.awaitTop<MainFragment>()
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun supportShowsTheProviderAndTheCustomer() {
        val support = settings(R.id.support).awaitFragment<SupportFragment>().requireView()
        support.awaitText("support@belvofen.example")
        support.awaitText("cust-anna")
    }

    @Test
    fun generalSettingsSetLanguageAspectRatioAndOpenTheUiSwitcher() {
        val activity = settings(R.id.generalSettings)
        val general = activity.awaitFragment<GeneralSettingsFragment>().requireView()
        general.findViewById<View>(R.id.primaryAudioLanguage).performClick()
        // Matching is by prefix, so a label that carries more after "Portuguese" still matches.
        // The stored value must be the code "pt".
        chooseInDialog { it.startsWith("Portuguese") }
        general.awaitText("Portuguese")
        assertEquals("pt", PreferencesRepository.getInstance(activity).primaryAudioLanguage.blockingFirst())

        // by remote: back closes the language list; the menu's entry keeps the focus, right goes to
        // the secondary subtitles row, down to the aspect ratio's arrows, right to the next one, OK
        activity.press(KeyEvent.KEYCODE_BACK, latestDialog().window!!)
        // A lambda, so each call reads the focus as it is after the last key press.
        val focused = { activity.window.decorView.findFocus()?.id }
        activity.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(R.id.secondarySubtitlesLanguage, focused())
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(R.id.prevAspectRatio, focused())
        activity.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(R.id.nextAspectRatio, focused())
        // OK on the next-arrow moves the ratio one step, which the test expects to reach 4:3 both
        // on screen and in the stored value.
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        general.awaitText(activity.getString(R.string.four_to_three))
        assertEquals(AspectRatio.FOUR_TO_THREE, PreferencesRepository.getInstance(activity).getAspectRatioValue())

        general.findViewById<View>(R.id.uiStyle).performClick()
        SimpleApp.awaitStarted(UISelectorActivity::class.java.name)
    }

    @Test
    fun aboutShowsVersionsAndTenVersionClicksWithThePasswordUnlockDeveloperTools() {
        val activity = settings(R.id.about)
        val about = activity.awaitFragment<AboutFragment>().requireView()
        // the platform answers each connectivity receiver with its sticky broadcast (Robolectric keeps none)
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        about.awaitText("3.4.0-stub")
        // Ten clicks on the version row are what open the password dialog.
        repeat(10) { about.clickItem(activity.getString(R.string.version)) }
        val dialog = latestDialog()
        // The dialog's only EditText receives the password, and Positive submits it.
        dialog.window!!.decorView.firstEditText()!!.setText("9102")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { PreferencesRepository.getInstance(activity).isDevToolsAvailable.blockingFirst() }

        activity.awaitFragment<SettingsFragment>().requireView().findViewById<View>(R.id.generalSettings).performClick()
        val general = activity.awaitFragment<GeneralSettingsFragment>().requireView()
        // Both developer rows must be shown once the flag is set.
        waitFor { general.findViewById<View>(R.id.updatesChannel).isShown && general.findViewById<View>(R.id.endpoint).isShown }
    }

    /** The general settings with the developer rows, which the about screen unlocks (above). */
    private fun developerSettings(): Pair<MainActivity, View> {
        val activity = settings(R.id.generalSettings)
        // The flag is set directly, the same one the about test reaches through the password. The
        // shown logOut row is then taken as the sign that the developer rows are on screen.
        PreferencesRepository.getInstance(activity).setDevToolsAvailable(true)
        val general = activity.awaitFragment<GeneralSettingsFragment>().requireView()
        waitFor { general.findViewById<View>(R.id.logOut).isShown }
        return activity to general
    }

    @Test
    fun choosingAnOtaChannelOffersItsUpdate() {
        val (_, general) = developerSettings()
        general.findViewById<View>(R.id.updatesChannel).performClick()
        chooseInDialog { it == "Beta" }
        general.awaitText("Beta")
        // the app's own start may offer the release channel's update too
        waitFor {
            // Every try reads all starts recorded so far. Only an UpdaterActivity start carrying
            // the OtaInfo with the expected versionCode counts, so an update offered by the app's
            // own start does not pass the check.
            generateSequence { shadowOf(SimpleApp.app).nextStartedActivity }.any {
                it.component?.className == UpdaterActivity::class.java.name && (it.getSerializableExtra("ota") as OtaInfo).versionCode == 10329001
            }
        }
    }

    @Test
    fun updateCheckTellsThatNoNewerVersionExists() {
        val (activity, general) = developerSettings()
        // The channel is set to "legacy" before the check, and that channel is expected to have no
        // newer version.
        PreferencesRepository.getInstance(activity).setOtaChannelId("legacy")
        general.findViewById<View>(R.id.checkForUpdates).performClick()
        // The first toast is read right after the click, without waiting, so it must be shown
        // during the click itself.
        assertEquals(activity.getString(R.string.checking_for_update), ShadowToast.getTextOfLatestToast())
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_update_available) }
    }

    @Test
    fun endpointRowShowsTheEndpointAndOffersTheAlternatives() {
        val (activity, general) = developerSettings()
        general.awaitText(TestBackend.stub.endpointUrl)
        general.findViewById<View>(R.id.endpoint).performClick()
        // no choice is made: it would point the app at the fixed address the list names
        assertEquals(activity.resources.getStringArray(R.array.alternative_endpoints).toList(),
            shadowOf(latestDialog()).items.map { it.toString() })
    }

    @Test
    fun logOutAfterConfirmingShowsTheSignIn() {
        val (activity, general) = developerSettings()
        general.findViewById<View>(R.id.logOut).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.awaitTop<SignInFragment>()
        // Besides the sign-in screen, the stored account must also be gone.
        assertFalse(Account.isLoggedIn(activity))
    }

    @Test
    fun securityChangesThePinAndThePgLevel() {
        val activity = settings(R.id.security)
        val security = activity.awaitFragment<SecurityFragment>().requireView()
        security.findViewById<View>(R.id.changePin).performClick()
        // Two PIN entries follow in order, 0000 and then 4321, before the success toast is
        // expected.
        SimpleApp.enterPin("0000")
        SimpleApp.enterPin("4321")
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.pin_changed_successfully) }

        security.findViewById<View>(R.id.pgLevel).performClick()
        // The level change asks for the new PIN 4321, so the change above has taken effect.
        SimpleApp.enterPin("4321")
        // Index 2 is the third item, and its label is expected to read "12+" once chosen.
        shadowOf(latestDialog()).clickOnItem(2)
        security.awaitText(activity.getString(R.string.parental_control_rating_is_set_to, "12+"))
    }
}
