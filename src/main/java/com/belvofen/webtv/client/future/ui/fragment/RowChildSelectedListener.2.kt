/*
 * Copies each selected child's adapter position from the leanback view into the given Row's
 * selectedPosition, keeping that row's latest selection.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row

class RowChildSelectedListener(private val row: Row) : OnChildSelectedListener {

    override fun onChildSelected(
        parent: ViewGroup,
        child: View,
        position: Int,
        id: Long
    ) {
        row.selectedPosition = position
    }
}
