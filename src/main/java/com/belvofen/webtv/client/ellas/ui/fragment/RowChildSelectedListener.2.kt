/*
 * Forwards each child-selection event from a Leanback list to the wrapped row, passing only the
 * selected position to setSelectedPosition and ignoring parent, view and id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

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
        row.setSelectedPosition(position)
    }

}
