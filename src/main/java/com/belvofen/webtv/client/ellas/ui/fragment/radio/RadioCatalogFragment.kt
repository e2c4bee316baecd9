/*
 * Shows the radio catalog: the selected section's channels go into one adapter that both a grid
 * and a row list use. The view model's load state decides whether content or the raw state is
 * shown. onViewCreated starts the search, binds this fragment into the layout and observes the
 * section and the state. A channel click in either layout opens radio station playback. When the
 * clicked position maps to one, the click also passes the section's category, genre or language as
 * the source.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FragmentEllasRadioCatalogBinding
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelGridBinding
import com.belvofen.webtv.client.databinding.ViewEllasItemRadioChannelBinding
import com.belvofen.webtv.client.ellas.model.Section
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.PreferencesRepository

class RadioCatalogFragment : BaseFragment<FragmentEllasRadioCatalogBinding>() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var preferencesRepository: PreferencesRepository

    val model by viewModels<RadioCatalogViewModel>()

    /**
     * Built lazily and kept for the fragment's life, so they take the fragment as lifecycle owner:
     * a view's owner would be destroyed with the first view.
     */
    private val radioChannelRowPresenter by lazy {
        ItemPresenter.builder<ViewEllasItemRadioChannelBinding, RadioChannel>()
            .setLifecycleOwner(this)
            .setOnItemClickListener(RadioChannelRowItemClickHandler(this))
            .build()
    }

    private val radioChannelGridPresenter by lazy {
        ItemPresenter.builder<ViewEllasRadioChannelGridBinding, RadioChannel>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, item, _ -> onChannelClick(item, -1) }
            .build()
    }

    private val rowPresenter by lazy {
        // requireContext needs an attached fragment; the lazy delegate delays this until the
        // adapter is first used in onViewCreated.
        Row.newPresenter(requireContext(), radioChannelRowPresenter)
    }

    private val adapter by lazy {
        RecyclerViewAdapter(requireContext(), radioChannelGridPresenter, rowPresenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferencesRepository = PreferencesRepository.getInstance(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fragment = this
        // The same adapter instance serves both the grid and the rows, so each submit updates the
        // list that both of them show.
        binding.contentGrid.adapter = adapter
        binding.contentRows.adapter = adapter

        // Starts loading before the observers attach; their callbacks then pick up whatever the
        // model has already published.
        model.searchRadio()

        // A null section submits null items to the adapter.
        observe(model.selectedSection) { adapter.submit(it?.items) }
        observe(model.state) { state ->
            // A loaded list is shown as content unless it is still empty while loading
            val hasContent = model.radioList.value?.let {
                // Example: Loading with 3 channels gives Content, and Loading with an empty list
                // or no list gives Loading. Any other state with a list, even an empty one, gives
                // Content.
                if (state is State.Loading) {
                    it.isNotEmpty()
                } else {
                    true
                }
            } ?: false
            setState(
                if (hasContent) State.Content else state
            )
        }
    }

    /**
     * Only the plain radio section is drawn as a grid; every other section type, and no section yet (the
     * binding reads the selected section before one is chosen), uses rows.
     */
    fun isGrid(section: Section<*>?) = section is RadioCatalogViewModel.RadioSection

    fun onChannelClick(radioChannel: RadioChannel, itemPosition: Int) {
        // itemPosition indexes the selected section's items. An out-of-range position, or a
        // section of any other type, gives a null source.
        val source = when (val value = model.selectedSection.value) {
            is RadioCatalogViewModel.CategoriesSection ->
                value.items.getOrNull(itemPosition)?.category
                    ?.let { RadioStationPlaybackFragment.Source.Categories(it) }
            is RadioCatalogViewModel.GenresSection ->
                value.items.getOrNull(itemPosition)?.genre
                    ?.let { RadioStationPlaybackFragment.Source.Genres(it) }
            is RadioCatalogViewModel.LanguagesSection ->
                value.items.getOrNull(itemPosition)?.language
                    ?.let { RadioStationPlaybackFragment.Source.Languages(it) }
            else -> null
        }
        // The channel id is always sent; the source may be null.
        findNavController().navigate(
            RadioCatalogFragmentDirections.actionRadioToRadioStationPlayback(radioChannel.id, source)
        )
    }
}
