package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/**
 * Receives each new item list for the details screen; the adapter always gets the full list, even
 * one with no details row.
 */
internal class TvShowDetailsListHandler(
	private val adapter: RecyclerViewAdapter,
	private val fragment: TvShowDetailsFragment
) : (List<*>) -> Unit {

	override fun invoke(list: List<*>) {
		adapter.submit(list)
		// Background comes from the first background picture of the show in the details row
		fragment.binding.backgroundUrl = list
			.filterIsInstance<TvShowDetailsViewModel.DetailsRow>()
			.firstOrNull()
			?.tvShow
			?.backgrounds
			?.firstOrNull()
			?.path
		// Focus moves to the content after every submission, so each update pulls focus back
		// there.
		fragment.binding.content.requestFocus()
	}
}
