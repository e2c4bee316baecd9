package com.belvofen.webtv.client.ellas

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.api.ContextProvider
import com.squareup.picasso.PicassoProvider
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The ellas UI over the backend stand-in: a signed-in customer with a profile, or none. */
object Ellas {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun prepare(signedIn: Boolean = true) {
        // Android creates the manifest's providers with the application; Robolectric leaves that to the test
        Robolectric.setupContentProvider(ContextProvider::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        TestBackend.pointAppAt(app)
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.ELLAS
        if (signedIn) {
            val token = AuthRepository.getInstance(app).logInWithPassword("anna", "anna123").blockingGet()
            Account.set(app, Account(token))
            CustomerRepository.getInstance(app).createProfile("Anna", "", 0, false).blockingAwait()
        }
    }

    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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

/**
 * [Ellas.prepare] on repositories built again for this test's app (they are process singletons
 * that would keep the previous test's app, its database and its streams).
 */
fun Ellas.prepareFresh(signedIn: Boolean = true) {
    listOf(
        com.belvofen.webtv.client.repository.PromosRepository, com.belvofen.webtv.client.repository.RadioRepository,
        com.belvofen.webtv.client.repository.TvShowsRepository, com.belvofen.webtv.client.repository.PgRepository,
        com.belvofen.webtv.client.repository.InfoRepository
    ).forEach { it.resetInstance() }
    com.belvofen.webtv.client.repository.freshApp()
    app.deleteDatabase("app.db")
    prepare(signedIn)
}

private val startedEllas = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

/** [Ellas.start], keeping the activity so that [Ellas.endStarted] can end it after the test. */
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

/** Ends the screens a test started (their streams would go on using the process singletons and the account). */
fun Ellas.endStarted() {
    startedEllas.forEach { runCatching { it.pause().stop().destroy() } }
    startedEllas.clear()
}
