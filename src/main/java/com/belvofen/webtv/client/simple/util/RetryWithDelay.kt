/*
 * Maps each error the source reports to one timer tick after the fixed delay, with no count limit,
 * so every failure is followed by another attempt.
 */
package com.belvofen.webtv.client.simple.util

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryWithDelay(
    private val delay: Long,
    private val unit: TimeUnit
) : Function<Observable<out Throwable>, Observable<*>> {
    override fun apply(t: Observable<out Throwable>): Observable<*> =
        t.flatMap { Observable.timer(delay, unit) }
}
