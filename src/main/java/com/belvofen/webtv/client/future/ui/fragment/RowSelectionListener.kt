package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row

/**
 * Stores the position of the selected child in the given row.
 */
class RowSelectionListener(private val row: Row<*>) : OnChildSelectedListener {
    /**
     * Records the selected position so the row can restore it later, for example after its views
     * are recreated.
     */
    override fun onChildSelected(
        parent: ViewGroup,
        view: View,
        position: Int,
        id: Long
    ) {
        row.selectedPosition = position
    }
}
