/*
 * Shows a programme guide in which channel, date and program lists are fed from EpgViewModel
 * through three RecyclerViewAdapters, and taps lead to live playback, catch-up or an options
 * dialog. Focusing a program sets selectedProgram, which feeds a once-a-second progress LiveData,
 * the record key and, once, the initial list selection. Loading starts in onCreate with the
 * argument channel and the current time. onBindingCreated wires adapters and observers for each
 * new view, and onDestroyView unhooks the global focus listener it added. Back presses are
 * intercepted only while focus sits inside the programs or dates lists.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgChannelBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgDateBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBinding
import com.belvofen.webtv.client.ellas.EllasKeyEvent
import com.belvofen.webtv.client.ellas.ui.dialog.EllasOptionsDialog
import com.belvofen.webtv.client.ellas.ui.dialog.EllasOptionsDialog.Option
import com.belvofen.webtv.client.ellas.viewmodel.tv.EpgViewModel
import com.belvofen.webtv.client.future.ui.fragment.EPGFragmentArgs
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.onScrolled
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import java.util.Date

class EPGFragment : BaseFragment<FragmentEllasEpgBinding>() {

    internal val args by navArgsSafe<EPGFragmentArgs>()

    val model: EpgViewModel by viewModels()

    /**
     * Holds the program that most recently took focus, or the one airing when the list loads, and
     * may be null.
     */
    val selectedProgram = MutableLiveData<TvChannelProgram>()
    /**
     * A null program gives null, so there is no source. Otherwise a fresh LiveData reports
     * currentPositionPercent while observed: progress 0.4 is emitted at once and then re-read
     * every 1000 ms until it reaches 1 or goes null, while a finished program at 1.0 is emitted
     * once and never rescheduled.
     */
    val selectedProgramProgress = Transformations.switchMap(selectedProgram) { program ->
        if (null == program) return@switchMap null
        object : LiveData<Float>(), Runnable {
            private val handler = Handler(Looper.getMainLooper())

            override fun onActive() {
                val programProgress = program.currentPositionPercent
                if (null == programProgress) {
                    value = null
                    return
                }
                value = programProgress
                // Ticking starts here only while the program is under way, with progress in
                // [0, 1).
                if (0f <= programProgress && programProgress < 1f) {
                    handler.post(this)
                }
            }

            override fun onInactive() {
                // Stops the self-rescheduling loop while nothing observes, so no callback runs
                // without observers, and onActive restarts it.
                handler.removeCallbacks(this)
            }

            override fun run() {
                val progress = program.currentPositionPercent
                if (null == progress) {
                    value = null
                    return
                }
                value = progress
                if (0f <= progress && progress < 1f) {
                    handler.postDelayed(this, 1000)
                }
            }
        }
    }

    /**
     * Channel rows get the selected channel id as a binding extra so each row can mark itself, and
     * a tap starts live playback of that channel.
     */
    private val tvChannelPresenter by lazy {
        ItemPresenter.builder<TvChannel, ViewEllasEpgChannelBinding>()
            .putExtra(BR.selectedChannelId, model.selectedChannel.map { it?.id })
            // The fragment, not the first view, so the selection marks follow on every later view.
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, channel, _ -> playChannel(channel.id) }
            .build()
    }
    /**
     * A long press opens the options from createOptions, and a tap plays catch-up when available,
     * otherwise the live channel.
     */
    private val tvProgramPresenter by lazy {
        ItemPresenter.builder<TvChannelProgram, ViewEllasEpgProgramBinding>()
            .setLifecycleOwner(this)
            .setOnItemLongClickListener { _, program, _ ->
                EllasOptionsDialog(requireContext(), *createOptions(program)).show()
            }
            .setOnItemClickListener { _, program, _ ->
                if (program.isCatchupAvailable) {
                    playProgram(program.channelId, program.id)
                } else {
                    playChannel(program.channelId)
                }
            }
            .setOnFocusChangeListener { _, program, _, hasFocus ->
                if (hasFocus) {
                    selectedProgram.value = program
                }
            }
            .build()
    }
    /**
     * Date rows see the selected date as an extra, and a tap reloads the guide for that date.
     */
    private val datePresenter by lazy {
        ItemPresenter.builder<Date, ViewEllasEpgDateBinding>()
            .setLifecycleOwner(this)
            .putExtra(BR.selectedDate, model.selectedDate)
            .setOnItemClickListener { _, date, _ -> model.loadEpg(date) }
            .build()
    }

    /**
     * Set in onCreate, and reading it before then throws.
     */
    internal lateinit var preferences: PreferencesRepository

    private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    /**
     * Starts disabled until the global focus listener in onBindingCreated enables it. Back moves
     * focus outward one step, from programs or the go-to-channels button to dates and from dates
     * to channels, and with focus elsewhere nothing happens.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            when {
                binding.programs.findFocus() != null || binding.goToChannels.isFocused -> {
                    binding.dates.requestFocus()
                }
                binding.dates.findFocus() != null -> {
                    binding.channels.requestFocus()
                }
            }
        }
    }

    fun playChannel(channelId: String) {
        findNavController().navigate(EPGFragmentDirections.epgToTvPlayback(channelId))
    }

    fun playProgram(channelId: String, programId: String) {
        findNavController().navigate(EPGFragmentDirections.epgToCatchup(channelId, programId))
    }

    /**
     * Builds the long-press menu in a fixed order: play channel always, then play this program if
     * catch-up exists, record if network recording is available, and multiscreen if the resource
     * flag allows. listOfNotNull drops the absent ones, so the array holds one to four entries.
     */
    internal fun createOptions(program: TvChannelProgram): Array<Option> {
        return listOfNotNull(
            Option(null, R.string.play_channel) { playChannel(program.channelId) },
            if (program.isCatchupAvailable) {
                Option(getString(R.string.play_x, program.title)) {
                    playProgram(program.channelId, program.id)
                }
            } else {
                null
            },
            if (model.npvrAvailable) {
                Option(null, R.string.record_program) { model.recordProgram(program.id) }
            } else {
                null
            },
            if (resources.getBoolean(R.bool.is_multiscreen_available)) {
                Option(null, R.string.play_in_multiscreen) {
                    findNavController().navigate(
                        com.belvofen.webtv.client.future.ui.fragment.EPGFragmentDirections.epgToMultiscreen(program.channelId)
                    )
                }
            } else {
                null
            }
        )
            .toTypedArray()
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        return when (keyCode) {
            // record key
            EllasKeyEvent.KEY_CODE_REC -> {
                // Handled only when a program is selected, recording is available and
                // recordProgram gives a non-null result; otherwise this returns false and the key
                // is not passed to super.
                selectedProgram.value?.takeIf { model.npvrAvailable }?.let { model.recordProgram(it.id) } != null
            }
            else -> {
                super.onKeyDown(keyCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferencesRepository.getInstance(requireContext())
        // Loads the guide for the argument channel at the current time before any view exists, and
        // results arrive through the model's LiveData observed later.
        model.loadEpg(args.channelId, Date())
        observe(model.state) { setState(it) }
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {
        // The view is already out of the window here, so its own observer is a new empty one; the
        // listener was merged into the window's observer when the view was attached.
        focusChangeListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(it) }
        focusChangeListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the last seen program only when programs are already loaded and a last
        // seen id is stored.
        val programs = model.programs.value
        val lastSeenProgramId = preferences.lastSeenProgramId
        if (programs != null && lastSeenProgramId != null) {
            // This is -1 when no program has that id, and the value is passed to both calls as is.
            val lastSeenPosition = programs.indexOfFirst { it.id == lastSeenProgramId }
            binding.programs.setSelectedPosition(lastSeenPosition)
            // Posted so the focus request runs later on the view's message queue, after onResume
            // returns.
            binding.programs.post {
                binding.programs.requestFocusOnItem(lastSeenPosition)
            }
        }
    }

    override fun onBindingCreated(binding: FragmentEllasEpgBinding, savedInstanceState: Bundle?) {
        // Passes each list to the adapter as Iterable<Any?>.
        fun submit(adapter: RecyclerViewAdapter, items: Iterable<Any?>) {
            adapter.submit(items)
        }

        val vto = binding.root.viewTreeObserver
        // Runs on every focus move in the window and keeps the back callback on only while focus
        // is inside programs or dates, so other back presses reach the default handling.
        val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
            backPressedCallback.isEnabled = binding.programs.findFocus() != null
                    || binding.dates.findFocus() != null
        }
        // Kept so onDestroyView can remove it from the window's observer.
        focusChangeListener = listener
        vto.addOnGlobalFocusChangeListener(listener)
        binding.setFragment(this)
        val context = requireContext()
        val channelAdapter = RecyclerViewAdapter(context, tvChannelPresenter)
        val epgAdapter = RecyclerViewAdapter(context, tvProgramPresenter)
        val datesAdapter = RecyclerViewAdapter(context, datePresenter)
        observe(model.channels) { channels ->
            submit(channelAdapter, channels)
            // Scrolls to the channel passed in the arguments, and nothing moves if it isn't in the
            // list.
            val position = channels.indexOfFirst { it.id == args.channelId }
            if (position >= 0) {
                binding.channels.scrollToPosition(position)
            }
        }
        binding.datesList.adapter = datesAdapter
        binding.channels.adapter = channelAdapter
        binding.programs.adapter = epgAdapter
        // After each scroll, scrolls again to the focused channel row when it has a valid adapter
        // position, so the focused row stays in view.
        binding.channels.onScrolled {
            val recyclerView = binding.channels
            val focusedChild = recyclerView.focusedChild
            if (focusedChild != null) {
                val childAdapterPosition = recyclerView.getChildAdapterPosition(focusedChild)
                if (childAdapterPosition != RecyclerView.NO_POSITION &&
                    childAdapterPosition < channelAdapter.itemCount
                ) {
                    recyclerView.scrollToPosition(childAdapterPosition)
                }
            }
        }
        observe(model.datesList) {
            submit(datesAdapter, it)
        }
        observe(model.programs) { programs ->
            submit(epgAdapter, programs)
            // Selects the program now airing, or null when none is, and this also triggers the
            // one-shot observer below.
            selectedProgram.value = programs.firstOrNull { it.isCurrent }
        }
        // On the first change after programs are loaded, this selects the current program's row
        // and then detaches. If programs are still null it returns early and stays attached for
        // the next change, and the position is -1 when no program is current.
        val selectedProgramObserver = object : Observer<TvChannelProgram> {
            override fun onChanged(program: TvChannelProgram?) {
                val programs = model.programs.value ?: return
                val position = programs.indexOfFirst { it.isCurrent }
                binding.programs.setSelectedPosition(position)
                selectedProgram.removeObserver(this)
            }
        }
        selectedProgram.observe(viewLifecycleOwner, selectedProgramObserver)
        val selectedDate = model.selectedDate
        val datesList = model.datesList
        // combines the selected date with the list of dates
        val data = MediatorLiveData<Pair<Date?, List<Date>?>>()
        // Each source rebuilds the pair from the latest values, so whichever arrives second
        // completes it.
        data.addSource(selectedDate) { data.value = selectedDate.value to datesList.value }
        data.addSource(datesList) { data.value = selectedDate.value to it }
        observe(data) { (date, dates) ->
            if (date != null && dates != null) {
                // Date.equals compares milliseconds, so only an identical instant in the list
                // matches.
                val position = dates.indexOf(date)
                if (position >= 0) {
                    binding.datesList.scrollToPosition(position)
                }
            }
        }
    }
}
