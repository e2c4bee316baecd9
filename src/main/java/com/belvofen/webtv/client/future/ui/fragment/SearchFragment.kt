/*
 * Shows search results as titled rows of live TV channels, movies and TV shows in a RecyclerView,
 * where clicking an item navigates to playback or to a details screen. onCreateView inflates the
 * layout, builds the adapter from three row presenters, and ties the on-screen keyboard to the
 * focus of the filter field. The view model's search state and status message are combined and
 * observed for the view's lifetime. SearchResultsObserver receives that combined data along with
 * the adapter. The presenter properties are getters, so their builders run again on every read.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentFutureSearchBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.viewmodel.SearchViewModel
import com.belvofen.webtv.client.future.util.plus
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.showKeyboard

class SearchFragment : Fragment() {
    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes.
     */
    val model by viewModels<SearchViewModel>()

    /**
     * Presenters are built on each access because they need a context and the view lifecycle owner, which exist
     * only once the fragment is attached and its view created.
     */
    private val tvChannelPresenter get() = run {
        // Clicking a channel navigates to TV playback for that channel's id.
        TvChannelPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, channel, _ ->
                findNavController().navigate(SearchFragmentDirections.actionSearchToTvPlayback(channel.id))
            }
            .build()
    }
    private val moviePresenter get() = run {
        // Clicking a movie opens its details screen by id.
        ItemPresenter.builder<VideoTitle, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ ->
                findNavController().navigate(SearchFragmentDirections.actionSearchToMovieDetails(item.id))
            }
            .build()
    }
    private val tvShowPresenter get() = run {
        // Clicking a TV show opens its details screen by id.
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ ->
                findNavController().navigate(SearchFragmentDirections.actionSearchToTvShowDetails(item.id))
            }
            .build()
    }
    private val channelsRowPresenter get() = run {
        // Reading this property also reads tvChannelPresenter, so each access builds a new item
        // presenter too.
        Row.newPresenter<ChannelsRow>(requireContext(), tvChannelPresenter)
    }
    private val moviesRowPresenter get() = run {
        Row.newPresenter<MoviesRow>(requireContext(), moviePresenter)
    }
    private val tvShowsRowPresenter get() = run {
        Row.newPresenter<TvShowsRow>(requireContext(), tvShowPresenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment attaches the returned root
        // itself.
        val binding = FragmentFutureSearchBinding.inflate(inflater, container, false).apply {
            // Ties LiveData used in layout expressions to the view lifecycle rather than to the
            // fragment.
            lifecycleOwner = viewLifecycleOwner
            // Exposes this fragment to the layout's binding expressions.
            fragment = this@SearchFragment
            // Each row presenter getter runs here once, building its item presenter with the
            // already available view lifecycle owner.
            searchResults.adapter = RecyclerViewAdapter(
                requireContext(),
                channelsRowPresenter,
                moviesRowPresenter,
                tvShowsRowPresenter,
            )
            // Focus drives the keyboard: gaining focus shows it and losing focus hides it.
            filter.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) filter.showKeyboard() else filter.hideKeyboard()
            }
            filter.doOnPreDraw {
                // Requesting focus just before the first draw fires the listener above, so the
                // keyboard opens as soon as the screen appears.
                filter.requestFocus()
            }
        }
        (model.searchState + model.stateMessage)
            .observe(viewLifecycleOwner, SearchResultsObserver(binding.searchResults.adapter as RecyclerViewAdapter, this))
        // The observer registered above is bound to viewLifecycleOwner, so updates stop when this
        // view is destroyed.
        return binding.root
    }

    class ChannelsRow(context: Context, override val items: List<TvChannel>) : Row<TvChannel>() {
        /**
         * The title is resolved once at construction; the context is not kept as a field.
         */
        override val title: CharSequence = context.getText(R.string.live_tv_channels)
    }

    class MoviesRow(context: Context, override val items: List<VideoTitle>) : Row<VideoTitle>() {
        override val title: CharSequence = context.getText(R.string.movies)
    }

    class TvShowsRow(context: Context, override val items: List<TvShow>) : Row<TvShow>() {
        override val title: CharSequence = context.getText(R.string.tv_shows)
    }
}
