/*
 * Hosts the app's root screen in the content view. A combined stream of account state and profile
 * state decides which root fragment is shown: authorization, the profile screen, or the main
 * fragment. Key events go first to default handling while an EditText has focus, then to the
 * channel switcher, then to every visible fragment listener. Volume keys that no one consumes
 * drive an on-screen volume overlay, which hides itself three seconds after the last key. Back
 * presses on the main fragment lead to an exit flow that can ask the user to confirm.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.ui.fragment.MainFragment
import com.belvofen.webtv.client.modern.ui.fragment.TvChannelPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.AuthorizationFragment
import com.belvofen.webtv.client.modern.util.replace
import com.belvofen.webtv.client.modern.util.startAnimation
import com.belvofen.webtv.client.modern.util.ui.BaseActivity
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ProfilesFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.ChannelSwitcher
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.toast
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

class MainActivity : BaseActivity() {
    /**
     * The handler is bound to the main looper, so the hide callback runs on the UI thread. Because
     * one handler holds it, removeCallbacks can cancel a pending hide.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * When a channel is picked and the content fragment is already a TvChannelPlaybackFragment,
     * only its channel id is changed. Any other fragment is replaced by a new playback fragment
     * for that channel.
     */
    private val channelSwitcher by lazy {
        object : ChannelSwitcher(this@MainActivity) {
            override fun onError(error: Throwable) {
                toast(R.string.channel_not_found)
            }

            override fun onChannelSwitch(channel: TvChannel) {
                val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
                if (fragment is TvChannelPlaybackFragment) {
                    fragment.setChannelId(channel.id)
                } else {
                    supportFragmentManager.replace(
                        TvChannelPlaybackFragment.create(id = channel.id)
                    )
                }
            }
        }
    }

    private val customerRepository: CustomerRepository by lazy {
        CustomerRepository.getInstance(this)
    }

    private lateinit var audioManager: AudioManager
    /**
     * The overlay is inflated once and reused. It is attached to the content view only while
     * shown, so a null parent means it is hidden.
     */
    internal lateinit var volumeView: View

    /**
     * Fades the overlay out and then detaches it, which clears its parent so that showVolume can
     * attach it again.
     */
    private val hideVolumeCallback = Runnable {
        volumeView.startAnimation(R.anim.fade_out) {
            this@MainActivity.findViewById<ViewGroup>(android.R.id.content)
                ?.removeView(volumeView)
        }
    }

    /**
     * Holds the root-fragment subscription so it can be disposed before resubscribing and in
     * onDestroy.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The background is added only when no view with this id exists yet. The -1, -1 arguments
        // are MATCH_PARENT for width and height.
        if (findViewById<View>(R.id.bg_image) == null) {
            AppCompatImageView(this).apply {
                id = R.id.bg_image
                setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@MainActivity,
                        R.drawable.app_background
                    )
                )

                scaleType = ImageView.ScaleType.CENTER_CROP
                this@MainActivity.findViewById<ViewGroup>(android.R.id.content).addView(this, -1, -1)
            }
        }

        // Passing the content view as parent gives the overlay layout params. attachToRoot false
        // keeps it off screen until showVolume adds it.
        volumeView = LayoutInflater.from(this)
            .inflate(
                R.layout.layout_vloume,
                findViewById<ViewGroup>(android.R.id.content),
                false
            )

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The progress bar's range is the music stream's maximum, and it starts at the current
        // volume.
        volumeView.findViewById<ProgressBar>(R.id.progress).let {
            it.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            it.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }

        // Disposes any earlier subscription before it is replaced.
        disposable?.dispose()

        // combineLatest emits a pair (account added, profiles non-empty) only after both sources
        // have emitted. distinctUntilChanged on the profiles flag means edits to the list that
        // keep it empty, or keep it non-empty, do not trigger a swap.
        disposable = Observables.combineLatest(
            Account.isAdded(this),
            customerRepository.profiles.map { it.isNotEmpty() }.distinctUntilChanged()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { booleans ->
                val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
                // These guards skip the swap when the shown fragment already fits the state. One
                // case is the authorization screen with no account; another is the main fragment
                // while profiles exist.
                if (fragment is AuthorizationFragment && !booleans.first) return@subscribe
                if (fragment is MainFragment && booleans.second) return@subscribe

                // Example: (true, true) gives MainFragment, (true, false) gives the profiles nav
                // host, and (false, true) or (false, false) gives AuthorizationFragment.
                val new: Fragment? = when {
                    booleans.first && booleans.second -> MainFragment()
                    booleans.first -> {
                        while (supportFragmentManager.popBackStackImmediate());
                        NavHostFragment.create(R.navigation.nav_profiles)
                    }
                    else -> AuthorizationFragment()
                }

                // Only a NavHostFragment becomes the primary navigation fragment. For other
                // fragments null is passed, which clears any earlier primary one.
                supportFragmentManager.beginTransaction()
                    .setPrimaryNavigationFragment(new as? NavHostFragment)
                    .apply {
                        if (fragment != null) {
                            remove(fragment)
                        }
                    }
                    .replace(android.R.id.content, new!!)
                    .commitAllowingStateLoss()
            }
    }

    /**
     * Each call restarts the 3000 ms hide timer, so holding a volume key keeps the overlay up. The
     * early return avoids adding a view that already has a parent, which would throw.
     */
    private fun showVolume() {
        handler.removeCallbacks(hideVolumeCallback)
        handler.postDelayed(hideVolumeCallback, 3000)

        if (volumeView.parent != null) {
            return
        }

        volumeView.startAnimation(R.anim.fade_in)
        findViewById<ViewGroup>(android.R.id.content).addView(volumeView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = resources.getDimensionPixelSize(R.dimen.lb_search_bar_padding_top)
        })
    }

    /**
     * Flags 0 mean the system volume panel is not shown; only this overlay is. A SecurityException
     * from the audio call is caught, and finally still shows the overlay.
     */
    private fun volumeDown() {
        try {
            volumeView.findViewById<ImageViewCompat>(R.id.icon)
                .setImageResource(R.drawable.ic_volume_down)
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER,
                0
            )
            volumeView.findViewById<ProgressBar>(R.id.progress)
                .progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } catch (e: SecurityException) {
            e.printStackTrace()
        } finally {
            showVolume()
        }
    }

    /**
     * Mirrors volumeDown with the raise direction and the volume-up icon.
     */
    private fun volumeUp() {
        try {
            volumeView.findViewById<ImageViewCompat>(R.id.icon)
                .setImageResource(R.drawable.ic_volume_up)
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                0
            )
            volumeView.findViewById<ProgressBar>(R.id.progress)
                .progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } catch (e: SecurityException) {
            e.printStackTrace()
        } finally {
            showVolume()
        }
    }

    /**
     * isMute is read before toggling, so the icon shows the new state. Muted before gives
     * ic_volume_up; unmuted before gives ic_volume_off.
     */
    private fun volumeMute() {
        try {
            val isMute = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.isStreamMute(AudioManager.STREAM_MUSIC)
            } else {
                // Below API 23 isStreamMute is unavailable, so a volume of 0 or less counts as
                // muted.
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_TOGGLE_MUTE,
                    0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, !isMute)
            }

            volumeView.findViewById<ProgressBar>(R.id.progress)
                .progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

            volumeView.findViewById<ImageViewCompat>(R.id.icon)
                .setImageResource(
                    if (isMute) {
                        R.drawable.ic_volume_up
                    } else {
                        R.drawable.ic_volume_off
                    }
                )
        } catch (e: SecurityException) {
            e.printStackTrace()
        } finally {
            showVolume()
        }
    }

    /**
     * The channel switcher sees the key only when no text field has focus, an account is logged in
     * and the profiles screen is closed. Its own return value decides whether the key is consumed.
     */
    private fun showChannelSwitcher(event: KeyEvent): Boolean {
        return if (currentFocus !is EditText
            && Account.isLoggedIn(this)
            && !ProfilesFragment.isOpened(this)
        ) {
            channelSwitcher.dispatchKeyEvent(event)
        } else false
    }

    /**
     * The visibility and listener checks apply only to the fragment itself; its child manager is
     * walked in every case.
     */
    private fun dispatchFragmentKeyEvents(
        fm: FragmentManager,
        event: KeyEvent
    ): Boolean {
        var isConsumed = false

        // Every fragment and its children get the event; the result carries over between fragments
        fm.fragments.forEach { fragment ->
            if (fragment.isVisible && fragment is KeyEventListener) {
                // The result is combined with the running one, so a listener returning false
                // keeps a true from an earlier sibling.
                isConsumed = fragment.dispatchKeyEvent(event) || isConsumed
            }

            // Children are visited even when the parent consumed the event, and any consumer in a
            // subtree keeps the result true; a later sibling listener cannot clear an earlier
            // result.
            isConsumed = dispatchFragmentKeyEvents(fragment.childFragmentManager, event) || isConsumed
        }

        return isConsumed
    }

    /**
     * Keys are offered in order: text field focus, channel switcher, fragment listeners, key-up
     * passthrough, then volume keys. Key-ups reach super before the volume branch, so each press
     * adjusts once, on key-down. Any Throwable is swallowed and the event is reported as consumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return try {
            when {
                // While typing, every key, volume keys included, takes the default path and
                // bypasses the switcher and fragment listeners.
                currentFocus is EditText -> super.dispatchKeyEvent(event)
                showChannelSwitcher(event) -> true
                dispatchFragmentKeyEvents(supportFragmentManager, event) -> true
                event.action == KeyEvent.ACTION_UP -> super.dispatchKeyEvent(event)
                else -> when (event.keyCode) {
                    KeyEvent.KEYCODE_VOLUME_UP -> {
                        volumeUp()
                        true
                    }
                    KeyEvent.KEYCODE_VOLUME_DOWN -> {
                        volumeDown()
                        true
                    }
                    KeyEvent.KEYCODE_VOLUME_MUTE -> {
                        volumeMute()
                        true
                    }
                    else -> super.dispatchKeyEvent(event)
                }
            }
        } catch (throwable: Throwable) {
            true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here ends the root-fragment subscription with the activity.
        disposable?.dispose()
        disposable = null
    }

    /**
     * Each read blocks until the preference stream emits its first value.
     */
    private val confirmExit
        get() = PreferencesRepository.getInstance(this).confirmForExit.blockingFirst()

    private val isHomeApp get() = DeviceRepository.getInstance(this).isDefaultHomeScreen

    /**
     * With the main fragment shown and the app set as the default home screen, back does nothing.
     * Otherwise the main fragment can consume back first; if it does not, exit() runs.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)

        if (fragment is MainFragment && isHomeApp) {
            /**
             * Ignore
             */
        } else if (fragment is MainFragment && !fragment.onBackPressed()) {
            exit()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * finishAffinity finishes this activity and the ones below it in the task that share its
     * affinity. With confirmation on, that happens only when the user picks yes in the modal.
     */
    private fun exit() {
        if (confirmExit) {
            Modal.Builder(this)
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
