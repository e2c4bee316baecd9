/*
 * Starts the ellas UI in Robolectric and follows it as a user does. The launcher hands off to the
 * ellas main activity, whose sign-in screen lists its methods. A password sign-in for an account
 * without a profile passes through the profiles screen to home. Each test begins from a fresh app
 * prepared through Ellas, and EllasScreens ends the tracked activities after each test.
 */
package com.belvofen.webtv.client.ellas

import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment
import com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment
import com.belvofen.webtv.client.ellas.ui.fragment.auth.PasswordAuthFragment
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ManageProfilesFragment
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class EllasStartTest : EllasScreens() {

    @Test
    fun launcherStartsEllasOnItsSignInMethods() {
        Ellas.prepareFresh(signedIn = false)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        // The launcher is not driven any further. Its queued start intent is checked here and then
        // reused below to build the main activity, so that activity gets what the launcher put in
        // the intent.
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val auth = activity.waitForScreen<AuthFragment> { !it.model.options.value.isNullOrEmpty() }
        // The wait above only proves the list is non-empty; this requires more than one sign-in
        // method row.
        assertTrue(auth.binding.options.adapter!!.itemCount > 1)
    }

    @Test
    fun passwordSignInLeadsThroughProfilesToHome() {
        val (activity, _) = Ellas.startAtSignIn()
        val password = activity.open<PasswordAuthFragment>(com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragmentDirections.authToPasswordAuth())
        password.model.userName.value = "anna"
        password.model.password.value = "anna123"
        password.model.authorize()
        // The wait watches the stored account rather than any screen, so it passes as soon as the
        // sign-in has been stored.
        waitFor { Account.isLoggedIn(Ellas.app) }

        activity.waitForScreen<ManageProfilesFragment>()
        // The new account has no profile, so the flow stops on the profiles screen. Here the
        // profile is made through the repository, not the screen's controls, and home is then
        // awaited.
        CustomerRepository.getInstance(Ellas.app).createProfile("Anna", "", 0, false).blockingAwait()

        val home = activity.waitForScreen<HomeFragment> { !it.model.rows.value.isNullOrEmpty() }
        assertTrue(home.model.rows.value!!.first() is HomeViewModel.ChannelPlaybackRow)
    }
}
