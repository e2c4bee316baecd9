/*
 * Shows the channels of one playlist in a five-column grid, with the playlist passed in through
 * the fragment arguments and loaded into a ChannelsViewModel in onCreate, so onCreate must run
 * before any view binding uses the lateinit model. The view binds the model's loading flag,
 * channel list and playlist to a loading view, the grid and an empty-state text. Focus is driven
 * three ways: item 0 is focused once after the first non-empty list, positions posted through
 * selectItem are focused on the view's lifecycle, and moving past the grid's first column hands
 * focus to the parent catalog's categories list. A long press opens an options dialog that plays
 * the channel or toggles its favorite state.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.tv.catalog.ChannelsViewModel
import com.belvofen.webtv.client.simple.presenter.TvChannelPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.TvChannelDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import io.reactivex.rxkotlin.Observables
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.GridLayoutManager
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.kennyc.view.MultiStateView
import java.util.concurrent.TimeUnit

class ChannelsFragment : Fragment() {

    private lateinit var model: ChannelsViewModel
    /**
     * Starts at 0, so item 0 is focused as soon as the view begins observing; postValue lets
     * selectItem be called before the view exists or off the main thread, and the latest value is
     * kept until observed.
     */
    private val selectedItem = MutableLiveData(0)

    /**
     * Read from the arguments on every access; null when the key is missing or holds something
     * other than a Playlist.
     */
    private val playlist: Playlist?
        get() = arguments?.getSerializable("playlist") as? Playlist

    companion object {
        /**
         * Stores the playlist under the same key the playlist getter reads.
         */
        fun create(playlist: Playlist): ChannelsFragment = ChannelsFragment().apply {
            arguments = bundleOf("playlist" to playlist)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this).get(ChannelsViewModel::class.java)
        // The error dialog is skipped when the fragment has no context at that moment.
        model.onError {
            val context = context ?: return@onError
            Modal.Builder(context)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(this@ChannelsFragment.context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }
        // With no playlist argument, onCreate returns here, so nothing is loaded and the analytics
        // view is not logged.
        playlist?.let(model::loadPlaylist) ?: return
        AnalyticsTracker.getInstance(context ?: return).logView(this)
    }

    fun selectItem(position: Int) {
        selectedItem.postValue(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_channels_list, container, false)

        view.findViewById<MultiStateView>(R.id.loadingView).bind(model.isLoading) { loadingView, isLoading ->
            loadingView.viewState =
                    if (isLoading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }

        view.findViewById<RecyclerView>(R.id.itemsList).bind(
            model.channels,
            TvChannelPresenter(this::openChannel, this::openMenu),
            TvChannelDiffCallback
        ).also {
            // Only the first non-empty emission is used, 500 ms later; findViewByPosition returns
            // null for an unplaced position, in which case no focus is requested.
            view.findViewById<RecyclerView>(R.id.itemsList)
                .bind(
                    it.itemsObservable
                        .filter { it.isNotEmpty() }
                        .take(1)
                        .delay(500, TimeUnit.MILLISECONDS)
                ) { listView, items ->
                    listView.layoutManager?.findViewByPosition(0)?.postRequestFocus()
                }
        }

        view.findViewById<RecyclerView>(R.id.itemsList).apply {
            layoutManager = object :
                GridLayoutManager(inflater.context, 5) {

                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    // Column index within the five-column grid, so 0 means the edge next to the
                    // categories list.
                    val column = getColumn(focused)
                    //if our focus on the first column
                    if (direction == when (inflater.context.resources.getBoolean(R.bool.is_right_to_left)) {
                            true -> View.FOCUS_RIGHT
                            else -> View.FOCUS_LEFT
                        } && column == 0) {
                        (parentFragment as? TvCatalogFragment)
                            ?.let { fragment ->
                                fragment.view?.findViewById<RecyclerView>(br.com.ittv.mw.client.tv.R.id.categoriesList)
                                    ?.let { categoriesList ->
                                        fragment.model.playlists.blockingFirst()
                                            .indexOf(playlist)
                                            .takeIf { it >= 0 }
                                            ?.let {
                                                // blockingFirst waits on the parent model's
                                                // playlists stream; if this playlist is at index 2,
                                                // categories item 2 is focused, while an index of -1
                                                // is dropped by takeIf and the default search runs.
                                                categoriesList.requestFocusOnItem(it)
                                                // Returning the current view marks the search
                                                // handled, so the grid does not also move focus.
                                                return focused
                                            }
                                    }
                            }
                    }
                    return super.onInterceptFocusSearch(focused, direction)
                }
            }
        }

        // Tied to the view's lifecycle, so the closure is released with the view created here.
        observe(selectedItem, viewLifecycleOwner) {
            view.findViewById<RecyclerView>(R.id.itemsList)
                .requestFocusOnItem(it)
        }

        // One binding for both: a view keeps only its latest binding, so a second would drop this one.
        view.findViewById<TextView>(R.id.emptyView).bind(Observables.combineLatest(model.channels, model.playlist)) { emptyView, (it, playlist) ->
            emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            emptyView.setText(
                when (playlist) {
                    is FavoritePlaylist -> R.string.empty_tv_favorites_playlist
                    else -> R.string.empty_tv_playlist
                }
            )
        }

        return view
    }

    /**
     * Returns true in every case.
     */
    fun openMenu(view: View, tvChannel: TvChannel): Boolean {
        // Read once when the menu opens, so the option label reflects the favorite state at that
        // moment.
        val isFavorite = model.isFavorite(tvChannel.id)
        val fragment = parentFragment as? TvCatalogFragment

        // Instructions are restored in onDismiss; when the parent is not a TvCatalogFragment both
        // steps are skipped.
        fragment?.hideInstructions()

        SelectorDialog()
            .onDismiss { fragment?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_channel) {
                openChannel(tvChannel)
            }
            .addOption(
                when (isFavorite) {
                    true -> R.string.remove_from_favorites
                    else -> R.string.add_to_favorites
                }
            ) {
                model.toggleFavorite(tvChannel.id)
            }
            .show(childFragmentManager)
        return true
    }

    fun openChannel(tvChannel: TvChannel) {
        // Does nothing when TvCatalogFragment.get finds no catalog for this fragment.
        TvCatalogFragment.get(this)?.openChannel(tvChannel)
    }


}
