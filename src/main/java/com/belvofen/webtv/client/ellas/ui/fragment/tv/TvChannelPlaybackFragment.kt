/*
 * Plays the live TV channel named in the navigation arguments and handles channel switching,
 * zapping, recording and info dialogs from remote keys and footer buttons. The selected channel id
 * is held by TvChannelPlaybackViewModel, not by the fragment. The fragment observes the model's
 * playing channel id to retune the player, and its error and record events to show dialogs and
 * toasts. Key presses pass through dispatchKeyEvent to onKeyDown, which opens the channel catalog,
 * zaps, records or falls back to the base class, while onKeyUp cancels zapping. When the parent is
 * an AbstractEPGFragment, the EPG action and key handling change to respect the parent's
 * fullscreen state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewEllasTvPlaybackFooterBinding
import com.belvofen.webtv.client.ellas.EllasKeyEvent
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.future.ui.fragment.AbstractEPGFragment
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import kotlinx.parcelize.Parcelize

class TvChannelPlaybackFragment : BasePlaybackFragment(), ProgramGuideDialogFragment.OnProgramClickListener {

    val model by viewModels<TvChannelPlaybackViewModel>()
    private val args by navArgs<TvChannelPlaybackFragmentArgs>()

    /**
     * Starts at 0 but is replaced in onCreate with the current navigation destination id, which
     * isMultiscreenAvailable compares against.
     */
    var currentDestinationId: Int? = 0

    /**
     * Reads and writes go through the model, so setting this behaves exactly like calling
     * model.setChannelId.
     */
    var currentChannelId: String?
        get() = model.currentChannelId.value
        set(value) = model.setChannelId(value)

    fun reload() {
        model.retry()
    }

    /**
     * Controls are hidden before navigating. The catalog receives the model's current channel id,
     * or the argument id if no channel has loaded yet.
     */
    fun channels() {
        hideControls {
            findNavController().navigate(
                TvChannelPlaybackFragmentDirections.tvPlaybackToCatalogFragment(
                    model.currentChannel.value?.id ?: args.channelId,
                    args.source
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeds the model from the navigation argument on every onCreate, including after
        // recreation.
        model.setChannelId(args.channelId)
        currentDestinationId = findNavController().currentDestination?.id
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each new playing channel id retunes the player view and restarts playback; the observer
        // is tied to the view lifecycle, so it stops when the view is destroyed.
        model.playingChannelId.observe(viewLifecycleOwner) { channelId ->
            playerView?.setChannelId(channelId)
            play()
        }
        // The dialog cannot be cancelled, so the user must either retry or leave the screen.
        // Nothing is shown if the fragment has no context.
        model.onError.observe(viewLifecycleOwner) { error ->
            AlertDialog.Builder(context ?: return@observe)
                .setTitle(R.string.error)
                .setMessage(error.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ ->
                    model.retry()
                }
                .setNegativeButton(R.string.close) { _, _ ->
                    findNavController().navigateUp()
                }
                .setCancelable(false)
                .show()
        }
        model.onRecordError.observe(viewLifecycleOwner) { error ->
            Toast.makeText(context ?: return@observe, error.findMessage(context), Toast.LENGTH_LONG)
                .show()
        }
        model.onRecordSuccess.observe(viewLifecycleOwner) {
            Toast.makeText(context ?: return@observe, R.string.program_recorded, Toast.LENGTH_SHORT)
                .show()
        }
        // The base playback view is wrapped to fill a ChannelSwitcherView, whose selections are
        // forwarded to the model as a new channel id.
        return ChannelSwitcherView(inflater.context).apply {
            addView(
                super.onCreateView(inflater, this, savedInstanceState),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setListener {
                model.setChannelId(it.id)
            }
        }
    }

    override fun onChannelClick(tvChannelId: String): Boolean {
        // A blank id is passed to the model as null rather than as an empty string.
        model.setChannelId(tvChannelId.takeIf { it.isNotBlank() })
        return true
    }

    override fun onProgramClick(tvChannelId: String, tvProgramId: String): Boolean {
        findNavController().navigate(
            TvChannelPlaybackFragmentDirections.tvPlaybackToProgramPlayback(tvChannelId, tvProgramId)
        )
        return true
    }

    /**
     * Identifies the grouping the user browsed from; the title is taken from the wrapped category,
     * genre, language or country. It is passed on with catalog navigation.
     */
    sealed class Source : Parcelable {

        abstract val title: CharSequence

        @Parcelize
        data class Categories(val category: Category) : Source() {
            override val title: String = category.title
        }

        @Parcelize
        data class Genres(val genre: Genre) : Source() {
            override val title: String = genre.title
        }

        @Parcelize
        data class Languages(val language: Language) : Source() {
            override val title: String = language.name
        }

        @Parcelize
        data class Countries(val country: Country) : Source() {
            override val title: String = country.name
        }
    }

    /**
     * The start edge of the reading direction: DPAD_RIGHT in right-to-left layouts, otherwise
     * DPAD_LEFT; keyCodeEnd is the mirror.
     */
    private val keyCodeStart
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT

    private val keyCodeEnd
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT

    /**
     * With controls hidden, any start or end press opens channels. With controls shown, only
     * moving past the edge of the visible footer row counts. For example, with three visible
     * buttons and the third focused, keyCodeEnd gives true while keyCodeStart gives false. If no
     * footer is inflated, the result is false.
     */
    private fun shouldOpenChannels(keyCode: Int): Boolean {
        if (!isControlsVisible()) return keyCode == keyCodeStart || keyCode == keyCodeEnd
        val footerBinding = footerBinding ?: return false
        val visibleButtons = (0 until footerBinding.buttons.childCount)
            .mapNotNull {
                footerBinding.buttons.getChildAt(it)
            }
            .filter {
                it.isVisible
            }
        return when (keyCode) {
            keyCodeStart -> visibleButtons.firstOrNull()?.isFocused ?: false
            keyCodeEnd -> visibleButtons.lastOrNull()?.isFocused ?: false
            else -> false
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The base class always sees the event first. The root view then gets it too, and the
        // event counts as handled if either consumed it.
        val handled = super.dispatchKeyEvent(event)
        return view?.dispatchKeyEvent(event) == true || handled
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        // This check comes before showControls, so an edge press opens the catalog without first
        // revealing the controls.
        if (shouldOpenChannels(keyCode)) {
            channels()
            return true
        }
        showControls()
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                super.onKeyDown(keyCode)
            }
            else -> {
                // When the fragment is hidden, the base class handles the key.
                if (!isVisible) return super.onKeyDown(keyCode)
                (parentFragment as? AbstractEPGFragment)?.apply {
                    // Inside an EPG parent that is not fullscreen, returning false leaves the key
                    // to the parent.
                    if (!isFullscreen) return false
                }
                val view = view ?: return false
                // A child fragment occupying this view takes precedence, so the key is not
                // consumed here.
                val child = childFragmentManager.findFragmentById(view.id)
                if (child != null) return false
                model.cancelZap()
                if (keyCode == KeyEvent.KEYCODE_BACK) return false
                // Pushes the current id back into currentChannelId so its subscribers receive it
                // again before zapping.
                model.currentChannelId.value?.let {
                    model.currentChannelId.onNext(it)
                }
                when (keyCode) {
                    // Up keys call zapNext and down keys call zapPrevious; the info and record
                    // keys open the info dialog or record the current program.
                    KeyEvent.KEYCODE_DPAD_UP,
                    KeyEvent.KEYCODE_CHANNEL_UP -> {
                        model.zapNext()
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN,
                    KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                        model.zapPrevious()
                        true
                    }
                    EllasKeyEvent.KEY_CODE_INFO -> {
                        info()
                        true
                    }
                    EllasKeyEvent.KEY_CODE_REC -> {
                        model.recordCurrentProgram()
                        true
                    }
                    else -> super.onKeyDown(keyCode)
                }
            }
        }
    }

    /**
     * Releasing any key stops zapping and schedules the controls to hide.
     */
    override fun onKeyUp(keyCode: Int): Boolean {
        model.cancelZap()
        hideControlsDelayed()
        return super.onKeyUp(keyCode)
    }

    /**
     * Inside an EPG parent, this only leaves fullscreen. Otherwise it navigates to the EPG for the
     * current channel, or does nothing if no channel is loaded.
     */
    fun epg() {
        setControlsVisible(false)
        val epgFragment = parentFragment as? AbstractEPGFragment
        when {
            epgFragment != null -> {
                epgFragment.isFullscreen = false
            }
            else -> {
                val channelId = model.currentChannel.value?.id ?: return
                findNavController().navigate(
                    TvChannelPlaybackFragmentDirections.tvPlaybackToEpg(channelId)
                )
            }
        }
    }

    /**
     * True only when this fragment is the tvChannelPlayback destination and the resource flag
     * allows multiscreen.
     */
    val isMultiscreenAvailable: Boolean get() {
        return currentDestinationId == R.id.tvChannelPlayback
                && resources.getBoolean(R.bool.is_multiscreen_available)
    }

    fun goToMultiscreen() {
        findNavController().navigate(
            TvChannelPlaybackFragmentDirections.tvPlaybackToMultiscreen(currentChannelId)
        )
    }

    /**
     * Opens program playback for the current program; nothing happens while no program is known.
     */
    fun restartProgram() {
        val program = model.currentProgram.value ?: return
        findNavController().navigate(
            TvChannelPlaybackFragmentDirections.tvPlaybackToProgramPlayback(program.channelId, program.id)
        )
    }

    fun epgList() {
        val channelId = model.currentChannel.value?.id ?: return
        findNavController().navigate(
            TvChannelPlaybackFragmentDirections.tvPlaybackToEpgDialog(channelId = channelId)
        )
    }

    /**
     * Title and message fall back from program to channel to an empty string. The OK button is
     * given focus when the dialog shows, so a remote can dismiss it.
     */
    fun info() {
        val program = model.currentProgram.value
        val channel = model.currentChannel.value
        AlertDialog.Builder(requireContext())
            .setTitle(program?.title ?: channel?.title ?: "")
            .setMessage(program?.description ?: channel?.description ?: "")
            .setPositiveButton(R.string.ok, null)
            .create()
            .apply {
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                    }
                }
            }
            .show()
    }

    /**
     * Built lazily on first access. The merged pair is emitted only when both program and channel
     * have values. The result is true if either description has non-blank text: for example, a
     * blank program description with channel description "News" gives true.
     */
    val isInfoAvailable: LiveData<Boolean> by lazy {
        val currentProgram = model.currentProgram
        val currentChannel = model.currentChannel
        // Emits the program/channel pair only once both sources have a value
        val combined = MediatorLiveData<Pair<TvChannelProgram?, TvChannel?>>()
        combined.addSource(currentProgram) { program ->
            val channel = currentChannel.value ?: return@addSource
            combined.value = program to channel
        }
        combined.addSource(currentChannel) { channel ->
            val program = currentProgram.value ?: return@addSource
            combined.value = program to channel
        }
        combined.map {
            !it.first?.description.isNullOrBlank() || !it.second?.description.isNullOrBlank()
        }
    }

    /**
     * Set when the footer is inflated and null before that; shouldOpenChannels reads it to find
     * the footer buttons.
     */
    private var footerBinding: ViewEllasTvPlaybackFooterBinding? = null

    override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?) =
        ViewEllasTvPlaybackFooterBinding.inflate(inflater, root, false)
            .apply {
                footerBinding = this
                // Exposes this fragment and its lifecycle to the footer binding.
                lifecycleOwner = this@TvChannelPlaybackFragment
                fragment = this@TvChannelPlaybackFragment
                // Marks the title as selected, a state a TextView needs before a marquee can
                // scroll.
                channelTitle.isSelected = true
            }
            .root

    fun toggleChannelFavorite() {
        model.toggleChannelFavorite()
    }

    /**
     * Hides the controls first, then opens subtitle settings for the current channel id, which may
     * be null.
     */
    fun subtitleSettings() {
        setControlsVisible(false)
        playerView?.subtitleSettings(model.currentChannel.value?.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A channel picked in the catalog comes back here and is applied the same way as a direct
        // channel click.
        CatalogFragment.getResult(this) {
            onChannelClick(it)
        }
    }
}
