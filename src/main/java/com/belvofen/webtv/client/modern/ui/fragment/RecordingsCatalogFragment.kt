/*
 * Shows a leanback browse screen whose side headers list recordings and scheduled recordings, each
 * opening its own grid fragment. The parent and both child grids share one
 * RecordingsCatalogViewModel: the parent observes its state to pick which header rows exist and
 * whether to show loading, error, content or empty views, while each child observes only its own
 * list. Header row classes are tied to child fragments through the main fragment registry in
 * onCreate. Clicking a recording opens a details dialog, and clicking a scheduled entry asks for
 * confirmation before the model removes it.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.VerticalGridPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragmentArgs
import com.belvofen.webtv.client.modern.model.RecordingsCatalogViewModel
import com.belvofen.webtv.client.modern.model.RecordingsCatalogViewModel.State
import com.belvofen.webtv.client.modern.presenter.TvProgramRecordingPresenter
import com.belvofen.webtv.client.modern.presenter.TvProgramScheduledPresenter
import com.belvofen.webtv.client.modern.util.DefaultDiffCallback
import com.belvofen.webtv.client.modern.util.fragmentFactory
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.modern.util.ui.MultiStateVerticalGridFragment
import com.belvofen.webtv.client.simple.util.postRequestFocus

class RecordingsCatalogFragment : MultiStateBrowseFragment() {
    private val model by viewModels<RecordingsCatalogViewModel>()
    /**
     * This adapter holds only the header PageRows, never recordings, with zoom, shadows and
     * rounded corners turned off.
     */
    private val adapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
        shadowEnabled = false
        enableChildRoundedCorners(false)
    })

    /**
     * These rows act as registry keys: their class, not the instance, picks the child fragment
     * shown, and the header text comes from string resources.
     */
    class RecordingsRow(context: Context) : PageRow(HeaderItem(context.getString(R.string.recordings)))
    class ScheduledRow(context: Context) : PageRow(HeaderItem(context.getString(R.string.scheduled)))

    class RecordingsFragment : MultiStateVerticalGridFragment() {
        // Shares the view model of the parent catalog fragment
        private val model by viewModels<RecordingsCatalogViewModel>(ownerProducer = { requireParentFragment() })
        private val adapter = ArrayObjectAdapter(TvProgramRecordingPresenter())

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            title = getText(R.string.recordings)
            gridPresenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false).apply {
                shadowEnabled = false
                enableChildRoundedCorners(false)
            }
            // Five cards per line here, against a single column for scheduled entries.
            gridPresenter.numberOfColumns = 5
            setAdapter(adapter)
            // Items that are not TvChannelProgramRecording are ignored; the details dialog is
            // shown on this grid's childFragmentManager under its class name as tag.
            onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
                val recording = item as? TvChannelProgramRecording ?: return@OnItemViewClickedListener
                RecordingDetailsFragment().also {
                    it.arguments = RecordingDetailsFragmentArgs(recording).toBundle()
                    it.show(childFragmentManager, RecordingDetailsFragment::class.java.name)
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // DefaultDiffCallback lets setItems diff against the current list, so only changed
            // cards are rebound when the model publishes new recordings.
            model.recordings.observe(viewLifecycleOwner) { adapter.setItems(it, DefaultDiffCallback) }
            // Focus is requested only when verticalGridView exists; a null grid skips the call.
            verticalGridView?.postRequestFocus(1000L)
        }
    }

    class ScheduledFragment : MultiStateVerticalGridFragment() {
        // Shares the view model of the parent catalog fragment
        private val model by viewModels<RecordingsCatalogViewModel>(ownerProducer = { requireParentFragment() })
        private val adapter = ArrayObjectAdapter(TvProgramScheduledPresenter())

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            title = getText(R.string.scheduled_recordings)
            gridPresenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false)
            gridPresenter.numberOfColumns = 1
            setAdapter(adapter)
            // Tapping a scheduled entry never opens details; it only offers deletion.
            onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
                val recording = item as? TvChannelProgramRecording ?: return@OnItemViewClickedListener
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.delete_recording)
                    .setMessage(R.string.are_you_sure_delete_recording)
                    .setPositiveButton(R.string.yes) { _, _ -> model.removeRecording(recording.id) }
                    .setNegativeButton(R.string.no, null)
                    .show()
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            model.scheduled.observe(viewLifecycleOwner) { adapter.setItems(it, DefaultDiffCallback) }
            verticalGridView?.postRequestFocus(1000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdapter(adapter)
        // Registration happens in onCreate, before the state observer can add any row, so every
        // row class has a factory by the time its header is selected.
        mainFragmentRegistry.registerFragment(RecordingsRow::class.java, fragmentFactory<RecordingsFragment>())
        mainFragmentRegistry.registerFragment(ScheduledRow::class.java, fragmentFactory<ScheduledFragment>())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Each state change rebuilds the header rows first and then switches the visible overlay.
        model.state.observe(viewLifecycleOwner) { state ->
            adapter.setItems(when (state) {
                State.RecordingsAndScheduled -> listOf(RecordingsRow(requireContext()), ScheduledRow(requireContext()))
                State.RecordingsOnly -> listOf(RecordingsRow(requireContext()))
                State.ScheduledOnly -> listOf(ScheduledRow(requireContext()))
                else -> emptyList()
            }, DefaultDiffCallback)
            // Content is matched by type, so any subtype of it shows content; Error passes
            // model::load as the retry action, and states matching no branch leave the current
            // view unchanged.
            when (state) {
                State.Loading -> showLoading()
                is State.Error -> showError(state.error, model::load)
                is State.Content -> showContent()
                State.Empty -> showEmpty()
                else -> Unit
            }
        }
        return view
    }

    /**
     * The empty view is a centered recordings_empty text built in code rather than inflated from a
     * layout.
     */
    override fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SubpixelTextView(inflater.context).apply {
            setText(R.string.recordings_empty)
            gravity = Gravity.CENTER
        }
    }
}
