/*
 * Copies the position of each child the leanback widget reports as selected into the given row's
 * selectedPosition, ignoring the parent, view and id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row

class ChannelsRowSelectedListener(private val row: Row<*>) : OnChildSelectedListener {
    override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {
        row.selectedPosition = position
    }
}
