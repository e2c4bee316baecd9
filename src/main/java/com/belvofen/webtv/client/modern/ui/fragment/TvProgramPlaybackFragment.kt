/*
 * Plays a recorded TV program in a Leanback video fragment, with a playback row, an actions row
 * and a recommended-channels row held in one sparse adapter. The view model's state stream drives
 * everything visible: the error panel, the header, the progress bar, the skip flags, the aspect
 * ratio and the media stream handed to the player adapter. Player events come back through a
 * PlayerAdapter callback that handles the first preparation, playback errors and buffering. Key
 * events reveal the controls overlay or drive play and pause, and onPause/onResume save and
 * restore the position and play state.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.model.TvProgramPlaybackViewModel
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.ActionFavorites
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.ActionProgramGuide
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.ActionSwitchSubtitlesAndAudio
import com.belvofen.webtv.client.modern.presenter.PlaybackActionPresenter
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.TvProgramPlaybackRowPresenter
import com.belvofen.webtv.client.modern.presenter.selector.TvProgramPlaybackPresenterSelector
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.DispatchKeyEventDelegate
import com.belvofen.webtv.client.modern.util.ui.MultiStateVideoFragment
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TrackSelectionDialogFragment
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.unixTime
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.ui.ObservableAwareLifecycleOwner
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.SubtitleView
import com.mux.stats.sdk.core.model.CustomerVideoData

class TvProgramPlaybackFragment : MultiStateVideoFragment(),
    ObservableAwareLifecycleOwner,
    AdViewProvider,
    BaseOnItemViewClickedListener<Any>,
    DispatchKeyEventDelegate,
    BaseOnItemViewSelectedListener<Any>,
    ProgramGuideDialogFragment.OnProgramClickListener {
    companion object {
        /**
         * Keys into the sparse adapter, which orders rows by key, so the rows appear as playback,
         * actions, recommended. The playback key is also used to find the row index when it must
         * be redrawn.
         */
        private const val PLAYBACK_ROW_ID = 0
        private const val ACTIONS_ROW_ID = 1
        private const val RECOMMENDED_ROW_ID = 3

        /**
         * dispatchKeyEvent returns false for these so they reach the system unchanged and never
         * pop up the controls overlay.
         */
        private val IGNORED_KEYS = arrayOf(
            KeyEvent.KEYCODE_VOLUME_MUTE,
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_BACK
        )

        /**
         * The argument keys must match the ones read back by the channelId and programId getters
         * below.
         */
        fun create(channelId: String, programId: String): TvProgramPlaybackFragment {
            return TvProgramPlaybackFragment().apply {
                arguments = bundleOf(
                    "channelId" to channelId,
                    "programId" to programId
                )
            }
        }
    }

    /**
     * Assigned in onCreate; the state observer in onCreateView and onResume rely on it, which the
     * fragment lifecycle order makes safe.
     */
    private lateinit var playbackRow: TvProgramPlaybackRowPresenter.PlaybackRow
    private var errorView: View? = null
    private var headerView: View? = null
    /**
     * Saved in onPause and restored in onResume. Before any pause they are 0 and false, so the
     * first onResume seeks to 0 and calls pause().
     */
    private var seekPosition: Long = 0
    private var wasPlaying: Boolean = false

    private val adapter = SparseArrayObjectAdapter(TvProgramPlaybackPresenterSelector())
    private val model by viewModels<TvProgramPlaybackViewModel>()

    /**
     * Created on first access, which happens in onCreate when the playback row is built. By then
     * every field initializer has run, so playerAdapterCallback is already set. onViewCreated sets
     * the display again once the view exists.
     */
    private val playerAdapter: ExoPlayerAdapter by lazy {
        ExoPlayerAdapter(requireContext()).apply {
            callback = playerAdapterCallback
            setDisplay(surfaceView)
            setAdUIViewGroupProvider(this@TvProgramPlaybackFragment)
        }
    }

    private val actionsAdapter = ArrayObjectAdapter(PlaybackActionPresenter(this))
    private val recommendedChannelsAdapter = ArrayObjectAdapter(TvChannelPresenter())

    private val playerAdapterCallback = object : PlayerAdapter.Callback() {
        // Set after the first prepared state, so later preparations of this adapter keep their
        // position instead of jumping back to 0.
        private var seekProcessed = false

        override fun onPreparedStateChanged(adapter: PlayerAdapter?) {
            // Start the recording from its beginning once, on first preparation
            if (!seekProcessed && adapter?.isPrepared == true) {
                adapter.seekTo(0)
                seekProcessed = true
            }
        }

        // The first retry click only resets the player's data source. After that click the button
        // is rebound so a second click reloads through the model. A later state change also
        // rebinds the button to reload.
        override fun onError(adapter: PlayerAdapter?, errorCode: Int, errorMessage: String?) {
            errorView?.isVisible = true
            errorView?.findViewById<Button>(R.id.retryButton)?.setOnClickListener {
                progressBarManager.show()
                playerAdapter.resetDataSource()
                errorView?.isVisible = false
                errorView?.findViewById<Button>(R.id.retryButton)?.setOnClickListener {
                    model.reload()
                }
            }
            // Focus goes to the retry button so D-pad presses land on it, and dispatchKeyEvent
            // then passes every key straight through.
            errorView?.findViewById<Button>(R.id.retryButton)?.postRequestFocus()
            errorView?.findViewById<TextView>(R.id.errorMessage)?.text = errorMessage
            progressBarManager.hide()
        }

        override fun onBufferingStateChanged(adapter: PlayerAdapter?, start: Boolean) {
            progressBarManager.apply { if (start) show() else hide() }
        }
    }

    /**
     * orEmpty gives "" when the fragment was built without arguments.
     */
    private val channelId: String
        get() = arguments?.getString("channelId").orEmpty()

    private val programId: String
        get() = arguments?.getString("programId").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A resource flag decides whether buffering and loading ever show the progress bar.
        if (resources.getBoolean(R.bool.buffering_indicator_enabled)) {
            progressBarManager.enableProgressBar()
        } else {
            progressBarManager.disableProgressBar()
        }

        // it.total is both the plural selector and the formatted count. When the fragment is
        // already detached, there is no dialog and no pop.
        model.onContentRestricted {
            // Captured before popBackStack, so the retry handler can still add a fresh instance
            // after this fragment has left its manager.
            val fm = parentFragmentManager
            val ctx = context ?: return@onContentRestricted

            AlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.limits_exceeded))
                .setMessage(
                    ctx.getString(
                        R.string.limits_exceeded_message,
                        ctx.resources.getQuantityString(R.plurals.devices, it.total, it.total)
                    )
                )
                .setPositiveButton(R.string.retry) { _, _ ->
                    val id = model.channelId ?: return@setPositiveButton
                    // The ids are read from the model when the button is clicked, not from this
                    // fragment's arguments, so a program picked from the guide is the one retried.
                    val programId = model.programId ?: return@setPositiveButton
                    fm.add(create(id, programId))
                }
                .setNegativeButton(R.string.ok, null)
                .show()
            fm.popBackStack()
        }

        model.setTvChannelAndProgram(channelId, programId)
        playbackRow = TvProgramPlaybackRowPresenter.PlaybackRow(playerAdapter).apply {
            // Cycles 16:9 -> 4:3 -> original -> 16:9
            setOnChangeAspectRatioListener {
                // Exact float match against the stored ratio. Any other value, including a stream
                // ratio such as 2.35 or null, moves on to 16:9.
                this@TvProgramPlaybackFragment.aspectRatio = when (this@TvProgramPlaybackFragment.aspectRatio) {
                    16f / 9 -> 4f / 3
                    4f / 3 -> null
                    else -> 16f / 9
                }
                // null (original ratio) is passed to the row as 0f, and the row is then notified
                // so its presenter rebinds.
                playbackRow.aspectRatio = this@TvProgramPlaybackFragment.aspectRatio ?: 0f
                this@TvProgramPlaybackFragment.adapter.notifyItemRangeChanged(
                    this@TvProgramPlaybackFragment.adapter.indexOf(PLAYBACK_ROW_ID), 1
                )
            }
            setOnNextListener { model.next() }
            setOnPreviousListener { model.previous() }
            // Leaves recorded playback and closes any open program guide.
            setOnGoTOLiveListener {
                parentFragmentManager.popBackStack()
                ProgramGuideDialogFragment.close(requireContext())
            }
        }

        playerAdapter.setAdUIViewGroupProvider(this)
        // The rows are filled before setAdapter so the first bind already has all three.
        adapter[PLAYBACK_ROW_ID] = playbackRow
        adapter[ACTIONS_ROW_ID] = ListRow(actionsAdapter)
        adapter[RECOMMENDED_ROW_ID] = ListRow(HeaderItem(getString(R.string.recommended_tv_channels)), recommendedChannelsAdapter)
        setAdapter(adapter)
        setOnItemViewClickedListener(this)
        setOnItemViewSelectedListener(this)
        playerAdapter.callback = playerAdapterCallback
    }

    /**
     * Picking a channel in the guide replaces this fragment with live playback of that channel.
     */
    override fun onChannelClick(tvChannelId: String): Boolean {
        replace(TvChannelPlaybackFragment.create(tvChannelId), true)
        return false
    }

    /**
     * Picking a program stays in this fragment. The model's new state then reaches the observer,
     * which loads the new stream and header.
     */
    override fun onProgramClick(tvChannelId: String, tvProgramId: String): Boolean {
        model.setTvChannelAndProgram(tvChannelId, tvProgramId)
        return true
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        when (item) {
            // The overlay is hidden before the guide opens. When the model has no channel id, the
            // method returns with the overlay hidden and no guide shown.
            ActionProgramGuide -> {
                hideControlsOverlay(true)
                ProgramGuideDialogFragment.show(childFragmentManager, model.channelId ?: return)
            }
            is ActionFavorites -> if (item.isFavorite) model.removeFromFavorites() else model.addToFavorites()
            is TvChannel -> replace(TvChannelPlaybackFragment.create(item.id), true)
            // Uses the channel id from the fragment arguments.
            ActionSwitchSubtitlesAndAudio -> TrackSelectionDialogFragment.show(childFragmentManager, playerAdapter, channelId)
        }
    }

    override fun showControlsOverlay(runAnimation: Boolean) {
        super.showControlsOverlay(runAnimation)
        showHeader(runAnimation)
    }

    /**
     * Returns early when already fully shown, so repeated overlay shows don't restart the
     * animation. Animated and direct paths end in the same state.
     */
    private fun showHeader(runAnimation: Boolean) {
        if (headerView?.alpha == 1f) return
        if (runAnimation) headerView?.animate()?.translationY(0f)?.alpha(1f)?.start()
        else headerView?.apply {
            translationY = 0f
            alpha = 1f
        }
    }

    /**
     * Order matters. A focused retry button gets every key, key-up and system keys pass through,
     * and media keys are handled on key-down. Any other key, while the overlay is hidden, only
     * reveals it and is consumed, so the press does not act on hidden controls.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (errorView?.findViewById<Button>(R.id.retryButton)?.isFocused == true) return false
        if (event.action == KeyEvent.ACTION_UP || event.keyCode in IGNORED_KEYS) return false
        if (processKeyEvent(event.keyCode)) return true
        if (isControlsOverlayVisible) return false
        showControlsOverlay(true)
        return true
    }

    /**
     * Returns true only for the three media keys it handles. The caller then treats the event as
     * consumed.
     */
    private fun processKeyEvent(code: Int): Boolean {
        when (code) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> if (playerAdapter.isPlaying) playerAdapter.pause() else playerAdapter.play()
            KeyEvent.KEYCODE_MEDIA_PLAY -> playerAdapter.play()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> playerAdapter.pause()
            else -> return false
        }
        return true
    }

    override fun hideControlsOverlay(runAnimation: Boolean) {
        super.hideControlsOverlay(runAnimation)
        hideHeader(runAnimation)
    }

    /**
     * Slides the header up by its own height while fading it out. Before layout the height is 0,
     * so it then only fades.
     */
    private fun hideHeader(runAnimation: Boolean) {
        if (headerView?.alpha == 0f) return
        headerView?.apply {
            if (runAnimation) animate().translationY(-height.toFloat()).alpha(0f).start()
            else {
                translationY = -height.toFloat()
                alpha = 0f
            }
        }
    }

    /**
     * Returns the FrameLayout built in onCreateView. It is only valid while the view exists,
     * because the cast fails on a null view.
     */
    override fun getAdViewGroup(): ViewGroup {
        return view as ViewGroup
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Children are stacked in add order: video and rows, error panel, header, then subtitles
        // on top. -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        val root = FrameLayout(inflater.context)
        val superView = super.onCreateView(inflater, root, savedInstanceState)
        errorView = inflater.inflate(R.layout.fragmant_tv_program_playback_state, root, false)
        headerView = inflater.inflate(R.layout.fragmant_tv_program_playback_header, root, false)
        val subtitleView = SubtitleView(inflater.context)
        root.addView(superView, -1, -1)
        root.addView(errorView!!)
        root.addView(headerView, -1, -2)
        root.addView(subtitleView, -1, -1)
        // Subtitle cues from the player are drawn into this full-size view.
        playerAdapter.addTextOutput(subtitleView)

        model.state.observe {
            errorView?.findViewById<Button>(R.id.retryButton)?.setOnClickListener {
                model.reload()
            }
            // The error panel shows only for ErrorState, and the header only for ContentState.
            errorView?.isVisible = it is TvProgramPlaybackViewModel.ErrorState
            errorView?.findViewById<TextView>(R.id.errorMessage)?.text = (it as? TvProgramPlaybackViewModel.ErrorState)?.error?.findMessage(context)
            errorView?.findViewById<Button>(R.id.retryButton)?.setOnClickListener {
                model.reload()
            }

            headerView?.isVisible = it is TvProgramPlaybackViewModel.ContentState

            if (it is TvProgramPlaybackViewModel.LoadingState) progressBarManager?.show() else progressBarManager?.hide()

            // Skip buttons are enabled only when the current program has a neighbour. Outside
            // ContentState both are false.
            playbackRow.canSkipNext = (it is TvProgramPlaybackViewModel.ContentState && it.tvChannelProgram.next != null)
            playbackRow.canSkipPrevious = (it is TvProgramPlaybackViewModel.ContentState && it.tvChannelProgram.previous != null)

            if (it is TvProgramPlaybackViewModel.ContentState) {
                // AUTO and DEFAULT follow the stream's screen ratio, and a ratio ≤ 0 becomes null
                // (original). For example, screenRatio 0 gives null, and the row receives 0f.
                aspectRatio = when (it.ratio) {
                    AspectRatio.ASPECT_RATIO_AUTO,
                    AspectRatio.ASPECT_RATIO_DEFAULT
                        -> it.mediaStream.screenRatio.takeUnless { it <= 0f }
                    else -> it.ratio.ratio
                }
                playbackRow.program = it.tvChannelProgram
                playbackRow.aspectRatio = this@TvProgramPlaybackFragment.aspectRatio ?: 0f

                // Analytics metadata for the stream. With channel id 7, title News, start 100 and
                // stop 200, the title becomes "CATCHUP:7:News-100-200".
                playerAdapter.setMediaStream(it.mediaStream, CustomerVideoData().apply {
                    videoContentType = "clip"
                    videoId = "CATCHUP:${it.tvChannel.id}"
                    videoTitle = "CATCHUP:${it.tvChannel.id}:${it.tvChannel.title}-${it.tvChannelProgram.start.unixTime}-${it.tvChannelProgram.stop.unixTime}"
                    videoStreamType = "on-demand"
                    videoIsLive = false
                })

                // A new ActionFavorites carrying the current flag is built on each state. The diff
                // callback rebinds only items that changed, such as the favorites toggle.
                actionsAdapter.setItems(
                    listOf(ActionProgramGuide, ActionFavorites(it.isFavorite), ActionSwitchSubtitlesAndAudio),
                    SimpleDiffCallback
                )
                recommendedChannelsAdapter.setItems(it.recommendedChannels, SimpleDiffCallback)
                // Uses the first logo's path, or null when the channel has no logos, and passes a
                // placeholder drawable.
                headerView?.findViewById<ImageViewCompat>(R.id.channelLogo)?.loadUrl(it.tvChannel.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
                headerView?.findViewById<SubpixelTextView>(R.id.programName)?.text = it.tvChannelProgram.title
                headerView?.findViewById<SubpixelTextView>(R.id.channelName)?.text = it.tvChannel.title
                headerView?.findViewById<SubpixelTextView>(R.id.programDate)?.text = context?.getString(R.string.aired_placeholder, it.tvChannelProgram.getTimeLabel(inflater.context))
                headerView?.findViewById<SubpixelTextView>(R.id.programDescription)?.text = it.tvChannelProgram.description
            }

            // Runs for every state, so the playback row rebinds with the new skip flags, program
            // and aspect ratio.
            adapter.notifyItemRangeChanged(adapter.indexOf(PLAYBACK_ROW_ID), 1)
        }
        // The progress bar is attached to the wrapping FrameLayout so it covers the error panel
        // and header too.
        progressBarManager.setRootView(root)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerAdapter.setDisplay(surfaceView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player adapter is always created by onCreate, so release here always acts on an
        // existing instance.
        playerAdapter.release()
    }

    override fun onPause() {
        super.onPause()
        // Position and play state are read before pause(), because pausing would make isPlaying
        // false.
        seekPosition = playerAdapter.currentPosition
        wasPlaying = playerAdapter.isPlaying
        playerAdapter.pause()
    }

    override fun onResume() {
        super.onResume()
        playerAdapter.seekTo(seekPosition)

        if (wasPlaying) {
            playerAdapter.play()
        } else {
            playerAdapter.pause()
        }

        // Hands the player adapter to the playback row again on every resume.
        playbackRow.adapter = playerAdapter
    }

    fun getAdOverlayViews(): Array<View> = arrayOf()

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
    }
}
