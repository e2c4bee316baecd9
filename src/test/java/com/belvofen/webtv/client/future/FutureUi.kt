package com.belvofen.webtv.client.future

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestBackend
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.MainFragment
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.freshApp
import com.belvofen.webtv.client.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The future UI as a user reaches it: the stand-in backend, the stored UI choice, and
 * future.ui.activity.MainActivity started by LauncherActivity.
 */
object FutureUi {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Points the app at the stand-in and stores FUTURE as the UI; optionally signs anna in with a profile. */
    fun prepare(signedIn: Boolean = true) {
        // Robolectric installs no manifest providers; Picasso.get() takes its context from this one.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        TestBackend.pointAppAt(app)
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.FUTURE
        if (signedIn) {
            val token = AuthRepository.getInstance(app).logInWithPassword("anna", "anna123").blockingGet()
            Account.set(app, Account(token))
            CustomerRepository.getInstance(app).createProfile("Anna", "", 18, false).blockingAwait()
        }
    }

    private val started = arrayListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * Starts the stored UI the way LauncherActivity does and returns the started activity; [endAll]
     * ends its screens after the test (the repositories outlive a test, so a screen left running
     * reacts to the next test's sign-in).
     */
    fun launch(): MainActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).also { started.add(it) }.setup().get()
        val intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { started.add(it) }.setup().get()
    }

    /** A fresh app signed in as anna with a profile, started on the main screen's home. */
    fun start(): MainActivity {
        freshApp()
        prepare()
        return launch().awaitMain()
    }

    /** A fresh app, signed out, started on the auth screen. */
    fun startSignedOut(): MainActivity {
        freshApp()
        prepare(signedIn = false)
        val activity = launch()
        waitFor { activity.outerNav.currentDestination?.id == R.id.auth && (activity.outerFragment as? AuthFragment)?.view != null }
        return activity
    }

    /** Recreates [activity] as a rotation does and returns the activity that takes its place. */
    fun recreate(activity: MainActivity): MainActivity =
        started.first { it.get() === activity }.recreate().get() as MainActivity

    fun endAll() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    val MainActivity.outerNav: NavController
        get() = (supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment).navController

    /** The controller of MainFragment's nested host, once the main screen shows. */
    val MainActivity.mainNav: NavController
        get() {
            val outer = supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment
            val main = outer.childFragmentManager.primaryNavigationFragment as MainFragment
            return (main.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        }

    /** The fragment on screen in the outer graph. */
    val MainActivity.outerFragment: Fragment?
        get() = (supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The fragment on screen inside MainFragment. */
    val MainActivity.screen: Fragment?
        get() {
            val outer = supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment
            val main = outer.childFragmentManager.primaryNavigationFragment as? MainFragment ?: return null
            return (main.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment
        }

    /** Waits for the main screen and its first destination, home. */
    fun MainActivity.awaitMain(): MainActivity {
        waitFor { outerNav.currentDestination?.id == R.id.main && screen?.view != null && findViewById<View>(R.id.sidebar) != null }
        return this
    }

    /** Waits for MainFragment's destination [id] and its view. */
    fun MainActivity.awaitScreen(id: Int) = waitFor { mainNav.currentDestination?.id == id && screen?.view != null }

    /** Picks a sidebar item, as a user does with the D-pad and OK, and waits for its screen. */
    fun MainActivity.openFromSidebar(itemId: Int): Fragment {
        val sidebar = findViewById<com.belvofen.webtv.client.future.ui.veiw.NavBar>(R.id.sidebar)
        sidebar.getMenu().performIdentifierAction(itemId, 0)
        awaitScreen(itemId)
        return screen!!
    }

    /** Clicks the first card of the catalog [content], once it shows one, and waits for the screen [id]. */
    fun MainActivity.openFirstCard(content: RecyclerView, id: Int): Fragment {
        waitFor { content.firstCard() != null }
        content.firstCard()!!.performClick()
        awaitScreen(id)
        return screen!!
    }

    /** Views of [root]'s subtree that hold [text]. */
    fun View.findText(text: CharSequence): View? {
        if (this is android.widget.TextView && this.text?.toString() == text.toString()) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

    /** Lays out [list] and returns the view at [position], as a D-pad user would reach it. */
    fun RecyclerView.itemAt(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1920, 1080)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}

/** The first card of [this] grid, or of its first row that holds any, as laid out for a D-pad user. */
fun RecyclerView.firstCard(): View? {
    for (i in 0 until (adapter?.itemCount ?: 0)) {
        val item = FutureUi.run { itemAt(i) }
        val list = item.firstList() ?: return item
        if ((list.adapter?.itemCount ?: 0) > 0) return FutureUi.run { list.itemAt(0) }
    }
    return null
}

/** The first list of [this] view's subtree (a settings screen's options or a pane's items, a row's cards). */
fun View.firstList(): RecyclerView? {
    if (this is RecyclerView) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).firstList()?.let { return it }
    return null
}
