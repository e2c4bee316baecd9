/*
 * Compares Date items for list diffing: identity through equals, contents through their
 * millisecond timestamps.
 */
package com.belvofen.webtv.client.simple.util

import java.util.Date

object DateDiffCallback : DiffCallback<Date> {
    override fun areItemsTheSame(oldItem: Date, newItem: Date) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: Date, newItem: Date) =
        oldItem.time == newItem.time

}
