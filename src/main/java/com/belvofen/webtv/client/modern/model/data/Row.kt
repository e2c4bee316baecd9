package com.belvofen.webtv.client.modern.model.data

/**
 * A row of items for the leanback screens; the row is the list of its items.
 */
abstract class Row<T>(items: List<T>) : List<T> by items
