/*
 * Records how long the current profile listens to each radio channel. notifyChannelOpened stamps
 * the channel's row with the time it was opened, and notifyChannelClosed later adds the time since
 * that stamp to the row. Both return cold Completables that read the profile's first emission and
 * touch the database on the IO scheduler only when subscribed; a close without an earlier stamp
 * does nothing.
 */
package com.belvofen.webtv.client.repository.system

import android.content.Context
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RadioStationTracker(
    private val context: Context
) {

    companion object {
        /**
         * 120000 ms; a session this short or shorter adds nothing.
         */
        private val MIN_TRACK_TIME =
            TimeUnit.MINUTES.toMillis(2)
    }

    private val db = AppDatabase.getInstance(context)
    private val customerRepository = CustomerRepository.getInstance(context)

    fun notifyChannelClosed(id: String): Completable {
        return customerRepository
            .currentProfile
            .firstElement()
            .flatMapCompletable {
                // With no current profile the database work is skipped, and the Completable still
                // completes.
                val profileId = it.value?.id ?: return@flatMapCompletable Completable.complete()
                Completable
                    .fromAction {
                        val entity =
                            db.featuredRadioChannelsDao.getSingle(id, profileId)
                                ?: return@fromAction

                        val listenedTime =
                            System.currentTimeMillis() -
                                    (entity.timeAddedToMostListened ?: return@fromAction)

                        // Example: a close 150000 ms after the open adds 150000 to listenedTime; a
                        // close after 90000 ms stores nothing.
                        if (listenedTime > MIN_TRACK_TIME) {
                            entity.listenedTime += listenedTime
                            db.featuredRadioChannelsDao.insert(entity)
                        }
                    }
                    .subscribeOn(Schedulers.io())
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
                        // A channel first opened for this profile gets a new RadioChannelEntity
                        // keyed by channel and profile id before the stamp is saved.
                        val entity =
                            db.featuredRadioChannelsDao.getSingle(id, profileId)
                                ?: RadioChannelEntity(id, profileId)
                        entity.timeAddedToMostListened = System.currentTimeMillis()
                        db.featuredRadioChannelsDao.insert(entity)
                    }
                    .subscribeOn(Schedulers.io())
            }
    }
}
