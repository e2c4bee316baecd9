/*
 * Submits each incoming row list to the adapter, then requests focus on the fragment's content
 * view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.postRequestFocus

internal class HomeFragmentRowsObserver(
    private val adapter: RecyclerViewAdapter,
    private val fragment: HomeFragment
) : (List<Row<*>>) -> Unit {

    override fun invoke(rows: List<Row<*>>) {
        adapter.submit(rows)
        // Called after submit so focus follows the newly handed-over rows.
        fragment.binding.content.postRequestFocus()
    }
}
