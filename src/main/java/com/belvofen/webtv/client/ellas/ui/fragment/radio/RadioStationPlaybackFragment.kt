/*
 * Plays one radio channel inside the shared playback screen and lets the user switch channels by
 * key or through a channel list. onCreate gives the view model the channel id from the navigation
 * arguments. onCreateView registers observers: one shows an error dialog, and the other points the
 * player at each new playing channel id and starts playback. onViewCreated watches this screen's
 * back stack entry, so a channel id that another destination leaves under BACKSTACK_ENTRY_KEY is
 * applied when the screen resumes. Source describes the grouping the station came from and is
 * passed on to the channel list.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.FragmentEllasRadioPlaybackBinding
import com.belvofen.webtv.client.databinding.ViewEllasRadioPlaybackFooterBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioStationPlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.observe

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

class RadioStationPlaybackFragment : BasePlaybackFragment() {

    private lateinit var binding: FragmentEllasRadioPlaybackBinding
    private var footerBinding: ViewEllasRadioPlaybackFooterBinding? = null

    val model by viewModels<RadioStationPlaybackViewModel>()

    private val args by navArgs<RadioStationPlaybackFragmentArgs>()
    /**
     * Holds the id of the navigation destination that was current in onCreate.
     * getBackstackEntryResult uses it to find this screen's back stack entry.
     */
    var currentDestinationId: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The id is handed over in onCreate, before any view exists, so the model can start
        // loading as early as possible.
        model.setChannelId(args.channelId)
        currentDestinationId = findNavController().currentDestination?.id
    }

    override fun onCreatePlaybackView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEllasRadioPlaybackBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.player.setRadioChannelId(args.channelId)

        // If the channel is null or has no backgrounds, backgroundUrl becomes null.
        model.currentChannel.observe(this) {
            binding.backgroundUrl = it?.backgrounds?.firstOrNull()?.path
        }
        return binding.root
    }

    override fun providePlayerView(view: View): PlayerView {
        return binding.player
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Observed with the view lifecycle, not the fragment lifecycle. The dialog cannot be
        // dismissed, so the user must either retry or leave the screen.
        model.onError.observe(viewLifecycleOwner) { error ->
            val ctx = context ?: return@observe
            AlertDialog.Builder(ctx)
                .setTitle(R.string.error)
                .setMessage(error.findMessage(ctx))
                .setPositiveButton(R.string.retry) { _, _ ->
                    model.retry()
                }
                .setNegativeButton(R.string.close) { _, _ ->
                    findNavController().navigateUp()
                }
                .setCancelable(false)
                .show()
        }

        // playerView may be null, so the retune is skipped then, but play() is still called.
        model.playingChannelId.observe(viewLifecycleOwner) {
            playerView?.setRadioChannelId(it)
            play()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The fragment's view handles the event first. The base class sees it only when the view
        // returns false or there is no view.
        return view?.dispatchKeyEvent(event) == true || super.dispatchKeyEvent(event)
    }

    /**
     * Start and end follow reading direction. In a right-to-left layout, DPAD_RIGHT counts as
     * start and DPAD_LEFT as end.
     */
    private val keyCodeStart: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) {
            KeyEvent.KEYCODE_DPAD_RIGHT
        } else {
            KeyEvent.KEYCODE_DPAD_LEFT
        }

    private val keyCodeEnd: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) {
            KeyEvent.KEYCODE_DPAD_LEFT
        } else {
            KeyEvent.KEYCODE_DPAD_RIGHT
        }

    /**
     * Left and right open the channel list only while the controls are hidden. When the controls
     * are visible, these keys go on through the normal key handling.
     */
    private fun shouldOpenChannels(keyCode: Int): Boolean = !isControlsVisible() &&
            (keyCode == keyCodeStart || keyCode == keyCodeEnd)

    override fun onKeyDown(keyCode: Int): Boolean {
        // Any key press hides the footer at once, with no animation, before other checks run.
        setFooterVisible(visible = false, animate = false)

        if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode)
        if (!isVisible) return super.onKeyDown(keyCode)

        // If a child fragment occupies this view's container, the key is left unhandled (false),
        // so the child gets it.
        val id = view?.id ?: return false
        val child = childFragmentManager.findFragmentById(id)
        if (child != null) return false

        // A pending zap is cancelled before a new one can start.
        model.cancelZap()

        if (shouldOpenChannels(keyCode)) {
            channels()
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) return false

        // Re-emit the current channel id.
        model.currentChannelId.value?.let { model.currentChannelId.onNext(it) }

        showControls()

        // For example, DPAD_UP with hidden controls first shows the controls, then calls zapNext
        // and returns true. A key not listed here still shows the controls before going to the
        // base class.
        when (keyCode) {
            KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_DPAD_UP -> {
                model.zapNext()
            }
            KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_DPAD_DOWN -> {
                model.zapPrevious()
            }
            else -> return super.onKeyDown(keyCode)
        }
        return true
    }

    override fun onKeyUp(keyCode: Int): Boolean {
        // Releasing any key cancels a zap, before the base class handles the release.
        model.cancelZap()
        return super.onKeyUp(keyCode)
    }

    /**
     * Uses the loaded channel's id when there is one, otherwise the argument id. The Source
     * argument is passed on unchanged.
     */
    fun channels() {
        setControlsVisible(false)
        findNavController().navigate(
            RadioStationPlaybackFragmentDirections.actionPlaybackToRadioChannelsList(
                model.currentChannel.value?.id ?: args.channelId,
                args.source
            )
        )
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        footerBinding = ViewEllasRadioPlaybackFooterBinding.inflate(inflater, container, false)
        // Both the lifecycle owner and the fragment variable are set, so the footer layout's
        // expressions can reach this fragment.
        footerBinding?.lifecycleOwner = this
        footerBinding?.fragment = this
        return footerBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBackstackEntryResult()
    }

    private fun getBackstackEntryResult() {
        val backstackEntry = currentDestinationId?.let {
            findNavController().getBackStackEntry(it)
        }
        backstackEntry?.apply {
            // On each resume, the stored value is removed as it is read, so it is applied only
            // once. For example, if "42" is waiting under the key, ON_RESUME calls
            // setChannelId("42"), and later resumes find nothing.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && savedStateHandle.contains(BACKSTACK_ENTRY_KEY)) {
                    savedStateHandle.remove<String>(BACKSTACK_ENTRY_KEY)?.let { model.setChannelId(it) }
                }
            }
            manageLifecycleEventObserver(observer, this)
        }
    }

    /**
     * The back stack entry can outlive this view. The observer is removed when the view lifecycle
     * is destroyed, so recreating the view does not pile up observers on the same entry.
     */
    private fun manageLifecycleEventObserver(lifecycleEventObserver: LifecycleEventObserver, navBackStackEntry: NavBackStackEntry) {
        navBackStackEntry.lifecycle.addObserver(lifecycleEventObserver)
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    navBackStackEntry.lifecycle.removeObserver(lifecycleEventObserver)
                }
            }
        )
    }

    companion object {
        /**
         * Another destination must store its result under this exact key in this entry's
         * savedStateHandle.
         */
        const val BACKSTACK_ENTRY_KEY = "dialog_backstack_entry_key"
    }

    /**
     * Parcelable, so it can travel as a navigation argument. Only the wrapped entity is written to
     * the parcel; title is recomputed in the constructor when the object is rebuilt.
     */
    sealed class Source : Parcelable {
        @Parcelize
        data class Categories(val category: Category) : Source() {
            @IgnoredOnParcel
            override val title: String = category.title
        }
        @Parcelize
        data class Genres(val genre: Genre) : Source() {
            @IgnoredOnParcel
            override val title: String = genre.title
        }
        @Parcelize
        data class Languages(val language: Language) : Source() {
            @IgnoredOnParcel
            override val title: String = language.name
        }
        @Parcelize
        data class Countries(val country: Country) : Source() {
            @IgnoredOnParcel
            override val title: String = country.name
        }

        /**
         * Declared as CharSequence, while each variant overrides it with a String taken from its
         * entity.
         */
        abstract val title: CharSequence
    }

}
