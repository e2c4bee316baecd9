/*
 * Plays a live TV channel in a full-screen leanback playback fragment, with a header for the
 * channel and its current program and rows of actions and channel lists drawn over the video. The
 * arguments stored by create give the starting channel, list and playlist, and whether to open the
 * catalog or program guide. onCreate passes the channel id and list ids to the view model. The
 * model's state stream then drives handleState, which fills the row adapters and hands the stream
 * source to the ExoPlayer-backed playerAdapter. Remote keys go through dispatchKeyEvent, which
 * zaps channels through the model, opens the catalog or shows the overlay; a main-looper handler
 * runs the delayed auto-hide, catalog and selection actions. View-bound subscriptions live in
 * viewDisposables until onDestroyView, while fragment-lifetime subscriptions, the player and
 * pending handler posts are released in onDestroy.
 */
package com.belvofen.webtv.client.modern.ui.fragment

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
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.leanback.widget.ItemAlignmentFacet.ItemAlignmentDef
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.StateViewModel.State
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel.ContentState
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel.ErrorState
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel.LoadingState
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.ActionChannelSettings
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.ActionFavorites
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.ActionInfo
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.ActionPlayPause
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.ActionProgramGuide
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.ActionRecord
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.ActionSearch
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.ActionSwitchSubtitlesAndAudio
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType.Restart
import com.belvofen.webtv.client.modern.presenter.PlaybackActionPresenter
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.util.DefaultDiffCallback
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.getDefaultPlaybackRetryTimeout
import com.belvofen.webtv.client.modern.util.indexOf
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.resetableLazy
import com.belvofen.webtv.client.modern.util.ui.DispatchKeyEventDelegate
import com.belvofen.webtv.client.modern.util.ui.MultiStateVideoFragment
import com.belvofen.webtv.client.modern.util.ui.OnBackPressedDelegate
import com.belvofen.webtv.client.modern.view.ForegroundSurfaceView
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.isRecoverable
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TrackSelectionDialogFragment
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.InactivityTracker
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.ProgressDialog
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.SubtitleView
import com.mux.stats.sdk.core.model.CustomerVideoData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Acts as the click and selection listener for its own rows, the program guide's channel and
 * program callback, the host's key and back delegate, a listener for player events from
 * playerAdapter, and the provider of the ad view group.
 */
