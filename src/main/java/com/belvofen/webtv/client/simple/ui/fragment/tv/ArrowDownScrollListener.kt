/*
 * Shows the program list's down arrow while the list scrolls and hides it when the list is empty
 * or its last item is completely visible.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

class ArrowDownScrollListener(
    private val view: View
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Any other layout manager type, or none, returns early and leaves the arrow as it was.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val itemCount = layoutManager.itemCount
        view.findViewById<ImageViewCompat>(R.id.programListArrowDown).visibility =
            if (itemCount == 0 || lastVisibleItemPosition == itemCount - 1) View.INVISIBLE
            else View.VISIBLE
    }
}
