/*
 * Covers radio, TV show lists, recordings, the account and settings. The private helpers walk the
 * view tree in preorder to find a TextView by its text, click its nearest ancestor that has a
 * click listener, and confirm dialogs with their positive button. Each click and confirm ends with
 * waitFor { true }, which idles the main looper once so that work the click posted runs before the
 * next step. Some tests set backend or repository state directly, such as blocking the caller,
 * recording a program or setting the PIN, and only then drive the UI.
 */
package com.belvofen.webtv.client.ellas

import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.leanback.widget.VerticalGridView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment
import com.belvofen.webtv.client.ellas.ui.fragment.MyAccountFragment
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.ui.fragment.SubscriptionDetailsFragment
import com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogDialogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingDetailsDialogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingPlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.settings.LanguageSettingsFragment
import com.belvofen.webtv.client.ellas.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowCatalogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragment
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowListFragment
import com.belvofen.webtv.client.ellas.ui.view.QRCodeView
import com.belvofen.webtv.client.ellas.util.isSameDay
import com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel
import com.belvofen.webtv.client.future.ui.fragment.settings.InfoFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.ResetSettingsFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.TvSettingsFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.UiSettingsFragment
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.press
import com.belvofen.webtv.client.assertBoundToTheShownScreen
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** More jobs of the ellas UI: radio, TV show lists, recordings, account and settings. */
class EllasMoreTest : EllasScreens() {

