/*
 * Exposes the current item list and an observable of list updates.
 */
package com.belvofen.webtv.client.simple.util

import io.reactivex.Observable

interface ItemsHolder<T> {
    val items: List<T>

    val itemsObservable: Observable<List<T>>
}
