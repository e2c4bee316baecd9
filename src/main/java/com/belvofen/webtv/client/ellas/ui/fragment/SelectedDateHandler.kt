/*
 * Selects in the dates list the entry that falls on the same day as the selected date.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.paging.PagedList
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBinding
import com.belvofen.webtv.client.ellas.util.isSameDay
import java.util.Date

internal class SelectedDateHandler(private val binding: FragmentEllasEpgBinding) : (Pair<Date, PagedList<Date>>) -> Unit {
    override fun invoke(p: Pair<Date, PagedList<Date>>) {
        val (selected, dates) = p
        // indexOfFirst gives -1 when no loaded date shares that day.
        binding.datesList.selectedPosition = dates.indexOfFirst { it.isSameDay(selected) }
    }
}
