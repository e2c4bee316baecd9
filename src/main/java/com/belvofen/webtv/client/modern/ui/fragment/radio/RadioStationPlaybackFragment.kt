/*
 * Plays a radio station and shows a leanback browse panel of related stations under an animated
 * header. The state stream from RadioStationPlaybackViewModel is the main path. Each ContentState
 * refills five row adapters, places or removes their rows at fixed slots in one sparse adapter,
 * and hands the stream to ExoPlayerAdapter, asking for a PIN first when the profile's level
 * restricts the station. Remote keys change channels through the model's zap methods, open or
 * close the overlay, and control playback. Player events switch the error view, the progress bar
 * and the auto-hide timer. Subscriptions that touch the view end in onDestroyView; the player and
 * the remaining subscriptions end in onDestroy.
 */
package com.belvofen.webtv.client.modern.ui.fragment.radio

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.model.radio.RadioStationPlaybackViewModel
import com.belvofen.webtv.client.modern.presenter.PlaybackActionPresenter
import com.belvofen.webtv.client.modern.presenter.RadioStationPresenter
import com.belvofen.webtv.client.modern.ui.fragment.MultiStateAudioFragment
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.modern.ui.model.ContentState
import com.belvofen.webtv.client.modern.ui.model.ErrorState
import com.belvofen.webtv.client.modern.ui.model.LoadingState
import com.belvofen.webtv.client.modern.util.DefaultDiffCallback
import com.belvofen.webtv.client.modern.util.FFTAudioProcessor
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.indexOf
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.resetableLazy
import com.belvofen.webtv.client.modern.util.ui.DispatchKeyEventDelegate
import com.belvofen.webtv.client.modern.util.ui.OnBackPressedDelegate
import com.belvofen.webtv.client.modern.view.ExoVisualizer
import com.belvofen.webtv.client.modern.view.ForegroundSurfaceView
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.isRecoverable
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.InactivityTracker
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AdViewProvider
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.text.SimpleDateFormat
import java.util.Locale

