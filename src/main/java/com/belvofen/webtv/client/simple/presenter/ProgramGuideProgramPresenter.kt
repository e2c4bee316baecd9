/*
 * Binds a TV program into a guide cell showing its time range, title and a live or catch-up
 * indicator. Current programs take a different color state list, which is applied together to the
 * indicator icon, indicator text, title and time. Focus changes feed a subject exposed as
 * LiveData, so observers of selectedProgram learn which program the user last focused. Clicks and
 * long clicks are forwarded with the view and the program.
 */
package com.belvofen.webtv.client.simple.presenter

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Locale

class ProgramGuideProgramPresenter(
    private val onViewClick: (View, TvChannelProgram) -> Unit,
    private val onViewLongClick: (View, TvChannelProgram) -> Unit
) : ItemPresenter<TvChannelProgram> {
    /**
     * A BehaviorSubject holds the latest emitted program; created empty, it holds nothing until a
     * cell first gains focus.
     */
    private val mSelectedProgram = BehaviorSubject.create<TvChannelProgram>()
    val selectedProgram: LiveData<TvChannelProgram> = mSelectedProgram.toLiveData()

    private val time24Format = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val time12Format = SimpleDateFormat("hh:mm a", Locale.getDefault())

    private val map = hashMapOf<String, Runnable>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.presenter_program_guide_program, parent, false)
        // Only a listener already set by the inflated layout is invoked here; with none, the safe
        // call does nothing.
        view.onFocusChangeListener?.onFocusChange(view, view.isFocused)
        return view
    }

    override fun onBindView(view: View, item: TvChannelProgram, position: Int, totalCount: Int) {
        val context = view.context
        // Chosen on every bind from the device's 24-hour setting, so a 14:05 start shows as
        // "14:05" or "02:05 PM".
        val timeFormat = if (DateFormat.is24HourFormat(view.context)) time24Format else time12Format
        // Produces e.g. "14:00 - 15:30"; both ends use the same format.
        view.findViewById<SubpixelTextView>(R.id.time).text = "${timeFormat.format(item.start)} - ${timeFormat.format(item.stop)}"
        view.findViewById<SubpixelTextView>(R.id.title).text = item.title
        // Plain boolean or: shown for a live program even without catch-up, hidden only when
        // neither holds.
        view.findViewById<SubpixelTextView>(R.id.catchupIndicator).isVisible = item.isCatchupAvailable or item.isCurrent
        // One list drives every label so their colors follow the same view states together.
        val programColorState = if (item.isCurrent) {
            ContextCompat.getColorStateList(context, R.color.program_guide_program_item_selector)
        } else {
            ContextCompat.getColorStateList(context, R.color.button_text)
        }
        view.findViewById<SubpixelTextView>(R.id.catchupIndicator).supportCompoundDrawablesTintList = programColorState
        view.findViewById<SubpixelTextView>(R.id.catchupIndicator).setTextColor(programColorState)
        view.findViewById<SubpixelTextView>(R.id.catchupIndicator).setText(if (item.isCurrent) R.string.live else R.string.catchup)
        view.findViewById<SubpixelTextView>(R.id.title).setTextColor(programColorState)
        view.findViewById<SubpixelTextView>(R.id.time).setTextColor(programColorState)
        view.setOnClickListener { onViewClick(it, item) }
        // Returning true consumes the long press so no click follows it.
        view.setOnLongClickListener { onViewLongClick(it, item); true }
        // Replaces any listener from creation; only gaining focus emits, so losing focus leaves
        // the last program in selectedProgram.
        view.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mSelectedProgram.onNext(item)
            }
            v.findViewById<SubpixelTextView>(R.id.title).isSelected = hasFocus
            v.findViewById<SubpixelTextView>(R.id.time).isSelected = hasFocus
            view.findViewById<SubpixelTextView>(R.id.catchupIndicator).isSelected = hasFocus
        }
    }
}
