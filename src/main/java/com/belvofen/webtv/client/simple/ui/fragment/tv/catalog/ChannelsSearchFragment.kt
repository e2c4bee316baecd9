/*
 * Shows a searchable grid of TV channels inside the catalog screen. Text typed into the search
 * field goes to TvSearchViewModel.find. The model's channel stream then drives the list, a loading
 * view and a "no results" label. The list's layout manager redirects focus: up from the top row
 * goes to the search field, and out of the first column goes to the search entry in the parent
 * TvCatalogFragment's category list. Picking a channel, directly or from its options dialog,
 * passes the channel and the current query to the catalog fragment.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.tv.catalog.TvSearchViewModel
import com.belvofen.webtv.client.simple.presenter.TvChannelPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.TvChannelDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.onTextChanged
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.GridLayoutManager
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import io.reactivex.rxkotlin.Observables

class ChannelsSearchFragment : Fragment() {
    private lateinit var model: TvSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is created here, before onCreateView binds views to it. ViewModelProviders
        // scopes it to this fragment, so it outlives configuration changes.
        model = ViewModelProviders.of(this).get(TvSearchViewModel::class.java)
        // Errors appear as a modal only while the fragment has a context. Once it is detached, the
        // error is dropped silently.
        model.onError { error ->
            val context = context ?: return@onError
            Modal.Builder(context)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(error.findMessage(this.context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }
        // This early return runs after the error handler is registered, so a missing context skips
        // only the analytics logging.
        AnalyticsTracker.getInstance(context ?: return).logView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_channels_search, container, false)

        view.findViewById<MultiStateView>(R.id.loadingView)
            .bind(model.isLoading) { loadingView, isLoading ->
                loadingView.viewState =
                    if (isLoading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
            }

        view.findViewById<RecyclerView>(R.id.channelsList).apply {
            setHasFixedSize(true)
            layoutManager = object : GridLayoutManager(inflater.context, 5) {
                // This is the direction that leaves the first column. In right-to-left layouts
                // that column sits on the right, so leaving it means FOCUS_RIGHT.
                val focus =
                    if (inflater.context.resources.getBoolean(R.bool.is_right_to_left)) View.FOCUS_RIGHT else View.FOCUS_LEFT

                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    val next = when {
                        direction == View.FOCUS_UP && getRow(focused) == 0 -> {
                            view.findViewById<EditTextCompat>(R.id.searchInput)
                        }

                        // Leaving the first column moves focus to the search entry of the categories list
                        direction == focus && getColumn(focused) == 0 -> {
                            val catalog =
                                parentFragment?.takeIf { it is TvCatalogFragment } as TvCatalogFragment?
                            val categories =
                                catalog?.view?.findViewById<RecyclerView>(br.com.ittv.mw.client.tv.R.id.categoriesList)
                            // blockingFirst waits on the calling thread until playlists emits. If
                            // there is no catalog, search becomes 0. If no SearchPlaylist exists,
                            // indexOfFirst gives -1, and the first branch below falls back to
                            // default focus handling.
                            val search = catalog?.model?.playlists?.blockingFirst()
                                ?.indexOfFirst { it is SearchPlaylist } ?: 0
                            when {
                                search < 0 -> super.onInterceptFocusSearch(focused, direction)
                                categories != null -> {
                                    categories.requestFocusOnItem(search)
                                    // requestFocusOnItem moves focus into the categories list.
                                    // Returning the focused view keeps the default search from
                                    // picking a different target.
                                    focused
                                }
                                else -> super.onInterceptFocusSearch(focused, direction)
                            }
                        }
                        else -> super.onInterceptFocusSearch(focused, direction)
                    }
                    return next
                }
            }
            val channelPresenter = TvChannelPresenter(
                { channel ->
                    openChannel(channel, view.findViewById<EditTextCompat>(R.id.searchInput).text.toString())
                },
                ::openMenu
            )

            // Connects model.channels to this list, using the presenter for item views and clicks
            // and TvChannelDiffCallback for updates.
            bind(
                model.channels,
                channelPresenter,
                TvChannelDiffCallback
            )
        }

        view.findViewById<EditTextCompat>(R.id.searchInput)
            .postDelayed({ view.findViewById<EditTextCompat>(R.id.searchInput).postRequestFocus() }, 500)
        // Every text change reaches model.find through onTextChanged with a 1000 argument. The
        // keyboard search action below calls find directly.
        view.findViewById<EditTextCompat>(R.id.searchInput).onTextChanged(1000) { model.find(it.toString()) }
        view.findViewById<EditTextCompat>(R.id.searchInput).setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                model.find(textView.text.toString())
            }
            // Returning false does not consume the action, so the editor's default handling still
            // runs.
            false
        }
        // The label shows only when the query is non-blank and the result list is empty. For
        // example, query "abc" with zero channels gives VISIBLE, while an empty query gives GONE.
        // combineLatest emits nothing until both sources have emitted.
        view.findViewById<SubpixelTextView>(R.id.emptyView).bind(
            Observables.combineLatest(
                RxTextView.textChanges(view.findViewById<EditTextCompat>(R.id.searchInput)),
                model.channels
            ) { query, channels ->
                if (query.isNotBlank() && channels.isEmpty()) View.VISIBLE else View.GONE
            }, View::setVisibility
        )

        return view
    }

    /**
     * The favorite state is read once when the dialog opens, so the option label does not change
     * while it is shown. Catalog instructions are hidden while the dialog is up and restored on
     * dismiss. Always returns true.
     */
    fun openMenu(channelView: View, channel: TvChannel): Boolean {
        val channelId = channel.id
        val isFavorite = model.isFavorite(channelId)
        val catalog = (parentFragment as? TvCatalogFragment)
        catalog?.hideInstructions()
        SelectorDialog()
            .onDismiss { catalog?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_channel) {
                // The fragment's view can be gone when the option is chosen. In that case the
                // channel opens with an empty query.
                val query = view?.findViewById<EditTextCompat>(R.id.searchInput)?.text?.toString()
                    ?: ""
                openChannel(channel, query)
            }
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                model.toggleFavorite(channel.id)
            }
            .show(childFragmentManager)
        return true
    }

    private fun openChannel(channel: TvChannel, query: String) {
        TvCatalogFragment.get(this)?.openChannel(channel, query)
    }

    /**
     * Moves focus to the channel at the given position. Does nothing if the view has not been
     * created.
     */
    fun selectItem(position: Int) {
        view?.findViewById<RecyclerView>(R.id.channelsList)?.requestFocusOnItem(position)
    }
}
