/*
 * Wires the TV show details view model to navigation and to a list adapter of a details row, a
 * seasons row and a related-shows row. onCreate passes the show id to the model and routes its
 * state, episode playback and trailer playback events. onViewCreated builds the adapter and
 * observes the rows into it. Every presenter is a getter, so each read builds a new one tied to
 * the current view lifecycle owner. The row presenters, which read requireContext and those
 * presenters, are read only in onViewCreated.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowDetailsViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/**
 * TV show details: the details row (play, trailer, favorite), then its seasons and related shows.
 */
class TvShowDetailsFragment : MultiStateFragment<FragmentFutureDetailsBinding>() {

    val args by navArgs<TvShowDetailsFragmentArgs>()
    private val model by viewModels<TvShowDetailsViewModel>()

    private val detailsPresenter get() = run {
        ItemPresenter.builder<TvShowDetailsViewModel.DetailsRow, ViewFutureTvShowDetailsBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
    }

    private val seasonPresenter get() = run {
        ItemPresenter.builder<TvShowSeason, ViewFutureTvShowSeasonBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(TvShowDetailsSeasonNavigator(this))
            .build()
    }

    private val tvShowPresenter get() = run {
        // A related show opens another instance of this same screen for that show's id.
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, tvShow, _ ->
                findNavController().navigate(TvShowDetailsFragmentDirections.actionTvShowDetailsToTvShowDetails(tvShow.id))
            }
            .build()
    }

    /**
     * Untyped row presenters, so each accepts a row only when every item suits its item presenter.
     */
    private val seasonsRowPresenter get() = Row.newPresenter(requireContext(), seasonPresenter)
    private val relatedRowPresenter get() = Row.newPresenter(requireContext(), tvShowPresenter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setTvShowId(args.tvShowId)
        model.state.observe(::setState)
        // Playback ids come from the episode's parent chain: the show, the season, then the
        // episode.
        model.playEpisodeEvent.observe { episode ->
            findNavController().navigate(
                TvShowDetailsFragmentDirections.actionTvShowDetailsToTvShowEpisodePlayback(
                    episode.parent.parent.id,
                    episode.parent.id,
                    episode.id
                )
            )
        }
        // The index is looked up in the trailers of the first loaded details row's show. With no
        // rows yet it is 0, and the second trailer of a show gives 1.
        model.playTrailerEvent.observe { trailer ->
            val tvShow = model.rows.value?.filterIsInstance<TvShowDetailsViewModel.DetailsRow>()?.firstOrNull()?.tvShow
            findNavController().navigate(
                TvShowDetailsFragmentDirections.actionTvShowDetailsToTvShowTrailerPlayback(
                    args.tvShowId,
                    tvShow?.trailers?.indexOf(trailer) ?: 0
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = RecyclerViewAdapter(requireContext(), detailsPresenter, seasonsRowPresenter, relatedRowPresenter)
        binding.content.adapter = adapter
        model.rows.observe(TvShowDetailsListHandler(adapter, this))
    }
}
