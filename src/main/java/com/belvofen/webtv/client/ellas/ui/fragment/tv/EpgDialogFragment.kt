/*
 * Dialog over the player that lists the days and the programs of one channel. A click on a date
 * loads that day through the view model, and the programs list selects and focuses a program
 * whenever new programs arrive. The presenters are created lazily because they need
 * viewLifecycleOwner, which exists only once the view is being created.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentEllasEpgDialogBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogDateBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBinding
import com.belvofen.webtv.client.ellas.util.isSameDay
import com.belvofen.webtv.client.ellas.viewmodel.tv.EpgDialogViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import java.util.Date

/**
 * The programs of the playing channel by day, over the player: picking one plays it as catch-up.
 */
class EpgDialogFragment : DialogFragment() {

    /**
     * Supplies channelId for every load made by this dialog.
     */
    val args: EpgDialogFragmentArgs by navArgs()

    val model: EpgDialogViewModel by viewModels()

    internal lateinit var binding: FragmentEllasEpgDialogBinding

    /**
     * Built on first use in onCreateView, where viewLifecycleOwner is available. The selectedDate
     * LiveData goes to each date binding, and a click reloads the same channel for that date.
     */
    private val datePresenter by lazy {
        ItemPresenter.builder<Date, ViewEllasEpgDialogDateBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .putExtra(BR.selectedDate, model.selectedDate)
            .setOnItemClickListener { _, date, _ -> model.load(args.channelId, date) }
            .build()
    }

    private val programPresenter by lazy {
        ItemPresenter.builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingBound(ProgramIndicatorBinder(this))
            .setOnItemClickListener(ProgramSelectedAction(this))
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_Ellas)
        // Loads today only on first creation. After recreation the view model, which outlives the
        // fragment's view, still holds the loaded data.
        if (savedInstanceState == null) model.load(args.channelId, Date())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEllasEpgDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        // New adapters are made for every view creation, and the observers below feed them for
        // that view's lifecycle.
        val datesAdapter = RecyclerViewAdapter(requireContext(), datePresenter)
        val programsAdapter = RecyclerViewAdapter(requireContext(), programPresenter)
        binding.dates.adapter = datesAdapter
        binding.programs.adapter = programsAdapter
        model.dates.observe(viewLifecycleOwner) { dates ->
            datesAdapter.submit(dates)
            // The paged list may contain null placeholders, which never match. If the selected day
            // is not loaded yet the index is -1.
            binding.dates.selectedPosition = dates.indexOfFirst { it?.isSameDay(model.selectedDate.value) == true }
        }
        model.programs.observe(viewLifecycleOwner) { programs ->
            programsAdapter.submit(programs)
            // The program this dialog was opened for, else the one on air, is the selected one.
            val index = programs.indexOfFirst(EpgProgramMatcher(this))
                .takeIf { it >= 0 } ?: programs.indexOfFirst { it.isCurrent }
            // The selection changes only when some program matched. Focus moves to the programs
            // list in any case, so the remote starts there.
            if (index >= 0) binding.programs.selectedPosition = index
            binding.programs.requestFocus()
        }
        return binding.root
    }
}
