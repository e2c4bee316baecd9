/*
 * Shows recordings split into sections, with a row of section tabs above a content grid. Clicking
 * a tab writes model.selectedSection. The view model then publishes sections, items and screen
 * state, which the fragment passes to the two adapters and to setState. Focus moves between the
 * tabs and the grid both when items change and on D-pad up and down.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.FragmentFutureNpvrBinding
import com.belvofen.webtv.client.databinding.ViewFutureRecordedTvProgramBinding
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.viewmodel.NpvrViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus

class NpvrFragment : MultiStateFragment<FragmentFutureNpvrBinding>() {

    val model by viewModels<NpvrViewModel>()

    private val sectionPresenter by lazy {
        Section.sectionPresenter(this, model.selectedSection) { section, _ -> model.selectedSection.value = section }
    }

    /**
     * Takes only recordings whose populated item is in the past. A click opens the details screen
     * with that recording as its argument.
     */
    private val recordedProgramPresenter by lazy {
        ItemPresenter.builder<ViewFutureRecordedTvProgramBinding, TvChannelProgramRecording>()
            .canPresent { it.itemPopulated?.isPast == true }
            .setOnItemClickListener { _, recording, _ ->
                findNavController().navigate(NpvrFragmentDirections.actionRecordingsToRecordingDetails(recording))
            }
            .build()
    }

    private val scheduledRecordingProgramPresenter by lazy(NpvrFragmentScheduledRecordingProgramPresenter(this))

    val tabsAdapter by lazy { RecyclerViewAdapter(requireContext(), sectionPresenter) }

    val contentAdapter by lazy {
        RecyclerViewAdapter(
            requireContext(),
            recordedProgramPresenter, scheduledRecordingProgramPresenter
        )
    }

    /**
     * Top-row width for the D-pad logic: 6 cells in the RecordingsSection grid, otherwise a
     * single-column list.
     */
    val numOfColumns by lazy {
        model.selectedSection.map { if (it is NpvrViewModel.RecordingsSection) 6 else 1 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(model.state, this::setState)
        observe(model.sections, tabsAdapter::submit)

        // If the fragment is detached and has no context, the error toast is skipped.
        observe(model.onDeleteRecordingError) {
            Toast.makeText(context ?: return@observe, it.findMessage(context), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.content.postRequestFocus()

        // After each new item list, an empty list sends focus to the tabs, so focus never rests on
        // an empty grid.
        observe(model.items) {
            contentAdapter.submit(it)
            if (it.isEmpty()) {
                binding.tabs.requestFocus()
            } else {
                binding.content.requestFocus()
            }
        }
    }

    // Moves focus between the tabs row and the first row of the content grid
    override fun onKeyDown(keyCode: Int): Boolean {
        val result = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val position = binding.content.selectedPosition
                if (position < 0) false else {
                    // With 6 columns, position 3 is in the top row and moves focus to the tab,
                    // while position 7 returns false. Until numOfColumns has a value, the key is
                    // not handled.
                    if (position < (numOfColumns.value ?: return false)) {
                        getSelectedTab()?.requestFocus() ?: false
                    } else false
                }
            }
            // Down is handled only while a tab holds focus.
            KeyEvent.KEYCODE_DPAD_DOWN -> if (binding.tabs.findFocus() != null) {
                binding.content.requestFocus()
            } else false
            else -> false
        }
        return result
    }

    private fun getSelectedTab(): View? {
        // The index is -1 when either the sections or the selection is unset, or when the
        // selection is not in the list.
        val index = model.sections.value?.indexOf(model.selectedSection.value) ?: -1
        if (index < 0) return null
        binding.tabs.scrollToPosition(index)
        // This is null when no view holder is laid out at that position, and onKeyDown then
        // returns false.
        return binding.tabs.findViewHolderForAdapterPosition(index)?.itemView
    }
}
