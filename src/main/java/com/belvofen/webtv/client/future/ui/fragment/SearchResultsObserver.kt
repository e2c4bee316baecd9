/*
 * Observes a pair of search state and query and turns it into the rows shown by the results
 * adapter. An empty or failed search clears the list. A loading state leaves the current rows in
 * place. Found results become at most three rows, for channels, movies and TV shows in that order,
 * and each row is added only when its list is non-empty.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.Observer
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class SearchResultsObserver<T>(
    private val adapter: RecyclerViewAdapter,
    private val fragment: SearchFragment
) : Observer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        // The observed value must be a Pair. Any other type makes this cast throw an exception.
        val (searchState, query) = value as Pair<SearchViewModel.SearchState, CharSequence>
        if (query.isNotBlank()) {
            adapter.submit(null)
            return
        }
        // For example, channels [a], empty movies and null tvShows give a list that holds only the
        // channels row.
        when (searchState) {
            is SearchViewModel.SearchState.Empty,
            is SearchViewModel.SearchState.Error -> adapter.submit(null)
            is SearchViewModel.SearchState.Loading -> return
            is SearchViewModel.SearchState.ResultsFound -> adapter.submit(
                arrayOf<Row<*>?>(
                    searchState.channels.takeIf { !it.isNullOrEmpty() }
                        ?.let { SearchFragment.ChannelsRow(fragment.requireContext(), it) },
                    searchState.movies.takeIf { !it.isNullOrEmpty() }
                        ?.let { SearchFragment.MoviesRow(fragment.requireContext(), it) },
                    searchState.tvShows.takeIf { !it.isNullOrEmpty() }
                        ?.let { SearchFragment.TvShowsRow(fragment.requireContext(), it) }
                ).filterNotNull()
            )
        }
    }

}
