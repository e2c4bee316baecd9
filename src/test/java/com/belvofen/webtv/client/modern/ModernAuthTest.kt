/*
 * Exercises sign-in in the modern UI under Robolectric. Each test starts from LauncherActivity,
 * which must start MainActivity, whose top leanback guided step lists the sign-in methods. A test
 * picks a method by its label, types into the step's guided actions with Modern's helpers, then
 * waits for Account to report a signed-in user and for the profiles NavHostFragment to come on
 * top. The profile tests begin already signed in through Modern.signedIn and drive the profiles
 * list with D-pad focus moves and clicks, then check CustomerRepository and PreferencesRepository.
 * Modern.prepare runs before each test and Modern.endStarted after it.
 */
package com.belvofen.webtv.client.modern

import android.text.method.PasswordTransformationMethod
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedActionsStylist
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.modern.Modern.action
import com.belvofen.webtv.client.modern.Modern.app
import com.belvofen.webtv.client.modern.Modern.click
import com.belvofen.webtv.client.modern.Modern.type
import com.belvofen.webtv.client.modern.Modern.waitForTop
import com.belvofen.webtv.client.modern.ui.activity.MainActivity
import com.belvofen.webtv.client.modern.ui.fragment.auth.AuthorizationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.CityPickerFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.DeviceCodeAuthorizationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.EmailAuthorizationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.EmailCodeAuthorizationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.LoginPasswordAuthorizationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.RegisterEmailFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.VoucherAuthorizationFragment
import com.belvofen.webtv.client.modern.ui.fragment.AccountDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.MainFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.profiles.InputNameFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.typePin
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ui.adapter.SimpleAdapter
import com.belvofen.webtv.client.waitFor
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in jobs of the modern UI, from its start: choice of method, then each method. */
@RunWith(RobolectricTestRunner::class)
class ModernAuthTest {

    /**
     * Ends every activity Modern started, even when a test fails.
     */
    @After
    fun endScreens() = Modern.endStarted()

    /**
     * Runs before each test, so any Modern.signedIn call inside a test comes after it.
     */
    @Before
    fun setUp() = Modern.prepare()

    private fun authScreen(): AuthorizationFragment {
        // setup takes the launcher through create, start and resume. The launcher's only expected
        // effect is to start MainActivity.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // Robolectric records started activities on the application's shadow instead of launching
        // them, so the intent is read from there.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Launches MainActivity with the recorded intent, which keeps any extras the launcher set.
        return Modern.start(next).waitForTop()
    }

    /** The auth screen's method [label] chosen; the activity that shows its first step. */
    private fun chooseMethod(label: Int): MainActivity {
        val auth = authScreen()
        // The click goes straight to the fragment's handler, with the action found by its shown
        // title.
        auth.onGuidedActionClicked(auth.action(app.getString(label)))
        return auth.requireActivity() as MainActivity
    }

    /** After a sign-in the account is stored and, with no profile yet, the profiles graph opens. */
    private fun MainActivity.assertSignedIn() {
        // Allows up to 30 seconds for the signed-in account to be stored.
        waitFor(30_000) { Account.isLoggedIn(app) }
        // A NavHostFragment on top shows that the profiles graph has opened.
        waitForTop<NavHostFragment>()
    }

    @Test
    fun launcherOpensTheMethodsTheBackendOffers() {
        val auth = authScreen()
        // The five lookups are the whole test; nothing is clicked.
        auth.action(app.getString(R.string.login_with_username_and_password))
        auth.action(app.getString(R.string.voucher_login))
        auth.action(app.getString(R.string.device_authorization))
        auth.action(app.getString(R.string.login_with_email))
        auth.action(app.getString(R.string.sign_up))
    }

    /** Method [label]'s step [S] with [fields] (action id to text) typed and [done] clicked signs in. */
    private inline fun <reified S : GuidedStepSupportFragment> signInThrough(label: Int, done: Long, vararg fields: Pair<Long, String>) {
        val main = chooseMethod(label)
        // Waits until the chosen method's first step, of type S, is the top fragment.
        val step = main.waitForTop<S>()
        // Fields are typed in the order given, each into the action with that id.
        fields.forEach { (id, text) -> step.type(id, text) }
        step.click(done)
        main.assertSignedIn()
    }

    @Test
    fun passwordSignIn() = signInThrough<LoginPasswordAuthorizationFragment>(
        R.string.login_with_username_and_password, LoginPasswordAuthorizationFragment.ACTION_DONE,
        LoginPasswordAuthorizationFragment.ACTION_USER_NAME to "anna", LoginPasswordAuthorizationFragment.ACTION_PASSWORD to "anna123"
    )

    @Test
    fun voucherSignIn() = signInThrough<VoucherAuthorizationFragment>(
        R.string.voucher_login, VoucherAuthorizationFragment.ACTION_DONE, VoucherAuthorizationFragment.ACTION_VOUCHER to "FULL-0030-0000-0001"
    )

