/*
 * Immutable event holding start position, item count and optional payload, compared by value.
 */
package com.belvofen.webtv.client.simple.util

data class AdapterItemRangeChangedEvent(val positionStart: Int, val itemCount: Int, val payload: Any?) : EventType
