/*
 * Builds the radio side of the app as RxJava streams, starting from the customer, public API and
 * config streams and ending in channel lists, catalogue groups, per-profile featured lists and
 * playable sources. radioChannels is the base list: it is fetched once per customer/API/config
 * combination, cached in InMemoryCacheManager, and then filtered by the current profile's PG
 * level. Most channel-derived lists start from it. Favourite, recent and most-listened lists come
 * from one database row per channel and profile, which the write methods read, change in one field
 * and insert back. Audio-language choices come from a private SharedPreferences file and the
 * preferences repository, and are attached to each stream source.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.Window
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity
import com.belvofen.webtv.client.repository.database.entity.getPgLevel
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.debounceNoDelay
import com.belvofen.webtv.client.repository.util.containsAny
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.max

/**
 * Every public stream is a field built when the instance is constructed, so a field may only use
 * fields declared above it, such as customerRepository and preferencesRepository.
 */
class RadioRepository(context: Context) : ApiRepository(context) {

    /**
     * Supplies both the customer, which gives the service spec ids, and the current profile, which
     * gives the PG limits and the database key for featured channels.
     */
    private val customerRepository = CustomerRepository.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)
    /**
     * Resolved through AppDatabase.getInstance on each access instead of being held in a field.
     */
    private val db: AppDatabase
        get() = AppDatabase.getInstance(context)

    /**
     * Combines the latest customer, public API and config into a Triple. switchMap drops the
     * previous fetch whenever any of the three changes.
     */
    val radioChannels: Observable<List<RadioChannel>> = Observables.combineLatest(
        customerRepository.customer,
        publicApi,
        config
    ).switchMap { pair ->
        val serviceSpecId = pair.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)

        // A customer with no radio service spec ids gets an empty list, and the API is not called.
        if (serviceSpecId.isBlank()) {
            return@switchMap Observable.just(emptyList<RadioChannel>())
        }

        val (customer, api, config) = pair

        // firstOrError turns the API result into a single value, which is what
        // InMemoryCacheManager.cache receives under the key and channel TTL below.
        val single = api
            .getRadioChannels(serviceSpecId)
            .map {
                // Sorted ascending by channel number, so a catalogue with numbers 3, 1, 2 is
                // returned as 1, 2, 3.
                val channels = it.sortedBy { channel -> channel.number }

                // Picture paths arrive relative and are made absolute by prefixing
                // config.content.url. The objects are changed in place.
                channels.forEach { channel ->
                    channel.backgrounds.forEach { picture ->
                        picture.path = config.content.url + picture.path
                    }

                    channel.logos.forEach { picture ->
                        picture.path = config.content.url + picture.path
                    }
                }

                channels
            }
            .subscribeOn(Schedulers.computation())
            .firstOrError()

        // The cached list is then passed through filterChannelsByPgLevel, so every consumer of
        // radioChannels sees only channels allowed for the current profile.
        InMemoryCacheManager
            .cache("radioChannels", config.cache.ttl.channels, single)
    }.switchMap { channels -> channels.filterChannelsByPgLevel() }

    /**
     * Joins the profile's database rows with the live channel list. mapNotNull drops rows whose
     * channel is missing from radioChannels, for example one hidden by the PG filter.
     */
    val recentChannels: Observable<List<RadioChannel>> = Observables.combineLatest(
        customerRepository
            .currentProfile
            .switchMap {
                // The profile is wrapped in a nullable holder, and no profile means the list is
                // empty.
                val profileId = it.value?.id

                if (profileId == null) {
                    Observable.just<List<RadioChannelEntity>>(emptyList())
                } else {
                    // Only rows with a recent timestamp are kept, newest first. The output keeps
                    // this order, because the join walks the rows rather than the channels.
                    db.featuredRadioChannelsDao
                        .all(profileId)
                        .subscribeOn(Schedulers.io())
                        .map { channels ->
                            channels
                                .filter { channel -> channel.timeAddedToRecent != null }
                                .sortedByDescending { channel  -> channel.timeAddedToRecent }
                        }
                        .toObservable()
                }
            },
        radioChannels
    ) { lastOpenedEntries, channels ->
        lastOpenedEntries.mapNotNull { entry ->
            channels.firstOrNull { it.id == entry.channelId }
        }
    }
        .subscribeOn(Schedulers.computation())

    /**
     * Re-evaluated when either the history length or the channel list changes, and keeps the
     * historyLength channels with the highest rating.
     */
    val popularChannels: Observable<List<RadioChannel>> = preferencesRepository
        .channelsHistoryLength
        .switchMap { historyLength ->
            radioChannels
                .observeOn(Schedulers.computation())
                .map { channels ->
                    channels
                        .sortedByDescending { channel -> channel.rating }
                        .take(historyLength)
                }
        }

    /**
     * Newest channels by created time. With 10 channels and historyLength 4, subList(0, 4) keeps
     * the four most recently created.
     */
    val latestChannels: Observable<List<RadioChannel>> = preferencesRepository
        .channelsHistoryLength
        .switchMap { historyLength ->
            radioChannels
                .observeOn(Schedulers.computation())
                .map { channels ->
                    val sortedChannels = channels.sortedByDescending { channel -> channel.created }

                    // The size check is needed because subList throws when the end index is past
                    // the list size.
                    if (sortedChannels.size > historyLength) {
                        sortedChannels.subList(0, historyLength)
                    } else {
                        sortedChannels
                    }
                }
        }

    /**
     * Same join as recentChannels, but a row must have both a most-listened timestamp and a
     * positive listenedTime. Rows are ordered by listenedTime, highest first.
     */
    val mostListenedChannels: Observable<List<RadioChannel>> = Observables.combineLatest(
        customerRepository
            .currentProfile
            .switchMap {
                val profileId = it.value?.id

                if (profileId == null) {
                    Observable.just<List<RadioChannelEntity>>(emptyList())
                } else {
                    // The rows come from the same DAO query as recentChannels and
                    // favoriteChannels. Only the filter and the sort differ.
                    db.featuredRadioChannelsDao
                        .all(profileId)
                        .subscribeOn(Schedulers.io())
                        .map { channels ->
                            channels
                                .filter { channel ->
                                    channel.timeAddedToMostListened != null && channel.listenedTime > 0
                                }
                                .sortedByDescending { channel  -> channel.listenedTime }
                        }
                        .toObservable()
                }
            },
        radioChannels
    ) { lastOpenedEntries, channels ->
        lastOpenedEntries.mapNotNull { entry ->
            channels.firstOrNull { it.id == entry.channelId }
        }
    }
        .subscribeOn(Schedulers.computation())

    /**
     * Favourites are ordered oldest-added first, using sortedBy rather than a descending sort.
     */
    val favoriteChannels: Observable<List<RadioChannel>> = Observables.combineLatest(
        customerRepository
            .currentProfile
            .switchMap {
                val profileId = it.value?.id

                if (profileId == null) {
                    Observable.just<List<RadioChannelEntity>>(emptyList())
                } else {
                    // A row whose favourite timestamp was cleared by removeChannelFromFavorite is
                    // excluded here, even though the row itself remains.
                    db.featuredRadioChannelsDao
                        .all(profileId)
                        .subscribeOn(Schedulers.io())
                        .map { channels ->
                            channels
                                .filter { channel -> channel.timeAddedToFavorite != null }
                                .sortedBy { channel  -> channel.timeAddedToFavorite }
                        }
                        .toObservable()
                }
            },
        radioChannels
    ) { lastOpenedEntries, channels ->
        lastOpenedEntries.mapNotNull { entry ->
            channels.firstOrNull { it.id == entry.channelId }
        }
    }
        .subscribeOn(Schedulers.computation())

    // Last listened channel first, then most listened, recent and popular ones without duplicates
    val recommendedChannels = preferencesRepository
        .channelsHistoryLength
        .observeOn(Schedulers.computation())
        .switchMap { historyLength ->
            Observables.combineLatest(
                mostListenedChannels.debounceNoDelay(10, TimeUnit.MINUTES),
                recentChannels,
                popularChannels
            ) { mostListened, recent, popular ->
                listOf(
                    recent.firstOrNull()
                ).plus(mostListened)
                    .plus(recent)
                    .plus(popular)
                    .mapNotNull { channel -> channel }
                    .distinctBy { channel -> channel.id }
                    .take(max(historyLength, 0))
            }
        }

    /**
     * Returns the same Observable as the property. The JvmName on the getter below keeps the
     * generated property getter from clashing with this function, since both would otherwise
     * compile to getCategories().
     */
    fun getCategories() = categories

    @get:JvmName("categoriesObservable")
    val categories: Observable<List<Category>> = Observables.combineLatest(
        customerRepository.customer,
        publicApi,
        config
    ).switchMap { pair ->
        val serviceSpecId = pair.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)

        // Follows the same blank-service-id rule as radioChannels, with a cache TTL taken from
        // config.cache.ttl.groups.
        if (serviceSpecId.isBlank()) {
            return@switchMap Observable.just(emptyList<Category>())
        }

        val (customer, api, config) = pair

        // Backgrounds and posters receive the content URL prefix before de-duplication.
        api
            .getRadioCategories(serviceSpecId)
            .map {
                it.forEach { category ->
                    category.backgrounds.forEach { picture ->
                        picture.path = config.content.url + picture.path
                    }

                    category.posters.forEach { picture ->
                        picture.path = config.content.url + picture.path
                    }
                }

                // Duplicate ids keep their first occurrence, and the result is then ordered by the
                // category's order field.
                it.distinctBy { category -> category.id }.sortedBy { category -> category.order }
            }
            .subscribeOn(Schedulers.computation())
            .firstOrError()
            .let { single ->
                InMemoryCacheManager.cache("radioCategories", config.cache.ttl.groups, single)
            }
    }

    /**
     * Uses the same getter renaming as getCategories to avoid a JVM signature clash.
     */
    fun getGenres() = genres

    @get:JvmName("genresObservable")
    val genres: Observable<List<Genre>> = Observables.combineLatest(
        customerRepository.customer,
        publicApi,
        config
    ).switchMap { pair ->
        val serviceId = pair.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)

        if (serviceId.isBlank()) {
            return@switchMap Observable.just(emptyList<Genre>())
        }

        val (customer, api, config) = pair

        api
            .getRadioGenres(serviceId)
            .map {
                it.forEach { genre ->
                    genre.backgrounds.forEach { picture ->
                        picture.path = config.content.url + picture.path
                    }

                    genre.posters.forEach { picture ->
                        picture.path = config.content.url + picture.path
                    }
                }

                // Genres are returned in API order, without de-duplication or sorting, unlike
                // categories, countries and languages.
                it
            }
            .subscribeOn(Schedulers.computation())
            .firstOrError()
            .let { single ->
                InMemoryCacheManager.cache("radioGenres", config.cache.ttl.groups, single)
            }
    }

    fun getCountries() = countries

    /**
     * Countries only carry images, which receive the content URL prefix.
     */
    @get:JvmName("countriesObservable")
    val countries: Observable<List<Country>> = Observables.combineLatest(
        customerRepository.customer,
        publicApi,
        config
    ).switchMap { pair ->
        val serviceId = pair.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)

        if (serviceId.isBlank()) {
            return@switchMap Observable.just(emptyList<Country>())
        }

        val (customer, api, config) = pair

        api
            .getRadioCountries(serviceId)
            .map<List<Country>> {
                it.forEach { country ->
                    country.images.forEach { picture ->
                        picture.path = config.content.url + picture.path
                    }
                }

                // Duplicate ids are removed, and the result is sorted alphabetically by name.
                it.distinctBy { country -> country.id }.sortedBy { country -> country.name  }
            }
            .subscribeOn(Schedulers.computation())
            .firstOrError()
            .let { single ->
                InMemoryCacheManager.cache("radioCountries", config.cache.ttl.groups, single)
            }
    }

    fun getLanguages() = languages

    /**
     * Languages are cached under their own key with the group TTL.
     */
    @get:JvmName("languagesObservable")
    val languages: Observable<List<Language>> = Observables.combineLatest(
        customerRepository.customer,
        publicApi,
        config
    ).switchMap { pair ->
        val serviceId = pair.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)

        if (serviceId.isBlank()) {
            return@switchMap Observable.just(emptyList<Language>())
        }

        val (customer, api, config) = pair

        api
            .getRadioLanguages(serviceId)
            .map {
                it.forEach { language ->
                    language.images.forEach { picture ->
                        picture.path = config.content.url + picture.path
                    }
                }

                // Duplicate ids are removed, and the result is ordered by the language's order
                // field.
                it.distinctBy { language -> language.id }.sortedBy { language -> language.order }
            }
            .subscribeOn(Schedulers.computation())
            .firstOrError()
            .let { single ->
                InMemoryCacheManager.cache("radioLanguages", config.cache.ttl.groups, single)
            }
    }

    /**
     * Turns a fixed channel list into a stream that re-filters when the profile's PG level
     * changes. distinctUntilChanged suppresses profile emissions that keep the same level.
     */
    private fun List<RadioChannel>.filterChannelsByPgLevel() = customerRepository
        .currentProfile
        .distinctUntilChanged { item -> item.value.getPgLevel(context) }
        .map {
            val level = it.value.getPgLevel(context)
            // A channel is kept when its rating is at or below the level. With level 12, ratings
            // 0, 12 and 16 keep the first two.
            filter { channel -> channel.pgRating <= level }
        }

    /**
     * firstElement reads only the current profile at the time of subscription, so a later profile
     * switch does not repeat the write.
     */
    fun addChannelToFavorite(id: String): Completable = customerRepository
        .currentProfile
        .firstElement()
        .flatMapCompletable {
            val profileId = it.value?.id

            // Without a profile, the method completes successfully and nothing is written.
            if (profileId == null) {
                Completable.complete()
            } else {
                Completable
                    .fromAction {
                        // The existing row is loaded first so that its recent and most-listened
                        // fields survive. A new row is created only when none exists for this
                        // channel and profile.
                        val channelEntity = db.featuredRadioChannelsDao
                            .getSingle(id, profileId)
                            ?: RadioChannelEntity(id, profileId)

                        // The timestamp is in milliseconds since the epoch, and favoriteChannels
                        // sorts by it.
                        channelEntity.timeAddedToFavorite = System.currentTimeMillis()
                        db.featuredRadioChannelsDao.insert(channelEntity)
                    }
                    .subscribeOn(Schedulers.io())
            }
        }

    /**
     * Follows the same read-modify-insert pattern as addChannelToFavorite, on the io scheduler.
     */
    fun removeChannelFromFavorite(id: String): Completable = customerRepository
        .currentProfile
        .firstElement()
        .flatMapCompletable {
            val profileId = it.value?.id

            if (profileId == null) {
                Completable.complete()
            } else {
                Completable
                    .fromAction {
                        val channelEntity = db.featuredRadioChannelsDao
                            .getSingle(id, profileId)
                            ?: RadioChannelEntity(id, profileId)

                        // Clearing the timestamp rather than deleting the row leaves the channel's
                        // other featured fields intact.
                        channelEntity.timeAddedToFavorite = null
                        db.featuredRadioChannelsDao.insert(channelEntity)
                    }
                    .subscribeOn(Schedulers.io())
            }
        }

    /**
     * Emits a new source whenever the private API or any preferred language changes. The languages
     * are written onto the source object itself.
     */
    fun getRadioChannelSource(channelId: String): Observable<MediaStream> = Observables.combineLatest(
        privateApi.switchMap {
            // The error is built before the request so it can be thrown inside map when the
            // response has no usable source.
            val e = ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), 404)

            // Only the first source of the first track is used. An empty track list, or a first
            // track with no sources, ends the stream with the 404 ApiException.
            it
                .getRadioSourcesById(IdRequest(channelId))
                .map { tracks -> tracks.firstOrNull()?.sources?.firstOrNull() ?: throw e }
        },
        getPreferredAudioLanguages(channelId)
    ) { track, languages -> track.apply { audioLanguages = languages } }

    /**
     * Performs server-side paging. top, skip and the profile's PG rating are sent to the API, and
     * the result is not filtered again on the client.
     */
    fun getRadioChannels(top: Int, skip: Int, sort: String?): Single<List<RadioChannel>> = customerRepository
        .currentProfile
        .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
        .switchMap { profile ->
            Observables.combineLatest(
                customerRepository.customer,
                publicApi,
                config
            ).switchMapSingle { pair ->
                val serviceSpecIds = pair.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)

                // A blank service spec id yields an empty page without an API call.
                if (serviceSpecIds.isBlank()) {
                    return@switchMapSingle Single.just(emptyList<RadioChannel>())
                }

                val (_, api, config) = pair

                // A null sort falls back to config.ui.movies.catalog.sort. firstOrError below
                // means the caller gets only the first page produced and is not updated on later
                // changes.
                api
                    .getRadioChannels(serviceSpecIds, sort ?: config.ui.movies.catalog.sort, top, skip, profile.value.getPgRating(context))
                    .map { list ->
                        list
                            .onEach { channel ->
                                channel.backgrounds.forEach { picture ->
                                    picture.path = config.content.url + picture.path
                                }

                                channel.logos.forEach { picture ->
                                    picture.path = config.content.url + picture.path
                                }
                            }
                    }
                    .subscribeOn(Schedulers.computation())
            }
        }
        .firstOrError()

    /**
     * Created with a default value, so a subscriber receives one Unit immediately and another
     * after each successful recording request.
     */
    private val recordingUpdateSubject: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)

    /**
     * Uses only the first private API instance. The subject is notified only on completion, so a
     * failed request sends no signal.
     */
    fun recordRadioProgram(id: String): Completable = privateApi
        .firstOrError()
        .flatMapCompletable { it.recordRadioProgram(channelId = id) }
        .doOnComplete {
            recordingUpdateSubject.onNext(Unit)
        }

    /**
     * Per-channel audio language choices, stored under the channel id as the key.
     */
    private val audioPreferences: SharedPreferences = context
        .getSharedPreferences(AUDIO_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * A blank or missing stored value becomes an empty Nullable rather than an empty string.
     */
    fun getUserPreferredAudioLanguage(channelId: String): Observable<Nullable<String>> = audioPreferences
        .getStringObservable(key = channelId, defValue = "")
        .map { language ->
            Nullable(language.ifBlank { null })
        }

    /**
     * Orders languages as the per-channel choice, then the primary, then the secondary language,
     * dropping blanks but keeping duplicates. For example, a blank per-channel choice with primary
     * "en" and secondary "de" gives ["en", "de"].
     */
    fun getPreferredAudioLanguages(channelId: String): Observable<List<String>> {
        return Observables.combineLatest(
            getUserPreferredAudioLanguage(channelId),
            preferencesRepository.primaryAudioLanguage,
            preferencesRepository.secondaryAudioLanguage
        ) { userPreferredAudioLanguage, primaryAudioLanguage, secondaryAudioLanguage ->
            listOfNotNull(
                userPreferredAudioLanguage.value,
                primaryAudioLanguage.ifBlank { null },
                secondaryAudioLanguage.ifBlank { null }
            )
        }
    }

    /**
     * Matches against the current, PG-filtered channel list and updates whenever that list
     * changes.
     */
    fun findStations(query: String): Observable<List<RadioChannel>> {
        // A blank query returns a single empty list and never subscribes to radioChannels.
        if (query.isBlank()) {
            return Observable.just(emptyList())
        }

        // A channel matches when its title contains the query, ignoring case, or when its number
        // equals the query parsed as an Int. "5" matches channel 5 and any title containing "5",
        // while "jazz" can only match titles.
        return radioChannels
            .observeOn(Schedulers.computation())
            .map { channels ->
                channels.filter { channel ->
                    channel.title.contains(query, ignoreCase = true) || channel.number == query.toIntOrNull()
                }
            }
    }

    /**
     * Follows the same read-modify-insert pattern as the favourite methods, but stamps the recent
     * time, which recentChannels uses for its newest-first order.
     */
    fun addToRecent(id: String): Completable = customerRepository
        .currentProfile
        .firstElement()
        .flatMapCompletable {
            val profileId = it.value?.id

            if (profileId == null) {
                Completable.complete()
            } else {
                Completable
                    .fromAction {
                        val channelEntity = db.featuredRadioChannelsDao
                            .getSingle(id, profileId)
                            ?: RadioChannelEntity(id, profileId)

                        channelEntity.timeAddedToRecent = System.currentTimeMillis()
                        db.featuredRadioChannelsDao.insert(channelEntity)
                    }
                    .subscribeOn(Schedulers.io())
            }
        }

    /**
     * Any failure loading the windows is treated as an empty map, so the LiveData reports false
     * instead of an error.
     */
    fun isCatchupAvailable(channelId: String, start: Date, stop: Date): LiveData<Boolean> {
        return catchupChannelsWindow
            .onErrorReturn { emptyMap() }
            .toLiveData()
            .map { channelsWindow ->
                val window = channelsWindow[channelId]?.window
                // The current time is read each time the map runs, so the answer reflects when the
                // window data arrives.
                val time = System.currentTimeMillis()

                // The programme must have ended and now must still fall within the window after
                // its start, with the window added to the start in milliseconds. With a one-hour
                // window, a 10:00–10:30 programme checked at 10:45 is available, and at 11:05 it
                // is not.
                window != null && stop.time < time && start.time + window > time
            }
    }

    /**
     * Related channels are those sharing at least one category with the given channel. If X has
     * categories [c1, c2], Y has [c2] and Z has [c3], the result for X is [Y].
     */
    fun getRelatedChannels(channelId: String): Observable<List<RadioChannel>> {
        // If the channel is not in the filtered list, getRadioChannel fails and this stream fails
        // with the same error.
        return getRadioChannel(channelId)
            .observeOn(Schedulers.computation())
            .map { it.categories  }
            .switchMap { ids ->
                this.radioChannels
                    .map { channels ->
                        channels.filter { channel -> ids.containsAny(channel.categories) }
                    }
            }
            .map { channels ->
                channels
                    .distinctBy { channel -> channel.id }
                    .filter { channel -> channel.id != channelId }
            }
    }

    /**
     * The lookup uses the PG-filtered list, so a channel hidden for the current profile raises
     * NoSuchElementException, which ends the stream.
     */
    fun getRadioChannel(id: String): Observable<RadioChannel> {
        return radioChannels
            .observeOn(Schedulers.computation())
            .map { channels ->
                channels.firstOrNull { channel -> channel.id == id }
                    ?: throw NoSuchElementException(context.getString(R.string.channel_not_exists))
            }
    }

    /**
     * Checks the current profile's row for the channel. Without a profile it is never a favourite.
     */
    fun isRadioChannelFavorite(radioChannelId: String): Observable<Boolean> = customerRepository
        .currentProfile
        .switchMap {
            val profileId = it.value?.id

            if (profileId == null) {
                Observable.just(false)
            } else {
                // Re-checks on every database emission for the profile. A row for the channel
                // counts only while its favourite timestamp is set.
                db.featuredRadioChannelsDao
                    .all(profileId)
                    .map { items ->
                        items.any { item -> item.channelId == radioChannelId && item.timeAddedToFavorite != null }
                    }
                    .toObservable()
            }
        }

    /**
     * A Single that, on each subscription, takes the first config, the first customer and then the
     * first public API. The API response is cached under its own key with the channel TTL.
     */
    private val catchupChannelsWindow: Single<Map<String, Window>> = config
        .firstOrError()
        .flatMap { config ->
            customerRepository
                .customer
                .firstOrError()
                .flatMap {
                    val serviceSpecIds = it.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)

                    // Customers without radio service spec ids get an empty map, so
                    // isCatchupAvailable returns false for every channel.
                    if (serviceSpecIds.isBlank()) {
                        Single.just(emptyMap<String, Window>())
                    } else {
                        publicApi
                            .firstOrError()
                            .flatMap { api ->
                                api
                                    .getCatchupChannelsWindow(serviceSpecIds)
                                    .let { single ->
                                        InMemoryCacheManager.cache("catchupWindows", config.cache.ttl.channels, single).firstOrError()
                                    }
                            }
                    }
                }
        }

    /**
     * Each of these filters the PG-filtered channel list by id membership in the matching channel
     * field and updates whenever that list changes.
     */
    fun getRadioChannelsByCategory(categoryId: String): Observable<List<RadioChannel>> = radioChannels.map { channels -> channels.filter { channel -> categoryId in channel.categories } }

    fun getRadioChannelsByGenre(genreId: String): Observable<List<RadioChannel>> = radioChannels.map { channels -> channels.filter { channel -> genreId in channel.genres } }

    fun getRadioChannelsByCountry(countryId: String): Observable<List<RadioChannel>> = radioChannels.map { channels -> channels.filter { channel -> countryId in channel.countries } }

    fun getRadioChannelsByLanguage(languageId: String): Observable<List<RadioChannel>> = radioChannels.map { channels -> channels.filter { channel -> languageId in channel.languages } }

    /**
     * onCreateInstance supplies AndroidSingleton with a repository built from the given context.
     */
    companion object : AndroidSingleton<RadioRepository>() {
        const val AUDIO_PREFERENCES = "audio_tv_preferences"
        const val RADIO_CHANNELS_KEY = "radioLanguages"

        override fun onCreateInstance(context: Context): RadioRepository {
            return RadioRepository(context)
        }
    }
}
