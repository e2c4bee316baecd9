/*
 * Immutable event holding a start position and item count, compared by value.
 */
package com.belvofen.webtv.client.simple.util

data class AdapterItemRangeInsertedEvent(val positionStart: Int, val itemCount: Int) : EventType
