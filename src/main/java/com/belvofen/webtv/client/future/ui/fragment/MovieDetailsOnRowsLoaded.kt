/*
 * Runs with the loaded detail rows: it submits them to the adapter, sets the fragment's background
 * from the first DetailsRow's movie, then focuses the content view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class MovieDetailsOnRowsLoaded(
    private val adapter: RecyclerViewAdapter,
    private val fragment: MovieDetailsFragment
) : Function1<List<*>, Unit> {
    override fun invoke(rows: List<*>) {
        adapter.submit(rows)
        rows.filterIsInstance<MovieDetailsViewModel.DetailsRow>().firstOrNull()?.run {
            movie?.run {
                // Uses the first background's path; an empty list yields null.
                fragment.binding.backgroundUrl = backgrounds.firstOrNull()?.path
            }
        }
        fragment.binding.content.requestFocus()
    }
}
