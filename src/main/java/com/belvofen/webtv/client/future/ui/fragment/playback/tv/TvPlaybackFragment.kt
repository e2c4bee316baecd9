/*
 * Plays live TV channels, driven by TvPlaybackViewModel. The model's channel id selects a media
 * stream, and the fragment hands each stream to the base player and starts it. Remote-control keys
 * pass through dispatchKeyEvent and onKeyDown. They open the channel catalog, zap to the next or
 * previous channel, or show an options dialog on a long center press. The two footer bindings hold
 * a reference back to this fragment, so their layouts can reach epg, channels and
 * subtitleSettings. Inside an EPG parent that is not fullscreen, onKeyDown declines keys and
 * leaves them to the parent.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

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
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFutureTvPlaybackActionsGuideFooterBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvPlaybackFooterBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.fragment.AbstractEPGFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment
import com.belvofen.webtv.client.future.ui.viewmodel.TvPlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.util.toLiveData
import com.mux.stats.sdk.core.model.CustomerVideoData
import kotlinx.parcelize.Parcelize

/**
 * Implements the program guide's click listener, so channel and program picks from the guide land
 * here and report themselves handled by returning true.
 */
class TvPlaybackFragment : PlaybackFragment(), ProgramGuideDialogFragment.OnProgramClickListener {

    private val args: TvPlaybackFragmentArgs by navArgs()

    private var footerBinding: ViewFutureTvPlaybackFooterBinding? = null
    private var footerGuideBinding: ViewFutureTvPlaybackActionsGuideFooterBinding? = null

    val model: TvPlaybackViewModel by viewModels()
    val isPlayingLiveData: LiveData<Boolean> = isPlaying.toLiveData()

    /**
     * Reads the model's latest channel id. Writes go through setChannelId, the same entry point
     * used by the navigation argument, catalog picks and the options dialog.
     */
    var currentChannelId: String?
        get() = model.currentChannelId.value
        set(value) = model.setChannelId(value)

    override fun reload() = model.retry()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeds the model from the navigation argument, which may be null, before the observers
        // below are attached.
        model.setChannelId(args.channelId)

        // Each new stream replaces the current one, with empty Mux CustomerVideoData, and plays at
        // once.
        model.mediaStream.observe(this) {
            setMediaStream(it, CustomerVideoData())
            play()
        }

        model.isLoading.observe(this) { isLoading.value = it }

