/*
 * Keeps the channel list's up and down arrows in step with scrolling: the up arrow hides once the
 * first item is completely visible, and the down arrow hides once the last item is completely
 * visible.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

class ChannelsScrollListener(
    private val view: View
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A layout manager of any other type, or none, leaves both arrows unchanged.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val itemCount = layoutManager.itemCount
        view.findViewById<ImageViewCompat>(R.id.channelsListArrowUp).visibility =
            if (firstVisibleItemPosition == 0) View.INVISIBLE else View.VISIBLE
        // There is no empty-list check here: with zero items, itemCount - 1 is -1, so the down
        // arrow hides only if the reported position is also -1.
        view.findViewById<ImageViewCompat>(R.id.channelsListArrowDown).visibility =
            if (lastVisibleItemPosition == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }
}
