/*
 * Writes the position of each newly selected child back into the row, so the row keeps its own
 * selection between binds.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row

internal class RowChildSelectedListener(private val row: Row) : OnChildSelectedListener {
    override fun onChildSelected(
        parent: ViewGroup?,
        view: View?,
        position: Int,
        id: Long
    ) {
        row.selectedPosition = position
    }
}
