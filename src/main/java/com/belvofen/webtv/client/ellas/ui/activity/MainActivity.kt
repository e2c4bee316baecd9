/*
 * Chooses which of three navigation graphs the activity hosts by combining the "account added" and
 * "current profile present" streams, and swaps in a new NavHostFragment whenever that choice
 * changes. The side menu and header are shown only for the main graph. Key events go first through
 * a static list of dispatchers, then through the remote's hot keys, and only then to the default
 * handling. A static weak reference to the live instance lets code outside a fragment reach the
 * activity through withContext. The navigation helpers discard any navigation exception, so a
 * failed navigation does nothing.
 */
package com.belvofen.webtv.client.ellas.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMainHeaderBinding
import com.belvofen.webtv.client.ellas.EllasKeyEvent
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragmentArgs
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragmentArgs
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragmentArgs
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragmentArgs
import com.belvofen.webtv.client.ellas.ui.view.EllasMenu
import com.belvofen.webtv.client.ellas.viewmodel.MainViewModel
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.lang.ref.WeakReference

/**
 * Host of the ellas UI: signs in through the auth graph while no account is added, picks a profile
 * through nav_profiles while none is current, and otherwise shows the main graph with the side
 * menu and the header. Keys go first to the registered [KeyEventDispatcher]s.
 */
class MainActivity : AppCompatActivity() {

    /**
     * A fragment that takes the remote's keys before the views do, while it is registered.
     */
    interface KeyEventDispatcher {
        /**
         * Events with any action other than down or up return false, so they pass on to the next
         * handler.
         */
        fun dispatchKeyEvent(event: KeyEvent): Boolean = when (event.action) {
            KeyEvent.ACTION_DOWN -> onKeyDown(event.keyCode)
            KeyEvent.ACTION_UP -> onKeyUp(event.keyCode)
            else -> false
        }

        /**
         * Both handlers default to false, so an implementer overrides only the keys it consumes
         * and lets the rest fall through.
         */
        fun onKeyDown(keyCode: Int): Boolean = false

        fun onKeyUp(keyCode: Int): Boolean = false
    }

    /**
     * The roots have a priority: AUTH whenever no account is added, then PROFILES whenever no
     * profile is current, otherwise MAIN.
     */
    private enum class Root { AUTH, PROFILES, MAIN }

    private val model: MainViewModel by viewModels()

    /**
     * Set once in onCreate and null before that; fragments read it to reach the menu.
     */
    var menu: EllasMenu? = null
        private set

    var header: ViewEllasMainHeaderBinding? = null
        private set

    /**
     * Null until the first stream emission, so the first call to show always builds a host.
     */
    private var root: Root? = null

    private var disposable: Disposable? = null

    /**
     * The host is looked up on every access because show replaces the fragment. This is null
     * before the first show or when the container holds something else.
     */
    private val navController: NavController?
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
            ?.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the layout is inflated, so withContext can reach this instance from the start
        // of onCreate.
        current = WeakReference(this)
        setContentView(R.layout.activity_ellas_main)
        header = ViewEllasMainHeaderBinding.bind(findViewById(R.id.header))
        menu = findViewById<EllasMenu>(R.id.menu).apply {
            setOnActionClickListener { action ->
                when (action) {
                    // Forgetting the current profile brings up the profile picker.
                    EllasMenu.OnActionClickListener.Action.SWITCH_PROFILES ->
                        PreferencesRepository.getInstance(this@MainActivity).setCurrentProfileId(-1)
                    EllasMenu.OnActionClickListener.Action.ACCOUNT_DETAILS ->
                        navigate(R.id.my_account)
                }
            }
        }
        model.tickerText.observe(this) { header?.ticker?.text = it }

