/*
 * Chooses the screen the navigation graph starts on from two Rx streams: whether an account is
 * added and whether any profile exists. It also routes key events to screens before the default
 * handling. The NavHostFragment is added once in onCreate. The subscription then reinflates the
 * graph only when the computed start differs and the user is not in sign-in, and onDestroy
 * disposes it. Key dispatchers live in a static list shared by every instance and are asked newest
 * first.
 */
package com.belvofen.webtv.client.future.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.util.KeyEventListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

/**
 * Host of the future UI: one NavHostFragment on R.xml.future_nav, whose start destination is
 * the auth graph when logged out, the profiles screen when logged in without a profile, and
 * MainFragment otherwise. Key events go to the registered [KeyEventDispatcher]s first.
 */
class MainActivity : AppCompatActivity() {

    interface KeyEventDispatcher {
        /**
         * @return true if the event was handled
         */
        fun onKeyDown(keyCode: Int): Boolean = false
    }

    companion object {
        private val keyEventDispatchers = arrayListOf<KeyEventDispatcher>()

        fun registerKeyEventDispatcher(dispatcher: KeyEventDispatcher) {
            // Removing first moves an already registered dispatcher to the end, so it is asked
            // first and never appears twice.
            keyEventDispatchers.remove(dispatcher)
            keyEventDispatchers.add(dispatcher)
        }

        fun unregisterKeyEventDispatcher(dispatcher: KeyEventDispatcher) {
            keyEventDispatchers.remove(dispatcher)
        }
    }

    private var disposable: Disposable? = null

    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the host itself, so adding another would
        // stack a second one.
        if (savedInstanceState == null) {
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }

        disposable = Observables.combineLatest(
            Account.isAdded(this),
            CustomerRepository.getInstance(this).profiles
                .map { it.isNotEmpty() }
                .distinctUntilChanged()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (logged, hasProfiles) ->
                val navController = navHostFragment.navController
                // NavController's graph getter throws until a graph is set, so the first emission
                // sees null and always inflates one.
                val current = runCatching { navController.graph.startDestination }.getOrNull()
                // Sign-in is not interrupted (a sign-up stores its account itself; the auth graph ends in
                // AuthCompletedFragment, which relaunches the activity), and the main screen stays
                // while signed in with a profile.
                if (current == R.id.auth) return@subscribe
                if (current == R.id.main && logged && hasProfiles) return@subscribe
                // For example, logged in with an empty profile list gives the profiles screen;
                // logged out gives auth whatever the profiles.
                val start = when {
                    logged && hasProfiles -> R.id.main
                    logged -> R.id.profiles
                    else -> R.id.auth
                }
                if (current == start) return@subscribe
                // Setting a new graph drops the back stack and opens the new start destination.
                navController.graph = navController.navInflater.inflate(R.xml.future_nav)
                    .apply { startDestination = start }
            }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The last registered dispatcher is the innermost resumed screen, so it is asked first.
        for (dispatcher in keyEventDispatchers.reversed()) {
            // A KeyEventListener sees every event, down and up; other dispatchers see only
            // key-down codes.
            val handled = when {
                dispatcher is KeyEventListener -> dispatcher.dispatchKeyEvent(event)
                event.action == KeyEvent.ACTION_DOWN -> dispatcher.onKeyDown(event.keyCode)
                else -> false
            }
            if (handled) return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
    }
}
