/*
 * Picks the presenter for each item; get returns a selector that gives one presenter for every
 * item.
 */
package com.belvofen.webtv.client.simple.util

fun interface ItemPresenterSelector<T> {

    companion object {

        fun <T> get(presenter: ItemPresenter<T>) = ItemPresenterSelector<T> { _, _, _ -> presenter }
    }

    fun getItemPresenter(item: T, position: Int, totalCount: Int): ItemPresenter<T>
}
