/*
 * Sets the modern UI to a known state for Robolectric tests and drives its screens. prepare resets
 * the process-wide repositories, deletes the database and builds the repositories again on the
 * current application, so no data from an earlier test remains. signedIn then adds a login and one
 * profile. start records every activity controller it builds in started, and endStarted ends them.
 * A test's @After must call endStarted before the next test calls prepare. The extension functions
 * wait for a fragment or a guided action to appear, then act on it as a click or an edit would.
 */
package com.belvofen.webtv.client.modern

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.api.ContextProvider
import com.belvofen.webtv.client.modern.ui.activity.MainActivity
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.freshApp
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.waitFor
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment

/** The modern UI against the backend stand-in: its host activity, signed in or not. */
object Modern {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Controllers of the activities that start built; endStarted empties the list, so it holds
     * only the current test's screens.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Ends the previous test's screens (their streams would go on feeding the process singletons
     * with the old context), builds the repositories again on a fresh app pointed at the stand-in
     * and picks the modern UI. Picasso gets the context its provider gives it at an app start
     * (Robolectric creates no provider).
     */
    fun prepare() {
        endStarted()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        Robolectric.setupContentProvider(ContextProvider::class.java)
        val repositories = listOf(PromosRepository, RadioRepository, TvShowsRepository, AuthRepository,
            CustomerRepository, AppDatabase)
        // Every instance is dropped first and getInstance below builds new ones, so no repository
        // built for the previous app carries over into this test.
        repositories.forEach { it.resetInstance() }
        // Removes the stored data so each test begins with an empty app.db.
        app.deleteDatabase("app.db")
        freshApp()
        // built at once on this app, before any straggler of an earlier test asks for them
        repositories.forEach { it.getInstance(app) }
        // Written after the repositories are built again, so the value lands in the new
        // preferences instance, which LauncherActivity reads to pick the UI.
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.MODERN
    }

    /** Signs in as anna with one profile, so MainActivity opens the main browse screen. */
    fun signedIn() {
        prepare()
        // blockingGet waits for the token, so the account is stored before the profile below is
        // created for it.
        Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword("anna", "anna123").blockingGet()))
        CustomerRepository.getInstance(app).createProfile("Anna", "", 18, false).blockingAwait()
    }

    /**
     * Ends the screens the test started and runs what their ending posts, while the test's app is
     * still the one they registered their receivers with (@After).
     */
    fun endStarted() {
        // Reverse order ends the newest screen first. Each pause, stop and destroy is wrapped, so
        // a screen that is already finished or fails to end does not stop the others from ending.
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        // Idling the main looper runs whatever the destruction posted, and runCatching keeps a
        // failure there from failing the teardown.
        runCatching { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
    }

    /**
     * The controller is recorded before setup runs, so endStarted still ends the activity even if
     * setup throws.
     */
    fun start(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup().get()

    /**
     * The fragment in the activity's content container, or null when none is attached.
     */
    fun FragmentActivity.top(): Fragment? = supportFragmentManager.findFragmentById(android.R.id.content)

    inline fun <reified F : Fragment> FragmentActivity.waitForTop(timeoutMs: Long = 15_000): F {
        // Needs both the type and the resumed state, so a fragment that is still starting does not
        // count. On timeout the error names the expected type and the fragment that is on top
        // instead.
        runCatching { waitFor(timeoutMs) { top() is F && top()!!.isResumed } }
            .onFailure { throw IllegalStateException("${F::class.simpleName} not on top: ${top()}", it) }
        return top() as F
    }

    /** The action with this title, once the step lists it. */
    fun GuidedStepSupportFragment.action(title: CharSequence): GuidedAction {
        // Waits first because the step may list its actions after it is shown. first then returns
        // the earliest action if two share the title.
        waitFor { actions.any { it.title == title } }
        return actions.first { it.title == title }
    }

    /** Types [text] into an editable action as the user would, then moves on. */
    fun GuidedStepSupportFragment.type(id: Long, text: String) {
        val action = findActionById(id)
        // Setting editTitle and then calling onGuidedActionEditedAndProceed is how the step
        // receives a finished edit, so its own handling of the value runs.
        action.editTitle = text
        onGuidedActionEditedAndProceed(action)
    }

    /**
     * Calls the click handler directly, without focus or key events.
     */
    fun GuidedStepSupportFragment.click(id: Long) = onGuidedActionClicked(findActionById(id))
}