        // combineLatest emits only after both sources have emitted, and then again on every change
        // from either. For example, logged true and haveProfile false gives PROFILES. The result
        // is delivered on the main thread because show commits a fragment transaction.
        disposable = Observables.combineLatest(
            Account.isAdded(this),
            CustomerRepository.getInstance(this).currentProfile.map { it.isNotNull }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (logged, haveProfile) ->
                show(
                    when {
                        !logged -> Root.AUTH
                        !haveProfile -> Root.PROFILES
                        else -> Root.MAIN
                    }
                )
            }
    }

    private fun show(newRoot: Root) {
        // Repeated emissions that map to the same root do not recreate the host. Recreating it
        // would discard its back stack.
        if (root == newRoot) return
        root = newRoot
        val host = NavHostFragment.create(
            when (newRoot) {
                Root.AUTH -> R.navigation.ellas_auth
                Root.PROFILES -> R.navigation.nav_profiles
                Root.MAIN -> R.navigation.ellas_main
            }
        )
        // commitNow applies the replacement synchronously, so the new host is attached when its
        // navController is read below. Making it the primary navigation fragment routes the system
        // Back press to its back stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        val isMain = newRoot == Root.MAIN
        menu?.visibility = if (isMain) View.VISIBLE else View.GONE
        header?.root?.isGone = !isMain
        // Each show builds a new host, so the menu has to be bound again to that host's controller
        // every time MAIN comes up.
        if (isMain) menu?.setupWithNavController(host.navController)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscription stops further calls to show on a destroyed activity.
        disposable?.dispose()
        disposable = null
        // The field is cleared only if it still points here, so a newer instance created before
        // this one is destroyed keeps its reference.
        if (current?.get() == this) current = null
    }

    /**
     * Iterating over a copy of the list lets a dispatcher register or unregister during dispatch.
     * any stops at the first dispatcher that returns true.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The latest registered dispatcher is asked first.
        if (keyEventDispatchers.asReversed().toList().any { it.dispatchKeyEvent(event) }) return true
        // Hot keys act only on key down and only in the main root. Their key-up events and all
        // keys in other roots fall through to the default handling.
        if (event.action == KeyEvent.ACTION_DOWN && root == Root.MAIN && onHotKey(event.keyCode)) return true
        return super.dispatchKeyEvent(event)
    }

    /**
     * The remote's content keys ([EllasKeyEvent]) open their screen from anywhere in the main
     * graph.
     */
    private fun onHotKey(keyCode: Int): Boolean {
        val destination = when (keyCode) {
            EllasKeyEvent.KEY_CODE_TELEVISION -> {
                // The recent channel is used first, then the first channel. If neither is known
                // the method returns false, so the key goes on to the default handling.
                openTvChannelId(model.recentChannelId ?: model.firstChannelId ?: return false)
                return true
            }
            EllasKeyEvent.KEY_CODE_SERIES -> R.id.tv_shows
            EllasKeyEvent.KEY_CODE_MOVIES -> R.id.genres
            EllasKeyEvent.KEY_CODE_CHANNELS -> R.id.channels
            EllasKeyEvent.KEY_CODE_TV_GUIDE -> R.id.epg
            EllasKeyEvent.KEY_CODE_RECORDINGS -> R.id.recordings
            EllasKeyEvent.KEY_CODE_MY_LIST -> R.id.my_list
            else -> return false
        }
        navigate(destination)
        return true
    }

    /**
     * Single-top avoids stacking a second copy of a destination that is already on top. If the id
     * cannot be reached from the current graph, navigate throws, runCatching drops the exception,
     * and the call does nothing.
     */
    private fun navigate(destinationId: Int) {
        runCatching {
            navController?.apply {
                // kept above the start screen, so that Back returns there
                navigate(destinationId, null, NavOptions.Builder().setPopUpTo(graph.startDestination, false).setLaunchSingleTop(true).build())
            }
        }
    }

    /**
     * There is no pop-up option here, so detail and playback screens stack on the back stack and
     * Back returns to the screen that opened them.
     */
    private fun navigate(destinationId: Int, args: Bundle) {
        runCatching { navController?.navigate(destinationId, args) }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val controller = navController
        // Away from the start destination, the default Back pops the host's back stack. A null
        // controller is handled like the start screen.
        if (controller != null && controller.currentDestination?.id != controller.graph.startDestination) {
            super.onBackPressed()
            return
        }
        // On the start screen Back leaves the app, after a confirmation when the user asks for it;
        // as the device's home screen the app stays.
        when {
            // When the app is the default launcher, Back on the start screen does nothing.
            model.isDefaultLauncher() -> Unit
            model.shouldAskConfirmForFinish -> AlertDialog.Builder(this)
                .setMessage(getString(R.string.exit_question, getString(R.string.app_name)))
                .setPositiveButton(R.string.ok) { _, _ -> finish() }
                .setNegativeButton(R.string.cancel, null)
                .show()
            else -> finish()
        }
    }

    private fun openTvChannelId(channelId: String) =
        navigate(R.id.tvChannelPlayback, TvChannelPlaybackFragmentArgs(channelId).toBundle())

    fun openTvChannel(channel: TvChannel) = openTvChannelId(channel.id)

    fun openMovie(movie: VideoTitle) =
        navigate(R.id.movieDetails, MovieDetailsFragmentArgs(movie.id).toBundle())

    fun openTvShow(tvShow: TvShow) =
        navigate(R.id.tvShowDetails, TvShowDetailsFragmentArgs(tvShow.id).toBundle())

    fun openRadioChannel(channel: RadioChannel) =
        navigate(R.id.radioPlayback, RadioStationPlaybackFragmentArgs(channel.id).toBundle())

    companion object {
        // The list is held by the companion, so it outlives any single activity. The last entry is
        // asked first.
        private val keyEventDispatchers = mutableListOf<KeyEventDispatcher>()

        private var current: WeakReference<MainActivity>? = null

        // Removing before adding prevents duplicates and moves an already registered dispatcher to
        // the end, so it becomes the first one asked.
        fun registerKeyEventDispatcher(dispatcher: KeyEventDispatcher) {
            keyEventDispatchers.remove(dispatcher)
            keyEventDispatchers.add(dispatcher)
        }

        fun unregisterKeyEventDispatcher(dispatcher: KeyEventDispatcher) {
            keyEventDispatchers.remove(dispatcher)
        }

        // requireActivity throws when the fragment is not attached, and the cast throws when the
        // host is not this activity.
        operator fun get(fragment: Fragment): MainActivity = fragment.requireActivity() as MainActivity

        /**
         * Runs the block with the live ellas activity, if there is one.
         */
        fun withContext(block: (MainActivity) -> Unit) {
            // Does nothing when no instance has been created or the last one was destroyed or
            // collected.
            current?.get()?.let(block)
        }
    }
}
