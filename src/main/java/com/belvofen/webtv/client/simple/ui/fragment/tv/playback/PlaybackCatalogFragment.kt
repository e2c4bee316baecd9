/*
 * Shows a full-screen, transparent dialog for picking a TV channel, with one list of playlists and
 * one of the selected playlist's channels, both fed by PlaybackCatalogViewModel streams. create()
 * puts the starting channel id and playlist into the arguments, and onCreate passes that playlist
 * to the model. Opening a playlist swaps the model's playlist. Clicking a channel reports the
 * current playlist and the channel id to the callback, then dismisses the dialog. Custom layout
 * managers move sideways focus between the two lists, and a once-a-second check of where focus
 * sits picks the hint texts.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.playback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.tv.PlaybackCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.presenter.TvChannelItemPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import kotlinx.android.synthetic.main.fragment_tv_playback_catalog.view.*
import kotlinx.android.synthetic.main.view_navigation_info_channels_list.view.*
import java.util.concurrent.TimeUnit

class PlaybackCatalogFragment : DialogFragment() {
    
    /**
     * With no arguments this is an empty string, which matches no channel, so focus falls back to
     * index 0 wherever it is used.
     */
    private val channelId: String
        get() = arguments?.getString("channelId") ?: ""
    
    private lateinit var model: PlaybackCatalogViewModel
    /**
     * Unlike channelId and the playlist, this is held only in memory. A fragment recreated by the
     * system therefore keeps this no-op default.
     */
    private var onChannelSelected: (Playlist, String) -> Unit = { _, _ -> }
    /**
     * Holds the one-shot subscriptions started by channel clicks; onDestroy clears them.
     */
    private val disposables = CompositeDisposable()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this)[PlaybackCatalogViewModel::class.java]
        // The cast to a non-null Playlist throws if the "playlist" argument is absent, so
        // instances must come from create().
        model.setPlaylist(arguments?.getSerializable("playlist") as Playlist)
        // Retry asks the model to reload; cancel closes the whole catalog. Because the modal can't
        // be cancelled, the user must pick one of the two.
        model.onError { e ->
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(e.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.retry) {
                    model.onRefresh()
                }
                .setNegativeButton(R.string.cancel) {
                    dismissAllowingStateLoss()
                }
                .setCancellable(false)
                .show()
        }
        // With no context this returns early, so the view is simply not logged.
        AnalyticsTracker.getInstance(context ?: return).logView(this)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tv_playback_catalog, container, false)!!.apply {
            // After the first activation, the one-second interval makes combineLatest emit every
            // tick, sampling whether focus is inside channelsList. distinctUntilChanged passes
            // only changes: for example, moving focus from playlists onto channels emits true
            // once, switching the hints to play_channel and select_channel.
            Observables
                .combineLatest(root.onActivated, Observable.interval(0, 1, TimeUnit.SECONDS)) { _, _ -> channelsList.findFocus() != null }
                .distinctUntilChanged()
                .toLiveData()
                .observe(this@PlaybackCatalogFragment) { hasFocus ->
                    instructions.text2.setText(
                        if (hasFocus) R.string.play_channel
                        else R.string.open_list
                    )
                    instructions.text3.setText(
                        if (hasFocus) R.string.select_channel
                        else R.string.select_list
                    )
                }
            // Pressing toward the channels (LEFT, or RIGHT when is_right_to_left is set) sends
            // focus to the channel whose id equals channelId, or to index 0. Returning focused
            // consumes the key so the default search doesn't also run.
            val itemsHolder = categoriesList
                .also { list ->
                    list.layoutManager = object : LinearLayoutManager(inflater.context) {
                        override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                            if (direction == if (inflater.context.resources.getBoolean(R.bool.is_right_to_left)) View.FOCUS_RIGHT else View.FOCUS_LEFT) {
                                val channelPosition = model.channels.value
                                    ?.indexOfFirst { channel -> channel.id == this@PlaybackCatalogFragment.channelId }
                                    ?.takeIf { position -> position != -1 }
                                    ?: 0
                                channelsList.run {
                                    scrollToPosition(channelPosition)
                                    // Posting waits for the scroll to lay out the row; an
                                    // off-screen position has no view holder until then, and the
                                    // lookup would return null.
                                    post { findViewHolderForAdapterPosition(channelPosition)?.itemView?.requestFocus() }
                                }
                                return focused
                            }
                            return super.onInterceptFocusSearch(focused, direction)
                        }
                    }
                }
                .bind(
                    model.playlists,
                    PlaylistPresenter(::handlePlaylistOpen),
                    PlaylistsDiffCallback
                )
            // The presenter gets channelId to mark the current channel. Each time items arrive,
            // focus moves to that channel, or to the first when it is absent.
            channelsList
                .bind(
                    model.channels,
                    TvChannelItemPresenter(channelId, ::handleChannelClick)
                )
            { view, items ->
                view.requestFocusOnItem(
                    items.indexOfFirst { it.id == channelId }.takeIf { it != -1 } ?: 0
                )
            }
            // Empty-state visibility depends only on the channel list; its text is set separately
            // from the playlist type.
            // One binding for both: a view keeps only its latest binding, so a second would drop this one.
            emptyView.bind(Observables.combineLatest(model.channels, model.playlist)) { view, (items, playlist) ->
                view.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                view.setText(when {
                    playlist is SearchPlaylist -> R.string.empty_search
                    playlist is FavoritePlaylist -> R.string.empty_tv_favorites_playlist
                    else -> R.string.empty_tv_playlist
                })
            }
            // Only LEFT is intercepted here, with no right-to-left check. Focus goes to the
            // model's current playlist in categoriesList; a null playlist is looked up as a new
            // AllPlaylist(), so a match relies on Playlist equality. When no match is found, the
            // default focus search runs.
            channelsList
                .also { list ->
                    list.layoutManager = object : LinearLayoutManager(inflater.context) {
                        override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                            return if (direction == View.FOCUS_LEFT) {
                                val playlistPosition = itemsHolder
                                    .items
                                    .indexOf(model.playlist.value ?: AllPlaylist())
                                    .takeIf { it >= 0 }
                                    ?: return super.onInterceptFocusSearch(focused, direction)
                                categoriesList
                                    .scrollToPosition(playlistPosition)
                                categoriesList.post {
                                    categoriesList.findViewHolderForAdapterPosition(
                                        playlistPosition
                                    )?.itemView?.requestFocus()
                                }
                                focused
                            } else {
                                super.onInterceptFocusSearch(focused, direction)
                            }
                        }
                    }
                }
            // The catalog shows its loading state while a playlist loads.
            loadingView.bind(model.isPlaylistLoading) { view, isLoading ->
                view.viewState = if (isLoading) {
                    MultiStateView.ViewState.LOADING
                } else {
                    MultiStateView.ViewState.CONTENT
                }
            }
            // INVISIBLE rather than GONE keeps the list's space in the layout while it loads.
            channelsList.bind(model.isPlaylistLoading) { view, isLoading ->
                view.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            }
            // The arrow and divider hide once the last playlist is fully visible. For example,
            // with 10 items and last fully visible position 9 they become INVISIBLE; at position 7
            // they stay VISIBLE. Other layout manager types skip the update.
            arrowDown
                .bind(
                    RxRecyclerView.scrollEvents(categoriesList)
                ) { view, _ ->
                    val manager = categoriesList.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return@bind
                    view.visibility = manager
                        .findLastCompletelyVisibleItemPosition()
                        .let { lastVisiblePosition ->
                            if (lastVisiblePosition == manager.itemCount - 1) {
                                View.INVISIBLE
                            } else {
                                View.VISIBLE
                            }
                        }
                    divider.visibility = arrowDown.visibility
                }
        }
    }
    
    /**
     * Showing after the FragmentManager has saved its state would commit too late and throw, so
     * the call is skipped in that case and when the manager is destroyed.
     */
    fun show(fm: FragmentManager) {
        if (!fm.isDestroyed && !fm.isStateSaved) show(fm, javaClass.name)
    }
    
    /**
     * Choosing the playlist already shown only moves focus to its first channel. A null playlist
     * that differs from the current one changes nothing.
     */
    private fun handlePlaylistOpen(playlist: Playlist?) {
        if (model.playlist.value == playlist) {
            view?.channelsList?.requestFocusOnItem(0, false)
        } else {
            model.setPlaylist(playlist ?: return)
        }
    }
    
    /**
     * Takes just the first playlist the stream emits, hands it with the channel id to the
     * callback, then closes the dialog.
     */
    private fun handleChannelClick(channel: TvChannel) {
        disposables += model.playlist
            .firstElement()
            .subscribe { playlist ->
                onChannelSelected(playlist, channel.id)
                dismissAllowingStateLoss()
            }
    }
    
    /**
     * Removes the title, the dim behind the window and the window background, so only the layout's
     * own content is visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.run {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
                setWindowAnimations(R.style.tv_playback_catalog_animations)
            }
        }
    }
    
    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to the whole screen on each start.
        dialog?.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Disposes any channel-click subscription still waiting for a playlist, so it can't fire
        // the callback after destruction.
        disposables.clear()
    }
    
    companion object {
        
        /**
         * The callback is set on the instance while the id and playlist go into the arguments; the
         * view code and onCreate read both from there.
         */
        fun create(channelId: String, playlist: Playlist, onChannelSelected: (Playlist, String) -> Unit): PlaybackCatalogFragment {
            return PlaybackCatalogFragment().apply {
                this.onChannelSelected = onChannelSelected
                arguments = bundleOf(
                    "channelId" to channelId,
                    "playlist" to playlist
                )
            }
        }
    }
}
