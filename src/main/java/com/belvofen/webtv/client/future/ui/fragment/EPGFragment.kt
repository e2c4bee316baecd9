/*
 * A TV program guide screen built on AbstractEPGFragment that hosts a TvPlaybackFragment in the
 * poster slot and routes guide clicks to it. The navigation argument's channel id seeds the
 * model's selected-channel subject in onCreate. After that, onScheduleSelected pushes each focused
 * program and its channel back into the model, and the info view observes both. The playback
 * fragment field is assigned only in onCreatePosterView, so before that the safe calls on it skip
 * every playback action.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewFutureEpgInfoBinding
import com.belvofen.webtv.client.ellas.util.isToday
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.future.util.switchMap
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

class EPGFragment : AbstractEPGFragment() {

    private val args by navArgsSafe<EPGFragmentArgs>()
    private var playbackFragment: TvPlaybackFragment? = null

    override fun onFullscreenChanged(fullscreen: Boolean) {
        fullscreenObservable.onNext(fullscreen)
    }

    /**
     * Lazy creation seeds the subject with isFullscreen at first access, so any later subscriber
     * gets the latest fullscreen state immediately.
     */
    private val fullscreenObservable: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.createDefault(isFullscreen)
    }

    /**
     * switchMap re-subscribes to model.data whenever the selected id changes and picks the
     * TvChannel key with that id, or null when no key matches.
     */
    private val selectedChannel by lazy {
        model.mSelectedChannelId.toLiveData()
            .switchMap { id ->
                model.data.map { data -> data.keys.firstOrNull { it.id == id } }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pushed before any view exists, so the info view starts on the argument's channel; a null
        // argument leaves the subject untouched.
        args.channelId?.let { model.mSelectedChannelId.onNext(it) }
    }

    override fun onDataReady(map: Map<TvChannel, List<TvChannelProgram>>) {
        // The auto-scroll may have focused a program already; only a grid without focus takes it here.
        if (programGuideGrid?.hasFocus() != true) programGuideGrid?.requestFocus()
    }

    override fun onCreateInfoView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewFutureEpgInfoBinding.inflate(inflater, parent, false)
        model.selectedProgram.observe(viewLifecycleOwner) { binding.program = it?.program }
        selectedChannel.observe(viewLifecycleOwner) { binding.channel = it }
        return binding.root
    }

    override fun onCreatePosterView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): View? {
        // A fragment already held by the child manager under this tag is reused instead of adding
        // a second one.
        playbackFragment =
            childFragmentManager
                .findFragmentByTag("tv_playback")
                .run { this as? TvPlaybackFragment }

        if (playbackFragment == null) {
            playbackFragment = TvPlaybackFragment.create(args.channelId, null)
            // commitNow attaches the fragment synchronously, so it exists as soon as this method
            // returns.
            childFragmentManager
                .beginTransaction()
                .add(parent.id, playbackFragment!!, "tv_playback")
                .commitNow()
        } else {
            // A reused fragment is pointed at the argument's channel; a null id is passed as an
            // empty string.
            playbackFragment?.onChannelClick(args.channelId.orEmpty())
        }

        // The poster slot is filled by the child fragment placed in parent, so no view is
        // returned.
        return null
    }

    override fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<TvChannelProgram>) {
        // Order decides the case: a live program wins, then catchup, then the channel check. For
        // example, a past program with catchup on the channel already playing opens catchup rather
        // than going fullscreen.
        when {
            programGuideSchedule.isLive -> navigateToLive(programGuideSchedule)
            programGuideSchedule.hasCatchup -> navigateToCatchup(programGuideSchedule)
            playbackFragment?.currentChannelId == programGuideSchedule.program?.channelId -> isFullscreen = (
                true
            )
            else -> {
                // A program on another channel only switches playback and stays windowed; a second
                // click on it then goes fullscreen.
                playbackFragment?.currentChannelId = programGuideSchedule.program?.channelId
            }
        }
    }

    private fun navigateToLive(program: ProgramGuideSchedule<TvChannelProgram>) {
        playbackFragment?.currentChannelId = program.program?.channelId
        isFullscreen = true
    }

    private fun navigateToCatchup(program: ProgramGuideSchedule<TvChannelProgram>) {
        // The elvis return inside the argument list aborts navigation entirely when the schedule
        // has no program.
        findNavController().navigate(
            EPGFragmentDirections.epgToCatchup(
                channelId = program.program?.channelId ?: return,
                programId = program.program.id
            )
        )
    }

    private fun playChannel(channelId: String) {
        // Fullscreen is set only when a playback fragment exists and onChannelClick yields a
        // non-null result.
        playbackFragment?.onChannelClick(channelId)?.let {
            isFullscreen = true

        }
    }

    override fun onScheduleLongClicked(programGuideSchedule: ProgramGuideSchedule<TvChannelProgram>) {
        val channelId = programGuideSchedule.program?.channelId ?: return
        // The dialog is built in the callback; if the fragment has lost its context by then,
        // nothing is shown.
        model.isChannelFavorite(channelId) { isFavorite ->
            val ctx = context ?: return@isChannelFavorite
            val options = createOptions(programGuideSchedule, isFavorite)
            OptionsDialog(ctx, *options).show()
        }
    }

    /**
     * Each option is added only when its data is present, and the dialog lists them in the
     * listOfNotNull order. A null program drops play, jump-to-live, favorite and record. Archive
     * needs hasCatchup, favorite also needs a known isFavorite, and multiscreen needs the resource
     * flag.
     */
    private fun createOptions(
        program: ProgramGuideSchedule<TvChannelProgram>,
        isFavorite: Boolean? = null,
    ): Array<OptionsDialog.Option> {
        val playChannelOption = program.program?.let {
            OptionsDialog.Option(titleRes = R.string.play_channel) { playChannel(program.program!!.channelId) }
        }
        val archiveOption = program.hasCatchup.takeIf { it }?.let {
            OptionsDialog.Option(getString(R.string.play_x, program.program?.title)) {
                onScheduleClicked(program)
            }
        }
        val jumpToLiveOption = program.program?.let {
            OptionsDialog.Option(titleRes = R.string.jump_to_live) {
                // The guide is reset to today only when another day is shown, and currentDate is
                // updated along with the model.
                if (!currentDate.isToday())
                    model.setDate(Date().also { currentDate = it })
                scrollToChannelWithId(it.channelId, false)
            }
        }
        val toggleFavoriteOption =
            isFavorite?.takeIf { program.program != null }?.let {
                OptionsDialog.Option(titleRes = if (it) R.string.remove_from_favorites else R.string.add_to_favorites) {
                    model.toggleFavorite(program.program!!.channelId)
                }
            }

        val recordProgramOption = program.program?.let {
            OptionsDialog.Option(titleRes = R.string.record_program) {
                model.recordProgram(program.program!!.id)
            }
        }
        val multiscreenOption = takeIf { resources.getBoolean(R.bool.is_multiscreen_available) }
            ?.let {
                OptionsDialog.Option(titleRes = R.string.play_in_multiscreen) {
                    findNavController().navigate(EPGFragmentDirections.epgToMultiscreen(program.channelId))
                }
            }


        val options = listOfNotNull(
            playChannelOption,
            archiveOption,
            jumpToLiveOption,
            toggleFavoriteOption,
            recordProgramOption,
            multiscreenOption
        )
        return options.toTypedArray()
    }

    override fun onScheduleSelected(programGuideSchedule: ProgramGuideSchedule<TvChannelProgram>) {
        // postValue delivers asynchronously, while the channel id is pushed to the subject at
        // once.
        model.selectedProgram.postValue(programGuideSchedule)
        model.mSelectedChannelId.onNext(programGuideSchedule.channelId)
    }
}
