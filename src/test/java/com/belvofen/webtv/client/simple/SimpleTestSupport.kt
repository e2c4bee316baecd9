/*
 * Robolectric helpers for the simple UI's tests. SimpleUiTest sets a TV-sized landscape screen,
 * records crashes of Rx threads and ends a test's activities after it, while SimpleApp brings the
 * app up as a user would. A test calls fresh (or prepare) first, then signIn, then start, which
 * drives LauncherActivity, takes the intent it asked to start and builds MainActivity from it;
 * home does all three. Every controller that start builds goes into the file's startedActivities
 * list, which endStarted ends newest first and then empties. The view and fragment finders poll
 * through waitFor until the UI shows what they look for.
 */
package com.belvofen.webtv.client.simple

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.typePin
import com.belvofen.webtv.client.waitFor
import com.belvofen.webtv.stub.backend.BackendStub
import com.squareup.picasso.PicassoProvider
import androidx.startup.InitializationProvider
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections

/**
 * Every simple UI test class: a TV-sized screen, the platform's crash handler before the class's
 * first app, and the test's screens ended after each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land")
abstract class SimpleUiTest {

    /**
     * The list is synchronized because the handler adds to it on the thread that died, while a
     * test reads it on its own thread.
     */
    companion object {
        /** What the app's Rx threads threw to the platform's crash handler: on a device, the app's end. */
        val crashes: MutableList<String> = Collections.synchronizedList(mutableListOf())

        /** Android always has a default uncaught-exception handler (the app's chains to it); the test JVM has none. */
        @JvmStatic
        @BeforeClass
        fun crashHandler() = Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("uncaught in ${thread.name}: $e")
            // Every uncaught exception is printed, but only those of threads whose name starts
            // with Rx are kept, as the throwable's string.
            if (thread.name.startsWith("Rx")) crashes += "$e"
        }
    }

    /** Ends the activities [SimpleApp.start] started while the test's app is still the one they registered with. */
    @After
    fun end() = SimpleApp.endStarted()
}

/**
 * The simple UI as a user starts it: backend stand-in on, SIMPLE stored as the UI, LauncherActivity
 * with the MAIN intent, then the activity it starts.
 */
object SimpleApp {
    /**
     * A getter rather than a stored value, so each use reads the application of the test now
     * running, not that of the first test that touched SimpleApp.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Also creates the manifest's providers, as the platform does at an app start (Robolectric creates none). */
    fun prepare(): BackendStub {
        // Picasso.get() takes its context from this provider, so it is created before any screen
        // loads an image; the authority is the package name plus the provider's suffix.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        // InitializationProvider runs the androidx startup initializers declared in the manifest,
        // which an app start on a device does before any activity.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The stub is returned so a test can set up or inspect the backend's data.
        val stub = TestBackend.pointAppAt(app)
        // Stored before start(), so the launch leads to the simple UI's MainActivity, the one
        // start waits for.
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.SIMPLE
        return stub
    }

    /** Signs in with the app's own repository and adds a profile, so the start lands on home. */
    fun signIn(user: String = "anna", password: String = "anna123", withProfile: Boolean = true) {
        // blockingGet runs the sign-in to its end on the test thread, so a refused password throws
        // here rather than in a later screen.
        val token = AuthRepository.getInstance(app).logInWithPassword(user, password).blockingGet()
        // The token becomes the app's account before any activity exists, so the first screen
        // already sees a signed-in user.
        Account.set(app, Account(token))
        // With withProfile false the account has no profile yet; blockingGet again waits for the
        // stub's answer before start can run.
        if (withProfile) CustomerRepository.getInstance(app).createProfile("Anna", "avatar.png", 1000, false).blockingGet()
    }

