/*
 * Hosts the app's single activity. It picks the root fragment in android.R.id.content from the
 * sign-in and profile state, and it routes key and Back events. onCreate adds a background image
 * once and, on a fresh start, passes the launch intent to onNewIntent. onNewIntent subscribes to
 * the combined account and profile stream and swaps in the sign-in screen, the profiles navigation
 * host or the main fragment as that state changes. The subscription is held in disposable,
 * replaced by each new non-subscriptions intent and released in onDestroy.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.SignInFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ProfilesFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.ChannelSwitcher
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * The safe cast yields null when the fragment is detached or hosted by a different
         * activity type.
         */
        operator fun get(fragment: Fragment): MainActivity? {
            return fragment.activity as? MainActivity
        }

        /**
         * Intent action that stacks the subscriptions settings above the main screen, or above
         * whichever root the account state selects.
         */
        const val ACTION_OPEN_SUBSCRIPTIONS = "com.belvofen.webtv.client.action.OPEN_SUBSCRIPTIONS"
    }

    /**
     * The single live root-selection subscription; onNewIntent disposes it before creating a new
     * one.
     */
    private var disposable: Disposable? = null

    /**
     * Created on first use. A failed channel lookup shows an error modal. A found channel reuses
     * an open playback fragment or else replaces the root with a new one on the all-channels
     * playlist, added to the back stack.
     */
    val channelSwitcher by lazy {
        object : ChannelSwitcher(this) {
            override fun onError(error: Throwable) {
                Modal.Builder(this@MainActivity)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.channel_not_found)
                    .setMessage(error.findMessage(this@MainActivity))
                    .setPositiveButton(R.string.close)
                    .show()
            }

            override fun onChannelSwitch(channel: TvChannel) {
                val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
                if (fragment is TvPlaybackFragment) {
                    fragment.switchToChannel(channel.id)
                } else {
                    val tvFragment = TvPlaybackFragment.create(channel.id, AllPlaylist())
                    replace(tvFragment, true)
                }
            }
        }
    }

    private val customerRepository by lazy {
        CustomerRepository.getInstance(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The background is added only when no view with this id exists yet. Because it goes into
        // the content container before any fragment view, fragments draw above it.
        if (findViewById<View>(R.id.bg_image) == null) {
            val bg = AppCompatImageView(this)
            bg.id = R.id.bg_image
            bg.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.app_background))
            bg.scaleType = ImageView.ScaleType.CENTER_CROP
            findViewById<ViewGroup>(android.R.id.content).addView(
                bg,
                MATCH_PARENT,
                MATCH_PARENT
            )
        }
        // On recreation the fragment manager restores the fragments itself, so the intent is
        // handled only on a fresh start.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val existingFragment = supportFragmentManager.findFragmentById(android.R.id.content)
        // The subscriptions screen is added directly only when the main fragment is already the
        // root. Any other intent goes through full root resolution below.
        if (intent?.action == ACTION_OPEN_SUBSCRIPTIONS && existingFragment is MainFragment) {
            existingFragment.add(SettingsFragment.create(SettingsFragment.Category.SUBSCRIPTIONS))
        } else {
            // Disposing first keeps a single stream driving the root, so two subscriptions never
            // swap fragments against each other.
            disposable?.dispose()
            // combineLatest first emits once both sources have emitted and then on every change.
            // Profiles are reduced to a non-empty flag, and distinctUntilChanged drops repeats, so
            // adding a second profile causes no new emission.
            disposable = Observables.combineLatest(
                Account.isAdded(this),
                customerRepository.profiles
                    .map { it.isNotEmpty() }
                    .distinctUntilChanged()
            )
                .observeOn(AndroidSchedulers.mainThread()) // never executed from background thread
                .subscribe { (logged, hasSelectedProfile) ->
                    val existingFragment = supportFragmentManager.findFragmentById(android.R.id.content)
                    if (existingFragment is SignInFragment && !logged) {
                        return@subscribe // to do not interrupt sign in process
                    }
                    if (existingFragment is MainFragment && hasSelectedProfile) {
                        return@subscribe // to do not hide MainFragment
                    }
                    // Example: logged = true and hasSelectedProfile = false clears the back stack
                    // and shows the profiles navigation host. logged = false always shows sign-in.
                    val fragment = when {
                        logged && hasSelectedProfile -> MainFragment()
                        logged -> {
                            while (supportFragmentManager.popBackStackImmediate());
                            NavHostFragment.create(R.navigation.nav_profiles)
                        }
                        else -> SignInFragment()
                    }
                    // The state may change after the instance state is saved, so
                    // commitAllowingStateLoss avoids the exception a plain commit would throw
                    // then.
                    supportFragmentManager.beginTransaction()
                        .also { tr ->
                            if (existingFragment != null) {
                                tr.remove(existingFragment)
                            }
                            tr.replace(android.R.id.content, fragment)
                            // Only a NavHostFragment becomes the primary navigation fragment. Any
                            // other root passes null, which clears a previous primary.
                            tr.setPrimaryNavigationFragment(fragment as? NavHostFragment)
                        }
                        .commitAllowingStateLoss()
                    if (intent?.action == ACTION_OPEN_SUBSCRIPTIONS) {
                        // The new root is hidden and the subscriptions settings are
                        // stacked on top in a separate transaction with a back stack entry,
                        // so Back pops the settings and reveals the root underneath.
                        supportFragmentManager.beginTransaction()
                            .hide(fragment)
                            .add(
                                android.R.id.content,
                                SettingsFragment.create(SettingsFragment.Category.SUBSCRIPTIONS)
                            )
                            .addToBackStack(null)
                            .commitAllowingStateLoss()
                    }
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops state emissions from touching the fragment manager of a destroyed activity.
        disposable?.dispose()
        disposable = null
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val fm = supportFragmentManager
        // Fragment listeners always see the event first. The short-circuiting || below then skips
        // the switcher and the default dispatch once anything reports it handled.
        var handled = dispatchFragmentKeyEvents(fm, event)
        // Digits and channel keys go to the switcher only when the user is not typing in an
        // EditText, an account is logged in and the profiles screen is not open.
        if (currentFocus !is EditText && Account.isLoggedIn(this) && !ProfilesFragment.isOpened(this)) {
            handled = handled || channelSwitcher.dispatchKeyEvent(event)
            handled = handled || super.dispatchKeyEvent(event)
        } else {
            handled = handled || super.dispatchKeyEvent(event)
        }
        return handled
    }

    /**
     * Depth-first walk over every fragment and its child managers. Only visible KeyEventListener
     * fragments are offered the event.
     */
    private fun dispatchFragmentKeyEvents(fm: FragmentManager, event: KeyEvent): Boolean {
        var handled = false
        for (fragment in fm.fragments) {
            if (fragment.isVisible && fragment is KeyEventListener) {
                handled = fragment.dispatchKeyEvent(event) || handled
            }
            // The recursive result is ORed after the call so every nested child manager is visited
            // even once a fragment has handled the event; a later visible listener returning false
            // keeps an earlier one's true at the same level.
            handled = dispatchFragmentKeyEvents(fragment.childFragmentManager, event) || handled
        }
        return handled
    }

    /**
     * blockingFirst blocks the calling thread until the preference stream yields its first value.
     */
    private val confirmExit: Boolean
        get() = PreferencesRepository.getInstance(this)
            .confirmForExit
            .blockingFirst()

    private val isHomeApp: Boolean
        get() = DeviceRepository.getInstance(this)
            .isDefaultHomeScreen

    override fun onBackPressed() {
        // runCatching discards any exception thrown while handling Back, including one from the
        // default back handling.
        runCatching<Unit> {
            val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
            // On the main screen, Back exits unless the app is the default home screen; in that
            // case it does nothing.
            if (fragment is MainFragment) {
                if (!isHomeApp) {
                    exit()
                }
            } else {
                super.onBackPressed()
                // After the default Back handling changes fragments, focus is requested on the
                // content view in a posted call so the remaining screen can take it.
                val view = findViewById<View>(android.R.id.content)
                view.postRequestFocus()
            }
        }
    }

    private fun exit() {
        // With confirmation enabled, finishAffinity runs only when the user chooses Yes. Otherwise
        // it runs at once, finishing this activity and those below it with the same affinity.
        if (confirmExit) {
            Modal.Builder(this)
                .setColor(0)
                .setTitle(R.string.exit)
                .setMessage(getString(R.string.exit_question, getString(R.string.app_tm)))
                .setPositiveButton(R.string.yes) { finishAffinity() }
                .setNegativeButton(R.string.no)
                .show()
        } else {
            finishAffinity()
        }
    }
}
