/*
 * Keeps a Row's selectedPosition in step with the Leanback grid's selection by storing each newly
 * selected child's position.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.OnChildSelectedListener

import com.belvofen.webtv.client.future.ui.Row

class RowChildSelectedListener(
    private val row: Row<*>,
) : OnChildSelectedListener {
    override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {
        row.selectedPosition = position
    }
}
