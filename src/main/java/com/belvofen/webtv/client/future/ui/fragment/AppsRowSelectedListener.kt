/*
 * Copies the position of the child that Leanback reports as selected into the row's
 * selectedPosition on every selection change.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.OnChildSelectedListener

import com.belvofen.webtv.client.future.ui.Row

class AppsRowSelectedListener(private val row: Row<*>) : OnChildSelectedListener {
    override fun onChildSelected(
        parent: ViewGroup,
        view: View?,
        position: Int,
        id: Long
    ) {
        row.selectedPosition = position
    }
}
