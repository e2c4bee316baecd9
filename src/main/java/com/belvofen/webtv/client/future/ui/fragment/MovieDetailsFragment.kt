/*
 * Wires the movie details view model to navigation and to a list adapter. onCreate passes the
 * argument id to the model and turns its state and click events into state changes and navigation.
 * onViewCreated builds an adapter from a details presenter and a related-movies row presenter and
 * observes the rows into it. The presenters are getters, so every read builds a new one tied to
 * the current view lifecycle owner, which exists only while the view does.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieDetailsBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/**
 * Movie details: the details row (play, trailer, favorite) above a row of related movies.
 */
class MovieDetailsFragment : MultiStateFragment<FragmentFutureDetailsBinding>() {

    private val args by navArgs<MovieDetailsFragmentArgs>()
    private val model by viewModels<MovieDetailsViewModel>()

    private val detailsPresenter get() = run {
        ItemPresenter.builder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
    }

    private val moviePresenter get() = run {
        MovieDetailsFragmentMoviePresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(MovieClickAction(this))
            .build()
    }

    private val relatedRowPresenter get() = run { Row.newPresenter(requireContext(), moviePresenter) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setMovieId(args.movieId)
        model.state.observe(::setState)
        model.onPlayMovieClick.observe { movie ->
            findNavController().navigate(MovieDetailsFragmentDirections.actionMovieDetailsToMoviePlayback(movie.id))
        }
        // The trailer index comes from the first details row's movie; if no rows have loaded, 0 is
        // sent. For example, the second trailer of a movie gives 1.
        model.onPlayTrailerClick.observe { trailer ->
            val movie = model.rows.value?.filterIsInstance<MovieDetailsViewModel.DetailsRow>()?.firstOrNull()?.movie
            findNavController().navigate(
                MovieDetailsFragmentDirections.actionMovieDetailsToMovieTrailerPlayback(
                    args.movieId,
                    movie?.trailers?.indexOf(trailer) ?: 0
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here rather than once, since it depends on presenters that need the view lifecycle
        // owner.
        val adapter = RecyclerViewAdapter(requireContext(), detailsPresenter, relatedRowPresenter)
        binding.content.adapter = adapter
        model.rows.observe(MovieDetailsOnRowsLoaded(adapter, this))
    }
}
