package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel
import com.belvofen.webtv.client.simple.presenter.ProgramGuideDatePresenter
import com.belvofen.webtv.client.simple.presenter.ProgramGuideProgramPresenter
import com.belvofen.webtv.client.simple.presenter.ProgramGuideTvChannelPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.toast
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Program guide: dates on top, channels on one side, the chosen channel's programs and the focused
 * program's details on the other. A click on a live program opens its channel, a click on a
 * catch-up program opens its playback, through the navigation graph when the guide is one of its
 * destinations and through the parent fragment's OnProgramClickListener otherwise.
 */
class ProgramGuideDialogFragment : DialogFragment() {

    interface OnProgramClickListener {
        fun onChannelClick(tvChannelId: String): Boolean
        fun onProgramClick(tvChannelId: String, tvProgramId: String): Boolean
    }

    private val model by lazy { ProgramGuideViewModelFactory(false, this).invoke() as ProgramGuideViewModel }

    var programProgressDisposable: Disposable? = null

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Set only while this dialog is the current destination of a navigation graph.
     */
    private val navController: NavController?
        get() = runCatching { findNavController() }.getOrNull()
            ?.takeIf { (it.currentDestination as? DialogFragmentNavigator.Destination)?.className == javaClass.name }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val channelId = ProgramGuideDialogFragmentArgs.fromBundle(arguments ?: Bundle()).channelId
        if (savedInstanceState == null && channelId != null) model.setTvChannelId(channelId)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(closeReceiver, IntentFilter(ACTION_CLOSE))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_program_guide, container, false)
        val isRtl = resources.getBoolean(R.bool.is_right_to_left)
        val timeFormat = SimpleDateFormat(if (DateFormat.is24HourFormat(inflater.context)) "HH:mm" else "hh:mm a", Locale.getDefault())

        val datesList = view.findViewById<RecyclerView>(R.id.datesList)
        datesList.layoutManager = LinearLayoutManager(inflater.context, RecyclerView.HORIZONTAL, false)
        val datesAdapter = datesList.init(ProgramGuideDatePresenter(ProgramGuideDateSetter(model)))
        datesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (layoutManager.findFirstVisibleItemPosition() == 0) model.loadLessDates()
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) model.loadMoreDates()
            }
        })
        datesList.bind(model.datesList) { _, dates -> datesAdapter.items = dates }

        val channelsList = view.findViewById<RecyclerView>(R.id.channelsList)
        channelsList.layoutManager = ChannelListLayoutManager(isRtl, this, inflater.context)
        val channelsAdapter = channelsList.init(ProgramGuideTvChannelPresenter { model.setTvChannelId(it.id) })
        channelsList.addOnScrollListener(ChannelsScrollListener(view))
        channelsList.bind(model.channelsList) { _, channels -> channelsAdapter.items = channels }
        view.findViewById<View>(R.id.dates).bind(model.selectedChannelPosition.take(1)) { _, position -> ScrollToPositionAction(channelsList, position) }
        view.findViewById<View>(R.id.channelsListLoadingProgressBar).bind(model.channels) { _, state ->
            ChannelsLoadingIndicator(view.findViewById<ContentLoadingProgressBar>(R.id.channelsListLoadingProgressBar), state)
            ErrorChannelsMessageAction(view.findViewById<TextView>(R.id.channelsListError), state)
            ContentChannelsImageAction(view.findViewById<ImageViewCompat>(R.id.channelsListArrowUp), state)
            ContentChannelsArrowDownImageAction(view.findViewById<ImageViewCompat>(R.id.channelsListArrowDown), state)
        }

        val programPresenter = ProgramGuideProgramPresenter(
            { _, program -> onProgramClick(program) },
            { _, program -> onProgramLongClick(program) }
        )
        val programList = view.findViewById<RecyclerView>(R.id.programList)
        programList.layoutManager = ProgramListLayoutManager(isRtl, this, inflater.context)
        val programsAdapter = programList.init(programPresenter)
        programList.addOnScrollListener(ArrowDownScrollListener(view))
        programList.bind(model.program) { _, state ->
            LoadingStateAction(view.findViewById<ContentLoadingProgressBar>(R.id.programLoadingProgress), state)
            ErrorProgramsMessageAction(view.findViewById<TextView>(R.id.programLoadingError), state)
            EmptyProgramsStateAction(view.findViewById<TextView>(R.id.programEmpty), state)
            ContentProgramsImageAction(view.findViewById<ImageViewCompat>(R.id.programListArrowDown), state)
            CatchupVisibilityAction(view)(state)
            programsAdapter.items = state.value
            if (state is ProgramGuideViewModel.ContentProgramsState) ScrollToCurrentProgramAction(programList, state.value)
        }
        val programInfoAction = ProgramInfoAction(view, timeFormat, this)
        programPresenter.selectedProgram.observe(viewLifecycleOwner) { programInfoAction(it) }

        model.onRecordError.observe(viewLifecycleOwner) { error ->
            Modal.Builder(inflater.context)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(error.findMessage(inflater.context))
                .setPositiveButton(R.string.close)
                .show()
        }
        return view
    }

    private fun onProgramClick(program: TvChannelProgram) {
        when {
            program.isCurrent -> ProgramChannelClickAction(navController, program, this).invoke()
            program.isCatchupAvailable -> navController?.navigate(
                ProgramGuideDialogFragmentDirections.epgToCatchup(program.channelId, program.id)
            ) ?: run {
                if ((parentFragment as? OnProgramClickListener)?.onProgramClick(program.channelId, program.id) == true) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun onProgramLongClick(program: TvChannelProgram) {
        if (!program.isFuture || !model.areRecordingsAvailable) return
        Modal.Builder(requireContext())
            .setTitle(R.string.record_program)
            .setMessage(program.title)
            .setPositiveButton(R.string.yes) {
                model.scheduleRecord(program.id)
                requireContext().toast(R.string.program_recorded)
            }
            .setNegativeButton(R.string.no)
            .show()
    }

    /**
     * Moves focus to the selected channel; returns the view that gets it, if it is laid out.
     */
    fun scrollToCurrentChannel(): View? {
        val list = view?.findViewById<RecyclerView>(R.id.channelsList) ?: return null
        val position = model.getChannels().indexOfFirst { it.id == model.selectedChannelId.value }.coerceAtLeast(0)
        list.scrollToPosition(position)
        return list.layoutManager?.findViewByPosition(position)
    }

    fun scrollToSelectedDate(): View? {
        val list = view?.findViewById<RecyclerView>(R.id.datesList) ?: return null
        val selected = model.selectedDate.value
        val position = model.dates.value.orEmpty().indexOfFirst { selected != null && DateFormat.format("yyyyMMdd", it) == DateFormat.format("yyyyMMdd", selected) }
            .coerceAtLeast(0)
        list.scrollToPosition(position)
        return list.layoutManager?.findViewByPosition(position)
    }

    fun scrollToCurrentProgram(): View? {
        val list = view?.findViewById<RecyclerView>(R.id.programList) ?: return null
        val position = model.programs.indexOfFirst { it.isCurrent }.coerceAtLeast(0)
        list.scrollToPosition(position)
        return list.layoutManager?.findViewByPosition(position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        programProgressDisposable?.dispose()
        programProgressDisposable = null
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(closeReceiver)
    }

    companion object {
        private const val ACTION_CLOSE = "com.belvofen.webtv.client.action.CLOSE_PROGRAM_GUIDE"

        fun show(fm: FragmentManager, channelId: String) {
            if (fm.isDestroyed || fm.isStateSaved) return
            ProgramGuideDialogFragment().apply {
                arguments = ProgramGuideDialogFragmentArgs(channelId).toBundle()
            }.show(fm, ProgramGuideDialogFragment::class.java.name)
        }

        /**
         * Closes every open program guide.
         */
        fun close(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_CLOSE))
        }
    }
}