    /**
     * LauncherActivity started with [launch] (the MAIN intent, or the one of the app's restart), then
     * the activity it starts; [endStarted] ends both.
     */
    fun start(launch: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity {
        // The controller joins startedActivities before setup() runs, so endStarted ends it even
        // if setup throws; setup drives create, start and resume, during which LauncherActivity
        // asks for the next activity, which Robolectric only records.
        Robolectric.buildActivity(LauncherActivity::class.java, launch).also { startedActivities += it }.setup()
        // Robolectric never opens an activity that another one starts, so MainActivity is built
        // here from the recorded intent, which keeps its extras and flags.
        return Robolectric.buildActivity(MainActivity::class.java, awaitStarted(MainActivity::class.java.name))
            .also { startedActivities += it }.setup().get()
    }

    /** The home screen of a signed-in user, on an app whose repositories are all built again. */
    fun home(user: String = "anna", password: String = "anna123"): MainActivity {
        // fresh ends the previous test's screens and rebuilds the repositories first, so the
        // sign-in below writes to this test's app and empty database.
        fresh()
        signIn(user, password)
        // Returns only once MainFragment is on top with its view, so callers can look for home's
        // menu at once.
        return start().also { it.awaitTop<MainFragment>() }
    }
}

/** The fragment on top of the activity's content. */
val MainActivity.top: Fragment?
    get() = supportFragmentManager.findFragmentById(android.R.id.content)

/**
 * Reified so that the is-check against F works at run time; the view check is needed because a
 * fragment is on top as soon as it is added, before onCreateView has given it a view.
 */
inline fun <reified F : Fragment> MainActivity.awaitTop(): F {
    waitFor { top is F && top?.view != null }
    return top as F
}

/** Home's menu entry [title]. */
fun MainActivity.openMenu(title: Int) = awaitTop<MainFragment>().requireView().clickItem(getText(title))

/** Every view under [root] that shows [text]. */
fun View.withText(text: CharSequence): View? {
    // The tree is walked depth first and the first shown TextView whose text equals [text] as a
    // string is returned, not every one; comparing strings lets a String match a styled
    // CharSequence with the same letters. A TextView showing "Sport One HD" does not match "Sport
    // One".
    if (this is TextView && this.text?.toString() == text.toString() && isShown) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    return null
}

/**
 * Lists the texts of every shown TextView in the same depth-first order, for failure messages and
 * list contents; isShown also requires every ancestor to be visible.
 */
fun View.shownTexts(): List<String> = when {
    this is TextView && isShown -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** The item of a list that shows [text], waiting for the list to show it. */
fun View.item(text: CharSequence): View {
    var item: View? = null
    try {
        waitFor { item = withText(text); item != null }
    } catch (e: IllegalStateException) {
        throw AssertionError("\"$text\" not shown; shown: ${shownTexts()}", e)
    }
    var view = item!!
    // Climbs from the matching TextView to the direct child of its RecyclerView, the item view the
    // list lays out; with no RecyclerView above, it stops at the topmost View of the hierarchy.
    // For a channel title inside an item's layout, the result is the whole item row.
    while (view.parent !is RecyclerView && view.parent is View) view = view.parent as View
    return view
}

fun View.clickItem(text: CharSequence) {
    item(text).performClick()
}

/** Types each of [fields] (id to text), then clicks [button] once it is enabled. */
fun View.submit(button: Int, vararg fields: Pair<Int, String>) {
    // The texts go in first, so whatever listens to the fields can enable the button; the button
    // is looked up again on each poll and once more for the click.
    fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
    waitFor { findViewById<View>(button).isEnabled }
    findViewById<View>(button).performClick()
}

/** Waits until the player has been given the stand-in's stream of [kind]/[id]. */
fun PlaybackFragment.awaitStream(kind: String, id: String) {
    // For kind "tv" and id "ch-news" this is the stub's endpoint URL followed by
    // streams/tv/ch-news/index.m3u8.
    val url = "${TestBackend.stub.endpointUrl}streams/$kind/$id/index.m3u8"
    // singleOrNull gives null while the adapter has no source or more than one, so the wait goes
    // on until exactly one source is set whose URLs are this one URL and nothing else.
    waitFor { adapter.sources.singleOrNull()?.urls == setOf(url) }
}

/** A fragment of type [F] with a view, anywhere under the activity, child managers included. */
inline fun <reified F : Fragment> MainActivity.awaitFragment(): F = awaitFragment(F::class.java)

fun <F : Fragment> MainActivity.awaitFragment(type: Class<F>): F {
    var found: Fragment? = null
    // The search starts again on every poll, since fragments come and go while transactions run.
    waitFor { found = supportFragmentManager.find(type); found != null }
    // type.cast turns the found Fragment into F; it runs only after the wait found one, so the
    // value is not null here.
    return type.cast(found)
}

/**
 * Each fragment of the manager is tested before its own children, depth first, and only one that
 * already has a view counts, so a fragment still being created is passed over.
 */
private fun FragmentManager.find(type: Class<*>): Fragment? =
    fragments.firstNotNullOfOrNull { it.takeIf { type.isInstance(it) && it.view != null } ?: it.childFragmentManager.find(type) }

/** The activities [SimpleApp.start] started, ended by [endStarted]. */
private val startedActivities = mutableListOf<ActivityController<*>>()

/**
 * For test classes with several tests: ends the previous test's activities (they would go on
 * listening to the account and to singletons of the previous app), builds every repository again
 * on this test's app with an empty database and cache, then [SimpleApp.prepare].
 */
fun SimpleApp.fresh(): BackendStub {
    // The old activities are ended before the singletons they listen to are reset, so they end
    // against the instances they registered with.
    endStarted()
    // one device across the class's app starts, as on a real box (the stand-in limits a
    // customer's devices online at once)
    android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "simple-test-box")
    val singletons = listOf(PromosRepository, RadioRepository, TvShowsRepository, InfoRepository, PgRepository,
        AvatarsRepository, AnalyticsTracker, AuthRepository, CustomerRepository, AppDatabase)
    singletons.forEach { it.resetInstance() }
    freshApp()
    // The file is deleted after AppDatabase's instance has been reset and before it is built again
    // below, so the new instance starts on an empty database.
    app.deleteDatabase("app.db")
    // Building each instance here ties it to this test's application rather than to whatever
    // context first asks for it later.
    singletons.forEach { it.getInstance(app) }
    return prepare()
}

/**
 * Ends the activities [SimpleApp.start] started; called at the end of each test too (@After), while
 * the test's app is still the one they registered their receivers and listeners with.
 */
fun SimpleApp.endStarted() {
    // Newest first, so MainActivity ends before the LauncherActivity that started it; runCatching
    // lets the remaining ones end even if one of them fails to go through pause, stop and destroy.
    startedActivities.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    // The list is emptied so that a second call, such as fresh followed later by the @After, ends
    // nothing twice.
    startedActivities.clear()
}

/** The next activity of class [className] that the app started, skipping the others. */
fun SimpleApp.awaitStarted(className: String): Intent {
    var found: Intent? = null
    waitFor {
        // Each call to nextStartedActivity removes one recorded intent; intents for other classes
        // are dropped, and when none are left the break ends the loop with found still null, so
        // waitFor polls again. With recorded intents for Modal and then MainActivity, a wait for
        // MainActivity drops the Modal one and returns the second.
        while (found == null) found = (shadowOf(app).nextStartedActivity ?: break).takeIf { it.component?.className == className }
        found != null
    }
    return found!!
}

/** The app's next started [A], set up, handed to [act], then ended. */
private fun <A : Activity> SimpleApp.answer(type: Class<A>, act: A.() -> Unit) {
    // The screen is set up from the intent the app asked to start and, unlike those of start, is
    // not put in startedActivities: it is ended below once act has returned.
    val screen = Robolectric.buildActivity(type, awaitStarted(type.name)).setup()
    screen.get().act()
    screen.pause().stop().destroy()
}

/** Answers the app's next Modal with the button [buttonId] (R.id.button1 positive ... button3 negative). */
fun SimpleApp.answerModal(buttonId: Int) = answer(Modal::class.java) { findViewById<View>(buttonId).performClick() }

/** Types [pin] into the PIN screen the app started and presses Done. */
fun SimpleApp.enterPin(pin: String) = answer(PinCodeInputActivity::class.java) { typePin(pin) }
