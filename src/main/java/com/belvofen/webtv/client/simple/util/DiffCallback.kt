/*
 * Generic checks for item identity and content equality; DiffCallbackWrapper adapts them to
 * RecyclerView diffing.
 */
package com.belvofen.webtv.client.simple.util

interface DiffCallback<in T> {

    fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    fun areContentsTheSame(oldItem: T, newItem: T): Boolean

}
