/*
 * Runs the sign-in and profile flows of the main UI. One test signs in with a password from a
 * signed-out start and follows the restart intent into a MainActivity it builds itself. It then
 * creates the first profile and checks that it becomes current and shows in the sidebar header.
 * The other test adds a second profile on a prepared app, switches back to the first from the
 * profiles screen and follows the launcher restart. Activities built by a test are kept in ended
 * so teardown stops them too.
 */
package com.belvofen.webtv.client.future

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.FutureUi.awaitMain
import com.belvofen.webtv.client.future.FutureUi.findText
import com.belvofen.webtv.client.future.FutureUi.itemAt
import com.belvofen.webtv.client.future.FutureUi.outerFragment
import com.belvofen.webtv.client.future.FutureUi.outerNav
import com.belvofen.webtv.client.future.FutureUi.screen
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.HomeFragment
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.freshApp
import com.belvofen.webtv.client.simple.ui.fragment.profiles.InputNameFragment
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The start of the future UI: signing in from the auth graph, the profiles screen (simple's
 * ManageProfilesFragment in future_nav) and the main screen with its sidebar on home.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Activities a test builds itself, ended with [FutureUi]'s. */
    private val ended = arrayListOf<ActivityController<*>>()

    @After
    fun endScreens() {
        // Newest activities are ended first. runCatching keeps one failed teardown from skipping
        // the others or FutureUi.endAll.
        ended.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        FutureUi.endAll()
    }

    @Test
    fun passwordSignInStoresTheAccountAndRestartsIntoProfiles() {
        val activity = FutureUi.startSignedOut()

        val auth = activity.outerFragment as AuthFragment
        val methods = auth.binding.signInMethods
        waitFor { (methods.adapter?.itemCount ?: 0) > 0 }
        // The stand-in offers PASSWORD first.
        methods.itemAt(0).performClick()
        // Both the destination and its fragment's view are awaited, since that fragment's binding
        // is used next.
        waitFor { activity.outerNav.currentDestination?.id == R.id.passwordAuth && activity.outerFragment?.view != null }

        val password = activity.outerFragment as com.belvofen.webtv.client.future.ui.fragment.auth.PasswordAuthFragment
        password.binding.userName.setText("anna")
        password.binding.password.setText("anna123")
        password.binding.next.performClick()
        waitFor { activity.outerNav.currentDestination?.id == R.id.authCompleted && activity.outerFragment?.view != null }

        // "Next" stores the account and restarts the UI.
        val completed = activity.outerFragment as com.belvofen.webtv.client.future.ui.fragment.auth.AuthCompletedFragment
        // restart() is called directly. It must store the account and start MainActivity, whose
        // intent is then taken from the shadow activity's queue.
        completed.restart()
        assertTrue(Account.isLoggedIn(activity))
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)

        // Signed in without a local profile, the restarted UI asks for one.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).also { ended += it }.setup().get()
        waitFor { restarted.outerNav.currentDestination?.id == R.id.profiles && restarted.outerFragment?.view != null }

        // The first profile, made in its editor, takes the user to home as the current profile.
        val list = restarted.outerFragment!!.requireView().findViewById<RecyclerView>(R.id.profiles)
        // With no profiles yet, the list holds a single item, the add item.
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        // the add item takes clicks once it has had focus
        list.itemAt(0).apply { requestFocus() }.performClick()
        waitFor { restarted.outerNav.currentDestination?.id == R.id.profile && restarted.outerFragment?.view != null }
        val editor = restarted.outerFragment!!
        // The name button opens an InputNameFragment in the editor's child manager. The lambda
        // stores it in input and waits until it has a view.
        editor.requireView().findViewById<Button>(R.id.name).performClick()
        var input: InputNameFragment? = null
        waitFor { input = editor.childFragmentManager.fragments.filterIsInstance<InputNameFragment>().firstOrNull(); input?.view != null }
        input!!.requireView().findViewById<EditText>(R.id.input).setText("Bruno")
        // The input's done button is awaited as enabled before it is clicked.
        waitFor { input!!.requireView().findViewById<Button>(R.id.done).isEnabled }
        input!!.requireView().findViewById<Button>(R.id.done).performClick()
        val done = editor.requireView().findViewById<Button>(R.id.done)
        // Back in the editor, the name button must show the typed name and the editor's own done
        // must be enabled before it saves the profile.
        waitFor { editor.requireView().findViewById<Button>(R.id.name).text.toString() == "Bruno" && done.isEnabled }
        done.performClick()

        restarted.awaitMain()
        assertTrue(restarted.screen is HomeFragment)
        // single() also checks that exactly one profile exists, and that profile's id must be the
        // stored current profile.
        val profile = CustomerRepository.getInstance(activity).profiles.blockingFirst().single()
        assertEquals("Bruno", profile.name)
        assertEquals(profile.id, PreferencesRepository.getInstance(activity).getCurrentProfileIdValue())
        waitFor { restarted.headerName() == "Bruno" }
    }

    @Test
    fun switchProfileChoosesAProfileAndRestartsIntoHomeWithIt() {
        freshApp()
        FutureUi.prepare()
        val customers = CustomerRepository.getInstance(FutureUi.app)
        // a second profile, made current as a new profile is
        customers.createProfile("Bea", "", 18, false).blockingAwait()
        val anna = customers.profiles.blockingFirst().single { it.name == "Anna" }
        val activity = FutureUi.launch().awaitMain()
        assertTrue(activity.screen is HomeFragment)
        // The header names the second profile, confirming the new profile was made current before
        // the switch.
        waitFor { activity.headerName() == "Bea" }

        activity.findViewById<View>(R.id.switchProfile).performClick()
        waitFor { activity.outerNav.currentDestination?.id == R.id.profiles && activity.outerFragment?.view != null }
        val profiles = activity.outerFragment!!.requireView().findViewById<RecyclerView>(R.id.profiles)
        var row: View? = null
        // findText returns the view showing the name, which may sit deep in the row. The loop
        // climbs parents until it reaches the RecyclerView's direct child, the row itself.
        waitFor { row = profiles.findText("Anna"); row != null }
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        // Drains every queued started intent, so the assertion after the click reads the restart
        // that the choice starts.
        while (shadowOf(FutureUi.app).nextStartedActivity != null) Unit
        // a focused row's click chooses its profile (up/down would select its edit button)
        row!!.apply { requestFocus() }.performClick()

        // Choosing stores the profile and restarts the app through the launcher, into home with it.
        assertEquals(anna.id, PreferencesRepository.getInstance(activity).getCurrentProfileIdValue())
        // The choice restarts through LauncherActivity. The test then launches the main UI itself
        // to check that home shows the chosen profile.
        assertEquals(LauncherActivity::class.java.name, shadowOf(FutureUi.app).nextStartedActivity?.component?.className)
        val restarted = FutureUi.launch().awaitMain()
        assertTrue(restarted.screen is HomeFragment)
        waitFor { restarted.headerName() == "Anna" }
    }

    /** The profile name in the main screen's sidebar header. */
    private fun MainActivity.headerName() =
        (findViewById<View>(R.id.switchProfile).parent as View).findViewById<TextView>(R.id.name).text.toString()
}
