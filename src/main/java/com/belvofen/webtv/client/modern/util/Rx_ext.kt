/*
 * Emits a default value computed by action(null) first, then the source's items, replacing an
 * error with action(error); distinctUntilChanged drops consecutive repeats.
 */
package com.belvofen.webtv.client.modern.util

import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * action(null) runs once when this is called, not on each subscription, because just takes an
 * already computed value.
 */
fun <T> Flowable<T>.defaultReturn(action: (Throwable?) -> T): Flowable<T> =
    Flowable.merge(
        Flowable.just(action(null)),
        onErrorReturn { action(it) }
    ).distinctUntilChanged()

fun <T> Observable<T>.defaultReturn(action: (Throwable?) -> T): Observable<T> =
    Observable.merge(
        Observable.just(action(null)),
        onErrorReturn { action(it) }
    ).distinctUntilChanged()
