/*
 * Turns each combined search update into the rows for the results adapter, one row for each result
 * category that has items.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.Observer

import com.belvofen.webtv.client.ellas.viewmodel.SearchViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class SearchResultsObserver<T>(
    private val adapter: RecyclerViewAdapter,
    private val fragment: SearchFragment,
) : Observer<T> {

    override fun onChanged(t: T) {
        // The value must be a Pair with a SearchState first and a CharSequence second; any other
        // shape throws ClassCastException here.
        val pair = t as Pair<*, *>
        val query = pair.second as CharSequence
        // Loading returns without submitting, so the previous rows stay on screen. Rows keep a
        // fixed order: channels, movies, TV shows, radio. Empty categories are dropped, so with no
        // channels and three movies only a MoviesRow is submitted. requireContext needs the
        // fragment to be attached.
        val rows = when {
            // A blank query clears the list. Rows are built only when the query is non-blank.
            query.isBlank() -> null
            else -> when (val state = pair.first as SearchViewModel.SearchState) {
                is SearchViewModel.SearchState.Empty,
                is SearchViewModel.SearchState.Error -> null
                is SearchViewModel.SearchState.Loading -> return
                is SearchViewModel.SearchState.ResultsFound -> listOfNotNull<Row<*>>(
                    if (state.channels.isEmpty()) null else SearchFragment.ChannelsRow(fragment.requireContext(), state.channels),
                    if (state.movies.isEmpty()) null else SearchFragment.MoviesRow(fragment.requireContext(), state.movies),
                    if (state.tvShows.isEmpty()) null else SearchFragment.TvShowsRow(fragment.requireContext(), state.tvShows),
                    if (state.radioStations.isEmpty()) null else SearchFragment.RadioChannelsRow(fragment.requireContext(), state.radioStations),
                )
            }
        }
        // A null submission clears the adapter for Empty, Error and blank query.
        adapter.submit(rows)
    }
}
