/*
 * Steps through a list in either direction and wraps past both ends, starting from the index given
 * to create().
 */
package com.belvofen.webtv.client.modern.util

/**
 * A cursor over a list that wraps around at both ends; null when the list is empty.
 */
class Circular<T> private constructor(private val items: List<T>, private var index: Int) {

    fun next(): T? {
        if (items.isEmpty()) return null
        // Moves first, then returns the item: create(list of 3, 2).next() gives item 0, and a
        // second next() gives item 1.
        index = (index + 1) % items.size
        return items[index]
    }

    fun previous(): T? {
        if (items.isEmpty()) return null
        // Adding size keeps the operand non-negative: from index 0 in a list of 3, (0 − 1 + 3) % 3
        // = 2.
        index = (index - 1 + items.size) % items.size
        return items[index]
    }

    companion object {
        fun <T> create(items: List<T>, index: Int) = Circular(items, index)
    }
}
