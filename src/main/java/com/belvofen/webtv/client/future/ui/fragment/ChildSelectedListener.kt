/*
 * Writes the index of whichever child a Leanback grid reports as selected into the given row's
 * selectedPosition, so the row keeps the latest selection.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row

internal class ChildSelectedListener(private val row: Row<*>): OnChildSelectedListener {

    override fun onChildSelected(parent: ViewGroup, view: View?, position: Int, id: Long) {
        row.selectedPosition = position
    }
}
