/*
 * Shows the TV channel catalog: a tab strip of sections from TvCatalogViewModel and, below it, the
 * chosen section's channels either as a grid or as rows of channels, both fed by one shared
 * adapter. Selecting a tab writes model.currentSection, whose observer refills the content adapter
 * and syncs the tab selection. D-pad key handlers move focus between the tabs and the content.
 * Clicking a channel, in the content or in the wrapping ChannelSwitcherView, navigates to playback
 * with the channel id and, for category, genre or language rows, a source built from that row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentEllasTvCatalogBinding
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelGridBinding
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvCatalogViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.PreferencesRepository

class TvCatalogFragment : BaseFragment<FragmentEllasTvCatalogBinding>() {

    val model: TvCatalogViewModel by viewModels()
    private lateinit var preferencesRepository: PreferencesRepository

    private val tvChannelRowPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<ViewEllasTvChannelBinding, TvChannel>()
            .setLifecycleOwner(this@TvCatalogFragment)
            .setOnItemClickListener { _, channel, _ -> onChannelClick(channel, binding.contentRows.selectedPosition) }
            .build()
    }
    private val tvChannelGridPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<ViewEllasTvChannelGridBinding, TvChannel>()
            .setLifecycleOwner(this@TvCatalogFragment)
            .setOnItemClickListener { _, channel, _ -> onChannelClick(channel, -1) }
            .build()
    }
    private val sectionPresenter: ItemPresenter by lazy {
        Section.sectionPresenter(
            this@TvCatalogFragment,
            model.currentSection,
        ) { section, _ -> model.currentSection.value = section }
    }
    private val rowPresenter: ItemPresenter by lazy {
        Row.newPresenter(requireContext(), tvChannelRowPresenter)
    }
    /**
     * One adapter is shared by the grid and the rows list, holding a presenter for each layout.
     */
    private val adapter: RecyclerViewAdapter by lazy {
        RecyclerViewAdapter(requireContext(), tvChannelGridPresenter, rowPresenter)
    }
    private val tabsAdapter: RecyclerViewAdapter by lazy {
        RecyclerViewAdapter(requireContext(), sectionPresenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferencesRepository = PreferencesRepository.getInstance(requireContext())
    }

    override fun onBindingCreated(binding: FragmentEllasTvCatalogBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // Exposes the fragment to the layout, which calls isGrid to choose between grid and rows.
        binding.fragment = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentGrid.adapter = adapter
        binding.contentRows.adapter = adapter

        binding.tabs.adapter = tabsAdapter
        binding.tabs.setOnKeyInterceptListener {
            // Only key-down events can move focus; D-pad down jumps into whichever content view is
            // visible.
            if (it.action != KeyEvent.ACTION_DOWN) return@setOnKeyInterceptListener false

            if (it.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return@setOnKeyInterceptListener (if (binding.contentGrid.isVisible) binding.contentGrid else binding.contentRows).requestFocus()
            }

            return@setOnKeyInterceptListener false
        }

        binding.contentGrid.apply {
            // The visibility is read once here, so this listener is installed only if the grid is
            // already visible when the view is created.
            if (isVisible) {
                setOnKeyInterceptListener { event ->
                    setFocusOnLastRowElements(6, event, this)

                    // From the first grid item, releasing D-pad up moves focus back to the tabs.
                    if (selectedPosition == 0) {
                        if (event.action != KeyEvent.ACTION_UP) return@setOnKeyInterceptListener false

                        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            return@setOnKeyInterceptListener binding.tabs.requestFocus()
                        }
                    }

                    return@setOnKeyInterceptListener false
                }
            }
        }

        model.sections.observe { tabs ->
            tabsAdapter.submit(tabs)
        }
        model.currentSection.observe { section ->
            adapter.submit(null)
            adapter.submit(section?.items)

            // indexOf gives -1 for a section not in the list; the fallback 0 applies only when no
            // sections are loaded.
            binding.tabs.selectedPosition = model.sections.value?.indexOf(section) ?: 0
        }
        model.state.observe { state ->
            setState(state)
        }
    }

    override fun onResume() {
        super.onResume()

        preferencesRepository.lastSeenChannelId?.let { id ->
            setFocusOnLastWatchedChannel(id)
        }
    }

    /**
     * Sections that return true here are shown as a grid; all others, and no section yet (the binding reads the
     * model's current section before one is chosen), are shown as rows.
     */
    fun isGrid(section: Section<*>?) = when (section) {
        is TvCatalogViewModel.AllSection -> true
        is TvCatalogViewModel.TopSection -> true
        is TvCatalogViewModel.RecentSection -> true
        else -> false
    }

    private fun setFocusOnLastWatchedChannel(previousChannelId: String) {
        // Only the All section restores the last watched channel.
        if (model.currentSection.value is TvCatalogViewModel.AllSection) {
            val channels = (model.currentSection.value as TvCatalogViewModel.AllSection).items
            // An id not found, e.g. a removed channel, gives -1 and falls back to position 0.
            val index = channels.indexOfFirst { it.id == previousChannelId }
                .takeIf { it >= 0 } ?: 0
            binding.contentGrid.scrollToPosition(index)
        }
    }

    /**
     * itemPosition is the row index within the current section; -1 (grid or channel switcher)
     * makes getOrNull return null, so source is null.
     */
    fun onChannelClick(tvChannel: TvChannel, itemPosition: Int) {
        val section = model.currentSection.value
        val source = when (section) {
            is TvCatalogViewModel.CategoriesSection -> section.items.getOrNull(itemPosition)
                ?.category
                ?.let {
                    TvChannelPlaybackFragment.Source.Categories(it)
                }
            is TvCatalogViewModel.GenresSection -> section.items.getOrNull(itemPosition)
                ?.genre
                ?.let {
                    TvChannelPlaybackFragment.Source.Genres(it)
                }
            is TvCatalogViewModel.LanguagesSection -> section.items.getOrNull(itemPosition)
                ?.language
                ?.let {
                    TvChannelPlaybackFragment.Source.Languages(it)
                }
            else -> null
        }

        // Navigates to playback with the channel id and the source, which is null for grid
        // sections and for any other section type.
        findNavController().navigate(
            TvCatalogFragmentDirections.actionChannelsToTvPlayback(
                channelId = tvChannel.id,
                source = source
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ChannelSwitcherView(inflater.context).apply {
        // The base fragment's view is placed inside a ChannelSwitcherView and made to fill it.
        addView(super.onCreateView(inflater, container, savedInstanceState), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Channels chosen through the switcher carry no row, so no source is sent.
        setListener { onChannelClick(it, -1) }
    }
}
