/*
 * Immutable bundle of a view, its presenter, the item and its position.
 */
package com.belvofen.webtv.client.simple.util

import android.view.View

internal data class Holder<T>(
    val view: View,
    val presenter: ItemPresenter<*>,
    val item: T,
    val position: Int
)
