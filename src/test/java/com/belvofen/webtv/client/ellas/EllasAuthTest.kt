package com.belvofen.webtv.client.ellas

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment
import com.belvofen.webtv.client.ellas.ui.fragment.auth.EmailOtpAuthFragment
import com.belvofen.webtv.client.ellas.ui.fragment.auth.RegisterEmailFragment
import com.belvofen.webtv.client.ellas.ui.fragment.auth.VoucherAuthFragment
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/*
 * The ellas sign-in methods other than the password, from the UI's start. One
 * class each: every class runs in a JVM of its own, and a sign-in leaves process-wide state behind
 * (the account's listeners, polls of the earlier test) that breaks a later sign-in in the same JVM.
 */
/** The sign-in screen of a signed-out start, with the method titled [title] picked. */
private fun signInBy(title: Int): MainActivity {
    val (activity, auth) = Ellas.startAtSignIn()
    auth.binding.options.clickItem(auth.model.options.value!!.indexOfFirst { auth.getTitle(it as AuthMethod) == auth.getText(title) })
    return activity
}

private fun RecyclerView.clickItem(position: Int): View = itemAt(position).also { it.performClick() }

/** After a sign-in the account is stored and, with no profile yet, the profiles come up. */
private fun MainActivity.signedInToProfiles() {
    waitFor(20_000) { Account.isLoggedIn(Ellas.app) }
    waitForScreen<ManageProfilesFragment>()
}

class EllasAuthTest : EllasScreens() {
    @Test
    fun voucherSignIn() {
        val activity = signInBy(R.string.voucher_code)
        val voucher = activity.waitForScreen<VoucherAuthFragment>()
        voucher.binding.executePendingBindings()
        // an unknown voucher is refused with the server's message
        "0000000000000000".forEach { voucher.binding.voucher.append(it.toString()) }
        voucher.model.authorize()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val error = ShadowDialog.getLatestDialog()
        assertEquals("unknown voucher", error.findViewById<TextView>(android.R.id.message).text.toString())
        error.dismiss()
        voucher.binding.voucher.text!!.clear()
        // typed key by key: the field upper-cases and puts in the mask's hyphens
        "full202400000001".forEach { voucher.binding.voucher.append(it.toString()) }
        assertEquals("FULL-2024-0000-0001", voucher.model.voucher.value)
        assertEquals(true, voucher.model.isValid.value)
        voucher.model.authorize()
        activity.signedInToProfiles()
    }
}

class EllasDeviceCodeSignInTest : EllasScreens() {
    @Test
    fun deviceCodeWithQrCode() {
        val activity = signInBy(R.string.device_authorization)
        val device = activity.waitForScreen<DeviceAuthFragment> { it.model.code.value != null && it.model.qrCode.value != null }
        val code = device.model.code.value!!
        assertTrue(code.authorizationUrl.endsWith("device?code=" + code.userCode))
        TestBackend.stub.authorizeDeviceCode(code.userCode, "bob")
        activity.signedInToProfiles()
    }
}

class EllasEmailOtpSignInTest : EllasScreens() {
    @Test
    fun emailOtpSignIn() {
        val activity = signInBy(R.string.otp_email_auth)
        val otp = activity.waitForScreen<EmailOtpAuthFragment>()
        otp.binding.email.setText("anna@example.test")
        otp.model.next()
        waitFor { otp.binding.code.isShown }
        otp.binding.code.setText(TestBackend.stub.lastOtpCode("anna@example.test"))
        otp.model.next()
        activity.signedInToProfiles()
    }
}

class EllasRegistrationTest : EllasScreens() {
    @Test
    fun registrationByEmail() {
        val (activity, auth) = Ellas.startAtSignIn()
        auth.model.toggleMode()
        waitFor { auth.model.options.value?.any { auth.getTitle(it as AuthMethod) == auth.getText(R.string.email_auth) } == true }
        waitFor { (auth.binding.options.adapter as RecyclerViewAdapter).currentList == auth.model.options.value }
        auth.binding.options.clickItem(0)
        val register = activity.waitForScreen<RegisterEmailFragment> { !it.model.cities.value.isNullOrEmpty() }
        register.model.email.value = "dora@example.test"
        register.model.password.value = "dora123"
        register.model.confirmPassword.value = "dora123"
        register.model.authorize()
        activity.signedInToProfiles()
    }
}

