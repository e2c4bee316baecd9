package com.belvofen.webtv.client.simple.util

/**
 * Holds the items a view shows and how they are compared.
 */
interface ItemManager<T> {

    /**
     * List of items to display
     */
    var items: Iterable<T>

    /**
     * Infinite mode, disabled by default
     */
    var infinite: Boolean
        get() = false
        set(_) {}

    /**
     * Set the callback used to compare items
     */
    fun setDiffCallback(diffCallback: DiffCallback<T>)
}
