/*
 * Shows the favorites as a strip of section tabs above a grid holding the selected section's
 * items, which can be TV channels, TV shows, movies or rows of them. The view model's live data
 * drives both lists: sections fills the tabs, selectedSection replaces the grid contents and
 * toggles the empty view, columnCount sets the grid width, and state is passed to setState.
 * Clicking a channel opens playback and clicking a movie opens its details, both by id; TV shows
 * and tabs pass the fragment to TvShowClickAction and SectionSelector. D-pad handling moves focus
 * between the tabs and the grid. The presenters and adapters are lazy and call requireContext, so
 * they must first be read after the fragment is attached.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.tvshow.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentFutureFavoritesCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.observe

class FavoritesCatalogFragment : MultiStateFragment<FragmentFutureFavoritesCatalogBinding>() {

    /**
     * ViewModelProvider(this) scopes the view model to the fragment rather than its view, so
     * sections and selection survive view recreation.
     */
    val model by lazy {
        ViewModelProvider(
            this
        ).get(FavoritesViewModel::class.java)
    }

    /**
     * Presenters are lazy so they are first built in onViewCreated, once the fragment is attached.
     * They serve the lazy adapters, which outlive each recreated view, so they use the fragment's
     * own lifecycle.
     */
    private val tvChannelPresenter by lazy {
        // A channel click navigates to TV playback with that channel's id.
        TvChannelPresenterBuilder()
            .setLifecycleOwner(this@FavoritesCatalogFragment)
            .setOnItemClickListener { _, channel, _ ->
                findNavController().navigate(FavoritesCatalogFragmentDirections.actionMyListToTvPlayback(channel.id))
            }
            .build()
    }
    private val moviePresenter by lazy {
        ItemPresenter.builder<ViewFutureMovieBinding, VideoTitle>()
            .setLifecycleOwner(this@FavoritesCatalogFragment)
            .setOnItemClickListener { _, videoTitle, _ ->
                findNavController().navigate(
                    FavoritesCatalogFragmentDirections.actionMyListToMovieDetails(
                        videoTitle.id
                    )
                )
            }
            .build()
    }
    private val tvShowPresenter by lazy {
        ItemPresenter.builder<ViewFutureMovieBinding, TvShow>()
            .setLifecycleOwner(this@FavoritesCatalogFragment)
            .setOnItemClickListener(TvShowClickAction(this))
            .build()
    }
    /**
     * The tab presenter reads the same selectedSection live data the grid observes, so both show
     * one shared selection.
     */
    private val sectionPresenter by lazy {
        Section.sectionPresenter(
            lifecycleOwner = this@FavoritesCatalogFragment,
            selectedSection = model.selectedSection,
            onClick = SectionSelector(this)
        )
    }

    /**
     * Each row presenter is built from one item presenter, so the items in a row are bound by the
     * same presenter as single items of that kind.
     */
    private val tvChannelsRowPresenter by lazy {
        Row.newPresenter(requireContext(), tvChannelPresenter)
    }
    private val moviesRowPresenter by lazy {
        Row.newPresenter(requireContext(), moviePresenter)
    }
    private val tvShowsRowPresenter by lazy {
        Row.newPresenter(requireContext(), tvShowPresenter)
    }

    /**
     * Item and row presenters are registered in one adapter, so a section's list can mix single
     * items and rows.
     */
    private val adapter by lazy {
        RecyclerViewAdapter(
            context = requireContext(),
            presenters = arrayOf(
                // items
                tvChannelPresenter,
                tvShowPresenter,
                moviePresenter,
                // rows
                tvChannelsRowPresenter,
                tvShowsRowPresenter,
                moviesRowPresenter
            )
        )
    }
    private val tabsAdapter by lazy {
        RecyclerViewAdapter(
            context = requireContext(),
            presenters = arrayOf(sectionPresenter)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapters outlive the view, so they are reattached to the new views each time the
        // view is created.
        binding.content.adapter = adapter
        binding.tabs.adapter = tabsAdapter

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not stacked when it is recreated.
        model.sections.observe(viewLifecycleOwner) {
            tabsAdapter.submit(it)
        }
        model.selectedSection.observe(viewLifecycleOwner) {
            adapter.submit(it.items)
            binding.emptyView.isVisible = it.items.isEmpty()
            // add delay if new focus was set at the same time or after list was submitted
            view.postDelayed({
                // focus on first item if no one have already set it yet
                if (binding.content.findFocus() == null) {
                    // This runs 300 ms later and only if nothing in the grid has focus yet, so
                    // focus set meanwhile by the tabs or a restore is kept.
                    FutureUtils.findViewForAdapterPosition(binding.content, 0) {
                        it.requestFocus()
                    }
                }
            }, 300)
        }
        model.columnCount.observe(viewLifecycleOwner) {
            binding.content.setNumColumns(it)
        }
        model.state.observe {
            setState(it)
        }

        // A key down of DPAD_UP on position 0 sends focus to the tabs and is consumed if
        // requestFocus succeeds; any other key returns false so the grid handles it.
        binding.content.setOnKeyInterceptListener {
            if (it.action == KeyEvent.ACTION_DOWN && it.keyCode == KeyEvent.KEYCODE_DPAD_UP && binding.content.selectedPosition == 0) {
                binding.tabs.requestFocus()
            } else {
                false
            }
        }
        // Any DPAD_DOWN key down in the tabs moves focus into the grid, whatever tab is focused.
        binding.tabs.setOnKeyInterceptListener {
            if (it.action == KeyEvent.ACTION_DOWN && it.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                binding.content.requestFocus()
            } else {
                false
            }
        }
    }

    /**
     * Returns true only when it moved focus. For UP, the selected position must be in the first
     * row: with 4 columns, positions 0 to 3 reach the selected tab but 5 does not. A negative
     * position or unknown column count gives false.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // select tab only from content upper row
                binding.content.selectedPosition >= 0 && binding.content.run {
                    val columnCount = model.columnCount.value ?: return false
                    selectedPosition < columnCount
                } && getSelectedTab()?.requestFocus() == true
            }
            // DOWN acts only when focus is inside the tabs.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // select content from tabs
                binding.tabs.findFocus() != null && binding.content.requestFocus()
            }
            else -> {
                false
            }
        }
    }

    /**
     * Matches the selected section against the sections list with equals and returns null if the
     * list is missing or holds no match. After the scroll the holder may not be laid out yet, so
     * null is possible, and then onKeyDown returns false.
     */
    private fun getSelectedTab(): View? {
        val position = model.sections.value?.indexOfFirst { it == model.selectedSection.value }
            ?.takeIf { it >= 0 }
            ?: return null
        binding.tabs.scrollToPosition(position)
        val holder = binding.tabs.findViewHolderForAdapterPosition(position)
        return holder?.itemView
    }
}
