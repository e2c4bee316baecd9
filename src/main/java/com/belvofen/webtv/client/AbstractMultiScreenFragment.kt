/*
 * Hosts a grid of four player screens, each fed by its own LiveData slot of MediaStream, and
 * tracks which single screen has sound. Subclasses push streams in with setSource and react to
 * taps through onScreenClick. The observers set up in onCreateView then swap each player's stream
 * and toggle its add-source and progress views. Changing currentAudioFocus unmutes one player and
 * mutes the rest. setFullScreen hides every other screen and hides the nav bar and logo, and
 * tapping the full-screen screen restores the grid through clearFullScreen. Nearly everything here
 * reads the view binding, so it is only usable after onCreateView has run.
 */
package com.belvofen.webtv.client

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.databinding.FragmentMultiscreenBinding
import com.belvofen.webtv.client.databinding.ViewMultiscreenScreenBinding
import com.belvofen.webtv.client.future.ui.fragment.MainFragment
import kotlin.properties.Delegates

abstract class AbstractMultiScreenFragment : Fragment() {

    private lateinit var viewBinding: FragmentMultiscreenBinding
    /**
     * Holds one slot per screen, sized from screens. It is lazy so that its first access, in
     * onCreateView, comes after viewBinding is set; an earlier access would hit the uninitialized
     * lateinit.
     */
    private val sources: Array<MutableLiveData<MediaStream>> by lazy {
        Array(screens.size) { MutableLiveData<MediaStream>() }
    }
    /**
     * Rebuilt from the current binding on every read. The array order gives the screen index, so
     * index 0 is screen1 and matches SCREEN1_INDEX.
     */
    private val screens: Array<ViewMultiscreenScreenBinding>
        get() = arrayOf(
            viewBinding.screen1,
            viewBinding.screen2,
            viewBinding.screen3,
            viewBinding.screen4
        )

