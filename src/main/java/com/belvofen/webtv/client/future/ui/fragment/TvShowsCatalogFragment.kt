/*
 * A TV-show catalog screen made of three parts: section tabs, a grid of shows for the selected
 * section, and a promo pager that appears only when the tabs or promos have focus. Data comes from
 * TvShowsCatalogViewModel as LiveData (promos, sections, state, selectedSection) and is submitted
 * to adapters built from lazy presenters. Clicking a tab calls setCurrentSection, and the observer
 * registered in onResume then refills the grid and resets its column count and padding. The open*
 * overrides implement PromoClickHandler by navigating along generated navigation actions.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.tvshow.TvShow
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowsCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.ABOUT_OPTION_ID
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowsCatalogViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.future.util.distinctUntilChanged
import com.belvofen.webtv.client.future.util.filter
import com.belvofen.webtv.client.future.util.getGlobalFocusLiveData
import com.belvofen.webtv.client.future.util.plus
import com.belvofen.webtv.client.modern.util.map

class TvShowsCatalogFragment : MultiStateFragment<FragmentFutureTvShowsCatalogBinding>(),
    PromoClickHandler {

    /**
     * Scoped to this fragment, so the view model survives view recreation while the fragment
     * lives.
     */
    internal val model by viewModels<TvShowsCatalogViewModel>()

    /**
     * Each navigation override passes its ids straight into the generated action's arguments.
     */
    override fun openTvCatalog() = findNavController().navigate(
        TvShowsCatalogFragmentDirections.actionTvShowsToTvCatalog()
    )

    override fun openTvChannel(channelId: String) = findNavController().navigate(
        TvCatalogFragmentDirections.actionTvCatalogToTvPlayback(channelId)
    )

    override fun openMovie(movieId: String) = findNavController().navigate(
        TvCatalogFragmentDirections.actionTvCatalogToMovieDetails(movieId)
    )

    override fun openTvShow(tvShowId: String) = findNavController().navigate(
        TvShowsCatalogFragmentDirections.actionTvShowsToTvShowDetails(tvShowId)
    )

    override fun openTvShowSeason(tvShowId: String, seasonId: String) = findNavController().navigate(
        TvShowsCatalogFragmentDirections.actionTvShowsToSeasonDetails(tvShowId, seasonId)
    )

    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) =
        findNavController().navigate(
            TvShowsCatalogFragmentDirections
                .actionTvShowsToEpisodePlayback(tvShowId, seasonId, episodeId)
        )

    override fun openMyList() = findNavController().navigate(
        TvShowsCatalogFragmentDirections.actionTvShowsToFavoritesCatalog()
    )

    /**
     * About opens settings with ABOUT_OPTION_ID; openSettings passes no argument.
     */
    override fun openAbout() = findNavController().navigate(
        TvShowsCatalogFragmentDirections.actionTvShowsToSettings(ABOUT_OPTION_ID)
    )

    override fun openAccountDetails() = findNavController().navigate(
        TvShowsCatalogFragmentDirections.actionTvShowsToAccountDetails()
    )

    override fun openSettings() = findNavController().navigate(
        TvShowsCatalogFragmentDirections.actionTvShowsToSettings()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting every start delay to zero makes show and hide animations, like the promo block
        // toggling, begin immediately instead of waiting on LayoutTransition's default delays.
        binding.rootView.layoutTransition = LayoutTransition().also {
            it.setStartDelay(LayoutTransition.APPEARING, 0)
            it.setStartDelay(LayoutTransition.DISAPPEARING, 0)
            it.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0)
            it.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
            it.setStartDelay(LayoutTransition.CHANGING, 0)
        }

        // Each global focus change becomes a flag for whether the tabs or the promo pager hold
        // focus. The filter predicate checks rootView focus, so moving focus off this screen
        // should not change promo visibility.
        val hasFocusLiveData = view.getGlobalFocusLiveData()
            .map {
                binding.tabs.hasFocus() || binding.promos.root.hasFocus()
            }
            .filter {
                binding.rootView.hasFocus()
            }
        val isPromosEmptyLiveData = model.promos.map { it.isEmpty() }
        // Promos are hidden unless the tabs or the promos have focus and there is something to show
        val promoVisibilitySource = (hasFocusLiveData + isPromosEmptyLiveData)
            .map { (hasFocus, isPromosEmpty) -> !hasFocus || isPromosEmpty }
            .distinctUntilChanged()
        // The emitted value is the isGone flag. For example, focus true with two promos gives
        // !true || false = false, so the block shows; focus true with zero promos gives true, so
        // it hides.
        observe(promoVisibilitySource) {
            binding.promos.root.isGone = it
        }
        val promoAdapter = ViewPagerAdapter(requireContext(), promoPresenter)
        binding.promos.promos.adapter = promoAdapter
        binding.promos.promosIndicator.setViewPager(binding.promos.promos)
        binding.promos.promos.setScrollDurationFactor(4.0)
        // The count is passed as a lambda, so the flipper reads the adapter's current size at each
        // call rather than a size fixed at construction.
        val promoPageFlipper = PromoPageFlipper(
            binding.promos.promos,
            binding.promos.promosIndicator
        ) { promoAdapter.count }
        binding.promos.promos.addOnPageChangeListener(promoPageFlipper)
        // Each new list resets the pager and indicator to page 0. Calling onPageSelected(0)
        // directly restarts the flipper even when the pager already sat on page 0, since setting
        // the same page does not fire the listener.
        observe(model.promos) { promos ->
            promoAdapter.submit(promos)
            binding.promos.promosIndicator.count = promos.size
            binding.promos.promos.currentItem = 0
            promoPageFlipper.onPageSelected(0)
        }

        binding.tabs.adapter = sectionsAdapter
        binding.content.adapter = contentAdapter

        observe(model.sections, sectionsAdapter::submit)
        // setState comes from MultiStateFragment and switches the screen according to the model's
        // load state.
        observe(model.state, ::setState)
    }

    override fun onResume() {
        super.onResume()

        // Example: a section with columnCount 1 gets zero horizontal padding, while 3 columns get
        // catalog_content_padding_horizontal on both sides. Top and bottom padding are applied in
        // both cases.
        observe(model.selectedSection) { (section, columnCount) ->
            contentAdapter.submit(section.items)
            binding.content.setNumColumns(columnCount)
            val padding = when (columnCount) {
                1 -> 0
                else -> resources.getDimensionPixelSize(R.dimen.catalog_content_padding_horizontal)
            }
            binding.content.setPaddingRelative(
                padding,
                resources.getDimensionPixelSize(R.dimen.catalog_content_padding_top),
                padding,
                resources.getDimensionPixelSize(R.dimen.catalog_content_padding_bottom)
            )
        }
    }

    private val sectionsAdapter by lazy {
        RecyclerViewAdapter(requireContext(), sectionPresenter)
    }

    /**
     * Lazy so model is first read inside onViewCreated, after the view exists. The fragment's own
     * lifecycle is used because the presenter outlives each recreated view.
     */
    private val sectionPresenter by lazy {
        // The selected section is reduced to its Section so the presenter can mark the active tab.
        // The click callback ignores its second argument and only switches the model's section.
        Section.sectionPresenter(
            this@TvShowsCatalogFragment,
            model.selectedSection.map { it.first }
        ) { section, _ -> model.setCurrentSection(section) }
    }

    private val contentAdapter by lazy {
        // The grid gets both presenters, so a section's items can be laid out by either one.
        RecyclerViewAdapter(requireContext(), tvShowPresenter, tvShowsRowPresenter)
    }

    private val tvShowPresenter by lazy {
        // Clicking a show opens its details by id through openTvShow, the same path
        // PromoClickHandler uses.
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
            .setLifecycleOwner(this@TvShowsCatalogFragment)
            .setOnItemClickListener { _, tvShow, _ -> openTvShow(tvShow.id) }
            .build()
    }

    private val tvShowsRowPresenter by lazy {
        // The row presenter reuses tvShowPresenter, so shows inside rows look and click the same
        // as shows in the grid.
        LiveRow.newPresenter(
            requireContext(),
            this@TvShowsCatalogFragment,
            tvShowPresenter
        )
    }

    private val promoPresenter by lazy {
        // Promo clicks go to handlePromoClick, which leads back to the navigation overrides above.
        ItemPresenter.builder<Promo, ViewFuturePromoBinding>()
            .setLifecycleOwner(this@TvShowsCatalogFragment)
            .setOnItemClickListener { _, promo, _ -> handlePromoClick(promo) }
            .build()
    }
}
