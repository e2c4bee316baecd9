/*
 * Renders one selectable day in the program guide's date row from a pair of a date and a selected
 * flag. The view is created once with a fixed width and a focus listener that highlights both text
 * labels while focused. Each bind fills the labels from the shared formatters, marks the whole
 * view selected from the flag, and reports the date to the caller on click.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.simple.util.ItemPresenter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProgramGuideDatePresenter(private val onClick: (Date) -> Unit) : ItemPresenter<Pair<Date, Boolean>> {
    /**
     * Pattern "EEE" gives the short day name in the default locale, such as "Mon" in English.
     */
    private val dayOfWeekFormat = SimpleDateFormat("EEE", Locale.getDefault())
    /**
     * Uses the default date style and locale; both formatters are created once and reused for
     * every bound view.
     */
    private val dateFormat: DateFormat = SimpleDateFormat.getDateInstance()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.presenter_program_guide_date, parent, false)
        view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            (v.findViewById<View>(R.id.dayOfWeek) as SubpixelTextView).isSelected = hasFocus
            (v.findViewById<View>(R.id.date) as SubpixelTextView).isSelected = hasFocus
        }
        val layoutParams = view.layoutParams
        // Integer division makes each item a sixth of the parent plus two 1 dp units, e.g. parent
        // 1000 px and a 3 px unit give 166 + 6 = 172 px.
        layoutParams.width = parent.width / 6 + inflater.context.resources.getDimensionPixelSize(R.dimen.size_1_dp) * 2
        view.layoutParams = layoutParams
        return view
    }

    override fun onBindView(view: View, item: Pair<Date, Boolean>, position: Int, totalCount: Int) {
        view.findViewById<SubpixelTextView>(R.id.dayOfWeek).text = dayOfWeekFormat.format(item.first)
        view.findViewById<SubpixelTextView>(R.id.date).text = dateFormat.format(item.first)
        // The flag marks the chosen day and is separate from the focus highlight on the child
        // labels.
        view.isSelected = item.second
        view.setOnClickListener { onClick(item.first) }
    }
}
