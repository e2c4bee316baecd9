/*
 * Callable that takes the season-details row list, gives it to the adapter and then sets the
 * fragment's background from the season of the first DetailsRow.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class SeasonDetailsRowsObserver(
    private val adapter: RecyclerViewAdapter,
    private val fragment: SeasonDetailsFragment
) : (List<*>) -> Unit {
    override fun invoke(rows: List<*>) {
        adapter.submit(rows)
        // Only the first DetailsRow counts. If there is none, the season is null and backgroundUrl
        // becomes null.
        val firstRow = rows
            .filterIsInstance<SeasonDetailsViewModel.DetailsRow>()
            .firstOrNull()
        val season = firstRow?.season
        // Season background, falling back to the parent show's background
        fragment.binding.backgroundUrl =
            season?.backgrounds?.firstOrNull()?.path ?: season?.parent?.backgrounds?.firstOrNull()?.path
    }
}