    @Test
    fun deviceCodeSignIn() {
        val main = chooseMethod(R.string.device_authorization)
        val step = main.waitForTop<DeviceCodeAuthorizationFragment>()
        // This view id comes from a different package's R class, not the app's own.
        val code = step.requireView().findViewById<TextView>(br.com.ittv.mw.client.tv.R.id.code)
        // The code is shown only after it arrives from the backend, so the test waits for
        // non-blank text.
        waitFor { !code.text.isNullOrBlank() }
        // The test backend approves the shown code for the user, as a second device would; the app
        // then has to notice the approval and sign in.
        TestBackend.stub.authorizeDeviceCode(code.text.toString(), "anna")
        main.assertSignedIn()
    }

    @Test
    fun emailCodeSignIn() {
        val main = chooseMethod(R.string.login_with_email)
        val email = main.waitForTop<EmailAuthorizationFragment>()
        email.type(EmailAuthorizationFragment.ACTION_LOGIN, "anna@example.test")
        email.click(EmailAuthorizationFragment.ACTION_DONE)
        val step = main.waitForTop<EmailCodeAuthorizationFragment>()
        // The backend keeps the last one-time code sent to that address, and the test types it
        // back in.
        step.type(EmailCodeAuthorizationFragment.ACTION_CODE, TestBackend.stub.lastOtpCode("anna@example.test"))
        step.click(EmailCodeAuthorizationFragment.ACTION_DONE)
        main.assertSignedIn()
    }

    @Test
    fun registrationWithCity() {
        val main = chooseMethod(R.string.sign_up)
        val step = main.waitForTop<RegisterEmailFragment>()
        // both password rows take the typing masked
        listOf(-2L, -3L).forEach { id ->
            step.openInEditMode(step.findActionById(id))
            // Reads the view holder again on each poll; it is null until the row's view is
            // attached.
            val row = { step.guidedActionsStylist.actionsGridView.findViewHolderForAdapterPosition(step.findActionPositionById(id)) as? GuidedActionsStylist.ViewHolder }
            waitFor { row()?.isInEditing == true }
            assertTrue(row()!!.titleView.transformationMethod is PasswordTransformationMethod)
        }
        step.type(-1L, "new.user@example.test")
        step.type(-2L, "secret123")
        step.type(-3L, "secret123")
        // Clicking this row opens the city picker.
        step.click(-4L)
        val picker = main.waitForTop<CityPickerFragment>()
        picker.onGuidedActionClicked(picker.action("Austin"))
        // Back on the registration step, the same row's title now shows the picked city.
        main.waitForTop<RegisterEmailFragment>().also { assertEquals("Austin", it.findActionById(-4L).title) }
        // This action submits the registration.
        step.click(-5L)
        main.assertSignedIn()
        assertTrue(Account.isLoggedIn(app))
    }

    @Test
    fun accountShowsAQrCodeToLogInAnotherDevice() {
        // The backend has to offer the QR method before the account screen decides whether to show
        // the button.
        TestBackend.stub.offerAuthMethod("QR_CODE")
        Modern.signedIn()
        val main = Modern.start().waitForTop<MainFragment>()
        // The menu fills only after the start; the account item is then clicked through the
        // fragment's handler.
        waitFor { main.adapter.size() > 0 }
        main.onItemClicked(null, MenuItemType.ACCOUNT, null, null)
        val account = main.requireActivity().waitForTop<AccountDetailsFragment>()
        val button = account.requireView().findViewById<View>(R.id.logInOnOtherDevices)
        // Waits up to 15 seconds for the button to become visible.
        waitFor(15_000) { button.visibility == View.VISIBLE }
        button.performClick()
        val other = main.requireActivity().waitForTop<LogInOnOtherDeviceFragment>()
        val qr = other.requireView().findViewById<ImageView>(R.id.qrCode)
        // The QR code counts as shown once the image holds a bitmap.
        waitFor(15_000) { qr.drawable is BitmapDrawable }
    }

