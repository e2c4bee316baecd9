/*
 * Plays a TV program inside the base playback screen. The view model loads the program from the
 * channel and program ids in the navigation arguments, and each stream it emits goes to the player
 * view. Player position and duration become text labels and a near-end flag, and each rising edge
 * of that flag asks the model for the next program. Footer controls handle seeking, the EPG, live
 * TV and subtitles, while the companion's result pair lets another screen pass back a channel and
 * program to switch to. Model errors show one non-cancelable dialog at a time, and it is dismissed
 * when the view is destroyed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasTvProgramPlaybackBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvProgramPlaybackViewModel
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvProgramPlaybackFragment : BasePlaybackFragment() {

    /**
     * Assigned in onCreate, before the tvProgram observer in onViewCreated writes the last-seen id
     * through it.
     */
    private lateinit var preferences: PreferencesRepository

    /**
     * Gives the starting channelId and programId, which init uses and which playNext falls back to
     * while tvProgram has no value.
     */
    private val args: TvProgramPlaybackFragmentArgs by navArgsSafe()

    val model: TvProgramPlaybackViewModel by viewModels()

    // True once playback is within timeBeforeTheEndMillis of the known duration
    private val isFinishing: LiveData<Boolean>
        get() = cachedForPlayer("isFinishing") { playerView ->
            val currentPosition = playerView.liveData.currentPosition
            val totalDuration = playerView.liveData.totalDuration
            // Emits a pair only after both sources hold a value; from then on, a change to either
            // source pairs it with the other's latest value.
            val combo = MediatorLiveData<Pair<Long, Long>>().apply {
                addSource(currentPosition) {
                    val duration = totalDuration.value ?: return@addSource
                    value = it to duration
                }
                addSource(totalDuration) {
                    val position = currentPosition.value ?: return@addSource
                    value = position to it
                }
            }
            // Example: a duration of 60000 and a position of 58500 leave 1500, which is at most
            // 2000, so the result is true. A duration of 0 always gives false.
            combo.map { (position, duration) ->
                (duration > 0L) && ((duration - position) <= timeBeforeTheEndMillis)
            }
        }

    /**
     * Holds the dialog on screen so that a new error, or onDestroyView, can dismiss it.
     */
    private var errorDialog: Dialog? = null

    /**
     * Holds the previous isFinishing value so that only a change from false to true calls
     * playNext, not every later true as the position keeps moving near the end.
     */
    private var wasFinishing = false

    /**
     * Lazy because getString needs an attached context. The value comes from the program's start
     * and stop times, not from the player. Example: 45000 ms gives x_sec with 45, 1800000 ms gives
     * x_min with 30, and anything under 1000 ms gives x_min with 0.
     */
    val durationLabel: LiveData<String> by lazy {
        model.tvProgram.map { program ->
            val duration = program.stop.time - program.start.time
            when {
                duration < TimeUnit.SECONDS.toMillis(1L) -> {
                    getString(R.string.x_min, 0)
                }
                duration < TimeUnit.MINUTES.toMillis(1L) -> {
                    getString(R.string.x_sec, TimeUnit.MILLISECONDS.toSeconds(duration))
                }
                duration < TimeUnit.HOURS.toMillis(1L) -> {
                    getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(duration))
                }
                else -> SimpleDateFormat(
                    "H'${getString(R.string.h)}' mm'${getString(R.string.min)}'",
                    Locale.getDefault()
                ).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(duration)
            }
        }
    }

    /**
     * GMT makes a millisecond count format as the elapsed time itself rather than as a local clock
     * time.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT") }
    private val timeFormatHours = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    val currentPositionLabel: LiveData<String>
        get() = cachedForPlayer("currentPositionLabel") { player ->
            player.liveData.currentPosition.map {
                // Example: 3725000 ms is 1 hour, so it shows as 01:02:05; 125000 ms is under an
                // hour, so it shows as 02:05.
                if (TimeUnit.MILLISECONDS.toHours(it) > 0L) timeFormatHours.format(it)
                else timeFormat.format(it)
            }
        }

    val totalDurationLabel: LiveData<String>
        get() = cachedForPlayer("totalDurationLabel") { player ->
            player.liveData.totalDuration.map {
                // Uses the same rule as currentPositionLabel, so both labels switch to the
                // HH:mm:ss form at one hour.
                if (TimeUnit.MILLISECONDS.toHours(it) > 0L) timeFormatHours.format(it)
                else timeFormat.format(it)
            }
        }

    /**
     * This is declared below isFinishing, but it is read only when its getter runs after
     * construction, so it is already set by then.
     */
    private val timeBeforeTheEndMillis = TimeUnit.SECONDS.toMillis(2L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferences = PreferencesRepository.getInstance(requireContext())

        shouldShowFinishingView = false

        // Observed with the fragment as owner, so the dialog can appear even with no view. Any
        // earlier dialog is dismissed first so that only one is shown. Retry reloads the current
        // program, or the one from the navigation arguments while none has loaded.
        model.onError.observe(this) {
            errorDialog?.dismiss()
            errorDialog = context?.run {
                val message = it.findMessage(this)
                AlertDialog.Builder(this)
                    .setTitle(R.string.error)
                    .setMessage(message)
                    .setPositiveButton(R.string.retry) { _, _ ->
                        model.tvProgram.value?.let { p -> model.setTvProgram(p.channelId, p.id) }
                            ?: init()
                    }
                    .setNegativeButton(R.string.close) { _, _ -> findNavController().navigateUp() }
                    .setCancelable(false)
                    .show()
            }
        }

        // Observed with the fragment as owner. A stream that arrives while playerView is null is
        // not applied here.
        model.stream.observe(this) {
            playerView?.setMediaStream(it)
        }

        // Runs after both observers are registered, so the first load's error and stream have
        // observers in place.
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Set once super.onCreateView has built the base view.
        playerView?.shouldShowBufferingIndicator = false

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each change to true asks the model for the program after the current one. The model's
        // tvProgram then changes, and the stored last-seen id follows it.
        isFinishing.observe(viewLifecycleOwner) {
            if (it == true && !wasFinishing) {
                playNext()
            }
            wasFinishing = it == true
        }

        // Every program that loads is stored, whether it comes from the arguments, a retry, a
        // switch result or playNext.
        model.tvProgram.observe(viewLifecycleOwner) { tvProgram ->
            preferences.lastSeenProgramId = tvProgram.id
        }

        // When another screen calls setResult, the channel and program it returns replace the
        // current ones.
        getResult(this) { channelId, programId ->
            model.setTvProgram(channelId, programId)
        }
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentEllasTvProgramPlaybackBinding.inflate(inflater, root, false)
        // With the view's lifecycle as owner, the layout's LiveData bindings update only while the
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // Makes this fragment's public labels and actions available to the layout's binding
        // expressions.
        binding.fragment = this

        // One shared instance, so that removeCallbacks can cancel a resume that is still pending.
        val playRunnable = Runnable {
            setControlsVisible(false)

            play()
        }

        binding.playbackProgress.setOnClickListener {
            playRunnable.run()
        }

        binding.playbackProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by code is ignored; only the user's changes seek.
                if (!fromUser) return

                pause()
                // The progress value is passed to seekTo as a position in milliseconds.
                seekTo(progress.toLong())

                binding.playbackProgress.run {
                    // Restarts the 2-second countdown on each change. Example: three steps 500 ms
                    // apart resume playback 2 seconds after the last one.
                    removeCallbacks(playRunnable)
                    postDelayed(playRunnable, 2_000L)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                play()
            }
        })

        // Posted, so the play/pause control gets focus after the footer has been attached.
        binding.playPause.postRequestFocus()

        return binding.root
    }

    /**
     * Also serves as the retry fallback when no program has loaded yet.
     */
    private fun init() {
        model.setTvProgram(args.channelId, args.programId)
    }

    private fun playNext() {
        val channelId = model.tvProgram.value?.channelId ?: args.channelId
        val currentProgramId = model.tvProgram.value?.id ?: args.programId
        // Searches using the current program's channel and id, or the argument values while none
        // has loaded.
        model.searchTvProgram(channelId, currentProgramId)
    }

    fun reload() {
        model.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The error observer stays tied to the fragment, so a later error builds a new dialog.
        errorDialog?.dismiss()
        errorDialog = null
    }

    fun epg() {
        // Does nothing while no program has loaded.
        model.tvProgram.value?.let {
            findNavController().navigate(
                TvProgramPlaybackFragmentDirections.actionProgramPlaybackToEpgDialog(
                    it.id,
                    it.channelId
                )
            )
        }
    }

    fun goToLive() {
        val rootView = view?.rootView
        // Returns before touching the view or navigation if no program has loaded.
        val channelId = model.tvProgram.value?.channelId ?: return
        findNavController().run {
            val tvPlaybackDestinationId =
                backStack.toList().getOrNull(2)?.destination?.id

            val navOptions = NavOptions.Builder().apply {
                if (tvPlaybackDestinationId != null) {
                    // Inclusive, so that entry and everything above it are removed before live
                    // playback opens.
                    setPopUpTo(tvPlaybackDestinationId, true)
                }
            }.build()

            // The root view is hidden, then faded back in after 100 ms, while the navigation takes
            // place.
            rootView?.alpha = 0F
            rootView?.postDelayed(100L) {
                it.animate().alpha(1F).start()
            }

            navigate(
                TvProgramPlaybackFragmentDirections.actionProgramPlaybackToTvPlayback(
                    channelId
                ),
                navOptions
            )
        }
    }

    fun settings() {
    }

    fun subtitles() {
        // Hides the controls before the subtitle settings open.
        setControlsVisible(false)

        playerView?.subtitleSettings()
    }

    companion object {

        /**
         * Sends the result through the caller's fragment manager and then navigates up, so the
         * playback fragment's listener gets it once that fragment is started again.
         */
        fun setResult(caller: Fragment, channelId: String, programId: String) {
            caller.run {
                val result = bundleOf(
                    EXTRA_CHANNEL_ID to channelId,
                    EXTRA_PROGRAM_ID to programId
                )
                setFragmentResult(ACTION_SWITCH_CHANNEL, result)

                findNavController().navigateUp()
            }
        }

        fun getResult(caller: Fragment, listener: (channelId: String, programId: String) -> Unit) {
            caller.run {
                // A result missing either id is ignored and the listener is not called.
                setFragmentResultListener(ACTION_SWITCH_CHANNEL) { _, result ->
                    val channelId = result.getString(EXTRA_CHANNEL_ID) ?: return@setFragmentResultListener
                    val programId = result.getString(EXTRA_PROGRAM_ID) ?: return@setFragmentResultListener
                    listener(channelId, programId)
                }
            }
        }

        /**
         * The same key links setResult and getResult.
         */
        private const val ACTION_SWITCH_CHANNEL = "switch_channel"

        private const val EXTRA_CHANNEL_ID = "channel_id"
        private const val EXTRA_PROGRAM_ID = "program_id"
    }
}
