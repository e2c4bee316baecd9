/*
 * A Leanback child-selection listener that writes the position of each newly selected child into
 * the given row's selectedPosition.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row

class TvShowsRowChildSelectedListener(private val row: Row) : OnChildSelectedListener {
    override fun onChildSelected(parent: ViewGroup, view: View?, position: Int, id: Long) {
        row.selectedPosition = position
    }
}
