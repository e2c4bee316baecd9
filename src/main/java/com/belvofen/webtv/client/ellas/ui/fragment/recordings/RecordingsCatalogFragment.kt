/*
 * Shows the recordings catalog as tabs above a pager, with lists of recordings and scheduled
 * items. A tab click, a pager swipe and model.currentTab are tied together: a click or swipe posts
 * a tab, and the currentTab observer moves the pager to that tab's index. A click on a recording
 * opens its details dialog, and each model state is passed to setState.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewEllasRecordingsTabBinding
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingsCatalogBinding
import com.belvofen.webtv.client.databinding.ViewEllasRecordingItemBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.view.PagerLayout
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import kotlin.reflect.KProperty1

class RecordingsCatalogFragment :
    BaseFragment<FragmentEllasRecordingsCatalogBinding>() {

    /**
     * Scoped to this fragment, so it is kept across view re-creation.
     */
    val model: RecordingsViewModel by viewModels()

    private val recordingPresenter by lazy {
        // A click navigates to the details dialog with the clicked recording as its argument.
        ItemPresenter.builder<ViewEllasRecordingItemBinding, TvChannelProgramRecording>()
            .setOnItemClickListener { _, recording, _ ->
                findNavController().navigate(
                    RecordingsCatalogFragmentDirections.recordingsToRecordingDetailsDialogFragment(recording)
                )
            }
            .build()
    }

    /**
     * The provider is the lazy initializer, so it runs once, on first access, with this fragment.
     */
    private val scheduledPresenter by lazy(ScheduledPresenterProvider(this))

    /**
     * Bound to the fragment, which outlives each view the tabs are shown in, so the selected tab
     * is marked on every later view too.
     */
    private val tabPresenter by lazy {
        // Every tab item gets model.currentTab under BR.selectedTab; a click posts the tapped tab.
        ItemPresenter.builder<ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab>()
            .setLifecycleOwner(this)
            .putExtra(BR.selectedTab, model.currentTab)
            .setOnItemClickListener { _, tab, _ ->
                model.currentTab.postValue(tab)
            }
            .build()
    }

    /**
     * requireContext() throws while the fragment is detached, so these must first be read once it
     * is attached.
     */
    val recordingsAdapter by lazy { RecyclerViewAdapter(requireContext(), recordingPresenter) }
    val scheduledAdapter by lazy { RecyclerViewAdapter(requireContext(), scheduledPresenter) }

    override val defaultFocus: KProperty1<FragmentEllasRecordingsCatalogBinding, PagerLayout> =
        FragmentEllasRecordingsCatalogBinding::pager

    override fun onBindingCreated(binding: FragmentEllasRecordingsCatalogBinding, savedInstanceState: Bundle?) {
        binding.fragment = this
        // A new tabs adapter is made for each view, but tabPresenter is shared.
        binding.tabs.adapter = RecyclerViewAdapter(requireContext(), model.tabs, tabPresenter)
        observe(model.currentTab) {
            // For example, if the posted tab is the third one in model.tabs, the pager moves to
            // page 2.
            binding.pager.currentItem = model.tabs.indexOf(it)
        }
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // postValue hands the value to the main thread later, and only the last of several
                // quick posts is delivered.
                model.currentTab.postValue(model.tabs[position])
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        model.state.observe(viewLifecycleOwner) {
            setState(it)
        }
    }
}