class TvChannelPlaybackFragment : MultiStateVideoFragment(),
    ProgramGuideDialogFragment.OnProgramClickListener, BaseOnItemViewClickedListener<Any>,
    DispatchKeyEventDelegate, OnBackPressedDelegate, BaseOnItemViewSelectedListener<Any>,
    AdViewProvider, Player.EventListener {

    /**
     * Each argument key here is read back by a getter of the same meaning further down, so a key
     * and its getter must change together.
     */
    companion object {

        const val EXTRA_CHANNEL_ID = "channel_id"
        const val EXTRA_CURRENT_LIST_TITLE = "current_list_title"
        const val EXTRA_CURRENT_LIST_IDS = "current_list_ids"
        const val EXTRA_PLAYLIST = "playlist"
        const val EXTRA_SHOW_CATALOG = "show_catalog"
        const val EXTRA_SHOW_EPG = "show_epg"

        /**
         * Keys of the slots in the SparseArrayObjectAdapter, so rows appear ordered by key with
         * actions first and related last; clearing a slot removes that row without moving the
         * others.
         */
        private const val ACTIONS_ROW_INDEX = 0
        private const val CURRENT_ROW_INDEX = 1
        private const val FAVORITES_ROW_INDEX = 2
        private const val RECENTS_ROW_INDEX = 3
        private const val RELATED_ROW_INDEX = 4

        /**
         * Down-type keys zap to the previous channel and up-type keys in NEXT_KEYS zap to the next
         * one; both are checked only while the controls overlay is hidden.
         */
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

        /**
         * These keys confirm a pending zap, or open the controls overlay when no zap is pending.
         */
        private val CONFIRM_KEYS = intArrayOf(
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER
        )

        /**
         * Everything is stored in the arguments bundle, so the values survive re-creation of the
         * fragment. The list ids are stored as an array because currentList reads them back with
         * getStringArray, and the playlist getter reads its value with getSerializable and a safe
         * cast to Playlist.
         */
        fun create(
            id: String,
            playlist: Playlist? = null,
            currentListTitle: String? = null,
            currentListIds: List<String> = emptyList(),
            showCatalog: Boolean = false,
            showEpg: Boolean = false,
        ) = TvChannelPlaybackFragment().apply {
            arguments = bundleOf(
                EXTRA_CHANNEL_ID to id,
                EXTRA_CURRENT_LIST_TITLE to currentListTitle,
                EXTRA_CURRENT_LIST_IDS to currentListIds.toTypedArray(),
                EXTRA_PLAYLIST to playlist,
                EXTRA_SHOW_CATALOG to showCatalog,
                EXTRA_SHOW_EPG to showEpg
            )
        }

    }

    /**
     * Looked up lazily, so the first access must happen once the fragment is attached, as it does
     * in onCreate.
     */
    private val model: TvChannelPlaybackViewModel by lazy {
        StateViewModel.get(this)
    }

    /**
     * Holds subscriptions that live from onCreate until onDestroy; viewDisposables below holds
     * those that live from onCreateView until onDestroyView.
     */
    private val disposables = CompositeDisposable()
    private val viewDisposables = CompositeDisposable()
    /**
     * Blocks until the preference emits its first value, then keeps that value. It is first read
     * in onPlayerStateChanged; if there is no context at that point it stays 0 and the auto-hide
     * is posted with no delay.
     */
    private val hideUiActionTimeout: Long by lazy {
        val context = context ?: return@lazy 0L
        PreferencesRepository.getInstance(context).hideUiTimeout
            .blockingFirst()
    }

    /**
     * These getters read the arguments on every call, so they pick up later writes to the bundle,
     * such as the currentListTitle setter.
     */
    private val shouldShowCatalog get() = arguments?.getBoolean(EXTRA_SHOW_CATALOG, false) ?: false
    private val shouldShowEpg get() = arguments?.getBoolean(EXTRA_SHOW_EPG, false) ?: false
    /**
     * Falls back to the all-channels string and then to an empty string when detached. The setter
     * writes back into the arguments, so a retry after the restriction dialog re-creates the
     * fragment with the title chosen in the catalog.
     */
    private var currentListTitle: String
        get() {
            return arguments?.getString(EXTRA_CURRENT_LIST_TITLE)
                ?: context?.getString(R.string.all_channels)
                ?: ""
        }
        set(value) {
            arguments?.putString(EXTRA_CURRENT_LIST_TITLE, value)
        }
    private val playlist get() = arguments?.getSerializable(EXTRA_PLAYLIST) as? Playlist
    private val channelId get() = arguments?.getString(EXTRA_CHANNEL_ID).orEmpty()
    private val currentList get() = arguments?.getStringArray(EXTRA_CURRENT_LIST_IDS)?.toList().orEmpty()
    /**
     * Null when there is no view or header; 0 means the header rests fully shown, and showHeader,
     * hideHeader and the program filter in onCreateView all compare against 0F.
     */
    private val headerTranslationY get() = view?.findViewById<ConstraintLayout>(R.id.headerView)?.translationY

    private var preferences: PreferencesRepository? = null

    /**
     * Inflated in onCreateView and inserted at index 0 of the playback background, below its other
     * children; set to null again in onDestroy.
     */
    private var errorView: View? = null

    /**
     * Calls super.showContent instead of a base error display, so the base stays in content mode
     * and the error is shown by hiding the surface and revealing errorView. A recoverable
     * ExoPlaybackException also resets the player's data source. Each `?: return` in the analytics
     * call leaves the method, so nothing is logged when the channel id, playlist url or error is
     * null.
     */
    override fun showError(error: Throwable?, onRetry: () -> Unit) {
        super.showContent()
        surfaceView?.isInvisible = true
        errorView?.isVisible = true
        progressBarManager.hide()
        val errorView = errorView ?: return
        onBindErrorView(errorView, error)
        if (error is ExoPlaybackException && error.isRecoverable()) {
            playerAdapter.resetDataSource()
        }
        tracker.logTvChannelPlaybackError(
            tvChannelId = model.currentChannel?.id ?: return,
            sourceUrl = model.playlistUrl ?: return,
            error = error ?: return
        )
    }

    /**
     * The message view is found by the preference library's message id, so view_error_message must
     * hold a TextView with that id; a null error leaves the text null.
     */
    override fun onBindErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView>(androidx.preference.R.id.message)?.text =
            error?.findMessage(errorView.context)
    }

    /**
     * The surface stays visible while loading, so the spinner is drawn over the video layer
     * instead of over an empty screen.
     */
    override fun showLoading() {
        super.showContent()
        progressBarManager.show()
        errorView?.isInvisible = true
        surfaceView?.isVisible = true
    }

    /**
     * onPlayerStateChanged passes false here, so the progress bar stays under the control of the
     * buffering check that follows that call.
     */
    private fun showContent(hideProgressBar: Boolean) {
        super.showContent()
        errorView?.isInvisible = true
        surfaceView?.isVisible = true
        if (hideProgressBar) {
            progressBarManager.hide()
        }
    }

    override fun showContent() {
        showContent(true)
    }

    /**
     * Unlike loading, the empty state hides both the error view and the video surface.
     */
    override fun showEmpty() {
        super.showEmpty()
        errorView?.isInvisible = true
        surfaceView?.isInvisible = true
        progressBarManager.hide()
    }

    /**
     * Starts from the playlist argument and is replaced by each catalog choice; it is passed back
     * to the catalog and to the fragment re-created on retry.
     */
    private var lastSelectedPlaylist: Playlist? = null

    /**
     * Main-looper handler for the delayed catalog and program guide opening, the auto-hide action
     * and the delayed selection updates; onDestroy removes all its pending posts.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both opens are delayed by 500 ms after creation; when both flags are set, both are
        // posted, the catalog first.
        if (shouldShowCatalog) {
            handler.postDelayed({ showCatalog() }, 500L)
        }

        if (shouldShowEpg) {
            handler.postDelayed({ showEpg() }, 500L)
        }

        lastSelectedPlaylist = playlist

        // The buffering spinner is turned on or off for the whole fragment by a boolean resource.
        if (resources.getBoolean(R.bool.buffering_indicator_enabled)) {
            progressBarManager.enableProgressBar()
        } else {
            progressBarManager.disableProgressBar()
        }
        // With the offset percent disabled, each row's selected item aligns at a fixed pixel
        // offset from tv_playback_space instead of at a percentage of the row.
        presenter.setFacet(
            ItemAlignmentFacet::class.java,
            ItemAlignmentFacet().apply {
                alignmentDefs = arrayOf(
                    ItemAlignmentDef().apply {
                        itemAlignmentOffset = resources.getDimensionPixelSize(R.dimen.tv_playback_space)
                        itemAlignmentOffsetPercent = ItemAlignmentFacet.ITEM_ALIGN_OFFSET_PERCENT_DISABLED
                    }
                )
            }
        )
        // Loading is shown before the model receives its channel, so the spinner comes before the
        // first state arrives.
        showLoading()

        // Kept so onItemSelected can read the channel zapping timeout.
        preferences = PreferencesRepository.getInstance(requireContext())

        // When the device limit is hit, this shows a dialog and pops this fragment at once. The
        // fragment manager is captured first, so the Retry button can still add a new instance
        // built from the current channel, playlist, title and list ids. limits.total both picks
        // the plural form and fills in the count, for example 3 gives the phrase for three
        // devices.
        model.onContentRestricted { limits ->
            val fragmentManager = fragmentManager
            val context = context ?: return@onContentRestricted
            val message = context.resources
                .getQuantityString(R.plurals.devices, limits.total, limits.total)

            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.limits_exceeded))
                .setMessage(context.getString(R.string.limits_exceeded_message, message))
                .setPositiveButton(R.string.retry) { _, _ ->
                    if (fragmentManager != null) {
                        fragmentManager.add(
                            create(
                                id = channelId,
                                playlist = lastSelectedPlaylist,
                                currentListTitle = currentListTitle,
                                currentListIds = currentList
                            )
                        )
                    }
                }
                .setNegativeButton(R.string.ok, null)
                .show()
            // The pop runs right after the dialog is shown, not when a button is pressed, so the
            // dialog stays over the screen below this one.
            fragmentManager?.popBackStack()
        }

        // The model gets the channel id and list ids before the listeners and the row adapter are
        // attached.
        model.setChannelId(channelId)
        model.setCurrentChannels(currentList)
        showLoading()
        setOnItemViewClickedListener(this)
        setOnItemViewSelectedListener(this)
        setAdapter(adapter)

        // Registers this fragment for onPlayerStateChanged and onPlayerError, and supplies the
        // root view for ad UI.
        playerAdapter.addListener(this)
        playerAdapter.setAdUIViewGroupProvider(this)

        // Each emitted hide-UI timeout is copied into the inherited mShowTimeMs as an Int; the
        // subscription lasts until onDestroy clears disposables.
        disposables += PreferencesRepository.getInstance(requireContext())
            .hideUiTimeout
            .subscribe {
                mShowTimeMs = it.toInt()
            }
        // The player's playing flag is pushed into the play/pause action so its presenter and the
        // click handler see the current state; the observation is tied to this fragment's
        // lifecycle.
        playerAdapter.isPlayingObservable.toLiveData()
            .observe(this) {
                model.playPauseAction.isPlaying.postValue(it)
            }
    }

    fun getAdOverlayViews(): Array<View> = emptyArray()

    /**
     * The root from onCreateView is a FrameLayout, so this returns it once the view exists and
     * null before that.
     */
    override fun getAdViewGroup(): ViewGroup? {
        return view as? ViewGroup
    }

    /**
     * Switches channel on the existing model without creating a new fragment.
     */
    fun setChannelId(id: String) {
        model.setChannelId(id)
    }

    /**
     * Every key event resets this tracker in dispatchKeyEvent; when it fires, this fragment's
     * parent back stack is popped, closing playback.
     */
    private val inactivityTracker = InactivityTracker(this) {
        parentFragmentManager.popBackStack()
    }

    private val tracker: AnalyticsTracker by lazy {
        AnalyticsTracker.getInstance(requireContext())
    }

    /**
     * Detaching the display and pausing here is paired with re-attaching the surface and playing
     * in onResume.
     */
    override fun onPause() {
        super.onPause()
        playerAdapter.setDisplay(null)
        playerAdapter.pause()
    }

    /**
     * The base class's own row and overlay calls are turned into no-ops; overlay changes happen
     * only through the private zero-argument versions below, which call super with animation.
     */
    override fun setPlaybackRow(row: Row?) {
        // do nothing
    }

    override fun hideControlsOverlay(runAnimation: Boolean) {
        // do nothing
    }

    override fun showControlsOverlay(runAnimation: Boolean) {
        // do nothing
    }

    override fun onResume() {
        super.onResume()

        playerAdapter.setDisplay(surfaceView)
        playerAdapter.play()
    }

    /**
     * Opens the catalog as a child fragment with the last playlist and the current channel. Its
     * callback switches channel, remembers the playlist, recomputes the title and refreshes the
     * current list row. The row's HeaderItem is built once by the lazy delegate, so a new one is
     * assigned and the row's position is notified to redraw. If the context is gone, the callback
     * returns after switching the channel but before changing the list.
     */
    private fun showCatalog() {
        hideControlsOverlay()
        TvPlaybackCatalogFragment.show(childFragmentManager, lastSelectedPlaylist, model.currentChannel?.id) { channel, playlist ->
            model.setChannelId(channel.id)
            lastSelectedPlaylist = playlist
            currentListTitle = when {
                playlist is AllPlaylist -> getString(R.string.all_channels)
                else -> playlist.getTitle(context ?: return@show)
            }
            model.updateCurrentChannelsWithPlaylist(playlist)
            currentListRow.headerItem = HeaderItem(currentListTitle)
            val position = adapter.indexOf(currentListRow)
            if (position >= 0) {
                adapter.notifyArrayItemRangeChanged(position, 1)
            }
        }
    }

    /**
     * Without a context it returns before showing anything. Otherwise it shows the error with
     * resetState as retry and resets the model after the retry timeout, for example 5000 ms later,
     * through the view's queue, or at once when the timeout is 0 or less. If the view is gone,
     * that delayed reset is not posted.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        val retryTimeoutMillis = context?.getDefaultPlaybackRetryTimeout() ?: return
        showError(error, model::resetState)
        if (retryTimeoutMillis > 0L) {
            view?.postDelayed({ model.resetState() }, retryTimeoutMillis)
        } else {
            model.resetState()
        }
        tracker.logTvChannelPlaybackError(
            tvChannelId = model.currentChannel?.id ?: return,
            sourceUrl = model.playlistUrl ?: return,
            error = error
        )
    }

    /**
     * Index of the selected item within its row, updated after a delay by onItemSelected;
     * dispatchKeyEvent opens the catalog on left only when it is 0.
     */
    private var selectedItem = 0

    /**
     * Each selection posts its own delayed update, and earlier posts are not cancelled, so they
     * all run in order. The delay is the zapping timeout plus 100 ms, for example 1000 becomes
     * 1100, or 500 ms without preferences. While the overlay is visible, the header shows only for
     * the row at adapter position 0; that is a position in the sparse adapter, so with the actions
     * row cleared it is the current list row.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?,
    ) {
        val runnable = Runnable { updateSelectedItem(row, item) }
        handler.postDelayed(runnable, preferences?.channelZappingTimeout?.plus(100L) ?: 500L)
        val position = adapter.indexOf(row)
        if (isControlsOverlayVisible) {
            if (position == 0) {
                showHeader(withDim = false)
            } else {
                hideHeader()
            }
        }
    }

    /**
     * The cast assumes the row is a ListRow, which holds for every row handleState puts into the
     * adapter.
     */
    private fun updateSelectedItem(row: Any?, item: Any?) {
        selectedItem = (row as ListRow).adapter.indexOf(item)
    }

    /**
     * Back is consumed only to cancel a pending zap; otherwise false leaves it to the host.
     */
    override fun onBackPressed(): Boolean {
        if (model.isZapping()) {
            model.cancelZap()
            return true
        }
        return false
    }

    /**
     * Non-null until the first ContentState posts the initial focus and sets it to null, so that
     * focus runs once; showControlsOverlay reuses it only until then.
     */
    private var focusHandler: Handler? = Handler(Looper.getMainLooper())

    // Retries until the first item of the first row is laid out, then focuses it
    private inner class FocusRunnable(private val handler: Handler) : Runnable {

        // Each missing layer (rows fragment, vertical grid, first row holder, its horizontal grid,
        // first item view) reposts the runnable after 100 ms. setSelectedPosition for row 0, item
        // 0 without animation runs on every attempt that gets past the rows fragment check, before
        // the later layers are checked.
        override fun run() {

            val rowsFragment = rowsFragment
            if (rowsFragment == null) {
                handler.postDelayed(this, 100)
                return
            }

            rowsFragment.setSelectedPosition(
                0,
                false,
                ListRowPresenter.SelectItemViewHolderTask(0)
            )

            val grid = rowsFragment
                .verticalGridView ?: run {
                handler.postDelayed(this, 100)
                return
            }

            val rowHolder = grid.findViewHolderForAdapterPosition(0) as? ItemBridgeAdapter.ViewHolder ?: run {
                handler.postDelayed(this, 100)
                return
            }

            val view = rowHolder.itemView.findHorizontalGrid() ?: run {
                handler.postDelayed(this, 100)
                return
            }

            val holder = view.findViewHolderForAdapterPosition(0)
            val itemView = holder?.itemView ?: run {
                handler.postDelayed(this, 100)
                return
            }

            val focusableView = itemView.findFocusableView()
            if (focusableView != null) {
                focusableView.postRequestFocus()
            }
        }

        // Depth-first search that returns this view when it is focusable, else the first focusable
        // descendant in child order, or null.
        private fun View.findFocusableView(): View? {
            if (isFocusable) {
                return this
            }
            if (this is ViewGroup) {
                for (index in 0 until childCount) {
                    val child = getChildAt(index) ?: continue
                    val focusableChild = child.findFocusableView()
                    if (focusableChild != null) {
                        return focusableChild
                    }
                }
            }
            return null
        }

        // Same depth-first order, returning the first HorizontalGridView found inside the row
        // view, or null.
        private fun View.findHorizontalGrid(): HorizontalGridView? {
            if (this is HorizontalGridView) {
                return this
            }
            if (this is ViewGroup) {
                for (index in 0 until childCount) {
                    val child = getChildAt(index) ?: continue
                    val horizontalGrid = child.findHorizontalGrid()
                    if (horizontalGrid != null) {
                        return horizontalGrid
                    }
                }
            }
            return null
        }
    }

    /**
     * Does nothing while the catalog child fragment is shown under that tag. The header is made
     * visible first and then animated back to 0 only when it is not already there, and withDim
     * dims the video behind it.
     */
    private fun showHeader(withDim: Boolean) {
        if (childFragmentManager.findFragmentByTag("TvPlaybackCatalogFragment") != null) return

        dimForeground(withDim)
        view?.findViewById<ConstraintLayout>(R.id.headerView)?.isInvisible = false

        if (headerTranslationY == 0F) return

        view?.findViewById<ConstraintLayout>(R.id.headerView)?.animate()?.translationY(0F)?.start()
    }

    private fun hideHeader() {
        dimForeground(false)

        // Only a header resting at 0 is animated up by its own height, then made invisible (off
        // the screen it would still count as shown). A header that is partly moved or already
        // hidden is left alone.
        if (headerTranslationY != 0F) return

        view?.findViewById<ConstraintLayout>(R.id.headerView)?.apply {
            animate().translationY(-1F * this.height.toFloat()).withEndAction { isInvisible = true }.start()
        }
    }

    /**
     * Only a ForegroundSurfaceView can take the colour; any other surface is left unchanged.
     */
    private fun dimForeground(dim: Boolean) {
        val color = if (dim) Color.parseColor("#80000000") else Color.TRANSPARENT

        (surfaceView as? ForegroundSurfaceView)?.setForegroundColor(color, true)
    }

    /**
     * On READY the dim is cleared, the auto-hide is removed and posted again so only one is
     * pending, and content is shown without touching the spinner. The spinner shows only while
     * buffering and not playing, and every other state hides it, READY included.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            dimForeground(false)

            handler.removeCallbacks(hideUIAction)
            handler.postDelayed(hideUIAction, hideUiActionTimeout)

            showContent(false)
        }
        if (playbackState == Player.STATE_BUFFERING && !playerAdapter.isPlaying) {
            progressBarManager.show()
        } else {
            progressBarManager.hide()
        }
    }

    /**
     * Times use HH:mm or h:mm a according to the device's 24-hour setting, for example a program
     * from 20:00 to 21:00 reads "20:00 - 21:00". On failure the times fall back to "00:00",
     * progress max and value to 0, and the name to no_program_available. Time, progress and
     * description show only on success. Duration is the bar's max and current position its
     * progress, so both must be in the same unit.
     */
    private fun showCurrentProgram(view: View, result: Result<TvChannelProgram>) {
        val format = SimpleDateFormat(
            if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a",
            Locale.getDefault()
        )
        val program = result.getOrNull()
        val startTime = program?.start?.let(format::format) ?: "00:00"
        val endTime = program?.stop?.let(format::format) ?: "00:00"
        view.findViewById<SubpixelTextView>(R.id.currentProgramTime).text = "%s - %s".format(startTime, endTime)
        view.findViewById<SubpixelTextView>(R.id.currentProgramTime).isVisible = result.isSuccess
        view.findViewById<ProgressBar>(R.id.currentProgramProgress).max = program?.duration?.toInt() ?: 0
        view.findViewById<ProgressBar>(R.id.currentProgramProgress).isVisible = result.isSuccess
        view.findViewById<ProgressBar>(R.id.currentProgramProgress).progress = program?.currentPosition?.toInt() ?: 0
        view.findViewById<SubpixelTextView>(R.id.currentProgramName).text = program?.title
            ?: getText(R.string.no_program_available)
        view.findViewById<TextView>(R.id.currentProgramDescription).text = program?.description
        view.findViewById<TextView>(R.id.currentProgramDescription).isVisible = !result.isFailure
    }

    /**
     * The base view is wrapped in a FrameLayout with clipping off, so the header can slide outside
     * the bounds. The layers from bottom to top are the base playback view (with errorView at the
     * bottom of its background), the header, the panel, and a full-size subtitle view fed by the
     * player. Program updates pass only while the overlay is visible or the header rests at 0; a
     * skipped update is not replayed. Tags are joined with ", ", for example categories, genres,
     * languages, then named countries give "News, Sport, English".
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        root.clipChildren = false
        root.clipToPadding = false
        val subtitleView = SubtitleView(inflater.context)
        val header = inflater
            .inflate(R.layout.tv_channel_playback_header, root, false)
        errorView = inflater
            .inflate(R.layout.view_error_message, root, false)
            .apply { isInvisible = true }
        view?.findViewById<ViewGroup>(R.id.playback_fragment_background)?.addView(errorView, 0)
        root.addView(view)
        root.addView(header)
        inflater.inflate(R.layout.view_panel, root, true)
        root.addView(subtitleView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        playerAdapter.addTextOutput(subtitleView)
        viewDisposables += model.currentProgram
            .filter { if (isControlsOverlayVisible) true else headerTranslationY == 0F }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result -> showCurrentProgram(header, result) }
        header.bind(model.currentChannelObservable) {
            tracker.logTvChannelView(it.channel.id)
            header.findViewById<ImageView>(R.id.tvChannelPoster)
                .loadUrl(it.channel.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
            header.findViewById<SubpixelTextView>(R.id.tvChannelNumber).text = it.channel.number.toString()
            header.findViewById<SubpixelTextView>(R.id.tvChannelName).text = it.channel.title
            header.findViewById<SubpixelTextView>(R.id.tvChannelTags).text = listOf<String>()
                .plus(it.categories.map { c -> c.title })
                .plus(it.genres.map { g -> g.title })
                .plus(it.languages.map { l -> l.name })
                .plus(it.countries.mapNotNull { c -> c.name })
                .joinToString()
        }
        return root
    }

    /**
     * The state subscription starts once the view exists and is cleared in onDestroyView, so
     * handleState never runs without a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDisposables += model.state
            .subscribe(::handleState)
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * ErrorState makes the error view focusable and asks focus for it, so remote focus lands
     * there. ContentState returns early when detached, because the row checks need string
     * resources. A source error is shown only when there is no source. A screen ratio of -1
     * becomes a null aspect ratio. Each row adapter is diffed, and then each slot is set or
     * cleared. Favourites, recents and related are also cleared when the current list title equals
     * that row's own header string.
     */
    private fun handleState(state: State) {
        when (state) {
            is LoadingState -> {
                showLoading()
            }
            is ErrorState -> {
                errorView?.isFocusable = true
                errorView?.postRequestFocus()
                showError(state.error)
            }
            is ContentState -> {
                val context = context ?: return
                if (state.source == null && state.sourceError != null) {
                    showError(state.sourceError)
                } else {
                    showContent()
                }
                errorView?.isFocusable = false
                errorView?.clearFocus()
                val source = state.source
                aspectRatio = source?.screenRatio.takeIf { it != -1F }
                currentListAdapter.setItems(state.currentRow, DefaultDiffCallback)
                favoritesAdapter.setItems(state.favoritesRow, DefaultDiffCallback)
                recentsAdapter.setItems(state.recentsRow, DefaultDiffCallback)
                relatedAdapter.setItems(state.relatedRow, DefaultDiffCallback)
                actionsAdapter.setItems(state.actionsRow, DefaultDiffCallback)

                if (state.actionsRow.isEmpty()) {
                    adapter.clear(ACTIONS_ROW_INDEX)
                } else {
                    adapter.set(ACTIONS_ROW_INDEX, actionsRow)
                }

                if (state.currentRow.isEmpty()) {
                    adapter.clear(CURRENT_ROW_INDEX)
                } else {
                    adapter.set(CURRENT_ROW_INDEX, currentListRow)
                }

                if (!state.favoritesRow.isEmpty() && currentListTitle != context.getString(R.string.favorite)) {
                    adapter.set(FAVORITES_ROW_INDEX, favoritesRow)
                } else {
                    adapter.clear(FAVORITES_ROW_INDEX)
                }

                if (!state.recentsRow.isEmpty() && currentListTitle != context.getString(R.string.recent)) {
                    adapter.set(RECENTS_ROW_INDEX, recentsRow)
                } else {
                    adapter.clear(RECENTS_ROW_INDEX)
                }

                if (!state.relatedRow.isEmpty() && currentListTitle != context.getString(R.string.related)) {
                    adapter.set(RELATED_ROW_INDEX, relatedRow)
                } else {
                    adapter.clear(RELATED_ROW_INDEX)
                }

                // The first ContentState posts the initial focus and drops the handler, so later
                // states do not move focus.
                val focusHandler = focusHandler
                if (focusHandler != null) {
                    focusHandler.post(FocusRunnable(focusHandler))
                    this.focusHandler = null
                }

                // The video data names the stream TIMESHIFT or TV, for example channel 42 titled
                // News without time shift gives id "TV:42" and title "TV:42:News". A
                // level-restricted rating sets the stream only after a valid PIN, so an invalid
                // PIN leaves the player as it was. No source resets the player.
                if (source != null) {
                    showHeader(withDim = false)
                    val data = CustomerVideoData().apply {
                        videoContentType = "event"
                        val name = if (state.channel.hasTimeShift()) "TIMESHIFT" else "TV"
                        videoId = "$name:${state.channel.id}"
                        videoTitle = "$name:${state.channel.id}:${state.channel.title}"
                        videoIsLive = true
                        videoStreamType = "live"
                    }
                    if (state.profile.isLevelRestricted(state.channel.getPGRating())) {
                        PinCodeInputActivity.show(context) { isValid ->
                            if (isValid) {
                                playerAdapter.setMediaStream(source, data)
                            }
                        }
                    } else {
                        playerAdapter.setMediaStream(source, data)
                    }
                } else {
                    playerAdapter.reset()
                }
            }
        }
    }

    /**
     * Every event, down or up, first resets inactivity and cancels the auto-hide, which is posted
     * again only on the next READY state. Key-ups are never consumed. The order matters: while the
     * overlay is visible, only back (hide) and left on the first item (catalog) are handled, and
     * other keys return false so the rows can navigate. While it is hidden, zap confirm and cancel
     * come before opening the overlay, then catalog, zapping and media keys. Any exception returns
     * false.
     */
    override fun dispatchKeyEvent(event: KeyEvent) = try {
        inactivityTracker.notifyKeyPressed()
        handler.removeCallbacks(hideUIAction)
        if (event.action == KeyEvent.ACTION_UP) {
            false
        } else if (isControlsOverlayVisible && event.keyCode == KeyEvent.KEYCODE_BACK) {
            hideControlsOverlay()
            true
        } else if (isControlsOverlayVisible && selectedItem == 0 && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            showCatalog()
            true
        } else if (isControlsOverlayVisible) {
            false
        } else if (event.keyCode == KeyEvent.KEYCODE_BACK && model.isZapping()) {
            model.cancelZap()
            true
        } else if (event.keyCode in CONFIRM_KEYS && model.isZapping()) {
            model.confirmZap()
            true
        } else if (event.keyCode in CONFIRM_KEYS) {
            showControlsOverlay()
            true
        } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            showCatalog()
            true
        } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            showCatalog()
            true
        } else if (event.keyCode in NEXT_KEYS) {
            model.zapNext()
            showHeader(true)
            true
        } else if (event.keyCode in PREVIOUS_KEYS) {
            model.zapPrevious()
            showHeader(true)
            true
        } else if (event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            playerAdapter.play()
            true
        } else if (event.keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            playerAdapter.pause()
            true
        } else if (event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (playerAdapter.isPlaying) {
                playerAdapter.pause()
            } else {
                playerAdapter.play()
            }
            true
        } else {
            false
        }
    } catch (error: Throwable) {
        false
    }

    /**
     * Hides the header and base overlay, then slides the panel left by the dock width while fading
     * it out. Without a context it returns after hiding the base overlay and leaves the panel as
     * it was.
     */
    private fun hideControlsOverlay() {
        hideHeader()
        super.hideControlsOverlay(true)
        val fadeDuration = context?.resources?.getInteger(R.integer.lb_playback_controls_fade_in_ms)
            ?: return
        val dockWidth = context?.resources?.getDimensionPixelSize(R.dimen.lb_browse_dock)
            ?: return
        view?.findViewById<View>(R.id.panel)?.animate()
            ?.translationX(-1F * dockWidth)
            ?.alpha(0F)
            ?.setDuration(fadeDuration.toLong())
            ?.start()
    }

    /**
     * Before the first content state this also posts the initial focus, because focusHandler is
     * still set; the panel slides back to 0 and fades to 0.8 alpha.
     */
    private fun showControlsOverlay() {
        showHeader(false)
        super.showControlsOverlay(true)

        focusHandler?.let { handler ->
            handler.post(FocusRunnable(handler))
        }

        val fadeDuration = context?.resources?.getInteger(R.integer.lb_playback_controls_fade_in_ms)
            ?: return
        view?.findViewById<View>(R.id.panel)?.animate()
            ?.translationX(0F)
            ?.alpha(0.8F)
            ?.setDuration(fadeDuration.toLong())
            ?.start()
    }

    /**
     * A single instance, so removeCallbacks in onPlayerStateChanged and dispatchKeyEvent can find
     * and cancel the pending auto-hide.
     */
    private val hideUIAction = Runnable {
        hideControlsOverlay()
    }

    /**
     * Each row keeps one adapter whose items handleState replaces with a diff; the rows themselves
     * are built once and only moved in and out of their slots.
     */
    private val actionsAdapter = ArrayObjectAdapter(PlaybackActionPresenter(this))
    private val actionsRow = ListRow(actionsAdapter)

    private val currentListAdapter = ArrayObjectAdapter(TvChannelPresenter())
    /**
     * The header is taken from currentListTitle on first use only, so later title changes need a
     * new HeaderItem, as showCatalog assigns.
     */
    private val currentListRow by lazy {
        ListRow(HeaderItem(currentListTitle), currentListAdapter)
    }

    private val relatedAdapter = ArrayObjectAdapter(TvChannelPresenter())
    /**
     * These header strings are the same ones handleState compares with currentListTitle to hide a
     * duplicate row.
     */
    private val relatedRow by lazy {
        ListRow(HeaderItem(context?.getString(R.string.related).orEmpty()), relatedAdapter)
    }

    private val favoritesAdapter = ArrayObjectAdapter(TvChannelPresenter())
    private val favoritesRow by lazy {
        ListRow(HeaderItem(context?.getString(R.string.favorite).orEmpty()), favoritesAdapter)
    }

    private val recentsAdapter = ArrayObjectAdapter(TvChannelPresenter())
    private val recentsRow by lazy {
        ListRow(HeaderItem(context?.getString(R.string.recent).orEmpty()), recentsAdapter)
    }

    /**
     * Channels switch the model's channel, favourites toggles from the item's own flag, and
     * play/pause reads the LiveData value, treating null as not playing. Restart shows a progress
     * dialog while the live program loads, then opens program playback only when both a channel id
     * and a program id are present. Dismissing the dialog disposes the request, and clearing
     * disposables in onDestroy dismisses the dialog. Info returns when there is no program info.
     * Any other item is ignored.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?,
    ) {
        when {
            item is TvChannel -> {
                model.setChannelId(item.id)
            }
            item is ActionFavorites -> {
                if (item.isFavorite) {
                    model.removeChannelFromFavorite()
                } else {
                    model.addChannelToFavorite()
                }
            }
            item == ActionChannelSettings -> {
                model.openSettings()
            }
            item == ActionRecord -> {
                model.record()
            }
            item == ActionSearch -> {
                replace(SearchFragment.create(SearchFragment.FIND_CHANNELS), true)
            }
            item is ActionPlayPause -> {
                if (item.isPlaying.value == true) {
                    playerAdapter.pause()
                } else {
                    playerAdapter.play()
                }
            }
            item == ActionSwitchSubtitlesAndAudio -> {
                TrackSelectionDialogFragment.show(
                    childFragmentManager, playerAdapter, model.currentChannel?.id
                )
            }
            item == Restart -> {
                val context = requireContext()
                val loadingDialog = ProgressDialog(context)
                loadingDialog.show()
                val programDisposable = model.getLiveProgram { program ->
                    loadingDialog.dismiss()
                    val channelId = model.currentChannel?.id ?: return@getLiveProgram
                    replace(TvProgramPlaybackFragment.create(channelId, program.getOrNull()?.id ?: return@getLiveProgram), true)
                }
                loadingDialog.setOnDismissListener { programDisposable.dispose() }
                disposables += programDisposable
                disposables += Disposables.fromAction { loadingDialog.dismiss() }
            }
            item == ActionInfo -> {
                val program = model.currentProgramInfo ?: return
                AlertDialog.Builder(context)
                    .setTitle(program.title)
                    .setMessage(program.description)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
            item == ActionProgramGuide -> {
                showEpg()
            }
        }
    }

    /**
     * The overlay is hidden even when there is no current channel, in which case the guide is not
     * opened.
     */
    private fun showEpg() {
        hideControlsOverlay()
        ProgramGuideDialogFragment.show(childFragmentManager, model.currentChannel?.id ?: return)
    }

    /**
     * Rows use no zoom, shadow, rounded corners or selection dimming; the alignment facet is added
     * in onCreate.
     */
    private val presenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
        shadowEnabled = false
        enableChildRoundedCorners(false)
        setSelectEffectEnabled(false)
    }

    /**
     * Slots are keyed by the row index constants, so set and clear in handleState address rows by
     * key, not by position.
     */
    private val adapter = SparseArrayObjectAdapter(presenter)

    /**
     * Switches channel in place and returns true; onProgramClick replaces this fragment with
     * program playback and returns false.
     */
    override fun onChannelClick(tvChannelId: String): Boolean {
        model.setChannelId(tvChannelId)
        return true
    }

    override fun onProgramClick(tvChannelId: String, tvProgramId: String): Boolean {
        replace(TvProgramPlaybackFragment.create(tvChannelId, tvProgramId), true)
        return false
    }

    /**
     * A resettable lazy, so after onDestroy releases the player, reset drops that instance and the
     * next access builds a new ExoPlayerAdapter; that first access needs the fragment attached.
     */
    private val playerDelegate = resetableLazy { ExoPlayerAdapter(requireContext()) }
    internal val playerAdapter by playerDelegate

    /**
     * The player is released before the delegate is reset, so the released instance is not reused.
     * Clearing disposables also dismisses any restart progress dialog.
     */
    override fun onDestroy() {
        playerAdapter.release()
        playerDelegate.reset()
        disposables.clear()
        errorView = null
        // Removes pending posts, such as the auto-hide, so they cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        System.gc()
    }

}
