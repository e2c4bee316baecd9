/*
 * Keeps the results of Singles in memory by string key and exposes them as Observables that
 * re-emit when entries are invalidated. One shared subject signals all cached streams at once, and
 * each stream then looks up its key again, rebuilding the entry if it is missing.
 */
package com.belvofen.webtv.client.repository.util.cache

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object InMemoryCacheManager {

    /**
     * Its initial value makes every new subscriber load immediately.
     */
    private val cacheUpdateSubject =
        BehaviorSubject.createDefault<Unit>(Unit)
    private val cache = ConcurrentHashMap<String, Single<*>>()

    // Re-subscribes to the cached single whenever the cache is invalidated;
    // the entry is dropped after ttl milliseconds or when the single fails.
    @Suppress("UNCHECKED_CAST")
    fun <T> cache(
        key: String,
        ttl: Long,
        single: Single<T>
    ): Observable<T> {
        return cacheUpdateSubject.switchMapSingle {
            cache.getOrPut(key) {
                val disposable = Completable.timer(
                    ttl, TimeUnit.MILLISECONDS
                ).onErrorComplete().subscribe {
                    invalidate(key)
                }
                // The cache operator runs the source once and replays its outcome to later
                // lookups.
                single
                    .doOnError {
                        disposable.dispose()
                        cache.remove(key)
                    }
                    .cache()
            } as Single<T>
        }.distinctUntilChanged()
    }

    fun invalidate(key: String) {
        // It signals only if an entry was actually removed.
        cache.remove(key)?.also {
            cacheUpdateSubject.onNext(Unit)
        }
    }

    fun invalidate() {
        cache.clear()
        cacheUpdateSubject.onNext(Unit)
    }
}
