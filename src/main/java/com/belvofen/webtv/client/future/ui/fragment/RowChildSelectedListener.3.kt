/*
 * Stores the index of the child selected in a row view back on its live row, so MoviesRowBinder
 * can restore it when the row is bound again.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.ui.LiveRow

internal class RowChildSelectedListener(private val row: LiveRow<VideoTitle>) :
    OnChildSelectedListener {

    override fun onChildSelected(
        parent: ViewGroup,
        view: View,
        position: Int,
        id: Long
    ) {
        row.selectedPosition = position

    }
}
