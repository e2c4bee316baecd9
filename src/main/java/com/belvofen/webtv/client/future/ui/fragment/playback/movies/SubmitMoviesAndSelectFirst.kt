/*
 * Pushes a movie list into the adapter and makes its first entry the selected movie.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class SubmitMoviesAndSelectFirst(
    private val adapter: RecyclerViewAdapter,
    private val fragment: MoviePlaybackFragment
) : (List<VideoTitle>) -> Unit {
    override fun invoke(movies: List<VideoTitle>) {
        adapter.submit(movies)
        // An empty list posts null, which clears the selection.
        fragment.selectedMovie.postValue(movies.firstOrNull())
    }
}
