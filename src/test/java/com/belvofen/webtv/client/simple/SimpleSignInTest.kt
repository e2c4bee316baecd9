/*
 * Tests go through each sign-in method of the simple UI against TestBackend's stub: password,
 * mailed code, voucher, device code, registration, and the account's link for logging in another
 * device. SimpleSignInSteps supplies the shared steps. method() renews the app, stores a profile,
 * starts signed out and opens one method's screen. awaitHome() waits for home and reports what is
 * shown when home does not come. post() confirms a code over HTTP the way another device would.
 * Each test class holds a single test, as the class comment above requires.
 */
package com.belvofen.webtv.client.simple

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.model.auth.DeviceAuthorizationViewModel
import com.belvofen.webtv.client.simple.model.auth.LogInOnOtherDeviceViewModel
import com.belvofen.webtv.client.simple.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.CustomerProfileFragment
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.AuthErrorFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.DeviceAuthorizationFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationCodeFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.EmailAuthorizationFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.EmailRegistrationFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.PasswordAuthorizationFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.SignInFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.VoucherAuthorizationFragment
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Steps of the simple UI's sign-in screens. Each job below is a class of its own (so a JVM of its
 * own): within one JVM only the first sign-in through the screens reached home.
 */
abstract class SimpleSignInSteps : SimpleUiTest() {

    /**
     * A getter, so each use reads TestBackend.stub as it is at that moment.
     */
    protected val stub get() = TestBackend.stub

    /** A signed-out start with a profile stored, so a sign-in lands on home; then the method's screen. */
    protected fun <F : Fragment> method(label: Int, screen: Class<F>): Pair<MainActivity, View> {
        SimpleApp.fresh()
        // The profile is stored before the start, so a successful sign-in skips the profile list
        // and lands on home.
        CustomerRepository.getInstance(SimpleApp.app).createProfile("Anna", "avatar.png", 1000, false).blockingAwait()
        val activity = SimpleApp.start()
        // The method is picked by its label text, which is read from the same string resource the
        // screen uses.
        activity.awaitTop<SignInFragment>().requireView().clickItem(activity.getText(label))
        return activity to activity.awaitFragment(screen).requireView()
    }

    /** Waits for home on top, telling what is shown instead when it does not come. */
    protected fun awaitHome(activity: MainActivity, timeoutMs: Long = 15_000) {
        try {
            // Both conditions are needed: home on top and its view created.
            waitFor(timeoutMs) { activity.top is MainFragment && activity.top?.view != null }
        } catch (e: IllegalStateException) {
            // waitFor's timeout reaches this catch as an IllegalStateException. It is rethrown as
            // an AssertionError that lists the fragments and the shown texts, with the timeout
            // kept as the cause.
            throw AssertionError("home not shown; fragments: ${activity.supportFragmentManager.fragments}, " +
                "texts: ${activity.window.decorView.shownTexts()}", e)
        }
    }

    /**
     * The form must already be URL-encoded. Reading responseCode sends the request, and check
     * throws an IllegalStateException for any status other than 200.
     */
    protected fun post(url: String, form: String) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        check(connection.responseCode == 200) { "confirming the code: HTTP ${connection.responseCode}" }
    }
}

class SimpleSignInTest : SimpleSignInSteps() {
    @Test
    fun signsInWithPasswordAndLandsOnHome() {
        val (activity, screen) = method(R.string.username_password, PasswordAuthorizationFragment::class.java)
        // submit fills each field with its text and then clicks next.
        screen.submit(R.id.next, R.id.userName to "anna", R.id.password to "anna123")
        awaitHome(activity)
    }
}

class SimpleOtpSignInTest : SimpleSignInSteps() {
    @Test
    fun signsInWithTheCodeMailedToTheAddress() {
        val (activity, screen) = method(R.string.otp_authorization, EmailAuthorizationFragment::class.java)
        screen.submit(R.id.send, R.id.email to "anna@example.test")
        activity.awaitFragment<EmailAuthorizationCodeFragment>().requireView()
            .submit(R.id.next, R.id.code to stub.lastOtpCode("anna@example.test"))
        awaitHome(activity)
    }
}

