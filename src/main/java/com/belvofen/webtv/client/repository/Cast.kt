package com.belvofen.webtv.client.repository

/**
 * Unchecked cast of a combiner's argument to the type it carries.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.castTo(): T = this as T
