/*
 * Writes each newly selected child position from a leanback grid into the given Row's
 * selectedPosition, keeping the two in step.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row

class RowSelectionListener(private val row: Row) : OnChildSelectedListener {

	override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {
		row.selectedPosition = position
	}
}
