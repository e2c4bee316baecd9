/*
 * Hides the channel grid's up or down arrow once the first or last adapter position has a view
 * holder, meaning that end is on screen.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.core.view.isInvisible
import androidx.leanback.widget.VerticalGridView
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class ChannelsScrollHandler(private val binding: FragmentEllasEpgBinding, private val channelsAdapter: RecyclerViewAdapter) : (VerticalGridView) -> Unit {
    override fun invoke(gridView: VerticalGridView) {
        // With 20 channels and rows 0–7 laid out, only the down arrow shows.
        binding.arrowUpChannels.isInvisible = gridView.findViewHolderForAdapterPosition(0) != null
        binding.arrowDownChannels.isInvisible = gridView.findViewHolderForAdapterPosition(channelsAdapter.itemCount - 1) != null
    }
}
