/*
 * Shows a movie catalog screen with a promo pager at the top, section tabs and a movie content
 * list, all fed by MoviesCatalogViewModel. Picking a tab calls setCurrentSection on the model. The
 * model's currentSection then drives both the selected tab and, through the observer added in
 * onResume, the content items, column count and padding. Movie clicks navigate to movie details,
 * and promo clicks go through handlePromoClick, with the open* overrides supplying the
 * PromoClickHandler navigation targets. The presenters and adapters are lazy and use
 * requireContext, so they are first touched in onViewCreated.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.FragmentFutureMoviesCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.ABOUT_OPTION_ID
import com.belvofen.webtv.client.future.ui.viewmodel.MoviesCatalogViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.future.util.distinctUntilChanged
import com.belvofen.webtv.client.future.util.filter
import com.belvofen.webtv.client.future.util.globalFocusLiveData
import com.belvofen.webtv.client.modern.util.map

class MoviesCatalogFragment : MultiStateFragment<FragmentFutureMoviesCatalogBinding>(),
    PromoClickHandler {

    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the fragment, not each view.
     */
    internal val model: MoviesCatalogViewModel by viewModels()

    /**
     * Lazy so model is first read inside onViewCreated, after the view exists. The fragment's own
     * lifecycle is used because the presenter outlives each recreated view.
     */
    private val sectionPresenter by lazy {
        // The tab presenter reads only the section half of the (section, columns) pair, and a tab
        // click pushes that section back to the model.
        Section.sectionPresenter(this@MoviesCatalogFragment, model.currentSection.map { it.first }
        ) { section, _ -> model.setCurrentSection(section) }
    }

    private val sectionsAdapter by lazy { RecyclerViewAdapter(requireContext(), sectionPresenter) }

    private val moviePresenter by lazy {
        // Each movie click navigates by the VideoTitle id; the binding and item info are not used.
        ItemPresenter.builder<ViewFutureMovieBinding, VideoTitle>()
            .setLifecycleOwner(this@MoviesCatalogFragment)
            .setOnItemClickListener { _, videoTitle, _ -> openMovie(videoTitle.id) }
            .build()
    }

    private val moviesRowPresenter by lazy {
        // Rows get moviePresenter, so a movie inside a row and a single movie open details the
        // same way.
        LiveRow.newPresenter<VideoTitle>(requireContext(), this@MoviesCatalogFragment, moviePresenter)
    }

    private val contentAdapter by lazy {
        // Takes both the single-movie presenter and the row presenter.
        RecyclerViewAdapter(requireContext(), moviePresenter, moviesRowPresenter)
    }

    /**
     * Promo clicks are handed to PromoClickHandler.handlePromoClick rather than navigating here
     * directly.
     */
    private val promoPresenter by lazy {
        ItemPresenter.builder<ViewFuturePromoBinding, Promo>()
            .setLifecycleOwner(this@MoviesCatalogFragment)
            .setOnItemClickListener { _, promo, _ -> handlePromoClick(promo) }
            .build()
    }

    override fun openTvCatalog() {
        findNavController().navigate(MoviesCatalogFragmentDirections.actionMoviesToTvCatalog())
    }

    override fun openTvChannel(channelId: String) {
        findNavController().navigate(
            MoviesCatalogFragmentDirections.actionMoviesToTvPlayback(
                channelId
            )
        )
    }

    override fun openTvShow(tvShowId: String) {
        findNavController().navigate(MoviesCatalogFragmentDirections.actionMoviesToTvShowDetails(tvShowId))
    }

    override fun openTvShowSeason(tvShowId: String, seasonId: String) {
        findNavController().navigate(
            MoviesCatalogFragmentDirections.actionMoviesToSeasonDetails(
                tvShowId,
                seasonId
            )
        )
    }

    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) {
        findNavController().navigate(
            MoviesCatalogFragmentDirections.actionMoviesToEpisodePlayback(tvShowId, seasonId, episodeId)
        )
    }

    override fun openMovie(movieId: String) {
        findNavController().navigate(
            MoviesCatalogFragmentDirections.actionMoviesToMovieDetails(movieId)
        )
    }

    override fun openMyList() {
        findNavController().navigate(MoviesCatalogFragmentDirections.actionMoviesToFavoritesCatalog())
    }

    override fun openAbout() {
        // Opens settings with the argument ABOUT_OPTION_ID instead of the default used by
        // openSettings.
        findNavController().navigate(MoviesCatalogFragmentDirections.actionMoviesToSettings(ABOUT_OPTION_ID))
    }

    override fun openAccountDetails() {
        findNavController().navigate(MoviesCatalogFragmentDirections.actionMoviesToAccountDetails())
    }

    override fun openSettings() {
        findNavController().navigate(MoviesCatalogFragmentDirections.actionMoviesToSettings())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutTransition = LayoutTransition()
        // Indices 0 to 4 are LayoutTransition's five transition types, so every animation on the
        // root starts at once instead of with the default delays.
        for (i in 0..4) {
            layoutTransition.setStartDelay(i, 0L)
        }
        binding.rootView.layoutTransition = layoutTransition

        // Ignores focus changes while focus is outside rootView, so the last known value stays put
        // when focus leaves this screen.
        val isTabsFocusedLiveData = view.globalFocusLiveData.map { binding.tabs.hasFocus() || binding.promos.root.hasFocus() }
            .filter { binding.rootView.hasFocus() }
        // A null list counts as empty, so promos stay hidden until a non-empty list arrives.
        val isPromosEmptyLiveData = model.promos.map { it.isNullOrEmpty() }
        // Combine the focus state of the top area with the promo list state.
        MediatorLiveData<Pair<Boolean?, Boolean?>>().apply {
            addSource(isTabsFocusedLiveData) { hasFocus ->
                value = hasFocus to isPromosEmptyLiveData.value
            }
            // For example, with no focus event yet (null) and a list of three promos (false),
            // hasFocus == false is false and noPromos != false is false, so promos show. Once
            // focus moves to the content (false), they hide.
            addSource(isPromosEmptyLiveData) { noPromos ->
                value = isTabsFocusedLiveData.value to noPromos
            }
        }
            // Promos are hidden while the content has focus or there is nothing to show.
            .map { (hasFocus, noPromos) -> hasFocus == false || noPromos != false }
            .distinctUntilChanged()
            .let { hidePromos ->
                observe(hidePromos) { binding.promos.root.visibility = if (it) View.GONE else View.VISIBLE }
            }

        // Hands the model's screen state to MultiStateFragment.setState.
        observe(model.state) { setState(it) }

        // Setup promos.
        val promosAdapter = ViewPagerAdapter(requireContext(), promoPresenter)
        binding.promos.promos.adapter = promosAdapter
        binding.promos.promosIndicator.setViewPager(binding.promos.promos)
        binding.promos.promos.setScrollDurationFactor(4.0)
        // The count is passed as a lambda, so the flipper reads the adapter's current size on each
        // call rather than the size at setup.
        val flipper = PromoPageFlipper(binding.promos.promos, binding.promos.promosIndicator) { promosAdapter.count }
        // Registered as a page change listener, so the flipper is told about every page change in
        // the pager.
        binding.promos.promos.addOnPageChangeListener(flipper)
        observe(model.promos) { promos ->
            promosAdapter.submit(promos)
            binding.promos.promosIndicator.count = promos.size
            // Called with page 0 after every new list, so the flipper starts again from the first
            // page with the new count.
            flipper.onPageSelected(0)
        }

        // Setup sections tabs.
        binding.tabs.adapter = sectionsAdapter

        // Setup content list.
        binding.content.adapter = contentAdapter

        // Only fills the tabs; the current tab and the content list come from
        // model.currentSection.
        observe(model.sections) { sections ->
            sectionsAdapter.submit(sections)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each emission replaces the content items and sets the column count before the padding. A
        // null section submits null items.
        observe(model.currentSection) { (section, columns) ->
            contentAdapter.submit(section?.items)
            binding.content.setNumColumns(columns)
            // A single column gets no side padding. For example, with 3 columns both sides get
            // catalog_content_padding_horizontal, while top and bottom padding are applied in
            // every case.
            val horizontalPadding = if (columns == 1) {
                0
            } else {
                resources.getDimensionPixelSize(R.dimen.catalog_content_padding_horizontal)
            }
            binding.content.setPaddingRelative(
                horizontalPadding,
                resources.getDimensionPixelSize(R.dimen.catalog_content_padding_top),
                horizontalPadding,
                resources.getDimensionPixelSize(R.dimen.catalog_content_padding_bottom)
            )
        }
    }
}