    /**
     * A lazy depth-first preorder: the view, then each child's subtree in child order. A
     * non-ViewGroup yields only itself, and first { } stops at the first match.
     */
    private fun View.views(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).views() } } ?: emptySequence())

    /** Clicks the list row that shows [text], as a remote's OK does. */
    private fun View.click(text: CharSequence) {
        // Texts are compared as strings, so a Spanned text matches a String. Only TextViews that
        // have some clickable ancestor count.
        waitFor { views().any { it is TextView && it.text.toString() == text.toString() && it.clickTarget() != null } }
        views().first { it is TextView && it.text.toString() == text.toString() && it.clickTarget() != null }.clickTarget()!!.performClick()
        // The condition holds at once, so this only idles the main looper a single time.
        waitFor { true }
    }

    /** The shown view whose text is [text], once it is there. */
    private fun View.shownText(text: CharSequence): View {
        // isShown requires the view and all of its ancestors to be visible and attached, which
        // rules out rows on hidden pages. Unlike click, no click target is needed.
        waitFor { views().any { it is TextView && it.isShown && it.text.toString() == text.toString() } }
        return views().first { it is TextView && it.isShown && it.text.toString() == text.toString() }
    }

    /**
     * Returns the view itself or its nearest ancestor with a click listener, or null if there is
     * none up to the root, since rows often keep the listener on their container.
     */
    private fun View.clickTarget(): View? = generateSequence(this) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }

    /**
     * Resolves the string resource and searches the whole decor view, which holds the views of
     * every fragment shown in the activity.
     */
    private fun MainActivity.click(text: Int) = window.decorView.click(getText(text))

    private fun lastDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * The AppCompat and framework AlertDialog types are unrelated, so each is handled on its own.
     * For any other dialog nothing is clicked and the looper is only idled.
     */
    private fun Dialog.yes() {
        when (this) {
            is androidx.appcompat.app.AlertDialog -> getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitFor { true }
    }

    @Test
    fun radioCatalogPlaybackAndChannelList() {
        val activity = Ellas.startHome()
        val catalog = activity.open<RadioCatalogFragment>(R.id.radio) { !it.model.radioList.value.isNullOrEmpty() }
        catalog.requireView().click("Pop FM")
        // the player is given the stand-in's stream of the station
        activity.waitForScreen<RadioStationPlaybackFragment> { it.playerView?.mediaStreams?.firstOrNull()?.id == "radio-rad-pop" }
        // The radio channel list opens by its action id from the playback screen and must show
        // groups.
        activity.open<RadioCatalogDialogFragment>(R.id.action_playback_to_radioChannelsList) { !it.model.groups.value.isNullOrEmpty() }
    }

    @Test
    fun radioStationsAreBoundToTheShownScreenBackFromAStation() {
        val activity = Ellas.startHome()
        val catalog = activity.open<RadioCatalogFragment>(R.id.radio) { !it.model.radioList.value.isNullOrEmpty() }
        catalog.requireView().click("Pop FM")
        activity.waitForScreen<RadioStationPlaybackFragment>()
        activity.navController.popBackStack()
        // The row is found through shownText, so it must be visible in the rebuilt catalog before
        // its binding is checked.
        assertBoundToTheShownScreen(activity.waitForScreen<RadioCatalogFragment>().requireView().shownText("Pop FM"))
    }

    @Test
    fun tvShowsCatalogToListToDetails() {
        val activity = Ellas.startHome()
        // Waiting for the list adapter's items ensures that the "Family" category row exists
        // before it is clicked.
        val catalog = activity.open<TvShowCatalogFragment>(R.id.tv_shows) { (it.binding.content.adapter?.itemCount ?: 0) > 0 }
        catalog.requireView().click("Family")
        val list = activity.waitForScreen<TvShowListFragment> { !it.viewModel.tvShowList.value.isNullOrEmpty() }
        // The Family category holds only show-pups.
        assertEquals(listOf("show-pups"), list.viewModel.tvShowList.value!!.map { it.id })
        list.requireView().click("Space Pups")
        activity.waitForScreen<TvShowDetailsFragment> { it.viewModel.tvShow.value?.id == "show-pups" }
    }

    @Test
    fun recordedProgramDetailsPlayAndDelete() {
        val activity = Ellas.startHome()
        val dialog = activity.epgDialog("ch-news")
        // the day before's programs have all ended, also just after midnight: LEFT reaches today in
        // the dates, UP the day before, which shows its focus beside today, and OK loads it
        val window = dialog.dialog!!.window!!
        // Focus starts in the programs list, so that LEFT moves it into the dates list.
        window.decorView.findViewById<View>(R.id.programs).requestFocusFromTouch()
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT, window)
        val dates = window.decorView.findViewById<VerticalGridView>(R.id.dates)
        // on the 1st the month before is paged in ahead of today
        waitFor { dates.getChildAdapterPosition(window.decorView.findFocus()) > 0 }
        activity.press(KeyEvent.KEYCODE_DPAD_UP, window)
        val day = window.decorView.findFocus()
        // The dates run oldest first, so the day after the focused one, at position + 1, is today.
        val today = dates.itemAt(dates.getChildAdapterPosition(day) + 1)
        fun View.shade() = (background?.current as? ColorDrawable)?.color ?: Color.TRANSPARENT
        // The focused day's background colour must differ from today's, so the focus shows beside
        // today.
        assertNotEquals(today.shade(), day.shade())
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER, window)
        // now minus 86,400,000 ms is 24 hours earlier, which is the day before.
        assertTrue(dialog.model.selectedDate.value!!.isSameDay(Date(System.currentTimeMillis() - 86_400_000L)))
        waitFor { dialog.model.programs.value!!.any { it.isPast } }
        val past = dialog.model.programs.value!!.first { it.isPast }
        TvRepository.getInstance(Ellas.app).recordTvProgram(past.id).blockingAwait()

        val catalog = activity.open<RecordingsCatalogFragment>(R.id.recordings) { !it.model.recordings.value.isNullOrEmpty() }
        val recording = catalog.model.recordings.value!!.single()
        // Exactly one recording exists, and it is of the program just recorded.
        assertEquals(past.id, recording.itemPopulated.id)
        catalog.requireView().click(past.title)
        activity.waitForScreen<RecordingDetailsDialogFragment>().play()
        activity.waitForScreen<RecordingPlaybackFragment> { it.model.source.value != null }

        activity.navController.popBackStack()
        activity.waitForScreen<RecordingsCatalogFragment>().requireView().click(past.title)
        val details = activity.waitForScreen<RecordingDetailsDialogFragment>()
        // The first delete only asks for confirmation by setting isConfirming; the second call,
        // made after that flag is true, deletes.
        details.model.delete(recording.id)
        waitFor { details.model.isConfirming.value == true }
        details.model.delete(recording.id)
        val after = activity.waitForScreen<RecordingsCatalogFragment> { it.model.recordings.value?.isEmpty() == true }
        // An empty list alone could come from a failed load, so the state must also not be an
        // error.
        assertTrue(after.model.state.value !is com.belvofen.webtv.client.ellas.ui.fragment.State.Error)
    }

    @Test
    fun subscriptionDetailsAndCancel() {
        // "bob" is passed to startHome here, unlike in the other tests.
        val activity = Ellas.startHome("bob")
        val account = activity.open<MyAccountFragment>(R.id.my_account) { subscriptions(it).isNotEmpty() }
        val subscription = subscriptions(account).single()
        account.requireView().click(subscription.title)
        val details = activity.waitForScreen<SubscriptionDetailsFragment> { it.model.subscription.value?.id == subscription.id }
        // Cancelling brings up a confirmation dialog, which yes() accepts through its positive
        // button.
        details.cancel()
        lastDialog().yes()
        activity.waitForScreen<MyAccountFragment>()
        // Read from the repository, not the screen; waitFor retries until the backend reports no
        // active subscription.
        waitFor { CustomerRepository.getInstance(Ellas.app).getActiveSubscriptions().blockingFirst().isEmpty() }
    }

    @Test
    fun accountRowsAreBoundToTheShownScreenBackFromASubscription() {
        val activity = Ellas.startHome()
        val account = activity.open<MyAccountFragment>(R.id.my_account) { subscriptions(it).isNotEmpty() }
        val subscription = subscriptions(account).single()
        account.requireView().click(subscription.title)
        activity.waitForScreen<SubscriptionDetailsFragment>()
        activity.navController.popBackStack()
        assertBoundToTheShownScreen(activity.waitForScreen<MyAccountFragment>().requireView().shownText(subscription.title))
    }

    /**
     * Empty when the screen is not ManageSubscriptions or has no items. Items of any other type
     * are dropped.
     */
    private fun subscriptions(account: MyAccountFragment) =
        (account.model.screen.value as? MyAccountViewModel.Screen.ManageSubscriptions)?.items.orEmpty().filterIsInstance<Subscription>()

    @Test
    fun accountRetryAfterItFailedToLoad() {
        val activity = Ellas.startHome()
        // the backend refuses the calls when the account is opened, then answers again before retry
        TestBackend.stub.setBlockedCaller(true)
        val account = try {
            // Invalidating the cache makes the account data be fetched again, so the blocked
            // backend is really hit rather than cached results being served.
            InMemoryCacheManager.invalidate()
            activity.open<MyAccountFragment>(R.id.my_account) { it.model.state.value is State.Error }
        } finally {
            TestBackend.stub.setBlockedCaller(false)
        }
        // The backend answers again by now, so Retry must load the subscriptions.
        account.requireView().click(activity.getText(R.string.retry))
        waitFor { subscriptions(account).isNotEmpty() }
    }

    @Test
    fun logInOnAnotherDeviceThenLogOut() {
        val activity = Ellas.startHome()
        val account = activity.open<MyAccountFragment>(R.id.my_account) { it.model.screen.value != null }
        // the account's pages: the customer and subscriptions first
        waitFor { account.requireView().views().filterIsInstance<ViewFlipper>().count() == 1 }
        val pages = account.requireView().views().filterIsInstance<ViewFlipper>().single()
        // The first page, a VerticalGridView, shows the customer and subscriptions.
        waitFor { pages.currentView is VerticalGridView }
        account.requireView().click(activity.getText(R.string.login_on_other_devices))
        waitFor { (account.model.screen.value as? MyAccountViewModel.Screen.LogInOnOtherDevices)?.url?.isNotBlank() == true }
        // then the log-in page: the QR code of the address and the time left
        waitFor { pages.currentView.views().any { it is QRCodeView && it.isShown && it.drawable != null } }
        // matches needs the whole text to fit the pattern, for example "1 second" or "45 seconds".
        assertTrue(pages.currentView.views().any { it is TextView && it.isShown && it.text.matches(Regex("\\d+ seconds?")) })

        account.logOut()
        lastDialog().yes()
        // Checks the stored sign-in state, and then that the app returned to the sign-in screen.
        waitFor { !Account.isLoggedIn(Ellas.app) }
        activity.waitForScreen<AuthFragment>()
    }

    /** The system's language settings, which the languages option needs. */
    private fun addLocaleSettings() {
        // Registers an activity in the shadow package manager under the ACTION_LOCALE_SETTINGS
        // filter. CATEGORY_DEFAULT is added because implicit intents passed to startActivity only
        // resolve to activities whose filter has it.
        val localeSettings = ComponentName("com.android.settings", "com.android.settings.LocaleSettings")
        shadowOf(Ellas.app.packageManager).apply {
            addActivityIfNotPresent(localeSettings)
            addIntentFilterForActivity(localeSettings, IntentFilter(Settings.ACTION_LOCALE_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    @Test
    fun settingsUiLanguagesResetAndAbout() {
        // Must run before the languages option is used, so the settings intent can resolve.
        addLocaleSettings()
        val activity = Ellas.startHome()
        val settings = activity.open<SettingsFragment>(R.id.settings)
        // The fragment shown in the settings pane, looked up in SettingsFragment's child manager
        // under R.id.settings.
        fun child() = settings.childFragmentManager.findFragmentById(R.id.settings)

        activity.click(R.string.language)
        waitFor { child() is LanguageSettingsFragment }
        child()!!.requireView().click(activity.getText(R.string.primary_audio_language))
        waitFor { ShadowDialog.getLatestDialog() is android.app.AlertDialog }
        val languages = lastDialog() as android.app.AlertDialog
        // Picks the last language in the list, so the stored value becomes non-blank.
        shadowOf(languages.listView).performItemClick(languages.listView.adapter.count - 1)
        val preferences = PreferencesRepository.getInstance(Ellas.app)
        waitFor { preferences.primaryAudioLanguage.blockingFirst().isNotBlank() }

        activity.click(R.string.about)
        // More than one TextView shows that the about pane filled in its details.
        waitFor { child() is InfoFragment && child()!!.requireView().views().count { it is TextView } > 1 }

        activity.click(R.string.reset_user_data)
        waitFor { child() is ResetSettingsFragment }
        child()!!.requireView().click(activity.getText(R.string.reset_to_default_settings_title))
        lastDialog().yes()
        // The reset must clear the audio language chosen above, which is why the language step
        // comes first.
        waitFor { preferences.primaryAudioLanguage.blockingFirst().isBlank() }

        activity.click(R.string.user_interace)
        waitFor { child() is UiSettingsFragment }
        // TV settings opens as a screen of the activity itself, not inside the pane.
        child()!!.requireView().click(activity.getText(R.string.tv_settings))
        activity.waitForScreen<TvSettingsFragment>()
    }

    @Test
    fun appRestoredWithTheLanguagePaneShownStartsAgain() {
        addLocaleSettings()
        val activity = Ellas.startHome()
        val settings = activity.open<SettingsFragment>(R.id.settings)
        activity.click(R.string.language)
        waitFor { settings.childFragmentManager.findFragmentById(R.id.settings) is LanguageSettingsFragment }
        // the saved screens, the pane among them, are made anew before the activity shows its main graph from home
        Ellas.restoreTracked(activity).waitForScreen<HomeFragment>()
    }

    @Test
    fun securitySettingsChangeThePin() {
        val activity = Ellas.startHome()
        // The current PIN is set directly, so that "0000" is accepted as the old PIN on entry.
        PgRepository.getInstance(Ellas.app).password = "0000"
        val settings = activity.open<SettingsFragment>(R.id.settings)
        settings.requireView().click(activity.getText(R.string.change_pin))
        enterPin("0000")
        enterPin("2580")
        assertEquals("2580", PgRepository.getInstance(Ellas.app).password)
        // The PIN is stored as "2580", and the latest toast reports the change.
        assertEquals(activity.getString(R.string.pin_changed_successfully), ShadowToast.getTextOfLatestToast())
    }
}
