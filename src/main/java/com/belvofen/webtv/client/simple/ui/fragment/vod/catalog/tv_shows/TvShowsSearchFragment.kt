/*
 * A fragment that searches TV shows, starting from a query passed in its arguments and then
 * following what the user types into the search field. onCreateView inflates the layout and wires
 * everything to the view model. Typed text goes through a debounced search, and reaching the end
 * of the list loads more. The model's loading flag drives the progress bar, and its state drives
 * the multi-state view, the error message, focus and the list. A click opens a details fragment in
 * this fragment's container, while a long click shows a dialog to play the show or toggle it as a
 * favorite.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowsSearchViewModel
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowsSearchViewModel.ContentState
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowsSearchViewModel.ErrorState
import com.belvofen.webtv.client.simple.presenter.TvShowPresenter
import com.belvofen.webtv.client.simple.util.Debouncer
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.onScrollToEnd
import com.belvofen.webtv.client.simple.util.onTextChanged
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat
import com.kennyc.view.MultiStateView
import com.belvofen.webtv.client.modern.util.bind

class TvShowsSearchFragment : Fragment() {

    /**
     * Read from the arguments on every access; falls back to an empty string when no arguments or
     * no query key were set.
     */
    private val query get() = arguments?.getString("query") ?: ""
    /**
     * Scoped to this fragment, so the same view model instance is returned for as long as the
     * fragment's scope lives.
     */
    private val model by lazy {
        ViewModelProvider(this).get(TvShowsSearchViewModel::class.java)
    }
    /**
     * One instance shared by every search call, so successive keystrokes go through the same
     * debouncer.
     */
    private val debouncer = Debouncer()

    /**
     * Does nothing when the view has not been created yet, because view is then null.
     */
    fun selectItem(position: Int) {
        view?.findViewById<RecyclerView>(R.id.tvShows)
            ?.requestFocusOnItem(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        R.layout.fragment_tv_shows_search,
        container,
        false
    ).apply {
        // Pre-fills the input with the argument query before the text watcher below is attached.
        findViewById<EditTextCompat>(R.id.searchInput).apply {
            setText(query)
        }

        // Progress
        findViewById<ContentLoadingProgressBar>(R.id.progress).bind(model.isLoading) { view, loading ->
            if (loading)
                view.show()
            else
                view.hide()
        }

        // Search
        findViewById<EditTextCompat>(R.id.searchInput)
            .onTextChanged(emitCurrentValue = true) { query -> search(query) }

        // Load more
        findViewById<RecyclerView>(R.id.tvShows)
            .onScrollToEnd { model.loadMore() }

        // Declared outside the state view block so the retry runnable can capture it before it is
        // assigned.
        var retryButton: Button? = null

        // State View
        val focusRetryRunnable = Runnable { retryButton?.postRequestFocus() }
        val focusSearchRunnable = Runnable { findViewById<EditTextCompat>(R.id.searchInput).postRequestFocus() }
        findViewById<MultiStateView>(R.id.stateView).run {
            val errorView = getView(MultiStateView.ViewState.ERROR)
            retryButton = errorView?.findViewById(R.id.retry)

            // Set click listener to retry button
            retryButton?.setOnClickListener { model.refresh() }

            bind(model.state) { view, state ->
                // Update state view
                view.viewState = state.viewState

                // Update error message
                errorView
                    ?.findViewById<SubpixelTextView>(R.id.message)
                    ?.text = (state as? ErrorState)
                    ?.error
                    ?.findMessage(view.context)

                // Cancels a pending retry-focus post, so a state that changes again within 300 ms
                // does not leave focus on a hidden retry button.
                view.removeCallbacks(focusRetryRunnable)
                if (state is ErrorState)
                    // The 300 ms delay gives the state view time to swap its child views before
                    // focus is requested.
                    view.postDelayed(focusRetryRunnable, 300)
                else
                    view.postDelayed(focusSearchRunnable, 300)
            }
        }

        // List
        findViewById<RecyclerView>(R.id.tvShows).bind(
            model.state.map { state -> (state as? ContentState)?.tvShows ?: listOf() },
            TvShowPresenter(
                onSeasonClick = { tvShow -> openTvShow(tvShow) },
                onLongClick = { tvShow -> showOptions(tvShow) }
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // While onCreateView runs, view is still null, so only this call can reach the empty view
        // and set its hint text.
        search(query)
    }

    private fun search(query: CharSequence) {
        // Null when the view or the empty layout is missing, in which case the hint update below
        // is skipped.
        val emptyView = view?.findViewById<MultiStateView>(R.id.stateView)?.getView(MultiStateView.ViewState.EMPTY)
        // The query is converted to a String before it is captured, so the delayed search does not
        // hold on to the input's CharSequence.
        debouncer.debounce(1000) { model.search(query.toString()) }
        // A blank query such as "  " shows the prompt to type a name, and any other query shows
        // the no-results text.
        emptyView?.findViewById<TextView>(R.id.emptyView)?.setText(if (query.isBlank()) R.string.type_tv_show_name_to_search else R.string.empty_search)
    }

    private fun openTvShow(tvShow: TvShow) {
        // Replaces whatever sits in this fragment's own container and adds the change to the back
        // stack, so Back returns to the search.
        fragmentManager?.beginTransaction()
            ?.replace(id, TvShowDetailsFragment.create(tvShow.id))
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showOptions(item: TvShow): Boolean {
        // Check if tv show is favorite
        val isFavorite = model.isTvShowFavorite(item.id)

        // Get parent fragment
        val parentFragment = parentFragment as? TvShowsCatalogFragment

        // Hide instructions
        parentFragment?.hideInstructions()

        // Show dialog with options
        SelectorDialog()
            .onDismiss {
                // Show instructions
                parentFragment?.showInstructions()
            }
            .setTitle(R.string.options)
            .addOption(R.string.play_tv_show) {
                // Open tv show details
                openTvShow(item)
            }
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                // Toggle tv show in favorites
                model.toggleTvShowFavorite(item.id)
            }
            .show(childFragmentManager)

        // Always true, and this result is what the presenter's long-click callback receives.
        return true
    }

    companion object {
        /**
         * Stores the query under the same key that the query getter reads.
         */
        fun create(query: String) = TvShowsSearchFragment().apply {
            arguments = bundleOf(
                "query" to query
            )
        }
    }
}