        model.onError.observe(this) {
            // A null context means the fragment is detached, so the error is dropped. The dialog
            // cannot be cancelled: the user must either retry through model.retry or leave with
            // navigateUp.
            AlertDialog.Builder(context ?: return@observe)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ -> reload() }
                .setNegativeButton(R.string.close) { _, _ -> findNavController().navigateUp() }
                .setCancelable(false)
                .show()
        }

        model.onRecordError.observe(this) {
            Toast.makeText(context ?: return@observe, it.findMessage(context), Toast.LENGTH_LONG).show()
        }

        model.onRecordSuccess.observe(this) {
            Toast.makeText(context ?: return@observe, R.string.program_recorded, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A blank id becomes null rather than being passed on to the model.
     */
    override fun onChannelClick(tvChannelId: String) = true.also { model.setChannelId(tvChannelId.takeIf { it.isNotBlank() }) }

    override fun onProgramClick(tvChannelId: String, tvProgramId: String) = true.also {
        findNavController().navigate(TvPlaybackFragmentDirections.tvPlaybackToProgramPlayback(tvChannelId, tvProgramId))
    }

    /**
     * Start and end follow reading direction: with is_right_to_left set, start is DPAD_RIGHT. The
     * resource is read again on each access.
     */
    private val keyCodeStart: Int get() = if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
    private val keyCodeEnd: Int get() = if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT

    /**
     * Checks whether [keyCode] should open the channel catalog.
     *
     * @param keyCode [KeyEvent] code
     * @return true if catalog should be opened
     */
    private fun shouldOpenChannels(keyCode: Int) = when {
        // With the controls hidden, any horizontal press opens the catalog.
        !isControlsVisible -> keyCode == keyCodeStart || keyCode == keyCodeEnd
        else -> footerBinding?.run {
            // With the controls shown, the catalog opens only from the edge control in the pressed
            // direction. For example, in LTR, pressing left while epg has focus opens it. Pressing
            // right needs focus on playPause, or on tvList when playPause is hidden. Without a
            // footer binding, the result is false.
            when (keyCode) {
                keyCodeStart -> epg.isFocused
                keyCodeEnd -> when {
                    playPause.isVisible -> playPause
                    else -> tvList
                }.isFocused
                else -> false
            }
        } ?: false
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Only a long press of center on key down opens the options, and not embedded in an EPG
            // screen that is not fullscreen, where the guide gets the keys (as in onKeyDown). A short
            // press goes on to the default handling.
            if (event.action == KeyEvent.ACTION_DOWN && event.isLongPress && (parentFragment as? AbstractEPGFragment)?.isFullscreen != false) {
                setFooterGuideVisible(false)
                // With no current channel, no dialog appears, but the event is still consumed.
                currentChannelId?.let { showOptions(it) }
                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        // Any key press hides the guide footer.
        setFooterGuideVisible(false)

        if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode)
        if (!isVisible) return super.onKeyDown(keyCode)
        if (parentFragment is AbstractEPGFragment && !(parentFragment as AbstractEPGFragment).isFullscreen) return false

        // When a child fragment such as the catalog occupies this view's container, the key is
        // declined so it goes to the child. Without a view, the key is declined too.
        if (childFragmentManager.findFragmentById(view?.id ?: return false) != null) return false

        // Every key press cancels any pending zap before new handling starts.
        model.cancelZap()

        when {
            shouldOpenChannels(keyCode) -> channels()
            keyCode == KeyEvent.KEYCODE_BACK -> return false
            else -> {
                model.currentChannelId.value?.let { model.currentChannelId.onNext(it) }
                // Any key that does not open the catalog shows the controls, even when it falls
                // through to the base handler below.
                isControlsVisible = true

                // Up and channel-up zap to the next channel; down and channel-down zap to the
                // previous one.
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP,
                    KeyEvent.KEYCODE_CHANNEL_UP -> model.zapNext()
                    KeyEvent.KEYCODE_DPAD_DOWN,
                    KeyEvent.KEYCODE_CHANNEL_DOWN -> model.zapPrevious()
                    else -> return super.onKeyDown(keyCode)
                }
            }
        }

        return true
    }

    private fun showOptions(channelId: String) {
        // findNavController throws when no NavHost holds this fragment, for example when it is
        // embedded through create. In that case the navigation-only option is omitted.
        val navController: NavController? = runCatching { findNavController() }.getOrNull()
        val options = listOfNotNull(
            OptionsDialog.Option(titleRes = R.string.play_channel) {
                model.setChannelId(channelId.takeIf { it.isNotBlank() })
            },
            OptionsDialog.Option(titleRes = R.string.record_program) {
                model.recordCurrentProgram()
            },
            OptionsDialog.Option(titleRes = R.string.add_to_favorites) {
                model.toggleChannelFavorite()
            },
            if (navController != null && resources.getBoolean(R.bool.is_multiscreen_available)) {
                OptionsDialog.Option(titleRes = R.string.play_in_multiscreen) {
                    navController.navigate(
                        TvPlaybackFragmentDirections.tvPlaybackToMultiscreen(
                            channelId
                        )
                    )
                }
            } else null
        )
        OptionsDialog(context ?: return, *options.toTypedArray()).show()
    }

    override fun onKeyUp(keyCode: Int): Boolean {
        // Releasing any key also cancels a pending zap before the base handling runs.
        model.cancelZap()
        return super.onKeyUp(keyCode)
    }

    fun epg() {
        hideControls()
        // Inside an EPG parent, this only leaves fullscreen. Otherwise it navigates to the EPG for
        // the loaded channel, or does nothing when no channel is loaded yet.
        when (val epgFragment = parentFragment) {
            is AbstractEPGFragment -> epgFragment.isFullscreen = false
            else -> findNavController().navigate(
                TvPlaybackFragmentDirections.tvPlaybackToEpg(
                    model.currentChannel.value?.id ?: return
                )
            )
        }
    }

    fun subtitleSettings() {
        subtitleSettings(model.currentChannel.value?.id)
    }

    /**
     * The guide footer is shown first. The catalog opens on the loaded channel, falling back to
     * the argument id, in this view's own container. If there is no view, the method returns early
     * and the controls stay as they were.
     */
    fun channels() {
        setFooterGuideVisible(true)

        CatalogFragment.create(
            model.currentChannel.value?.id ?: args.channelId,
            args.source
        ) { onChannelClick(it) }.show(view?.id ?: return, childFragmentManager)

        isControlsVisible = false
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?
    ): View? = ViewFutureTvPlaybackFooterBinding.inflate(
        inflater, root, false
    ).apply {
        // Kept so shouldOpenChannels can check focus within the footer.
        footerBinding = this
        lifecycleOwner = viewLifecycleOwner
        // The layout's fragment variable lets footer actions call methods on this fragment.
        fragment = this@TvPlaybackFragment
    }.root

    override fun onCreateFooterGuideView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ViewFutureTvPlaybackActionsGuideFooterBinding.inflate(
        inflater, root, false
    ).apply {
        footerGuideBinding = this
        lifecycleOwner = viewLifecycleOwner
        fragment = this@TvPlaybackFragment
    }.root

    /**
     * Parcelable so a source can travel in the navigation arguments. Each kind exposes its
     * entity's title or name as the heading.
     */
    sealed class Source : Parcelable {
        abstract val title: CharSequence

        @Parcelize
        data class Categories(val category: Category) : Source() {
            override val title = category.title
        }

        @Parcelize
        data class Genres(val genre: Genre) : Source() {
            override val title = genre.title
        }

        @Parcelize
        data class Languages(val language: Language) : Source() {
            override val title = language.name
        }

        @Parcelize
        data class Countries(val country: Country) : Source() {
            override val title = country.name
        }
    }

    companion object {

        /**
         * Builds the same argument bundle that navigation would, so navArgs resolves when the
         * fragment is created directly.
         */
        fun create(channelId: String?, source: Source?) = TvPlaybackFragment().apply {
            arguments = TvPlaybackFragmentArgs(channelId, source).toBundle()
        }
    }
}
