/*
 * Writes the position reported by each child-selection change into the shared row's
 * selectedPosition, ignoring the group, view and id arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row

class TvShowsRowChildSelectedListener(
        private val row: Row<*>,
) : OnChildSelectedListener {
    override fun onChildSelected(group: ViewGroup?, view: View?, position: Int, id: Long) {
        row.selectedPosition = position
    }
}
