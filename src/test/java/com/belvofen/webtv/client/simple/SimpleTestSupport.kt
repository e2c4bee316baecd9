package com.belvofen.webtv.client.simple

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.freshApp
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.waitFor
import com.belvofen.webtv.stub.backend.BackendStub
import com.squareup.picasso.PicassoProvider
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The simple UI as a user starts it: backend stand-in on, SIMPLE stored as the UI, LauncherActivity
 * with the MAIN intent, then the activity it starts.
 */
object SimpleApp {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Also creates the manifest's providers, as the platform does at an app start (Robolectric creates none). */
    fun prepare(): BackendStub {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val stub = TestBackend.pointAppAt(app)
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.SIMPLE
        return stub
    }

    /** Signs in with the app's own repository and adds a profile, so the start lands on home. */
    fun signIn(user: String = "anna", password: String = "anna123", withProfile: Boolean = true) {
        val token = AuthRepository.getInstance(app).logInWithPassword(user, password).blockingGet()
        Account.set(app, Account(token))
        if (withProfile) CustomerRepository.getInstance(app).createProfile("Anna", "avatar.png", 1000, false).blockingGet()
    }

    fun start(): MainActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val next = shadowOf(launcher).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        check(next?.component?.className == MainActivity::class.java.name) { "launcher started $next" }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    fun startSignedIn(user: String = "anna", password: String = "anna123"): MainActivity {
        prepare()
        signIn(user, password)
        return start()
    }
}

/** The fragment on top of the activity's content. */
val MainActivity.top: Fragment?
    get() = supportFragmentManager.findFragmentById(android.R.id.content)

inline fun <reified F : Fragment> MainActivity.awaitTop(): F {
    waitFor { top is F && top?.view != null }
    return top as F
}

/** Every view under [root] that shows [text]. */
fun View.withText(text: CharSequence): View? {
    if (this is TextView && this.text?.toString() == text.toString() && isShown) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    return null
}

fun View.shownTexts(): List<String> = when {
    this is TextView && isShown -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** Clicks the item of a list that shows [text], waiting for the list to show it. */
fun View.clickItem(text: CharSequence) {
    var item: View? = null
    try {
        waitFor { item = withText(text); item != null }
    } catch (e: IllegalStateException) {
        throw AssertionError("\"$text\" not shown; shown: ${shownTexts()}", e)
    }
    var view = item!!
    while (view.parent !is RecyclerView && view.parent is View) view = view.parent as View
    view.performClick()
}

/** A fragment of type [F] with a view, anywhere under the activity, child managers included. */
inline fun <reified F : Fragment> MainActivity.awaitFragment(): F = awaitFragment(F::class.java)

fun <F : Fragment> MainActivity.awaitFragment(type: Class<F>): F {
    var found: Fragment? = null
    waitFor { found = supportFragmentManager.find(type); found != null }
    return type.cast(found)
}

private fun FragmentManager.find(type: Class<*>): Fragment? =
    fragments.firstNotNullOfOrNull { it.takeIf { type.isInstance(it) && it.view != null } ?: it.childFragmentManager.find(type) }

/** The activities [startTracked] started, ended by the next [fresh]. */
private val startedActivities = mutableListOf<ActivityController<*>>()

/**
 * For test classes with several tests: ends the previous test's activities (they would go on
 * listening to the account and to singletons of the previous app), builds every repository again
 * on this test's app with an empty database and cache, then [SimpleApp.prepare].
 */
fun SimpleApp.fresh(): BackendStub {
    endStarted()
    // one device across the class's app starts, as on a real box (the stand-in limits a
    // customer's devices online at once)
    android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "simple-test-box")
    val singletons = listOf(PromosRepository, RadioRepository, TvShowsRepository, InfoRepository, PgRepository,
        AvatarsRepository, AnalyticsTracker, AuthRepository, CustomerRepository, AppDatabase)
    singletons.forEach { it.resetInstance() }
    freshApp()
    app.deleteDatabase("app.db")
    singletons.forEach { it.getInstance(app) }
    return prepare()
}

/**
 * Ends the activities [startTracked] started; called at the end of each test too (@After), while
 * the test's app is still the one they registered their receivers and listeners with.
 */
fun SimpleApp.endStarted() {
    startedActivities.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    startedActivities.clear()
}

/** [SimpleApp.start], keeping the activities for [fresh] to end. */
fun SimpleApp.startTracked(): MainActivity {
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).also { startedActivities += it }.setup().get()
    val next = shadowOf(launcher).nextStartedActivity ?: shadowOf(app).nextStartedActivity
    check(next?.component?.className == MainActivity::class.java.name) { "launcher started $next" }
    return Robolectric.buildActivity(MainActivity::class.java, next).also { startedActivities += it }.setup().get()
}

/**
 * Android always has a default uncaught-exception handler (the app's chains to it); the test JVM
 * has none. Called before the first app of a test class is made (@BeforeClass).
 */
fun SimpleApp.platformCrashHandler() {
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
    }
}

/**
 * The home screen of a signed-in user, on an app whose repositories are all built again.
 */
fun SimpleApp.freshHome(user: String = "anna", password: String = "anna123"): MainActivity {
    com.belvofen.webtv.client.repository.freshApp()
    listOf(com.belvofen.webtv.client.repository.PgRepository, com.belvofen.webtv.client.repository.InfoRepository,
        com.belvofen.webtv.client.repository.PromosRepository, com.belvofen.webtv.client.repository.TvShowsRepository
    ).forEach { it.resetInstance() }
    prepare()
    signIn(user, password)
    // choosing the profile restarts the app (DeviceRepository.restart); the start below is that restart
    while (shadowOf(app).nextStartedActivity != null) Unit
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
    val next = shadowOf(launcher).nextStartedActivity ?: shadowOf(app).nextStartedActivity
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { it.awaitTop<com.belvofen.webtv.client.simple.ui.fragment.MainFragment>() }
}

/** The next activity of class [className] that the app started, skipping the others. */
fun SimpleApp.awaitStarted(className: String): Intent {
    var found: Intent? = null
    waitFor {
        while (found == null) found = (shadowOf(app).nextStartedActivity ?: break).takeIf { it.component?.className == className }
        found != null
    }
    return found!!
}

/** Answers the app's next Modal with the button [buttonId] (R.id.button1 positive ... button3 negative). */
fun SimpleApp.answerModal(buttonId: Int) {
    val intent = awaitStarted(com.belvofen.webtv.client.simple.ui.activity.Modal::class.java.name)
    val modal = Robolectric.buildActivity(com.belvofen.webtv.client.simple.ui.activity.Modal::class.java, intent).setup()
    modal.get().findViewById<View>(buttonId).performClick()
    modal.pause().stop().destroy()
}
