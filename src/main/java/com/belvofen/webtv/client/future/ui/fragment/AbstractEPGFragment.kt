/*
 * Builds a TV programme guide screen on top of ProgramGuideFragment, fed by EpgViewModel and
 * topped by a poster area and an info area that subclasses supply. When the model publishes a
 * channel-to-programmes map, the map is turned into guide channels and schedules: the first
 * non-empty load goes to setData and scrolls back to the earlier selection, and later loads go to
 * updateData. A FrameLayout wrapped around the guide catches D-pad keys, so pressing left or right
 * at a row edge, or while the date is being set, moves the date by one day. Setting isFullscreen
 * flows through mFullscreen into one observer, which resizes the poster, swaps focus between the
 * poster and the grid, and shows or hides the nav bar, while a back callback that is enabled only
 * in fullscreen leaves it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.text.SpannableString
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.ui.veiw.epg.ProgramGuideFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideChannel
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule
import com.belvofen.webtv.client.future.ui.viewmodel.EpgViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

abstract class AbstractEPGFragment : ProgramGuideFragment<TvChannelProgram>() {
    protected val model by viewModels<EpgViewModel>()
    /**
     * The first value is the fullscreen state and the second says whether it changed, which
     * decides if the layout change is animated; the initial false to false gives no animation.
     */
    internal val mFullscreen = MutableLiveData(false to false)
    /**
     * -1 means no selection. It is restored in onCreate, updated in setSelectedSchedule and
     * written out in onSaveInstanceState, all under the "selectedProgram" key.
     */
    private var selectedProgramId = -1L
    /**
     * Acts only on a real change: it posts the new state with the changed flag set, lets
     * subclasses react, and enables back handling only while fullscreen.
     */
    var isFullscreen: Boolean by Delegates.observable(false) { property, old, new ->
        if (old != new) {
            mFullscreen.postValue(new to true)
            onFullscreenChanged(new)
            backPressedCallback.isEnabled = new
        }
    }
    /**
     * Lazy, so it is built on first use with the isFullscreen value current at that moment as its
     * enabled state.
     */
    internal val backPressedCallback by lazy {
        object : OnBackPressedCallback(isFullscreen) {
            override fun handleOnBackPressed() {
                isFullscreen = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedProgramId = savedInstanceState?.getLong("selectedProgram", -1L) ?: -1L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        model.state.observe(viewLifecycleOwner, ::setState)
        model.data.observe(viewLifecycleOwner) { data ->
            val prevSelectedProgramId = selectedProgramId
            // The old channel is read before the grid is rebuilt; the selected programme's channel
            // is preferred, and the model's selected channel id is the fallback.
            val prevSelectedChannelId = model.selectedProgram.value?.channelId ?: model.mSelectedChannelId.value
            val schedules = data.values.flatten().map { program ->
                program.toSchedule(model.isProgramRecorded(program.id))
            }
            val routine = schedules.groupBy { it.program?.channelId.orEmpty() }
            // Only the first non-empty delivery goes through setData with the current date and an
            // auto-scroll. Later deliveries, or an empty map, use updateData and keep the current
            // position.
            if (model.isLoaded || data.isEmpty()) {
                updateData(
                    channels = data.keys.map(::EpgChannel),
                    routine = routine,
                )
            } else {
                setData(
                    channels = data.keys.map(::EpgChannel),
                    routine = routine,
                    date = Instant.ofEpochMilli(currentDate.time).atZone(ZoneId.systemDefault()).toLocalDate()
                )
                // Subclasses get onDataReady 500 ms after setData, not straight away.
                view.postDelayed({
                    onDataReady(data)
                }, 500)
                model.isLoaded = true
                // Runs after isLoaded is set, so this scroll happens once for each model load.
                autoScrollToBestProgramme(prevSelectedChannelId, prevSelectedProgramId)
            }
        }
    }

    private fun nextDay() {
        // Adds 86,400,000 ms, then hands the new date to the model.
        currentDate = Date(currentDate.time + TimeUnit.DAYS.toMillis(1))
        model.setDate(currentDate)
    }

    private fun previousDay() {
        currentDate = Date(currentDate.time - TimeUnit.DAYS.toMillis(1))
        model.setDate(currentDate)
    }

    /**
     * Finds the row RecyclerView next to the focused cell and checks whether the cell is the last
     * item. For example, with 10 items it is true only at position 9; with no adapter the
     * comparison is against null and yields false.
     */
    private fun isAtTheEnd(): Boolean {
        val focused = programGuideGrid?.findFocus() ?: return false
        val row = (focused.parent as? View)?.findViewById<RecyclerView>(R.id.row) ?: return false
        val pos = row.getChildAdapterPosition(focused)
        return pos == row.adapter?.itemCount?.minus(1)
    }

    private fun isAtTheStart(): Boolean {
        val focused = programGuideGrid?.findFocus() ?: return false
        val row = (focused.parent as? View)?.findViewById<RecyclerView>(R.id.row) ?: return false
        return row.getChildAdapterPosition(focused) == 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = object : FrameLayout(inflater.context) {
            override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
                // Only ACTION_DOWN events are intercepted; key-up and other actions pass through
                // unchanged.
                if (event == null || event.action != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event)
                // While data is loading and no date is being set, every key-down is consumed, so
                // focus cannot move in the grid.
                if (model.state.value == State.Loading && !model.isDateSetting) {
                    return true
                }
                // Left/right at the edge of a row switches to the previous/next day
                return when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // In date-setting mode, left always goes back a day; otherwise it does so
                        // only from the first cell of a row.
                        if (model.isDateSetting || isAtTheStart()) {
                            previousDay()
                            true
                        } else {
                            super.dispatchKeyEvent(event)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (model.isDateSetting || isAtTheEnd()) {
                            nextDay()
                            true
                        } else {
                            super.dispatchKeyEvent(event)
                        }
                    }
                    KeyEvent.KEYCODE_BACK -> {
                        val navbar = parentFragment as? MainFragment
                        // The first back press brings back a hidden nav bar and is consumed; only
                        // when the bar is already visible does back go on normally.
                        if (navbar != null && !navbar.isNavBarVisible) {
                            navbar.isNavBarVisible = true
                            true
                        } else {
                            super.dispatchKeyEvent(event)
                        }
                    }
                    else -> super.dispatchKeyEvent(event)
                }
            }
        }
        // The guide is inflated against the wrapping root, which this method returns in its place.
        val view = super.onCreateView(inflater, root, savedInstanceState)!!
        val dateFormat = SimpleDateFormat("EEEE dd/MM/yyyy", Locale.getDefault())
        val progress = view.findViewById<View>(br.com.ittv.mw.client.tv.R.id.progress)
        val selectedDate = view.findViewById<TextView>(R.id.selectedDate)
        // The date label and the progress indicator are shown in turn: one is visible while the
        // other is gone.
        model.shouldDisplaySelectedDate.observe(viewLifecycleOwner) { v ->
            selectedDate.visibility = if (v) View.VISIBLE else View.GONE
            progress.visibility = if (v) View.GONE else View.VISIBLE
        }
        model.selectedDate.observe(viewLifecycleOwner) { date ->
            selectedDate.text = date?.let(dateFormat::format)
        }
        val posterContainer = view.findViewById<ViewGroup>(R.id.posterContainer)
        // Tapping or selecting the poster makes it fill the screen.
        posterContainer.setOnClickListener {
            isFullscreen = true
        }
        val infoContainer = view.findViewById<ViewGroup>(R.id.infoContainer)
        val posterView = onCreatePosterView(inflater, posterContainer, savedInstanceState)
        val infoView = onCreateInfoView(inflater, infoContainer, savedInstanceState)
        if (posterView != null) {
            posterContainer.addView(posterView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        }
        if (infoView != null) {
            infoContainer.addView(infoView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        // In fullscreen the poster's children can take focus and the grid's cannot; outside
        // fullscreen it is the other way round. MATCH_CONSTRAINT lets the layout constraints size
        // the poster again.
        mFullscreen.observe(viewLifecycleOwner) { (isFull, isChanged) ->
            posterContainer.descendantFocusability = if (isFull) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
            programGuideGrid?.descendantFocusability = if (isFull) ViewGroup.FOCUS_BLOCK_DESCENDANTS else ViewGroup.FOCUS_AFTER_DESCENDANTS
            posterContainer.isFocusable = !isFull
            programGuideGrid?.isFocusable = isFull
            posterContainer.layoutParams.width =
                if (isFull) ConstraintLayout.LayoutParams.MATCH_PARENT else ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            posterContainer.layoutParams.height =
                if (isFull) ConstraintLayout.LayoutParams.MATCH_PARENT else ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            posterContainer.requestLayout()
            val navBar = MainFragment.get(this)
            navBar?.isNavBarVisible = !isFull
            // Animates only when the pair's changed flag is set, so the initial false to false
            // value snaps into place.
            if (isChanged) {
                TransitionManager.beginDelayedTransition(root, AutoTransition())
            }
            // Focus moves to whichever side is now active, matching the focusability set above.
            if (isFull) {
                posterContainer.requestFocus()
            } else {
                programGuideGrid?.requestFocus()
            }
        }
        root.addView(view, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        return root
    }

    /**
     * Final, so every selection change records its id for saving state.
     */
    final override fun setSelectedSchedule(schedule: ProgramGuideSchedule<TvChannelProgram>) {
        super.setSelectedSchedule(schedule)
        selectedProgramId = schedule.id
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("selectedProgram", selectedProgramId)
    }

    /**
     * Returning null leaves the poster container empty.
     */
    abstract fun onCreatePosterView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View?

    abstract fun onCreateInfoView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View?

    protected open fun onDataReady(map: Map<TvChannel, List<TvChannelProgram>>) {}

    /**
     * Called right after the fullscreen state is posted, before the back callback is updated.
     */
    protected open fun onFullscreenChanged(fullscreen: Boolean) {}

    /**
     * Adapts a nullable TvChannel to the guide. A missing channel yields orEmpty() values for id
     * and name, no image, and number 0.
     */
    private data class EpgChannel(val channel: TvChannel?) : ProgramGuideChannel {
        override val id = channel?.id.orEmpty()
        override val name = SpannableString(channel?.title.orEmpty())
        override val imageUrl = channel?.logo?.path
        override val number = channel?.number ?: 0
    }

    companion object {
        /**
         * Times come from the start and stop Dates as epoch milliseconds, the id is converted
         * through FutureUtils.toId, and blackout is always false.
         */
        private fun TvChannelProgram.toSchedule(isRecorded: LiveData<Boolean>): ProgramGuideSchedule<TvChannelProgram> =
            ProgramGuideSchedule.createScheduleWithProgram(
                id = FutureUtils.toId(id),
                startTimeUtcMillis = start.time,
                endTimeUtcMillis = stop.time,
                isBlackedOut = false,
                title = title,
                hasFollowOverTvAccess = isCatchupAvailable,
                isRecorded = isRecorded,
                channelId = channelId,
                program = this,
            )
    }
}