class RadioStationPlaybackFragment :
    MultiStateAudioFragment(),
    BaseOnItemViewClickedListener<Any>,
    DispatchKeyEventDelegate,
    OnBackPressedDelegate,
    BaseOnItemViewSelectedListener<Any>,
    AdViewProvider,
    Player.EventListener {
    /**
     * Scoped to this fragment, so it lives until the fragment itself is destroyed rather than only
     * its view.
     */
    private val model: RadioStationPlaybackViewModel by lazy {
        ViewModelProviders.of(this).get(RadioStationPlaybackViewModel::class.java)
    }

    /**
     * Holds subscriptions for the whole fragment lifetime; cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds subscriptions that write into views; cleared in onDestroyView before the views go
     * away.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Read once, on first use, with blockingFirst, which blocks the calling thread until the
     * preference emits. It becomes 0 when there is no context, and 0 makes the hide runnable post
     * at once.
     */
    private val hideUiActionTimeout: Long by lazy {
        context?.let { PreferencesRepository.getInstance(it).hideUiTimeout.blockingFirst() } ?: 0
    }

    /**
     * One presenter renders every row; setItemsAlignment later attaches the alignment facet to it.
     */
    private val presenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
        shadowEnabled = false
        enableChildRoundedCorners(false)
        selectEffectEnabled = false
    }

    /**
     * Rows are stored under the *_ROW_INDEX keys, so each row keeps its vertical slot and can be
     * removed and put back on its own.
     */
    private val adapter = SparseArrayObjectAdapter(presenter)

    /**
     * Kept in the arguments bundle so it is available to create() on retry. The setter does
     * nothing when arguments are null. The getter falls back to the all-channels string, or to an
     * empty string with no context.
     */
    private var currentListTitle: String
        get() = arguments?.getString(EXTRA_CURRENT_LIST_TITLE)
            ?: context?.getString(R.string.all_channels).orEmpty()
        set(value) {
            arguments?.putString(EXTRA_CURRENT_LIST_TITLE, value)
        }

    private val playlist get() = arguments?.getSerializable(EXTRA_PLAYLIST) as? Playlist

    /**
     * Read from arguments on every access; it is an empty string when the extra is missing.
     */
    private val channelId get() = arguments?.getString(EXTRA_CHANNEL_ID).orEmpty()

    /**
     * Converted from the String array that create() stores; empty when absent.
     */
    private val currentList get() = arguments?.getStringArray(EXTRA_CURRENT_LIST_IDS).orEmpty().toList()

    /**
     * Copied from arguments in onCreate and passed back into create() when the limits dialog's
     * retry is pressed.
     */
    private var lastSelectedPlaylist: Playlist? = null

    private var errorView: View? = null

    /**
     * Written only after the delay in onItemSelected, so for that interval it holds the previous
     * index.
     */
    private var selectedItem = 0

    private val tracker by lazy { AnalyticsTracker.getInstance(requireContext()) }

    private var preferences: PreferencesRepository? = null

    /**
     * Pops this fragment off the back stack after inactivity; every key event passes through
     * notifyKeyPressed in dispatchKeyEvent.
     */
    private val inactivityTracker = InactivityTracker(this) { parentFragmentManager.popBackStack() }

    /**
     * The same processor instance feeds the player's audio analysis and the ExoVisualizer set up
     * in onCreateView.
     */
    private val fftAudioProcessor = FFTAudioProcessor()

    /**
     * Builds the adapter on first access. onDestroy resets the delegate after release, so any
     * later access creates a new player instead of reusing the released one.
     */
    private val playerDelegate = resetableLazy {
        ExoPlayerAdapter(requireContext(), fftAudioProcessor)
    }

    internal val playerAdapter by playerDelegate

    /**
     * Runs the auto-hide runnable and the delayed selection updates on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set to null after the first ContentState has posted the initial focus, so both that path and
     * showControlsOverlay post FocusRunnable only until then.
     */
    private var focusHandler: Handler? = Handler(Looper.getMainLooper())

    private val hideUIAction = Runnable {
        hideControlsOverlay()
    }

    /**
     * Action buttons get a presenter that holds a reference to this fragment.
     */
    private val actionsAdapter = ArrayObjectAdapter(PlaybackActionPresenter(this@RadioStationPlaybackFragment))

    private val actionsRow = ListRow(actionsAdapter)

    private val currentListAdapter = ArrayObjectAdapter(RadioStationPresenter())
    /**
     * Lazy, so the header text is read from the arguments on first use; a later change to
     * currentListTitle does not rename an existing row.
     */
    private val currentListRow by lazy {
        ListRow(HeaderItem(currentListTitle), currentListAdapter)
    }

    private val recommendedAdapter = ArrayObjectAdapter(RadioStationPresenter())
    private val recommendedRow by lazy {
        ListRow(HeaderItem(context?.getString(R.string.recommended).orEmpty()), recommendedAdapter)
    }

    private val favoritesAdapter = ArrayObjectAdapter(RadioStationPresenter())
    private val favoritesRow by lazy {
        ListRow(HeaderItem(context?.getString(R.string.favorite).orEmpty()), favoritesAdapter)
    }

    private val recentsAdapter = ArrayObjectAdapter(RadioStationPresenter())
    private val recentsRow by lazy {
        ListRow(HeaderItem(context?.getString(R.string.recent).orEmpty()), recentsAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken before anything else so the retry in controlContentState rebuilds with the
        // playlist the fragment started with.
        lastSelectedPlaylist = playlist
        // The facet has to be on the shared presenter before setAdapter binds any rows.
        setItemsAlignment()
        showLoading()
        preferences = PreferencesRepository.getInstance(requireContext())
        controlContentState()

        // Gives the model the start station and the ids of the list it belongs to, which it uses
        // to build rows and to zap.
        model.setChannelId(channelId)
        model.setCurrentChannels(currentList)

        showLoading()

        setOnItemViewClickedListener(this)
        setOnItemViewSelectedListener(this)

        setAdapter(adapter)

        // Keeps the base class's show time in step with every emission of the preference, not just
        // the first.
        disposables += PreferencesRepository.getInstance(requireContext()).hideUiTimeout
            .subscribe { mShowTimeMs = it.toInt() }

        // Runs last because it creates the player through the lazy delegate, which needs
        // requireContext.
        initPlayerAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Wraps the base view so the header and the panel can overlay it. Children added later
        // draw on top: base view, then header, then panel.
        val frameLayout = FrameLayout(inflater.context)
        val result = super.onCreateView(inflater, container, savedInstanceState)

        val header = inflater.inflate(R.layout.tv_channel_playback_header, frameLayout, false)

        val backgroundContainer = result?.findViewById<ViewGroup?>(R.id.playback_fragment_background)

        errorView = inflater.inflate(R.layout.view_error_message, frameLayout, false)

        frameLayout.clipChildren = false
        frameLayout.clipToPadding = false

        // Connects the visualizer to the FFT processor the player writes into.
        result?.findViewById<ExoVisualizer>(R.id.visualizer)?.setProcessor(fftAudioProcessor)

        surfaceView?.setBackgroundResource(R.drawable.bg_radio)

        errorView?.visibility = View.INVISIBLE

        // Index 0 puts the error view behind the other background children; it stays invisible
        // until showError.
        backgroundContainer?.addView(errorView, 0)
        frameLayout.addView(result)
        frameLayout.addView(header)
        inflater.inflate(R.layout.view_panel, frameLayout, true)

        controlHeaderView(header)
        return frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission moves the screen into loading, error or content. The subscription ends
        // with the view.
        viewDisposables += model.state
            .subscribe { state ->
                when (state) {
                    is LoadingState -> {
                        showLoading()
                    }
                    is ErrorState -> {
                        // Made focusable so remote focus can land on the message when no rows
                        // exist.
                        errorView?.isFocusable = true
                        errorView?.postRequestFocus()
                        showError(state.error)
                    }
                    is ContentState -> {
                        // Drops the emission when the fragment is detached, since the row titles
                        // below need a context.
                        val context = context ?: return@subscribe

                        // A content state with no source but a source error still shows the error,
                        // while the rows below are refreshed anyway.
                        if (state.source == null && state.sourceError != null) {
                            showError(state.sourceError)
                        } else {
                            showContent()
                        }

                        errorView?.isFocusable = false
                        errorView?.clearFocus()

                        recommendedAdapter.setItems(state.recommendedRow, DefaultDiffCallback)
                        currentListAdapter.setItems(state.currentRow, DefaultDiffCallback)
                        favoritesAdapter.setItems(state.favoritesRow, DefaultDiffCallback)
                        recentsAdapter.setItems(state.recentsRow, DefaultDiffCallback)
                        actionsAdapter.setItems(state.actionsRow, DefaultDiffCallback)

                        // The recommended row is hidden when the current list already is the
                        // recommended stations. For example, a title equal to
                        // recommended_radio_stations clears slot 3 even when the row has items.
                        if (state.recommendedRow.isNotEmpty() && currentListTitle != context.getString(R.string.recommended_radio_stations)) {
                            this.adapter[RECOMMENDED_ROW_INDEX] = this.recommendedRow
                        } else {
                            this.adapter.clear(RECOMMENDED_ROW_INDEX)
                        }

                        if (state.actionsRow.isEmpty()) {
                            this.adapter.clear(ACTIONS_ROW_INDEX)
                        } else {
                            this.adapter[ACTIONS_ROW_INDEX] = this.actionsRow
                        }

                        if (state.currentRow.isEmpty()) {
                            this.adapter.clear(CURRENT_ROW_INDEX)
                        } else {
                            this.adapter[CURRENT_ROW_INDEX] = currentListRow
                        }

                        // Same rule for favourites: the row is not shown twice when the current
                        // list is the favourites list.
                        if (state.favoritesRow.isNotEmpty() && currentListTitle != context.getString(R.string.favorite)) {
                            this.adapter[FAVORITES_ROW_INDEX] = this.favoritesRow
                        } else {
                            this.adapter.clear(FAVORITES_ROW_INDEX)
                        }

                        if (state.recentsRow.isNotEmpty() && currentListTitle != context.getString(R.string.recent)) {
                            this.adapter[RECENTS_ROW_INDEX] = this.recentsRow
                        } else {
                            this.adapter.clear(RECENTS_ROW_INDEX)
                        }

                        // Only the first content state reaches this, because focusHandler is set
                        // to null right after posting.
                        focusHandler?.run {
                            post(FocusRunnable(this))
                        }
                        focusHandler = null

                        if (state.source != null) {
                            showHeader()

                            val station = state.station
                            // Stream metadata for the Mux stats SDK. For example, station id 42
                            // with time shift gives videoId TIMESHIFT:42; without it, RADIO:42.
                            val customerData = CustomerVideoData().apply {
                                videoContentType = "event"
                                val idPrefix = if (station.hasTimeShift()) "TIMESHIFT" else "RADIO"
                                videoId = "$idPrefix:${station.id}"
                                videoTitle = "$idPrefix:${station.id}:${station.title}"
                                videoIsLive = true
                                videoStreamType = "live"
                            }

                            // A restricted rating waits for PIN entry, and the stream is set only
                            // when the callback reports true; otherwise nothing is played.
                            if (state.profile.isLevelRestricted(station.getPGRating())) {
                                PinCodeInputActivity.show(context) {
                                    if (it) {
                                        playerAdapter.setMediaStream(state.source, customerData)
                                    }
                                }
                            } else {
                                playerAdapter.setMediaStream(state.source, customerData)
                            }
                        } else {
                            // A content state without a source stops whatever was playing.
                            playerAdapter.reset()
                        }
                    }
                }
            }
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Detaches the surface before pausing; onResume only resumes playback.
        playerAdapter.setDisplay(null)
        playerAdapter.pause()
    }

    override fun onResume() {
        super.onResume()
        playerAdapter.play()
    }

    /**
     * Keeps the base class in its content state and shows the progress bar over it, with the error
     * view hidden.
     */
    override fun showLoading() {
        super.showContent()
        progressBarManager.enableProgressBar()
        progressBarManager.show()
        errorView?.visibility = View.INVISIBLE
    }

    override fun showContent() {
        super.showContent()
        errorView?.visibility = View.INVISIBLE
        progressBarManager?.enableProgressBar()
        progressBarManager?.hide()
    }

    override fun showEmpty() {
        super.showEmpty()
        errorView?.visibility = View.INVISIBLE
        progressBarManager?.enableProgressBar()
        progressBarManager?.hide()
    }

    /**
     * Aligns rows to a fixed pixel offset from the tv_playback_space dimension, with percentage
     * alignment turned off.
     */
    private fun setItemsAlignment() {
        val alignment = ItemAlignmentFacet()
        val alignmentDef = ItemAlignmentFacet.ItemAlignmentDef()

        alignmentDef.itemAlignmentOffset = resources.getDimensionPixelSize(R.dimen.tv_playback_space)
        alignmentDef.itemAlignmentOffsetPercent = ItemAlignmentFacet.ITEM_ALIGN_OFFSET_PERCENT_DISABLED.toFloat()

        alignment.setAlignmentDefs(arrayOf(alignmentDef))

        presenter.setFacet(ItemAlignmentFacet::class.java, alignment)
    }

    fun getAdOverlayViews(): Array<View> = arrayOf()

    /**
     * The ad overlay attaches to the root view when that view is a ViewGroup, and to nothing
     * otherwise.
     */
    override fun getAdViewGroup(): ViewGroup? {
        return view as? ViewGroup
    }

    fun setChannelId(id: String) {
        model.setChannelId(id)
    }

    /**
     * Shows the error view over content, hides and turns off the progress bar, and binds the
     * message. Recoverable ExoPlayer errors also reset the data source. Logging happens only when
     * station id, playlist url and error are all non-null; otherwise a return ends the method
     * first.
     */
    override fun showError(error: Throwable?, onRetry: () -> Unit) {
        super.showContent()
        errorView?.visibility = View.VISIBLE
        progressBarManager?.hide()
        progressBarManager?.disableProgressBar()
        onBindErrorView(errorView ?: return, error)
        if (error is ExoPlaybackException && error.isRecoverable()) {
            playerAdapter.resetDataSource()
        }

        tracker.logRadioChannelPlaybackError(
            model.currentStation?.id ?: return,
            model.playlistUrl ?: return,
            error ?: return
        )
    }

    override fun onBindErrorView(errorView: View, error: Throwable?) {
        // The message is resolved through findMessage with the view's context; a null error gives
        // null text.
        errorView.findViewById<TextView>(R.id.message)?.text = error?.findMessage(errorView.context)
    }

    /**
     * Goes through showError with model::resetState as the retry action, then logs with the
     * current station and playlist url when both exist.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        showError(error, model::resetState)

        tracker.logRadioChannelPlaybackError(
            model.currentStation?.id ?: return,
            model.playlistUrl ?: return,
            error
        )
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // The index is stored after the zapping timeout plus 100 ms, or after 500 ms when
        // preferences are null; for example, a timeout of 400 gives 500 ms. Each selection posts
        // its own runnable.
        val postRunnable = Runnable {
            selectedItem = (row as ListRow).adapter.indexOf(item)
        }
        handler.postDelayed(postRunnable, preferences?.channelZappingTimeout?.plus(100) ?: 500)

        val index = adapter.indexOf(row)

        // While the overlay is open, the header shows only for the top row in the sparse adapter
        // and hides for every row below it.
        if (isControlsOverlayVisible) {
            if (index == 0) {
                showHeader()
            } else {
                hideHeader()
            }
        }
    }

    /**
     * Dimming is applied every time. The slide-in is skipped when the header is already at 0, so
     * the animation is not restarted.
     */
    private fun showHeader(withDim: Boolean = false) {
        dimForeground(withDim)

        if (view?.findViewById<ConstraintLayout>(R.id.headerView)?.translationY == 0f) return
        view?.findViewById<ConstraintLayout>(R.id.headerView)?.animate()?.translationY(0f)?.start()
    }

    /**
     * Slides the header up by its own height, but only from the fully shown position.
     */
    private fun hideHeader() {
        dimForeground(false)

        if (view?.findViewById<ConstraintLayout>(R.id.headerView)?.translationY != 0f) return
        view?.findViewById<ConstraintLayout>(R.id.headerView)?.let {
            it.animate().translationY(-it.height.toFloat()).start()
        }
    }

    /**
     * Switches between the dim colour and transparent; it has an effect only when the root view is
     * a ForegroundSurfaceView.
     */
    private fun dimForeground(dim: Boolean) {
        val color = if (dim) Color.parseColor("#80000000") else Color.TRANSPARENT
        (view as? ForegroundSurfaceView)?.setForegroundColor(color, true)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // On READY it clears the dim and restarts the auto-hide timer, so the overlay hides
        // hideUiActionTimeout ms after playback becomes ready.
        if (playbackState == Player.STATE_READY) {
            dimForeground(false)
            handler.removeCallbacks(hideUIAction)
            handler.postDelayed(hideUIAction, hideUiActionTimeout)

            showContent()
        }
    }

    private fun initPlayerAdapter() {
        // The fragment receives player events, such as onPlayerError and onPlayerStateChanged, and
        // supplies the ad view group.
        playerAdapter.addListener(this)
        playerAdapter.setAdUIViewGroupProvider(this)

        // Mirrors the player's playing flag into the play/pause action through LiveData observed
        // with this fragment's lifecycle.
        playerAdapter.isPlayingObservable.toLiveData().observe(this) {
            model.playPauseAction.isPlaying.postValue(it)
        }
    }

    private fun controlHeaderView(headerView: View) {
        // While the overlay is hidden, program updates apply only when the header is fully shown;
        // while it is visible, they always apply. Views are written on the main thread.
        viewDisposables += model.currentProgram
            .filter {
                if (!isControlsOverlayVisible) {
                    return@filter view?.findViewById<ConstraintLayout>(R.id.headerView)?.translationY == 0f
                }
                true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Uses the device's 12- or 24-hour setting; a missing start or stop shows as
                // 00:00.
                val timeFormat = SimpleDateFormat(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a", Locale.getDefault())

                val program = it.getOrNull()
                val programTime =
                    (program?.start?.let { timeFormat.format(it) } ?: "00:00") +
                    " - " +
                    (program?.stop?.let { timeFormat.format(it) } ?: "00:00")
                headerView.findViewById<SubpixelTextView>(R.id.currentProgramTime).text = programTime
                // A failed result hides the time, progress and description but keeps the name,
                // which falls back to the no-program text.
                headerView.findViewById<SubpixelTextView>(R.id.currentProgramTime).isVisible = it.isSuccess
                // The progress bar's max is the program duration and its value the current
                // position; both are 0 when there is no program.
                headerView.findViewById<ProgressBar>(R.id.currentProgramProgress).max = program?.duration?.toInt() ?: 0
                headerView.findViewById<ProgressBar>(R.id.currentProgramProgress).isVisible = it.isSuccess
                headerView.findViewById<ProgressBar>(R.id.currentProgramProgress).progress = program?.currentPosition?.toInt() ?: 0
                headerView.findViewById<SubpixelTextView>(R.id.currentProgramName).text = program?.title ?: getText(R.string.no_program_available)
                headerView.findViewById<TextView>(R.id.currentProgramDescription).text = program?.description
                headerView.findViewById<TextView>(R.id.currentProgramDescription).isVisible = it.isSuccess
            }

        // Bound to the header view. It logs a view event and refreshes logo, number, name and tags
        // for each channel emitted.
        headerView.bind(model.currentChannelObservable) {
            tracker.logTvChannelView(it.station.id)

            headerView.findViewById<ImageViewCompat>(R.id.tvChannelPoster).loadUrl(
                it.station.logos.firstOrNull()?.path,
                R.drawable.ic_radio_placeholder
            )
            headerView.findViewById<SubpixelTextView>(R.id.tvChannelNumber).text = "${it.station.number}"
            headerView.findViewById<SubpixelTextView>(R.id.tvChannelName).text = it.station.title
            // Tags join categories, genres, languages and countries in that order, separated by
            // commas; countries without a name are left out.
            headerView.findViewById<SubpixelTextView>(R.id.tvChannelTags).text = (
                it.categories.map { category -> category.title } +
                    it.genres.map { genre -> genre.title } +
                    it.languages.map { language -> language.name } +
                    it.countries.mapNotNull { country -> country.name }
                ).joinToString()
        }
    }

    private fun controlContentState() {
        // When the model reports a device limit, shows a dialog and pops this fragment off the
        // stack at the same time.
        model.onContentRestricted {
            // Captured before popBackStack, so the retry button can still add a fresh fragment
            // after this one has left.
            val fragmentManager = fragmentManager
            val context = context ?: return@onContentRestricted

            // The count goes in twice: once to pick the plural form and once as the format
            // argument.
            val devices = context.resources.getQuantityString(R.plurals.devices, it.total, it.total)
            val message = context.getString(R.string.limits_exceeded_message, devices)

            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.limits_exceeded))
                .setMessage(message)
                .setPositiveButton(R.string.retry) { _, _ ->
                    fragmentManager?.add(create(channelId, lastSelectedPlaylist, currentListTitle, currentList))
                }
                .setNegativeButton(R.string.ok, null)
                .show()

            fragmentManager?.popBackStack()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Checks run in order, and the first match decides. Overlay handling comes before zapping,
        // and zapping comes before plain confirm.
        try {
            // Every key counts as activity and cancels any pending auto-hide, including keys that
            // are later not handled.
            inactivityTracker.notifyKeyPressed()
            handler.removeCallbacks(hideUIAction)

            when {
                // Only key-down events are acted on; returning false leaves key-up events to the
                // normal dispatch.
                event.action == KeyEvent.ACTION_UP -> {
                    return false
                }
                isControlsOverlayVisible && event.keyCode == KeyEvent.KEYCODE_BACK -> {
                    hideControlsOverlay()
                    return true
                }
                // While the overlay is open, keys other than back go to the leanback rows for
                // navigation.
                isControlsOverlayVisible -> {
                    return false
                }
                event.keyCode == KeyEvent.KEYCODE_BACK && model.isZapping -> {
                    model.cancelZap()
                    return true
                }
                event.keyCode in CONFIRM_KEYS && model.isZapping -> {
                    model.confirmZap()
                    return true
                }
                event.keyCode in CONFIRM_KEYS -> {
                    showControlsOverlay()
                    return true
                }
                // With the overlay closed, DPAD up and page up move to the next station and down
                // moves to the previous one, with the header shown dimmed.
                event.keyCode in NEXT_KEYS -> {
                    model.zapNext()
                    showHeader(withDim = true)
                    return true
                }
                event.keyCode in PREVIOUS_KEYS -> {
                    model.zapPrevious()
                    showHeader(withDim = true)
                    return true
                }
                event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    playerAdapter.play()
                    return true
                }
                event.keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    playerAdapter.pause()
                    return true
                }
                event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    if (playerAdapter.isPlaying) {
                        playerAdapter.pause()
                    } else {
                        playerAdapter.play()
                    }
                    return true
                }
                else -> return false
            }
        } catch (e: Throwable) {
            return false
        }
    }

    override fun onBackPressed(): Boolean {
        // Back first cancels a pending zap; otherwise the default back handling runs.
        if (model.isZapping) {
            model.cancelZap()
            return true
        }

        return false
    }

    private fun hideControlsOverlay() {
        hideHeader()
        // Calls the base implementation directly, bypassing the empty override at the end of the
        // class. The panel then slides left by the browse dock width and fades out.
        super.hideControlsOverlay(true)
        // Without a context the panel is left where it is, after the header and base overlay have
        // already been hidden.
        val playbackControlsFadeInMs = context?.resources?.getInteger(R.integer.lb_playback_controls_fade_in_ms) ?: return
        val browserDock = context?.resources?.getDimensionPixelSize(R.dimen.lb_browse_dock) ?: return
        view?.findViewById<View>(R.id.panel)?.animate()?.translationX(-browserDock.toFloat())?.alpha(0f)?.setDuration(playbackControlsFadeInMs.toLong())?.start()
    }

    private fun showControlsOverlay() {
        showHeader()
        super.showControlsOverlay(true)
        // Puts focus on the first item only before the first content state has cleared
        // focusHandler.
        focusHandler?.run {
            post(FocusRunnable(this))
        }
        val playbackControlsFadeInMs = context?.resources?.getInteger(R.integer.lb_playback_controls_fade_in_ms) ?: return
        // Slides the panel back in to 0.8 alpha over the same duration that hideControlsOverlay
        // uses.
        view?.findViewById<View>(R.id.panel)?.animate()?.translationX(0f)?.alpha(0.8F)?.setDuration(playbackControlsFadeInMs.toLong())?.start()
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Station clicks switch the channel in the model. Action items toggle favourites, record,
        // open channel search or toggle play and pause.
        when (item) {
            is RadioChannel -> {
                model.setChannelId(item.id)
            }
            is PlaybackActionType.ActionFavorites -> {
                if (item.isFavorite) {
                    model.removeChannelFromFavorite()
                } else {
                    model.addChannelToFavorite()
                }
            }
            PlaybackActionType.ActionRecord -> {
                model.record()
            }
            PlaybackActionType.ActionSearch -> {
                replace(SearchFragment.create(SearchFragment.FIND_CHANNELS), true)
            }
            is PlaybackActionType.ActionPlayPause -> {
                // A null LiveData value counts as not playing, so the click starts playback.
                if (item.isPlaying.value == true) {
                    playerAdapter.pause()
                } else {
                    playerAdapter.play()
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the player before resetting the delegate; the base teardown runs after the
        // subscriptions and the hide runnable are cleared.
        playerAdapter.release()
        playerDelegate.reset()
        disposables.clear()
        errorView = null
        handler.removeCallbacks(hideUIAction)

        super.onDestroy()

        System.gc()
    }

    // Retries until the rows are laid out, then focuses the first item of the first row.
    private inner class FocusRunnable(private val handler: Handler) : Runnable {
        /**
         * Each missing stage reposts this runnable after 100 ms on the handler it was given, with
         * no limit on the number of tries.
         */
        override fun run() {
            val rowsFragment = this@RadioStationPlaybackFragment.rowsFragment

            if (rowsFragment == null) {
                handler.postDelayed(this, 100)
                return
            }

            // Selects row 0 item 0 on every attempt, before checking whether the grid is ready.
            rowsFragment.setSelectedPosition(
                0,
                false,
                ListRowPresenter.SelectItemViewHolderTask(0))

            val verticalGrid = rowsFragment.verticalGridView
            if (verticalGrid == null) {
                handler.postDelayed(this, 100)
                return
            }

            val currentRowHolder = verticalGrid.findViewHolderForAdapterPosition(0) as? ItemBridgeAdapter.ViewHolder
            if (currentRowHolder == null) {
                handler.postDelayed(this, 100)
                return
            }

            val horizontalGrid = currentRowHolder.itemView.findHorizontalGrid()
            if (horizontalGrid == null) {
                handler.postDelayed(this, 100)
                return
            }

            val firstItemView = horizontalGrid.findViewHolderForAdapterPosition(0)?.itemView
            if (firstItemView == null) {
                handler.postDelayed(this, 100)
                return
            }

            firstItemView.findFocusableView()?.postRequestFocus()
        }

        /**
         * Depth-first search that returns the first focusable view in child order; a subtree
         * without one moves the loop on to the next sibling.
         */
        private fun View.findFocusableView(): View? {
            if (isFocusable) {
                return this
            } else if (this is ViewGroup) {
                for (i in 0 until childCount) {
                    return getChildAt(i)?.findFocusableView() ?: continue
                }
            }

            return null
        }

        /**
         * Depth-first search for the first HorizontalGridView, which holds the items of a leanback
         * row.
         */
        private fun View.findHorizontalGrid(): HorizontalGridView? {
            return when (this) {
                is HorizontalGridView -> this
                is ViewGroup -> {
                    for (i in 0 until childCount) {
                        return getChildAt(i)?.findHorizontalGrid() ?: continue
                    }
                    null
                }
                else -> null
            }
        }
    }

    companion object {
        const val EXTRA_CHANNEL_ID = "channel_id"
        const val EXTRA_CURRENT_LIST_TITLE = "current_list_title"
        const val EXTRA_CURRENT_LIST_IDS = "current_list_ids"
        const val EXTRA_PLAYLIST = "playlist"

        /**
         * These keys set the vertical order of the rows: actions, current list, favourites,
         * recommended, recents.
         */
        private const val ACTIONS_ROW_INDEX = 0
        private const val CURRENT_ROW_INDEX = 1
        private const val FAVORITES_ROW_INDEX = 2
        private const val RECOMMENDED_ROW_INDEX = 3
        private const val RECENTS_ROW_INDEX = 4

        private val PREVIOUS_KEYS = intArrayOf(
            KeyEvent.KEYCODE_PAGE_DOWN,
            KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_NAVIGATE_PREVIOUS,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS
        )

        private val NEXT_KEYS = intArrayOf(
            KeyEvent.KEYCODE_PAGE_UP,
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_NAVIGATE_NEXT,
            KeyEvent.KEYCODE_MEDIA_NEXT
        )

        private val CONFIRM_KEYS = intArrayOf(
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER
        )

        /**
         * A null title makes the currentListTitle getter fall back to the all-channels string. The
         * ids are stored as an array so getStringArray can read them back.
         */
        fun create(
            channelId: String,
            playlist: Playlist? = null,
            currentListTitle: String? = null,
            currentListIds: List<String> = emptyList()
        ): RadioStationPlaybackFragment {
            return RadioStationPlaybackFragment().apply {
                arguments = bundleOf(
                    EXTRA_CHANNEL_ID to channelId,
                    EXTRA_CURRENT_LIST_TITLE to currentListTitle,
                    EXTRA_CURRENT_LIST_IDS to currentListIds.toTypedArray(),
                    EXTRA_PLAYLIST to playlist
                )
            }
        }
    }

    /**
     * Overlay calls from the base class through these public overrides do nothing; only the
     * private helpers above reach the base class, through super.
     */
    override fun hideControlsOverlay(runAnimation: Boolean) {}

    override fun showControlsOverlay(runAnimation: Boolean) {}
}
