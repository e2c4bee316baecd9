/*
 * Wraps a value that may be null; requireValue throws NullPointerException when it is null.
 */
package com.belvofen.webtv.client.simple.util

data class Nullable<T>(val value: T? = null) {
    val isNull get() = value == null
    val isNotNull get() = value != null

    fun requireValue(): T = value ?: throw NullPointerException("Value is null")
}
