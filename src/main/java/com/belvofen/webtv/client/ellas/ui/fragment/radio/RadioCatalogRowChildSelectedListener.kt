/*
 * Copies the index of whichever child the leanback row reports as selected into the wrapped
 * Row<RadioChannel>, keeping its selectedPosition in step with the selection.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.future.ui.Row

class RadioCatalogRowChildSelectedListener(
    private val row: Row<RadioChannel>
) : OnChildSelectedListener {
    override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {
        row.selectedPosition = position
    }
}
