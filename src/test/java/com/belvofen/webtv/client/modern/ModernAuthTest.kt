package com.belvofen.webtv.client.modern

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
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.waitFor
import android.widget.TextView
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

    @Before
    fun setUp() = Modern.prepare()

    private fun authScreen(): AuthorizationFragment {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Modern.start(next).waitForTop()
    }

    /** After a sign-in the account is stored and, with no profile yet, the profiles graph opens. */
    private fun MainActivity.assertSignedIn() {
        waitFor(30_000) { Account.isLoggedIn(app) }
        waitForTop<NavHostFragment>()
    }

    @Test
    fun launcherOpensTheMethodsTheBackendOffers() {
        val auth = authScreen()
        auth.action(app.getString(R.string.login_with_username_and_password))
        auth.action(app.getString(R.string.voucher_login))
        auth.action(app.getString(R.string.device_authorization))
        auth.action(app.getString(R.string.login_with_email))
        auth.action(app.getString(R.string.sign_up))
    }

    @Test
    fun passwordSignIn() {
        val auth = authScreen()
        auth.onGuidedActionClicked(auth.action(app.getString(R.string.login_with_username_and_password)))
        val main = auth.requireActivity() as MainActivity
        val step = main.waitForTop<LoginPasswordAuthorizationFragment>()
        step.type(LoginPasswordAuthorizationFragment.ACTION_USER_NAME, "anna")
        step.type(LoginPasswordAuthorizationFragment.ACTION_PASSWORD, "anna123")
        step.click(LoginPasswordAuthorizationFragment.ACTION_DONE)
        main.assertSignedIn()
    }

    @Test
    fun voucherSignIn() {
        val auth = authScreen()
        auth.onGuidedActionClicked(auth.action(app.getString(R.string.voucher_login)))
        val main = auth.requireActivity() as MainActivity
        val step = main.waitForTop<VoucherAuthorizationFragment>()
        step.type(VoucherAuthorizationFragment.ACTION_VOUCHER, "FULL-30-0001")
        step.click(VoucherAuthorizationFragment.ACTION_DONE)
        main.assertSignedIn()
    }

    @Test
    fun deviceCodeSignIn() {
        val auth = authScreen()
        auth.onGuidedActionClicked(auth.action(app.getString(R.string.device_authorization)))
        val main = auth.requireActivity() as MainActivity
        val step = main.waitForTop<DeviceCodeAuthorizationFragment>()
        val code = step.requireView().findViewById<TextView>(br.com.ittv.mw.client.tv.R.id.code)
        waitFor { !code.text.isNullOrBlank() }
        TestBackend.stub.authorizeDeviceCode(code.text.toString(), "anna")
        main.assertSignedIn()
    }

    @Test
    fun emailCodeSignIn() {
        val auth = authScreen()
        auth.onGuidedActionClicked(auth.action(app.getString(R.string.login_with_email)))
        val main = auth.requireActivity() as MainActivity
        val email = main.waitForTop<EmailAuthorizationFragment>()
        email.type(EmailAuthorizationFragment.ACTION_LOGIN, "anna@example.test")
        email.click(EmailAuthorizationFragment.ACTION_DONE)
        val step = main.waitForTop<EmailCodeAuthorizationFragment>()
        step.type(EmailCodeAuthorizationFragment.ACTION_CODE, TestBackend.stub.lastOtpCode("anna@example.test"))
        step.click(EmailCodeAuthorizationFragment.ACTION_DONE)
        main.assertSignedIn()
    }

    @Test
    fun registrationWithCity() {
        val auth = authScreen()
        auth.onGuidedActionClicked(auth.action(app.getString(R.string.sign_up)))
        val main = auth.requireActivity() as MainActivity
        val step = main.waitForTop<RegisterEmailFragment>()
        step.type(-1L, "new.user@example.test")
        step.type(-2L, "secret123")
        step.type(-3L, "secret123")
        step.click(-4L)
        val picker = main.waitForTop<CityPickerFragment>()
        picker.onGuidedActionClicked(picker.action("Austin"))
        main.waitForTop<RegisterEmailFragment>().also { assertEquals("Austin", it.findActionById(-4L).title) }
        step.click(-5L)
        main.assertSignedIn()
        assertTrue(Account.isLoggedIn(app))
    }
}
