/*
 * A focusable, clickable cell that the row adapter fills through setValues; its width is the
 * schedule's duration in pixels, so it lines up with the timeline. The recorded flag is followed
 * through LiveData observed on the given lifecycle, and the observation is swapped on each rebind.
 * While the row scrolls, the title's start padding shifts so the text stays readable when the
 * cell's left edge is off screen.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ProgramguideItemProgramBinding
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule
import com.belvofen.webtv.client.future.ui.veiw.epg.util.ProgramGuideUtil

/**
 * One program (or gap) cell of a guide row; its width follows the schedule's length.
 */
class ProgramGuideItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ProgramguideItemProgramBinding.inflate(LayoutInflater.from(context), this)
    private var isRecorded: LiveData<Boolean>? = null
    /**
     * One shared observer instance, so removeObserver in setValues can find the previous
     * registration.
     */
    private val recordedObserver = Observer<Boolean> { binding.record.isVisible = it == true }
    /**
     * The layout's own padding, read once before keepTitleInView starts changing it.
     */
    private val titleStart = binding.container.paddingStart

    var schedule: ProgramGuideSchedule<*>? = null
        private set

    init {
        isFocusable = true
        isClickable = true
        setBackgroundResource(R.drawable.programguide_item_background)
    }

    fun setValues(schedule: ProgramGuideSchedule<*>, lifecycleOwner: LifecycleOwner) {
        this.schedule = schedule
        binding.title.text = schedule.displayTitle
        binding.catchup.isVisible = schedule.hasCatchup
        // The live program is drawn in the activated state.
        isActivated = schedule.isLive
        // The previous LiveData stops updating this recycled cell. The mark stays hidden until the
        // new LiveData delivers, which it does on observe when it holds a value and the owner is
        // started.
        isRecorded?.removeObserver(recordedObserver)
        binding.record.isVisible = false
        isRecorded = schedule.isRecorded.also { it.observe(lifecycleOwner, recordedObserver) }
        // Existing params are reused. Example: 90 minutes at 300 px per hour gives a 450 px wide
        // cell filling the row's height.
        layoutParams = (layoutParams ?: generateDefaultLayoutParams()).apply {
            width = ProgramGuideUtil.convertMillisToPixel(context, schedule.endsAtMillis - schedule.startsAtMillis)
            height = LayoutParams.MATCH_PARENT
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        keepTitleInView()
    }

    /**
     * RecyclerView moves its children with this call while scrolling, without a new layout, so the
     * title must be adjusted here as well as in onLayout.
     */
    override fun offsetLeftAndRight(offset: Int) {
        super.offsetLeftAndRight(offset)
        keepTitleInView()
    }

    /** A program that began before the row's visible start shows its title from that start, not under the channel column. */
    private fun keepTitleInView() {
        // Example: with a 16 px base padding, a cell of width 450 at left -100 gets 116; at left
        // 20 it keeps 16; at left -600 the shift stops at 450. An unchanged value returns early
        // and skips the remeasure.
        val start = titleStart + (-left).coerceIn(0, width)
        val container = binding.container
        if (container.paddingStart == start) return
        container.setPaddingRelative(start, 0, container.paddingEnd, 0)
        // Laid out at once: the row drops a layout asked for while it lays out or scrolls its cells.
        container.measure(MeasureSpec.makeMeasureSpec(container.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(container.height, MeasureSpec.EXACTLY))
        container.layout(container.left, container.top, container.right, container.bottom)
    }
}