class SimpleOtpTooManyCodesTest : SimpleSignInSteps() {
    /** After a look at the password method, the code is mailed three times; the error screen's Back shows the methods. */
    @Test
    fun theErrorScreensBackReturnsToTheSignInMethods() {
        val (activity, _) = method(R.string.username_password, PasswordAuthorizationFragment::class.java)
        activity.onBackPressed()
        activity.awaitTop<SignInFragment>().requireView().clickItem(activity.getText(R.string.otp_authorization))
        activity.awaitTop<EmailAuthorizationFragment>().requireView().submit(R.id.send, R.id.email to "anna@example.test")
        val code = activity.awaitTop<EmailAuthorizationCodeFragment>().requireView()
        // asked for again twice, each time once the code has run out
        repeat(2) {
            // Advances the paused main looper's clock by 31 s, so timed tasks due before then run
            // and the resend button can appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
            waitFor { code.findViewById<View>(R.id.resend).isShown }
            code.findViewById<View>(R.id.resend).performClick()
            // The button hides once the new request is made, and the next round waits for it to
            // return.
            waitFor { !code.findViewById<View>(R.id.resend).isShown }
        }
        // "123456" is not read from the stub. After three mailings the test expects the error
        // screen rather than home.
        code.submit(R.id.next, R.id.code to "123456")
        activity.awaitTop<AuthErrorFragment>().requireView().findViewById<View>(R.id.back).performClick()
        activity.awaitTop<SignInFragment>()
    }
}

class SimpleVoucherSignInTest : SimpleSignInSteps() {
    @Test
    fun signsInWithAVoucher() {
        val (activity, screen) = method(R.string.voucher, VoucherAuthorizationFragment::class.java)
        screen.submit(R.id.next, R.id.voucher to "BASI-0007-0000-0001")
        // Voucher sign-in gets 20 s instead of the default 15 s.
        awaitHome(activity, 20_000)
    }
}

class SimpleDeviceCodeSignInTest : SimpleSignInSteps() {
    /** The code shown is confirmed on another device at the QR code's address; the TV then signs in. */
    @Test
    fun signsInWhenTheDeviceCodeIsConfirmedAtTheQrAddress() {
        val (activity, screen) = method(R.string.device_authorization, DeviceAuthorizationFragment::class.java)
        var code = ""
        // The code is read again on every try until it is not blank. The same value is later
        // matched against the QR URL.
        waitFor { code = screen.findViewById<TextView>(R.id.code).text.toString(); code.isNotBlank() }
        waitFor { screen.findViewById<ImageView>(R.id.qrCode).drawable != null }
        // the code stays for the server's expiresIn (600 s): two seconds on, nearly all of it is left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // toLong throws unless the label holds only digits.
        val left = screen.findViewById<TextView>(R.id.timeLeft).text.toString().toLong()
        // 600 s minus the 2 s idled gives 598. The range 590..599 leaves room for time spent
        // before the clock was read.
        assertTrue("$left s left", left in 590..599)
        val fragment = activity.awaitFragment<DeviceAuthorizationFragment>()
        // ViewModelProvider on the fragment returns the view model already in its store, so this
        // is the URL the screen encoded.
        val qrUrl = ViewModelProvider(fragment)[DeviceAuthorizationViewModel::class.java].qrCodeUrl.blockingFirst()
        assertTrue(qrUrl, qrUrl.startsWith(stub.endpointUrl) && qrUrl.endsWith("?code=$code"))
        // Posting the account's credentials to that URL confirms the code as another device would.
        post(qrUrl, "username=anna&password=anna123")
        awaitHome(activity, 20_000)
    }
}

class SimpleOtherDeviceLogInTest : SimpleSignInSteps() {
    /** From the account settings, a log-in link shown as a QR code: opening it signs another device in. */
    @Test
    fun logsInAnotherDeviceThroughTheAccountsQrLink() {
        // The stub is set to offer QR_CODE before sign-in, which the account screen needs before
        // it shows the other-device row.
        SimpleApp.fresh().offerAuthMethod("QR_CODE")
        SimpleApp.signIn()
        val activity = SimpleApp.start()
        activity.awaitTop<MainFragment>().requireView().findViewById<View>(R.id.settings).performClick()
        val account = activity.awaitFragment<CustomerProfileFragment>().requireView()
        waitFor { account.findViewById<View>(R.id.logInOnOtherDevice).isShown }
        account.findViewById<View>(R.id.logInOnOtherDevice).performClick()
        val fragment = activity.awaitFragment<LogInOnOtherDeviceFragment>()
        waitFor { fragment.requireView().findViewById<ImageView>(R.id.qrCode).drawable != null }
        // The value is read after the QR image is drawn, so it is expected to be set already.
        val link = ViewModelProvider(fragment)[LogInOnOtherDeviceViewModel::class.java].url.value!!
        // A plain GET of the link must return tokens, and the test checks that the text contains
        // access_token.
        val tokens = URL(link).readText()
        assertTrue(tokens, link.startsWith(stub.endpointUrl) && tokens.contains("access_token"))
    }
}

class SimpleRegistrationTest : SimpleSignInSteps() {
    @Test
    fun registersByEmailAndLandsOnHome() {
        val (activity, screen) = method(R.string.create_account, EmailRegistrationFragment::class.java)
        // The password is entered twice with the same value, so the confirmation matches.
        screen.submit(R.id.next, R.id.email to "dora@example.test", R.id.password to "dora123", R.id.confirmPassword to "dora123")
        awaitHome(activity, 20_000)
    }
}