    /** The profiles list of the nav_profiles graph, once it shows [count] items. */
    private fun MainActivity.profilesList(count: Int): RecyclerView {
        // Profiles live in a nested navigation graph, whose current fragment is the primary
        // navigation fragment of the host's child manager.
        val host = waitForTop<NavHostFragment>()
        waitFor { host.childFragmentManager.primaryNavigationFragment is ManageProfilesFragment }
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.profiles)
        // The count includes the add item, so two profiles show 3 items.
        waitFor { list.adapter?.itemCount == count }
        return list
    }

    /** Moves the focus along the list, as the D-pad does, until it is on [position]. */
    private fun RecyclerView.focusItem(position: Int): View {
        // Waits until no animation is running and a child has the focus, requesting the focus for
        // the list if none does.
        waitFor { !isAnimating && (focusedChild != null || (requestFocus() && focusedChild != null)) }
        while (true) {
            // Reads the adapter position of the focused child. Each turn of the loop moves the
            // focus one item right or left, as the D-pad would.
            val at = getChildAdapterPosition(focusedChild!!)
            if (at == position) return focusedChild!!
            // FOCUS_RIGHT and FOCUS_LEFT suit a horizontal list. The assert fails if no neighbour
            // takes the focus.
            assertTrue(focusSearch(focusedChild, if (at < position) View.FOCUS_RIGHT else View.FOCUS_LEFT)!!.requestFocus())
            // One pass through waitFor before the focused child is read again.
            waitFor { true }
        }
    }

    private fun MainActivity.editor(): ManageProfileFragment {
        val host = waitForTop<NavHostFragment>()
        // Checks isResumed rather than mere presence, so the editor's views are ready before its
        // buttons are clicked.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? ManageProfileFragment)?.isResumed == true }
        return host.childFragmentManager.primaryNavigationFragment as ManageProfileFragment
    }

    @Test
    fun profileEditedToAskForThePinIsChosenWithIt() {
        Modern.signedIn()
        val customers = CustomerRepository.getInstance(app)
        val preferences = PreferencesRepository.getInstance(app)
        // The profile that is current before any change, so the test can switch back to it later.
        val anna = preferences.currentProfileId.blockingFirst()
        // Creating a profile makes it the current one, which is how its id is read on the next
        // line.
        customers.createProfile("Kids", "avatar.png", 7, false).blockingAwait()
        val kids = preferences.currentProfileId.blockingFirst()
        // Makes the original profile current again, so the edit is made from that profile.
        preferences.setCurrentProfileId(anna)
        // The PIN that is later typed into the PIN screen.
        PgRepository.getInstance(app).password = "0000"

        val main = Modern.start()
        // Clicking the profile header opens the profiles graph.
        main.waitForTop<MainFragment>().requireView().findViewById<View>(R.id.profileHeader).performClick()
        // on the Kids item, Down moves the selection to its edit button
        val kidsItem = main.profilesList(3).focusItem(1)
        // The down event is sent to the item itself, so its own key handling moves the selection
        // to the edit button; the click then acts on that button.
        kidsItem.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        kidsItem.performClick()
        val editor = main.editor()
        editor.requireView().findViewById<Button>(R.id.requirePin).performClick()
        editor.requireView().findViewById<Button>(R.id.done).performClick()
        // Waits until the repository has stored requirePin on the edited profile.
        waitFor { customers.profiles.blockingFirst().single { it.id == kids }.requirePin }

        // the list shows the edited profile once its differ has taken the new list
        val list = main.profilesList(3)
        // The adapter's private differ is read through reflection, because the item count stays 3
        // while the differ may still hold the old list.
        val differ = SimpleAdapter::class.java.getDeclaredField("differ").apply { isAccessible = true }.get(list.adapter) as AsyncListDiffer<*>
        waitFor { differ.currentList.any { it is Profile && it.id == kids && it.requirePin } }
        // Choosing a profile that requires a PIN starts PinCodeInputActivity instead of switching
        // profiles straight away.
        list.focusItem(1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PinCodeInputActivity::class.java.name, intent.component!!.className)
        // The recorded intent is run as a real activity so the PIN can be typed into it.
        Robolectric.buildActivity(PinCodeInputActivity::class.java, intent).setup().get().typePin("0000")
        // The switch to the edited profile happens only after the PIN is entered.
        waitFor { preferences.currentProfileId.blockingFirst() == kids }
    }

    @Test
    fun profileCreatedFromTheListIsChosen() {
        Modern.signedIn()
        val customers = CustomerRepository.getInstance(app)
        val preferences = PreferencesRepository.getInstance(app)
        val anna = preferences.currentProfileId.blockingFirst()

        val main = Modern.start()
        main.waitForTop<MainFragment>().requireView().findViewById<View>(R.id.profileHeader).performClick()
        // the add item follows the profiles
        main.profilesList(2).focusItem(1).performClick()
        val editor = main.editor()
        editor.requireView().findViewById<Button>(R.id.name).performClick()
        val tag = InputNameFragment::class.java.simpleName
        // The name input is a child fragment of the editor, found under its class's simple name as
        // the tag.
        waitFor { editor.childFragmentManager.findFragmentByTag(tag)?.view != null }
        val input = editor.childFragmentManager.findFragmentByTag(tag)!!.requireView()
        input.findViewById<EditText>(R.id.input).setText("Leo")
        input.findViewById<Button>(R.id.done).performClick()
        // The editor shows the typed name once the input fragment has closed.
        waitFor { editor.requireView().findViewById<TextView>(R.id.nickName).text.toString() == "Leo" }
        // the editor offers one of the shipped avatars
        editor.requireView().findViewById<Button>(R.id.done).performClick()
        waitFor { customers.profiles.blockingFirst().any { it.name == "Leo" } }
        val leo = customers.profiles.blockingFirst().single { it.name == "Leo" }
        // If the check fails, the message shows the stored url.
        assertTrue(leo.iconUrl, leo.iconUrl.startsWith("file:///android_asset/avatars/default/"))

        // both profiles are listed and each can be chosen
        main.profilesList(3).focusItem(0).performClick()
        waitFor { preferences.currentProfileId.blockingFirst() == anna }
        // anna's rating is below Leo's: she may not manage profiles, so the add item goes
        main.profilesList(2).focusItem(1).performClick()
        // With the add item gone, position 1 is now the new profile.
        waitFor { preferences.currentProfileId.blockingFirst() == leo.id }
    }
}
