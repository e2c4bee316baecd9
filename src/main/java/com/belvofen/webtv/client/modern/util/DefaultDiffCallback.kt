/*
 * Diff rules for leanback adapters, based on equals and hashCode.
 */
package com.belvofen.webtv.client.modern.util

import androidx.leanback.widget.DiffCallback

/**
 * Items are the same when equal; contents are the same when their hash codes match.
 */
object DefaultDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Compares hash codes only, so two different contents that hash alike count as unchanged.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem.hashCode() == newItem.hashCode()
}
