/*
 * Keyed leanback ObjectAdapter whose positions follow the insertion order of a LinkedHashMap,
 * notifying observers of each single-item change, insertion or removal.
 */
package com.belvofen.webtv.client.modern.util

import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

class LinkedHashMapObjectAdapter<T> : ObjectAdapter {
    private val items: LinkedHashMap<T, Any> = linkedMapOf()

    constructor(presenterSelector: PresenterSelector) : super(presenterSelector)

    constructor(presenter: Presenter) : super(presenter)

    constructor() : super()

    override fun size(): Int = items.count()

    /**
     * Position lookup walks the values, so its cost grows with the position.
     */
    override fun get(position: Int): Any = items.values.elementAt(position)

    operator fun get(key: T): Any? = items[key]

    fun indexOf(item: Any?): Int = items.values.indexOf(item)

    fun indexOfKey(key: T) = items.keys.indexOf(key)

    /**
     * Replacing a key's value keeps its position, and an equal but distinct object still counts as
     * a change because identity is compared. A new key lands at the end, for example index 3 in a
     * map of three.
     */
    operator fun set(key: T, item: Any) {
        val index = indexOfKey(key)
        if (index >= 0) {
            if (get(index) !== item) {
                items[key] = item
                notifyItemRangeChanged(index, 1)
            }
        } else {
            items[key] = item
            notifyItemRangeInserted(indexOfKey(key), 1)
        }
    }

    fun clear(key: T) {
        val index = indexOfKey(key)
        if (index >= 0) {
            items.remove(key)
            notifyItemRangeRemoved(index, 1)
        }
    }

    fun clear() {
        val size = items.size
        if (size != 0) {
            items.clear()
            notifyItemRangeRemoved(0, size)
        }
    }
}
