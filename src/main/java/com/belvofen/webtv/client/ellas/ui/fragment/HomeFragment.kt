/*
 * Shows the home screen as a vertical list of rows that come from the view model, and turns item
 * clicks into navigation to playback or detail screens. The model's row list is fed into one
 * adapter whose presenters, all created lazily, render a channel playback row, filtered rows of
 * channels, episodes and movies, and a recommended shows row with its own nested adapter. Item
 * clicks go through openChannel or openVideoTitle, which map an item to a navigation action.
 * onResume and onPause switch the activity's menu and header on and off. While the screen is
 * shown, the menu's transformed state follows whether the first row is selected.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentEllasHomeBinding
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.databinding.ItemEllasTvShowBinding
import com.belvofen.webtv.client.databinding.ItemEllasTvShowEpisodeBinding
import com.belvofen.webtv.client.databinding.ViewEllasHomeRowBinding
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBinding
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.tv.ChannelSwitcherView
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel.ChannelPlaybackRow
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel.RecommendedTvShowsRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class HomeFragment : BaseFragment<FragmentEllasHomeBinding>() {

    companion object {
        /**
         * Searches depth first: a null input gives null, a HomeFragment is returned as is, and
         * otherwise each child fragment is searched in order and the first match wins, so a
         * fragment with no children gives null.
         */
        fun find(fragment: Fragment?): HomeFragment? {
            return when {
                fragment == null -> null
                fragment is HomeFragment -> fragment
                else -> fragment.childFragmentManager.fragments
                    .firstNotNullOfOrNull(::find)
            }
        }
    }

    val model: HomeViewModel by viewModels()

    /**
     * Reads the list's current row, so it needs the view binding to exist; row 0 is what turns the
     * menu's transformed state on.
     */
    val selectedPosition: Int
        get() = binding.content.selectedPosition

    /**
     * A click on a channel opens its playback by id.
     */
    private val tvChannelPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<ViewEllasItemTvChannelBinding, TvChannel>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, item, _ ->
                openChannel(item.id)
            }
            .build()
    }

    /**
     * On every bind, the model looks up the movie's playback progress by its id and sets it on the
     * item binding.
     */
    private val moviePresenter: ItemPresenter by lazy {
        ItemPresenter.builder<ItemEllasMovieBinding, VideoTitle>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, item, _ ->
                openVideoTitle(item)
            }
            .onBindingBound { itemBinding, item, _ ->
                itemBinding.progress = model.findPlaybackProgress(item.id)
            }
            .build()
    }

    /**
     * Each filtered row object in the model builds its own presenter, which wraps the item
     * presenter used for its entries.
     */
    private val channelsFilterPresenter: ItemPresenter by lazy {
        model.channelsWithFilterRow.newPresenter(
            this,
            requireContext(),
            tvChannelPresenter
        )
    }

    /**
     * episodePresenter is declared further down, which works because both are lazy and it is only
     * created on first access.
     */
    private val episodesFilterPresenter: ItemPresenter by lazy {
        model.episodesWithFilterRow.newPresenter(
            this,
            requireContext(),
            episodePresenter
        )
    }

    private val moviesFilterPresenter: ItemPresenter by lazy {
        model.filteredMoviesRow.newPresenter(
            this,
            requireContext(),
            moviePresenter
        )
    }

    /**
     * Episode items show their show's name and get watched progress from
     * EpisodeWatchedProgressBinder.
     */
    private val episodePresenter: ItemPresenter by lazy {
        ItemPresenter.builder<ItemEllasTvShowEpisodeBinding, TvShowEpisode>()
            .setLifecycleOwner(this)
            .putExtra(BR.displayTvShowName, true)
            .onBindingBound(EpisodeWatchedProgressBinder(this))
            .setOnItemClickListener { _, item, _ ->
                openVideoTitle(item)
            }
            .build()
    }

    private val tvShowPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<ItemEllasTvShowBinding, VideoTitle>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, item, _ ->
                openVideoTitle(item)
            }
            .build()
    }

    private val playbackRowPresenter: ItemPresenter by lazy {
        // Uses the fragment rather than viewLifecycleOwner as lifecycle owner, like the other
        // presenters.
        ItemPresenter.builder<ViewEllasHomeTvChannelPlaybackBinding, ChannelPlaybackRow>()
            .setLifecycleOwner(this)
            .onBindingBound(ChannelPlaybackRowBinder(this))
            .onBindingCreated(ChannelPlaybackFocusBinder(this))
            .build()
    }

    /**
     * The nested adapter for recommended shows is created once, when this presenter is first
     * built, and is passed in as an extra together with the row title.
     */
    private val recommendedTvShowsRowPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<ViewEllasHomeRowBinding, RecommendedTvShowsRow>()
            .setLifecycleOwner(this)
            .putExtra(BR.title, getString(R.string.series_on_demand_for_you))
            .putExtra(
                BR.adapter,
                RecyclerViewAdapter(
                    context = requireContext(),
                    presenters = arrayOf(tvShowPresenter)
                )
            )
            .build()
    }

    /**
     * Presenter order defines which presenter handles each row type, and lazy creation needs the
     * fragment to be attached because the presenters use requireContext.
     */
    val adapter: RecyclerViewAdapter by lazy {
        RecyclerViewAdapter(
            context = requireContext(),
            presenters = arrayOf(
                playbackRowPresenter,
                channelsFilterPresenter,
                episodesFilterPresenter,
                moviesFilterPresenter,
                recommendedTvShowsRowPresenter
            )
        )
    }

    /**
     * The value comes from a resource, so it follows the current configuration's resource
     * qualifiers.
     */
    internal fun isRtl(): Boolean {
        return resources.getBoolean(R.bool.is_right_to_left)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        // Wraps the base class's layout in a ChannelSwitcherView that fills it, and a channel
        // picked in the switcher opens its playback.
        return ChannelSwitcherView(context).also {
            it.addView(
                super.onCreateView(inflater, container, savedInstanceState),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setListener { channel -> openChannel(channel.id) }
        }
    }

    internal fun openChannel(id: String) {
        // runCatching drops any exception thrown while finding the controller or navigating, so a
        // failed jump leaves the home screen in place.
        runCatching {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeToChannelPlayback(id)
            )
        }
    }

    private fun openVideoTitle(item: VideoTitle) {
        // An episode passes its grandparent's, parent's and own ids, a show opens its details, and
        // any other title opens as a movie.
        findNavController().navigate(
            when (item) {
                is TvShowEpisode -> HomeFragmentDirections.actionHomeToTvShowEpisodePlayback(
                    item.parent.parent.id, item.parent.id, item.id
                )
                is TvShow -> HomeFragmentDirections.actionHomeToTvShowDetails(item.id)
                else -> HomeFragmentDirections.actionHomeToMovieDetails(item.id)
            }
        )
    }

    /**
     * While home is visible the menu may transform and the header shows; the menu is transformed
     * only if row 0 is selected.
     */
    override fun onResume() {
        super.onResume()
        with(MainActivity.get(this)) {
            menu?.canTransform = true
            header?.root?.isGone = false
            menu?.isTransformed = selectedPosition == 0
        }
    }

    /**
     * Reverses onResume so other screens get an untransformed menu and no header.
     */
    override fun onPause() {
        super.onPause()
        with(MainActivity.get(this)) {
            menu?.canTransform = false
            header?.root?.isGone = true
            menu?.isTransformed = false
        }
    }

    override fun onBindingCreated(binding: FragmentEllasHomeBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // When the state becomes Content, focus goes to the list after a 300 ms delay.
        observe(model.state) {
            setState(it)
            if (it == State.Content) {
                binding.content.postDelayed(300L) { view -> view.requestFocus() }
            }
        }
        observe(model.rows) {
            // The first emission creates the adapter here, once the fragment is attached, which
            // requireContext in the presenters needs.
            adapter.submit(it)
        }
        // Exposes this fragment to the layout's binding expressions.
        binding.fragment = this
        binding.content.setOnChildSelectedListener { parent, view, position, id ->
            with(MainActivity.get(this)) {
                // For example, moving from row 0 to row 1 sets this to false, and moving back sets
                // it to true.
                menu?.isTransformed = position == 0
            }
        }
    }
}
