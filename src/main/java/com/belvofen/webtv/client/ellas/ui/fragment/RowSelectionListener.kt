/*
 * Keeps a Row's selectedPosition in step with Leanback child selection. Each onChildSelected call
 * stores the reported position on the row given to the constructor.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row

internal class RowSelectionListener(
    private val row: Row<*>
) : OnChildSelectedListener {
    override fun onChildSelected(
        parent: ViewGroup?,
        view: View?,
        position: Int,
        id: Long
    ) {
        row.selectedPosition = position
    }
}