    /**
     * Index of the only screen allowed to play sound. Assigning an equal value does nothing. A new
     * value reapplies the mute state, which reads viewBinding and so needs the view to exist.
     */
    var currentAudioFocus: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateAudioFocus()
        }
    }

    private fun updateAudioFocus() {
        for ((i, screen) in screens.withIndex()) {
            // Example: with focus 2, players 0, 1 and 3 are muted and only screen 2 shows the
            // audio-focus marker.
            screen.player.isMuted = i != currentAudioFocus
            screen.audioFocus.visibility = if (i == currentAudioFocus) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentMultiscreenBinding.inflate(inflater, container, false)
        // Dims each screen's add-source button to half opacity while focus is outside that screen,
        // so only the focused screen's button is fully opaque.
        viewBinding.root.viewTreeObserver.addOnGlobalFocusChangeListener { _, _ ->
            for (screen in screens) {
                screen.addSource.alpha =
                    if (screen.root.findFocus() == null) .5f
                    else 1f
            }
        }
        // Registers the observers before any stream can arrive. Each observer updates only its own
        // screen.
        for (i in sources.indices) {
            initPlayer(sources[i], screens[i])
        }
        for ((i, screen) in screens.withIndex()) {
            initOnScreenClick(i, screen)
            // Moving focus onto a screen takes audio only if that screen already has a stream;
            // focusing an empty screen leaves audio where it was.
            screen.root.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    sources[i].value?.let {
                        currentAudioFocus = i
                    }
                }
            }
        }
        // Applies the initial mute state explicitly, because the observable reacts only to changes
        // and the starting value 0 has not changed.
        updateAudioFocus()
        viewBinding.root.keepScreenOn = true
        // Starts with focus on the first screen, so key navigation has a starting point.
        screens.first().root.requestFocus()
        return viewBinding.root
    }

    private fun checkScreenIndex(screenIndex: Int) {
        require(screenIndex in screens.indices) {
            "Invalid screen index: $screenIndex. must be in [0..${screens.size - 1}]"
        }
    }

    private fun checkSourceIndex(sourceIndex: Int) {
        require(sourceIndex in sources.indices) {
            "Invalid source index: $sourceIndex. must be in [0..${sources.size - 1}]"
        }
    }

    private fun getProgressForScreen(screenIndex: Int): ContentLoadingProgressBar {
        checkScreenIndex(screenIndex)
        return screens[screenIndex].progress
    }

    fun showProgress(screenIndex: Int) {
        getProgressForScreen(screenIndex).show()
    }

    fun hideProgress(screenIndex: Int) {
        getProgressForScreen(screenIndex).hide()
    }

    fun setSource(index: Int, stream: MediaStream?) {
        checkSourceIndex(index)
        // postValue hands the value to the main thread later, so a getSource call right after this
        // may still return the previous stream. The observer from initPlayer applies the new value
        // when it arrives.
        sources[index].postValue(stream)
        // Clearing a slot with null leaves audio focus unchanged; a new stream takes it.
        if (stream != null) {
            currentAudioFocus = index
        }
    }

    /**
     * Reads the slot directly without checkSourceIndex, so an out-of-range index throws the
     * array's own exception rather than the require message.
     */
    fun getSource(screenIndex: Int) = sources[screenIndex].value

    abstract fun onScreenClick(screenIndex: Int)

    private fun initOnScreenClick(screenIndex: Int, screen: ViewMultiscreenScreenBinding) =
        screen.root.setOnClickListener {
            // A screen counts as full screen when both layout dimensions are MATCH_PARENT, which
            // only setFullScreen(binding, true) assigns.
            if (it.isFullScreen()) {
                clearFullScreen()
            } else {
                onScreenClick(screenIndex)
            }
        }

    private fun View.isFullScreen() =
        layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
                && layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT

    private fun setFullScreen(binding: ViewMultiscreenScreenBinding, fullScreen: Boolean) {
        binding.player.isPlaying = fullScreen
        binding.root.layoutParams.width =
            if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else 0
        binding.root.layoutParams.height =
            if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else 0
        binding.root.requestLayout()
        // Strips the border, focus foreground and audio marker from every screen; clearFullScreen
        // puts them back.
        binding.root.background = null
        binding.root.foreground = null
        binding.audioFocus.visibility = View.GONE
        // INVISIBLE keeps the hidden screens in the layout, unlike GONE, which would remove them.
        binding.root.visibility = if (fullScreen) View.VISIBLE else View.INVISIBLE
        binding.player.isVideoShowing = fullScreen
    }

    fun setFullScreen(screenIndex: Int) {
        checkScreenIndex(screenIndex)
        for ((i, binding) in screens.withIndex()) {
            setFullScreen(binding, screenIndex == i)
            // Audio follows the screen that is shown.
            currentAudioFocus = screenIndex
        }
        // Hides the nav bar and logo so the chosen screen covers the fragment. When
        // MainFragment.get returns null, only the logo is hidden.
        MainFragment.get(this)?.isNavBarVisible = false
        viewBinding.root.findViewById<View?>(br.com.ittv.mw.client.tv.R.id.logo)?.visibility = View.GONE
    }

    fun clearFullScreen() {
        for ((i, binding) in screens.withIndex()) {
            setFullScreen(binding, false)
            binding.root.visibility = View.VISIBLE
            binding.root.background = AppCompatResources.getDrawable(
                binding.root.context,
                R.drawable.bg_item_border
            )
            binding.root.foreground = AppCompatResources.getDrawable(
                binding.root.context,
                R.drawable.multiscreen_screen_focus
            )
            binding.audioFocus.visibility =
                if (currentAudioFocus == i) View.VISIBLE else View.GONE
            // Video shows only on screens that have a stream, while every player, filled or empty,
            // is set playing again.
            binding.player.isVideoShowing = sources[i].value != null
            binding.player.isPlaying = true
        }
        // Returns focus to the screen that holds audio, which is the one that was full screen.
        screens[currentAudioFocus].root.requestFocus()
        MainFragment.get(this)?.isNavBarVisible = true
        viewBinding.root.findViewById<View?>(br.com.ittv.mw.client.tv.R.id.logo)?.visibility = View.VISIBLE
    }

    private fun initPlayer(source: LiveData<MediaStream>, screen: ViewMultiscreenScreenBinding) =
        screen.player.run {
            // Ties the player to the view lifecycle, not the fragment's, so it follows the view
            // when it is destroyed and recreated.
            setLifecycleOwner(viewLifecycleOwner)
            screen.player.shouldShowBufferingIndicator =
                resources.getBoolean(
                    R.bool.buffering_indicator_enabled
                )
            // Runs for every value posted to this slot, including null, which returns the screen
            // to its empty add-source state.
            source.observe(viewLifecycleOwner) { stream ->
                screen.player.setMediaStream(stream)
                screen.addSource.visibility = if (stream == null) View.VISIBLE else View.GONE
                screen.player.visibility = if (stream == null) View.GONE else View.VISIBLE
                screen.player.isVideoShowing = stream != null
                screen.audioFocus.visibility = if (stream == null) View.GONE else View.VISIBLE
                if (stream != null) {
                    screen.progress.hide()
                }
            }
        }

    companion object {
        const val SCREEN1_INDEX = 0
        const val SCREEN2_INDEX = 1
        const val SCREEN3_INDEX = 2
        const val SCREEN4_INDEX = 3
    }
}
