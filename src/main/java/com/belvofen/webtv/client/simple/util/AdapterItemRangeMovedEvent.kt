/*
 * Immutable event holding source position, target position and item count, compared by value.
 */
package com.belvofen.webtv.client.simple.util

data class AdapterItemRangeMovedEvent(val fromPosition: Int, val toPosition: Int, val itemCount: Int) : EventType
