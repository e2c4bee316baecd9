/*
 * Adapts a DiffCallback over two Iterables to DiffUtil's position-based callback, looking items up
 * by index with elementAt and getting sizes with count.
 */
package com.belvofen.webtv.client.simple.util

import androidx.recyclerview.widget.DiffUtil

internal class DiffCallbackWrapper<T>(
    val callback: DiffCallback<T>,
    val oldList: Iterable<T>,
    val newList: Iterable<T>
) : DiffUtil.Callback() {
    /**
     * For an Iterable that is not a Collection or List, count and elementAt walk the elements, so
     * each size or lookup call can take linear time.
     */
    override fun getOldListSize() =
        oldList.count()

    override fun getNewListSize() =
        newList.count()

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = callback.areContentsTheSame(
        oldList.elementAt(oldItemPosition),
        newList.elementAt(newItemPosition)
    )

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = callback.areItemsTheSame(
        oldList.elementAt(oldItemPosition),
        newList.elementAt(newItemPosition)
    )

}
