/*
 * Measures how long the current profile watches each TV channel. notifyChannelOpened stamps the
 * channel row with its open time and recent-use time. notifyChannelClosed adds the elapsed time to
 * watchedTime when it exceeds two minutes. The isOpened flag links the two: a completed open sets
 * it and a completed close clears it, so a close with no completed open before it does nothing.
 * Both return cold Completables whose database work runs on the IO scheduler.
 */
package com.belvofen.webtv.client.repository.system

import android.content.Context
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TvChannelTracker(
    private val context: Context
) {

    companion object {
        private val MIN_TRACK_TIME =
            TimeUnit.MINUTES.toMillis(2)
    }

    private val db = AppDatabase.getInstance(context)
    private val customerRepository = CustomerRepository.getInstance(context)

    /**
     * An open that found no profile also sets this, because that path still completes.
     */
    private var isOpened = false

    fun notifyChannelClosed(id: String): Completable {
        return when {
            !isOpened -> {
                Completable.complete()
            }
            else -> {
                customerRepository
                    .currentProfile
                    .firstElement()
                    .flatMapCompletable {
                        val profileId = it.value?.id ?: return@flatMapCompletable Completable.complete()
                        Completable
                            .fromAction {
                                val entity =
                                    db.featuredChannelsDao.getSingle(id, profileId)
                                        ?: return@fromAction

                                val watchedTime =
                                    System.currentTimeMillis() -
                                            (entity.timeAddedToMostWatched ?: return@fromAction)

                                // Example: watching for 200000 ms adds 200000 to watchedTime;
                                // 100000 ms is below the 120000 ms minimum and is not saved.
                                if (watchedTime > MIN_TRACK_TIME) {
                                    entity.watchedTime += watchedTime
                                    db.featuredChannelsDao.insert(entity)
                                }
                            }
                            .subscribeOn(Schedulers.io())
                    }
                    .doOnComplete {
                        // Cleared even when no row or stamp was found, so a second close with no
                        // open in between is skipped.
                        isOpened = false
                    }
            }
        }
    }

    fun notifyChannelOpened(id: String): Completable {
        return customerRepository
            .currentProfile
            .firstElement()
            .flatMapCompletable {
                val profileId = it.value?.id ?: return@flatMapCompletable Completable.complete()
                Completable
                    .fromAction {
                        val entity =
                            db.featuredChannelsDao.getSingle(id, profileId)
                                ?: TvChannelEntity(id, profileId)
                        entity.timeAddedToMostWatched = System.currentTimeMillis()
                        // The two stamps come from separate clock reads, so they can differ by a
                        // few milliseconds.
                        entity.timeAddedToRecent = System.currentTimeMillis()
                        db.featuredChannelsDao.insert(entity)
                    }
                    .subscribeOn(Schedulers.io())
            }
            .doOnComplete {
                isOpened = true
            }
    }
}
