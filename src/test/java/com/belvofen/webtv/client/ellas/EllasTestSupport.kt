package com.belvofen.webtv.client.ellas

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.ContextProvider
import com.squareup.picasso.PicassoProvider
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.HomeFragment
import com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.EpgDialogFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragmentArgs
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragmentDirections
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.freshApp
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.typePin
import com.belvofen.webtv.client.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ellas UI over the backend stand-in: a signed-in customer with a profile, or none. */
object Ellas {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * A fresh app for the ellas UI: its repositories built again on it (they are process singletons
     * that would keep the previous test's app, its database and its streams), and [user] signed in
     * with a profile of parental [restriction] when [signedIn].
     */
    fun prepareFresh(signedIn: Boolean = true, user: String = "anna", restriction: Int = 0) {
        freshApp()
        // Android creates the manifest's providers with the application; Robolectric leaves that to the test
        Robolectric.setupContentProvider(ContextProvider::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.ELLAS
        if (signedIn) {
            signIn(user)
            CustomerRepository.getInstance(app).createProfile(user.replaceFirstChar { it.uppercase() }, "", restriction, false).blockingAwait()
        }
    }

    /** Signs [user] in (the stand-in's passwords are the name and 123) and stores the account, as the sign-in screens do. */
    fun signIn(user: String = "anna") =
        Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword(user, user + "123").blockingGet()))
}

/** A test class of ellas screens on a TV's screen; the screens a test started end after it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land")
abstract class EllasScreens {
    @After
    fun endScreens() = Ellas.endStarted()
}

val MainActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/** The fragment of the current destination (a dialog destination comes last). */
val MainActivity.screen: Fragment?
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
        ?.childFragmentManager?.fragments?.lastOrNull()

inline fun <reified F : Fragment> MainActivity.waitForScreen(crossinline condition: (F) -> Boolean = { true }): F {
    waitFor { (screen as? F)?.let { it.view != null && condition(it) } == true }
    return screen as F
}

/** Navigates to [destination] with [args] and waits for its screen [F] once [condition] holds. */
inline fun <reified F : Fragment> MainActivity.open(destination: Int, args: Bundle? = null, crossinline condition: (F) -> Boolean = { true }): F {
    navController.navigate(destination, args)
    return waitForScreen(condition)
}

/** Navigates along [directions] and waits for the screen [F] once [condition] holds. */
inline fun <reified F : Fragment> MainActivity.open(directions: NavDirections, crossinline condition: (F) -> Boolean = { true }): F {
    navController.navigate(directions)
    return waitForScreen(condition)
}

private val startedEllas = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

/** The ellas main activity, kept so that [Ellas.endStarted] can end it after the test. */
fun Ellas.startTracked(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).also { startedEllas += it }.setup().get()

/**
 * A fresh app started signed out, with [before] run first (an account, profiles), and its first
 * screen [F] once [ready] holds.
 */
inline fun <reified F : Fragment> Ellas.startFresh(before: () -> Unit = {}, crossinline ready: (F) -> Boolean = { true }): Pair<MainActivity, F> {
    prepareFresh(signedIn = false)
    before()
    val activity = startTracked()
    return activity to activity.waitForScreen(ready)
}

/** A fresh signed-out start on its sign-in methods, once they have loaded. */
fun Ellas.startAtSignIn() = startFresh<AuthFragment> { !it.model.options.value.isNullOrEmpty() }

/** A fresh start signed in as [user] with a profile of parental [restriction], on the home screen once its rows are in. */
fun Ellas.startHome(user: String = "anna", restriction: Int = 0): MainActivity {
    prepareFresh(user = user, restriction = restriction)
    return startTracked().also { it.waitForScreen<HomeFragment> { home -> !home.model.rows.value.isNullOrEmpty() } }
}

/** Restores [activity] from its saved state in a new activity, as Android does after the process ended. */
fun Ellas.restoreTracked(activity: MainActivity): MainActivity {
    val controller = startedEllas.first { it.get() === activity }
    val state = Bundle()
    controller.pause().saveInstanceState(state).stop().destroy()
    startedEllas -= controller
    return Robolectric.buildActivity(MainActivity::class.java).also { startedEllas += it }.setup(state).get()
}

/** Ends the screens a test started (their streams would go on using the process singletons and the account). */
fun Ellas.endStarted() {
    startedEllas.forEach { runCatching { it.pause().stop().destroy() } }
    startedEllas.clear()
}

/** Live playback of [channelId], once it plays and shows the current program. */
fun MainActivity.live(channelId: String): TvChannelPlaybackFragment =
    open(R.id.tvChannelPlayback, TvChannelPlaybackFragmentArgs(channelId).toBundle()) {
        it.model.playingChannelId.value == channelId && it.model.currentProgram.value != null
    }

/** The EPG dialog opened from the live playback of [channelId], once its programs are in. */
fun MainActivity.epgDialog(channelId: String): EpgDialogFragment {
    live(channelId)
    return open(TvChannelPlaybackFragmentDirections.tvPlaybackToEpgDialog(null, channelId)) { !it.model.programs.value.isNullOrEmpty() }
}

fun RecyclerView.itemAt(position: Int): View {
    waitFor { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Types [pin] on the PIN screen that was asked for last and presses Done. */
fun enterPin(pin: String) {
    val intent = shadowOf(Ellas.app).nextStartedActivity
    assertEquals(PinCodeInputActivity::class.java.name, intent.component?.className)
    Robolectric.buildActivity(PinCodeInputActivity::class.java, intent).setup().get().typePin(pin)
    waitFor { true }
}
