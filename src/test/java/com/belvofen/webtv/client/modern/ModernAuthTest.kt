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

    @Test
    fun launcherOpensTheMethodsTheBackendOffers() {
        val auth = authScreen()
        auth.action(app.getString(R.string.login_with_username_and_password))
        auth.action(app.getString(R.string.voucher_login))
        auth.action(app.getString(R.string.device_authorization))
        auth.action(app.getString(R.string.login_with_email))
        auth.action(app.getString(R.string.sign_up))
    }
}
