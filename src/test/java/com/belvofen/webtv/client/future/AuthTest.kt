/*
 * Drives the future UI's sign-in, sign-up and support screens from a signed-out start, clicking
 * the auth screen's lists the way a user does. Each method test goes through pick, which starts
 * the app and opens the method's screen, and then awaitOuter, which waits on the outer navigation
 * graph until a screen is shown with its bindings settled. Sign-in tests end in assertSignedInAs,
 * which reads the account handed to the completed screen and asks the test backend's customer
 * endpoint, with that account's token, whether it names the expected login.
 */
package com.belvofen.webtv.client.future

import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.future.FutureUi.itemAt
import com.belvofen.webtv.client.future.FutureUi.outerFragment
import com.belvofen.webtv.client.future.FutureUi.outerNav
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthCompletedFragment
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment
import com.belvofen.webtv.client.future.ui.fragment.auth.DeviceAuthFragment
import com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment
import com.belvofen.webtv.client.future.ui.fragment.auth.EmailOTPAuthFragment
import com.belvofen.webtv.client.future.ui.fragment.auth.RegisterEmailFragment
import com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.SupportFragment
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.assertBoundToTheShownScreen
import com.belvofen.webtv.client.waitFor
import com.belvofen.webtv.client.repository.account.Account
import org.junit.Assert.assertTrue
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-in methods other than password, and support, from the future UI's auth screen, signed
 * out, against the stand-in. Each ends on the completed screen holding the account it signed in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthTest {

    /**
     * endAll pauses, stops and destroys the launcher and main activities in reverse start order; a
     * screen left running would otherwise react to the next test's sign-in through the
     * repositories that outlive a test.
     */
    @After
    fun endScreens() = FutureUi.endAll()

    /** Starts signed out and picks [method] from the auth screen's lists, as a user does. */
    private fun pick(method: Any, destination: Int): Pair<MainActivity, Fragment> {
        // startSignedOut already waits until the outer destination is auth and its view exists, so
        // the cast below holds.
        val activity = FutureUi.startSignedOut()
        val auth = activity.outerFragment as AuthFragment
        // The type of method chooses both the list and, below, the model's matching methods, so
        // the index found in the model is a position in the same list.
        val list = if (method is SignUpMethod) auth.binding.signUpMethods else auth.binding.signInMethods
        // The adapter fills only after the methods load; clicking earlier would find no view
        // holder at the position.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val methods = (if (method is SignUpMethod) auth.model.signUpMethods else auth.model.signInMethods).value!!
        // indexOf gives -1 for a method not offered, and itemAt then fails on the missing view
        // holder instead of clicking another item.
        list.itemAt(methods.indexOf(method)).performClick()
        // The pair keeps the activity for later waits while callers cast the screen to the
        // method's fragment.
        return activity to activity.awaitOuter(destination)
    }

    /** Waits for the outer screen [id] to show, its views bound to its model, as a user sees it before typing. */
    private fun MainActivity.awaitOuter(id: Int): Fragment {
        // All three must hold at once: the outer graph is at id, the fragment has a view, and a
        // MultiStateFragment has no pending bindings; other fragments pass the last check because
        // the safe call yields null, not true.
        waitFor(20_000) {
            outerNav.currentDestination?.id == id && outerFragment?.view != null &&
                (outerFragment as? MultiStateFragment<*>)?.binding?.hasPendingBindings() != true
        }
        // Not null, since the wait above required outerFragment to have a view.
        return outerFragment!!
    }

    /** The completed screen holds an account whose token the stand-in issued to [login]. */
    private fun MainActivity.assertSignedInAs(login: String) {
        // The completed screen receives the account as the parcelable "account" argument.
        val completed = awaitOuter(R.id.authCompleted) as AuthCompletedFragment
        val account = completed.requireArguments().getParcelable<Account>("account")!!
        // The token goes in the Authorization header as is; the response body is read as text and
        // searched for the login.
        val customer = (URL(TestBackend.stub.endpointUrl + "client/api/customer").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", account.token) }
            .inputStream.reader().readText()
        // The login is matched with its quotes, as a JSON string value, so a longer name holding
        // it does not pass; the body is the failure message.
        assertTrue(customer, customer.contains("\"$login\""))
    }

    @Test
    fun theSignInMethodsAreBoundToTheShownScreenAfterBackFromAMethod() {
        // Password is only a method to leave again; this test signs nobody in.
        val (activity, _) = pick(SignInMethod.PASSWORD, R.id.passwordAuth)
        activity.onBackPressedDispatcher.onBackPressed()
        val auth = activity.awaitOuter(R.id.auth) as AuthFragment
        waitFor { (auth.binding.signInMethods.adapter?.itemCount ?: 0) > 0 }
        // After back, the first sign-in method's view must belong to the auth screen now shown.
        assertBoundToTheShownScreen(auth.binding.signInMethods.itemAt(0))
    }

    @Test
    fun voucherSignsInANewAccount() {
        val (activity, screen) = pick(SignInMethod.VOUCHER, R.id.voucherAuth)
        val voucher = screen as VoucherAuthFragment
        voucher.binding.voucher.setText("FULL-0030-DAYS-0003")
        // The click waits until next is enabled after the code is typed.
        waitFor { voucher.binding.next.isEnabled }
        voucher.binding.next.performClick()
        // The voucher code itself is the login expected in the customer record.
        activity.assertSignedInAs("FULL-0030-DAYS-0003")
    }

    @Test
    fun deviceCodeSignsInOnceAuthorisedElsewhere() {
        val (activity, screen) = pick(SignInMethod.DEVICE_CODE, R.id.deviceAuth)
        val device = screen as DeviceAuthFragment
        // The code shows once the screen has one; until then the text is blank.
        waitFor { device.binding.code.text.isNotBlank() }
        // anna confirms the code shown on the TV from another device.
        TestBackend.stub.authorizeDeviceCode(device.binding.code.text.toString(), "anna")
        // Nothing on the TV is touched after the code is confirmed; the screen has to reach the
        // completed screen by itself within awaitOuter's 20 000 ms.
        activity.assertSignedInAs("anna")
    }

    @Test
    fun emailCodeSignsIn() {
        val (activity, screen) = pick(SignInMethod.OTP_EMAIL, R.id.emailAuth)
        val email = screen as EmailAuthFragment
        email.binding.email.setText("bob@example.test")
        email.binding.next.performClick()
        val otp = activity.awaitOuter(R.id.emailOTPAuth) as EmailOTPAuthFragment
        // The test backend keeps the last one-time code sent to each address, read here in place
        // of the user's mailbox.
        otp.binding.code.setText(TestBackend.stub.lastOtpCode("bob@example.test"))
        otp.binding.next.performClick()
        // The login checked is bob, not the typed address.
        activity.assertSignedInAs("bob")
    }

    @Test
    fun registrationOpensAnAccount() {
        val (activity, screen) = pick(SignUpMethod.EMAIL, R.id.registerEmail)
        val register = screen as RegisterEmailFragment
        register.binding.email.setText("dora@example.test")
        register.binding.password.setText("dora123")
        register.binding.confirmPassword.setText("dora123")
        // The click waits until next is enabled once email and both passwords are filled.
        waitFor { register.binding.next.isEnabled }
        register.binding.next.performClick()
        // Unlike the one-time code, this login is the full address.
        activity.assertSignedInAs("dora@example.test")
    }

    @Test
    fun supportOpensFromSignIn() {
        val activity = FutureUi.startSignedOut()
        (activity.outerFragment as AuthFragment).binding.support.performClick()
        // Support is reachable while signed out, straight from the auth screen.
        assertTrue(activity.awaitOuter(R.id.support) is SupportFragment)
    }
}
