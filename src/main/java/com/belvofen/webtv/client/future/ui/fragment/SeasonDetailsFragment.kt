/*
 * Wires the season details view model to navigation and to a list adapter with one presenter per
 * row kind: details, episodes, seasons and related shows. onCreate hands the model the show and
 * season ids from the arguments and routes its state and play events. onViewCreated builds the
 * adapter and observes the rows into it. Clicks on episodes and seasons go to their own
 * navigators, while a related show opens its details. Presenters are getters, so each read builds
 * a new one for the current view lifecycle owner.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFutureSeasonDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/**
 * Season details: the details row (play, trailer, favorite), then its episodes, the other seasons
 * and related shows.
 */
class SeasonDetailsFragment : MultiStateFragment<FragmentFutureDetailsBinding>() {

    private val args by navArgs<SeasonDetailsFragmentArgs>()
    private val model by viewModels<SeasonDetailsViewModel>()

    private val detailsPresenter get() = run {
        ItemPresenter.builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
    }

    private val episodePresenter get() = run {
        ItemPresenter.builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(EpisodePlaybackNavigator(this))
            .build()
    }

    private val seasonPresenter get() = run {
        ItemPresenter.builder<TvShowSeason, ViewFutureTvShowSeasonBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(SeasonNavigator(this))
            .build()
    }

    private val tvShowPresenter get() = run {
        // Opening a related show moves to that show's details screen, passing only its id.
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, tvShow, _ ->
                findNavController().navigate(SeasonDetailsFragmentDirections.actionSeasonDetailsToTvShowDetails(tvShow.id))
            }
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setSeasonId(args.tvShowId, args.seasonId)
        model.state.observe(SeasonDetailsStateSetter(this))
        // The episode's parent chain supplies the ids: its parent's parent, its parent, then the
        // episode itself, in the order the action takes them.
        model.onPlayEpisodeClick.observe { episode ->
            findNavController().navigate(
                SeasonDetailsFragmentDirections.actionSeasonDetailsToTvShowEpisodePlayback(
                    episode.parent.parent.id,
                    episode.parent.id,
                    episode.id
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three row presenters come from the untyped Row.newPresenter, so each accepts only
        // rows whose every item its item presenter can present. An empty row passes all three
        // checks.
        val adapter = RecyclerViewAdapter(
            requireContext(),
            detailsPresenter,
            Row.newPresenter(requireContext(), episodePresenter),
            Row.newPresenter(requireContext(), seasonPresenter),
            Row.newPresenter(requireContext(), tvShowPresenter)
        )
        binding.content.adapter = adapter
        // Observed in onViewCreated, so each new view gets the rows in its own adapter.
        model.rows.observe(SeasonDetailsRowsObserver(adapter, this))
    }
}
