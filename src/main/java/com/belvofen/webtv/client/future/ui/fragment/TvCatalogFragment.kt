/*
 * Shows the TV catalog: a promo pager, a row of section tabs and a content list of channels or
 * rows, all fed by TvCatalogViewModel. The presenters and adapters are built lazily once and
 * reused by every view the fragment creates, and onViewCreated subscribes them to the model's
 * LiveData. A channel click goes through playChannel, which builds the playback Source from the
 * current section and the clicked row's position. Promo clicks arrive through the
 * PromoClickHandler callbacks, which navigate to the matching destination. The promo header is
 * shown or hidden from a combination of focus state and whether the promo list is empty.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.FragmentFutureTvCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment.Source
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.ABOUT_OPTION_ID
import com.belvofen.webtv.client.future.ui.viewmodel.TvCatalogViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.modern.util.map

class TvCatalogFragment :
    MultiStateFragment<FragmentFutureTvCatalogBinding>(), PromoClickHandler {

    /**
     * Scoped to this fragment, so the catalog state outlives view recreation but not the fragment
     * itself.
     */
    internal val model: TvCatalogViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Presenters are lazy because they need the context, which exists only once the fragment is
     * attached. They outlive each recreated view, and the channel and section presenters serve the
     * lazy adapters too, so they use the fragment's own lifecycle.
     */
    private val promoPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<Promo, ViewFuturePromoBinding>()
            .setLifecycleOwner(this@TvCatalogFragment)
            .setOnItemClickListener { _, promo, _ -> handlePromoClick(promo) }
            .build()
    }

    private val tvChannelPresenter: ItemPresenter by lazy {
        TvChannelPresenterBuilder()
            .setLifecycleOwner(this@TvCatalogFragment)
            // The category, genre or language belongs to the row that holds the channel, so the
            // position passed on is that row's place in the section, not the channel's in its row.
            .setOnItemClickListener { channelBinding, channel, _ ->
                playChannel(
                    channel.id,
                    binding.content.findContainingViewHolder(channelBinding.root)?.adapterPosition
                        ?: RecyclerView.NO_POSITION
                )
            }
            .build()
    }

    /**
     * The tabs mark the selection from the first element of currentSection. A tab click writes
     * back to the model, which re-triggers the currentSection observers in onViewCreated.
     */
    private val sectionPresenter: ItemPresenter by lazy {
        Section.sectionPresenter(
            this@TvCatalogFragment,
            model.currentSection.map { it.first },
            { section, _ -> model.setCurrentSection(section) }
        )
    }

    /**
     * Rows nest tvChannelPresenter, so a channel inside a row gets the same click handling as a
     * bare channel in the content list.
     */
    private val rowPresenter: ItemPresenter by lazy {
        val context = requireContext()
        Row.newPresenter<Row<*>>(context, tvChannelPresenter)
    }

    /**
     * One adapter serves both layouts: a section may list channels directly or list rows of
     * channels.
     */
    private val adapter: RecyclerViewAdapter by lazy {
        val context = requireContext()
        val presenters = arrayOf(tvChannelPresenter, rowPresenter)
        RecyclerViewAdapter(context, *presenters)
    }

    private val tabsAdapter: RecyclerViewAdapter by lazy {
        val context = requireContext()
        val presenters = arrayOf(sectionPresenter)
        RecyclerViewAdapter(context, *presenters)
    }

    /**
     * Uses position as an index into the current section's items. Example: in a CategoriesSection
     * with position 2, items[2].category becomes Source.Categories. Any other section type, an
     * out-of-range position or a null section gives a null source. Because the call is `.let` and
     * not `?.let`, a null section still reaches the else branch.
     */
    internal fun playChannel(channelId: String, position: Int = RecyclerView.NO_POSITION) {
        val source: Source? = model.currentSection.value?.first.let {
            if (it is TvCatalogViewModel.CategoriesSection) {
                it.items.getOrNull(position)?.category?.let { category ->
                    Source.Categories(category)
                }
            } else if (it is TvCatalogViewModel.GenresSection) {
                it.items.getOrNull(position)?.genre?.let { genre ->
                    Source.Genres(genre)
                }
            } else if (it is TvCatalogViewModel.LanguagesSection) {
                it.items.getOrNull(position)?.language?.let { language ->
                    Source.Languages(language)
                }
            } else {
                null
            }
        }

        findNavController().navigate(
            TvCatalogFragmentDirections.actionTvCatalogToTvPlayback(channelId, source)
        )
    }

    /**
     * Channels opened from a promo use the default position, so they never carry a Source.
     */
    override fun openTvChannel(channelId: String) {
        playChannel(channelId)
    }

    override fun openMovie(movieId: String) {
        findNavController().navigate(
            TvCatalogFragmentDirections.actionTvCatalogToMovieDetails(movieId)
        )
    }

    override fun openTvShow(tvShowId: String) {
        findNavController().navigate(
            TvCatalogFragmentDirections.actionTvCatalogToTvShowDetails(tvShowId)
        )
    }

    override fun openTvShowSeason(tvShowId: String, seasonId: String) {
        findNavController().navigate(
            TvCatalogFragmentDirections.actionTvCatalogToSeasonDetails(tvShowId, seasonId)
        )
    }

    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) {
        findNavController().navigate(
            TvCatalogFragmentDirections.actionTvCatalogToEpisodePlayback(tvShowId, seasonId, episodeId)
        )
    }

    override fun openMyList() {
        findNavController().navigate(
            TvCatalogFragmentDirections.actionTvCatalogToFavoritesCatalog()
        )
    }

    override fun openAbout() {
        // This opens settings with the value ABOUT_OPTION_ID passed as the navigation argument.
        findNavController().navigate(
            TvCatalogFragmentDirections.actionTvCatalogToSettings(ABOUT_OPTION_ID)
        )
    }

    override fun openAccountDetails() {
        findNavController().navigate(
            TvCatalogFragmentDirections.actionTvCatalogToAccountDetails()
        )
    }

    /**
     * Unlike openAbout, this navigates with no option argument.
     */
    override fun openSettings() {
        findNavController().navigate(
            TvCatalogFragmentDirections.actionTvCatalogToSettings()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All start delays are set to zero, so changes such as the promo header appearing or
        // disappearing animate at once.
        binding.rootView.layoutTransition = LayoutTransition().apply {
            setStartDelay(LayoutTransition.APPEARING, 0L)
            setStartDelay(LayoutTransition.DISAPPEARING, 0L)
            setStartDelay(LayoutTransition.CHANGE_APPEARING, 0L)
            setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0L)
            setStartDelay(LayoutTransition.CHANGING, 0L)
        }

        // Maps each global focus change to whether the tabs or the promo pager hold focus. The
        // stream is then passed through FutureUtils.filter, with a check on whether rootView has
        // focus.
        val hasFocus = FutureUtils.filter(
            FutureUtils.getGlobalFocusLiveData(view).map {
                binding.tabs.hasFocus() || binding.promos.root.hasFocus()
            }
        ) {
            binding.rootView.hasFocus()
        }
        val promosEmpty = model.promos.map { it.isEmpty() }

        // Hide promos while focus is in the catalog content or there are no promos
        val hidePromos = MediatorLiveData<Pair<Boolean, Boolean>>().apply {
            addSource(hasFocus) {
                val isEmpty = promosEmpty.value ?: return@addSource
                value = it to isEmpty
            }
            addSource(promosEmpty) {
                val focused = hasFocus.value ?: return@addSource
                value = focused to it
            }
        }
        observe(
            FutureUtils.distinctUntilChanged(hidePromos.map { (focused, empty) -> !focused || empty })
        ) {
            binding.promos.root.visibility = if (it) View.GONE else View.VISIBLE
        }

        val promosAdapter = ViewPagerAdapter(requireContext(), promoPresenter)
        binding.run {
            promos.promos.adapter = promosAdapter
            promos.promosIndicator.setViewPager(promos.promos)
            promos.promos.setScrollDurationFactor(4.0)
            // The count lambda reads promosAdapter.count on each call, so the flipper follows
            // whatever list was last submitted.
            val flipper = PromoPageFlipper(
                promos.promos,
                promos.promosIndicator
            ) {
                promosAdapter.count
            }
            promos.promos.addOnPageChangeListener(flipper)
            observe(model.promos) {
                // Each new promo list restarts the flipper at the first page.
                promosAdapter.submit(it)
                promos.promosIndicator.count = it.size
                flipper.onPageSelected(0)
            }
        }

        binding.tabs.adapter = tabsAdapter

        // The second element is the column count. A single column drops the horizontal padding,
        // while more columns use catalog_content_padding_horizontal on both sides; top and bottom
        // padding always apply.
        observe(model.currentSection) {
            adapter.submit(it.first?.items)
            binding.content.setNumColumns(it.second)
            binding.content.setPaddingRelative(
                if (it.second == 1) 0
                else resources.getDimensionPixelSize(R.dimen.catalog_content_padding_horizontal),
                resources.getDimensionPixelSize(R.dimen.catalog_content_padding_top),
                if (it.second == 1) 0
                else resources.getDimensionPixelSize(R.dimen.catalog_content_padding_horizontal),
                resources.getDimensionPixelSize(R.dimen.catalog_content_padding_bottom)
            )
        }
        binding.content.adapter = adapter

        // Forwards the model's loading state to MultiStateFragment, which picks the state to show.
        observe(model.state) {
            setState(it)
        }

        // Pairs the section list with the current section so the tabs and their selection update
        // together. It emits only once both model values exist.
        val sections = MediatorLiveData<Pair<List<Section<*>>, Pair<Section<*>?, Int>>>().apply {
            addSource(model.sections) {
                value = it to (model.currentSection.value ?: return@addSource)
            }
            addSource(model.currentSection) {
                value = (model.sections.value ?: return@addSource) to it
            }
        }
        observe(sections) {
            tabsAdapter.submit(it.first)
            // indexOf returns -1 when the current section is null or not in the list.
            binding.tabs.selectedPosition = it.first.indexOf(it.second.first)
        }
    }

    // Already showing the TV catalog
    override fun openTvCatalog() {}
}
