package com.belvofen.webtv.client.future

import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.FutureUi.itemAt
import com.belvofen.webtv.client.future.FutureUi.outerFragment
import com.belvofen.webtv.client.future.FutureUi.outerNav
import com.belvofen.webtv.client.future.FutureUi.screen
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.HomeFragment
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start of the future UI: signing in from the auth graph, the profiles screen, and the main
 * screen with its sidebar on home.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun endScreens() = FutureUi.endAll()

    @Test
    fun passwordSignInStoresTheAccountAndRestartsIntoProfiles() {
        val activity = FutureUi.startSignedOut()

        val auth = activity.outerFragment as AuthFragment
        val methods = auth.binding.signInMethods
        waitFor { (methods.adapter?.itemCount ?: 0) > 0 }
        // The stand-in offers PASSWORD first.
        methods.itemAt(0).performClick()
        waitFor { activity.outerNav.currentDestination?.id == R.id.passwordAuth && activity.outerFragment?.view != null }

        val password = activity.outerFragment as com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment
        password.binding.userName.setText("anna")
        password.binding.password.setText("anna123")
        password.binding.next.performClick()
        waitFor { activity.outerNav.currentDestination?.id == R.id.authCompleted && activity.outerFragment?.view != null }

        // "Next" stores the account and restarts the UI.
        val completed = activity.outerFragment as com.belvofen.webtv.client.future.ui.fragment.auth.AuthCompletedFragment
        completed.restart()
        assertTrue(Account.isLoggedIn(activity))
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)

        // Signed in without a local profile, the restarted UI asks for one.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        waitFor { restarted.outerNav.currentDestination?.id == R.id.profiles }
    }

    @Test
    fun signedInWithAProfileShowsHomeAndSwitchProfileOpensProfiles() {
        val activity = FutureUi.start()
        assertTrue(activity.screen is HomeFragment)

        val header = activity.findViewById<android.view.View>(R.id.switchProfile)
        header.performClick()
        waitFor { activity.outerNav.currentDestination?.id == R.id.profiles && activity.outerFragment?.view != null }
        val profiles = activity.outerFragment!!.requireView().findViewById<RecyclerView>(R.id.profiles)
        waitFor { (profiles.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun homeShowsTheStandInsRows() {
        val activity = FutureUi.start()
        val home = activity.screen as HomeFragment
        // Promos, recommended channels, movies and shows come from the stand-in's catalog.
        waitFor { (home.binding.content.adapter?.itemCount ?: 0) >= 3 }
    }
}
