/*
 * Records the selected child's position on the given Row each time leanback reports a selection,
 * so the row keeps its current child index.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row

class RowChildSelectedListener(private val row: Row) : OnChildSelectedListener {
    override fun onChildSelected(
        parent: ViewGroup?,
        view: View?,
        position: Int,
        id: Long
    ) {
        row.selectedPosition = position
    }
}
