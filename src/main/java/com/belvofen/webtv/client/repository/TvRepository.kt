/*
 * Exposes the TV catalogue as RxJava streams: channels, their groupings, program guides, playback
 * sources and network recordings, each derived from the current customer, the public or private
 * API stream and the config stream. Lists that depend on the customer's live-TV or catchup service
 * ids become empty when those ids are blank; otherwise they go through InMemoryCacheManager under
 * fixed keys, with TTLs taken from config. Per-profile channel state (favorite, recent and
 * most-watched times, watched time, aspect ratio) is kept in featuredChannelsDao rows. The
 * Completable and Single helpers write those rows, and the profile-switching streams read them
 * back and join them to tvChannels. Per-channel audio and subtitle choices live in two
 * SharedPreferences files opened in init, and recordingUpdateSubject makes the recordings stream
 * reload after each successful record or delete.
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
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import com.belvofen.webtv.client.repository.database.entity.getPgLevel
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.containsAny
import com.belvofen.webtv.client.repository.util.debounceNoDelay
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Property initializers that read other stream properties lower in the class do so only inside
 * operator lambdas, which run on subscription, after construction has finished, so the declaration
 * order below is safe to keep.
 */
class TvRepository(context: Context) : ApiRepository(context) {
    private val customerRepository = CustomerRepository.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)

    /**
     * Keyed by TV channel id, with the language code as the value; opened in init.
     */
    private val audioPreferences: SharedPreferences
    private val subtitlesPreferences: SharedPreferences

    /**
     * A getter, not a stored field, so every use calls AppDatabase.getInstance again.
     */
    private val db get() = AppDatabase.getInstance(context)

    /**
     * Map from channel id to its catchup Window, built from the first config and the first
     * customer only; later changes to either are not seen by a subscription that has already run.
     * It is a cold Single, so each subscriber runs the chain again and InMemoryCacheManager
     * decides under the "catchupWindows" key whether the API is called.
     */
    private val catchupChannelsWindow: Single<Map<String, Window>> = config
            .firstOrError()
            .flatMap { config ->
                customerRepository.customer
                        .firstOrError()
                        .flatMap { customer ->
                            val serviceSpecIds = customer.getServiceSpecIds(ServiceType.CATCHUP_TV, ContentType.TV)
                            when {
                                // Without a catchup service every lookup below returns null, so no
                                // channel or program is marked as catchup-capable.
                                serviceSpecIds.isBlank() -> Single.just(emptyMap<String, Window>())
                                else -> publicApi.firstOrError().flatMap { api ->
                                    InMemoryCacheManager.cache(
                                            "catchupWindows",
                                            config.cache.ttl.channels,
                                            api.getCatchupChannelsWindow(serviceSpecIds)
                                    ).firstOrError()
                                }
                            }
                        }
            }

    /**
     * Any new customer, API, config or window value restarts the load through switchMap, which
     * drops the previous request. The combiner nests values as Pair(Pair(customer, api),
     * Pair(config, catchupWindows)), which the destructuring below unpacks. The final switchMap
     * reapplies the parental filter on each profile change without fetching the channels again.
     */
    @get:JvmName("tvChannelsObservable")
    val tvChannels: Observable<List<TvChannel>> = Observables.combineLatest(
            customerRepository.customer,
            publicApi,
            config,
            catchupChannelsWindow.toObservable()
    ) { customer, api, config, catchupWindows -> customer to api to (config to catchupWindows) }
            .switchMap { (cpc, cw) ->
                val (customer, api) = cpc
                val (config, catchupWindows) = cw
                // Channels come from the LIVE_TV service ids, while catchupWindows come from the
                // CATCHUP_TV ids, so the two sets of channels need not match.
                val serviceSpecIds = customer.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
                when {
                    // Still goes through filterChannelsByPgLevel, so subscribers get an empty list
                    // and not an empty stream.
                    serviceSpecIds.isBlank() -> Observable.just(listOf<TvChannel>())
                    else -> InMemoryCacheManager.cache(
                            "tvChannels",
                            config.cache.ttl.channels,
                            api.getTvChannels(serviceSpecIds)
                                    .map { channels ->
                                        channels.sortedBy { it.number }.onEach { channel ->
                                            channel.backgrounds.forEach { it.path = config.content.url + it.path }
                                            channel.logos.forEach { it.path = config.content.url + it.path }
                                            // A channel with no tags gets the titles of the
                                            // categories it belongs to. blockingFirst holds the
                                            // thread that runs this map until categories has
                                            // emitted, and it throws if categories fails.
                                            if (channel.tags.isEmpty()) {
                                                val categories = categories.blockingFirst()
                                                channel.tags = categories
                                                        .filter { channel.categories.contains(it.id) }
                                                        .map { it.title }
                                                        .toSet()
                                            }
                                            // A channel counts as catchup-capable only when it has
                                            // a window entry with window > 0; a missing entry or a
                                            // window of 0 gives false.
                                            val catchupAvailable = catchupWindows[channel.id]
                                            channel.setCatchupAvailable(catchupAvailable?.let {
                                                it.window > 0
                                            } ?: false)
                                        }
                                    }
                                    .subscribeOn(Schedulers.computation()).firstOrError()
                    )
                }
            }
            .switchMap { filterChannelsByPgLevel(it) }

    /**
     * The list is sorted by rating, highest first, and cut to the history length preference, and
     * it is recomputed whenever that length changes. `take` throws on a negative count.
     */
    @get:JvmName("popularChannelsObservable")
    val popularChannels = preferencesRepository.channelsHistoryLength.switchMap { count ->
        tvChannels.observeOn(Schedulers.computation()).map { channels ->
            channels.sortedByDescending { it.rating }.take(count)
        }
    }

    /**
     * Newest channels first, cut to the history length; for example 30 channels with count 10 give
     * the 10 newest, and a list no longer than count is returned whole. subList returns a view of
     * the sorted copy.
     */
    @get:JvmName("latestChannelsObservable")
    val latestChannels = preferencesRepository.channelsHistoryLength.switchMap { count ->
        tvChannels.observeOn(Schedulers.computation()).map { channels ->
            val sorted = channels.sortedByDescending { it.created }
            if (sorted.size > count) sorted.subList(0, count) else sorted
        }
    }

    fun getRecommendedChannels() = recommendedChannels

    /**
     * Rebuilt whenever the history length changes, or when any of the three lists emits. The most
     * recent channel always comes first, then most watched, recent and popular; nulls from an
     * empty recent list are dropped, distinctBy keeps the first occurrence, and take cuts to
     * count, with a negative count treated as 0. With recent [A,B], mostWatched [C,A], popular
     * [D,B,E] and count 4: [A,C,A,A,B,D,B,E] becomes [A,C,B,D,E] and then [A,C,B,D].
     */
    @get:JvmName("recommendedChannelsObservable")
    val recommendedChannels = preferencesRepository.channelsHistoryLength
            .observeOn(Schedulers.computation())
            .switchMap { count ->
                Observables.combineLatest(
                        mostWatchedChannels.debounceNoDelay(10L, TimeUnit.MINUTES),
                        recentChannels,
                        popularChannels
                ) { mostWatched, recent, popular ->
                    (listOf(recent.firstOrNull()) + mostWatched + recent + popular)
                            .filterNotNull()
                            .distinctBy { it.id }
                            .take(count.coerceAtLeast(0))
                }
            }

    fun getCategories() = categories

    /**
     * Categories for the live-TV services, cached under "tvCategories" with the groups TTL. Each
     * one gets its image paths made absolute, duplicates by id are dropped keeping the first, and
     * the list is sorted by order.
     */
    @get:JvmName("categoriesObservable")
    val categories = Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val serviceSpecIds = customer.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
                when {
                    serviceSpecIds.isBlank() -> Observable.just(listOf<Category>())
                    else -> InMemoryCacheManager.cache(
                            "tvCategories",
                            config.cache.ttl.groups,
                            api.getTvCategories(serviceSpecIds).map {
                                // onEach returns the same list after changing each category's
                                // paths, so the distinct and sort steps work on the updated
                                // objects.
                                it.onEach { category ->
                                    category.backgrounds.forEach { it.path = config.content.url + it.path }
                                    category.posters.forEach { it.path = config.content.url + it.path }
                                }
                                        .distinctBy { c -> c.id }
                                        .sortedBy { it.order }
                            }
                                    .subscribeOn(Schedulers.computation())
                                    .firstOrError()
                    )
                }
            }


    fun getGenres() = genres

    /**
     * Unlike categories, countries and languages, genres keep the order and entries the API
     * returned; only their image paths are made absolute.
     */
    @get:JvmName("genresObservable")
    val genres = Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val serviceSpecIds = customer.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
                when {
                    serviceSpecIds.isBlank() -> Observable.just(listOf<Genre>())
                    else -> InMemoryCacheManager.cache(
                            "tvGenres",
                            config.cache.ttl.groups,
                            api.getTvGenres(serviceSpecIds).map {
                                it.onEach { genre ->
                                    genre.backgrounds.forEach { it.path = config.content.url + it.path }
                                    genre.posters.forEach { it.path = config.content.url + it.path }
                                }
                            }
                                    .subscribeOn(Schedulers.computation())
                                    .firstOrError()
                    )
                }
            }

    fun getCountries() = countries

    /**
     * Sorted by name. Kotlin's sortedBy puts null names before all others, and those null names
     * are dropped later by getTvChannelGenre.
     */
    @get:JvmName("countriesObservable")
    val countries = Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val serviceSpecIds = customer.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
                when {
                    serviceSpecIds.isBlank() -> Observable.just(listOf<Country>())
                    else -> InMemoryCacheManager.cache(
                            "tvCountries",
                            config.cache.ttl.groups,
                            api.getTvCountries(serviceSpecIds).map {
                                it.onEach { country ->
                                    country.images.forEach {
                                        it.path = config.content.url + it.path
                                    }
                                }
                                        .distinctBy { c -> c.id }
                                        .sortedBy { it.name }
                            }
                                    .subscribeOn(Schedulers.computation())
                                    .firstOrError()
                    )
                }
            }

    fun getLanguages() = languages

    /**
     * Deduplicated by id and sorted by order, like categories.
     */
    @get:JvmName("languagesObservable")
    val languages = Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val serviceSpecIds = customer.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
                when {
                    serviceSpecIds.isBlank() -> Observable.just(listOf<Language>())
                    else -> InMemoryCacheManager.cache(
                            "tvLanguages",
                            config.cache.ttl.groups,
                            api.getTvLanguages(serviceSpecIds).map {
                                it.onEach { language ->
                                    language.images.forEach {
                                        it.path = config.content.url + it.path
                                    }
                                }
                                        .distinctBy { c -> c.id }
                                        .sortedBy { it.order }
                            }
                                    .subscribeOn(Schedulers.computation())
                                    .firstOrError()
                    )
                }
            }

    /**
     * Starts with one value, so the first subscription to recordedTvPrograms loads at once; every
     * later onNext triggers a fresh fetch.
     */
    private val recordingUpdateSubject = BehaviorSubject.createDefault(Unit)
    fun getRecordedTvPrograms() = recordedTvPrograms

    @get:JvmName("recordedTvProgramsObservable")
    val recordedTvPrograms: Observable<List<TvChannelProgramRecording>> = privateApi
            .switchMap { api ->
                recordingUpdateSubject.switchMapSingle {
                    // switchMapSingle drops a fetch still in flight when a new refresh signal
                    // arrives, so only the latest response is emitted.
                    api.getNpvrRecordings()
                        .attachParent()
                }
            }

    /**
     * cache() shares one upstream subscription among all isTvProgramRecorded callers and replays
     * past lists to late subscribers; once connected, it stays connected to recordedTvPrograms.
     */
    private val cachedRecordings = recordedTvPrograms.cache()

    /**
     * Favorites of the current profile, oldest added first; with no profile id the list is empty.
     * Rows whose channel is missing from tvChannels, for example one hidden by the parental
     * filter, are dropped, and the output keeps the row order.
     */
    @get:JvmName("favoriteChannelsObservable")
    val favoriteChannels: Observable<List<TvChannel>> = customerRepository.currentProfile.switchMap { profile ->
        profile.value?.id?.let { profileId ->
            db.featuredChannelsDao.all(profileId)
                    .subscribeOn(Schedulers.io())
                    .map { it.filter { chan -> chan.timeAddedToFavorite != null }.sortedBy { it.timeAddedToFavorite } }
                    .toObservable()
        } ?: Observable.just(listOf<TvChannelEntity>())
    }.let {
        // Each row is matched by a linear search of the channel list, so the cost grows with rows
        // times channels.
        Observables.combineLatest(it, tvChannels) { entities, channels ->
            entities.mapNotNull { entity -> channels.find { chan -> chan.id == entity.channelId } }
        }
    }.subscribeOn(Schedulers.computation())

    /**
     * Read straight from the database count query and not from favoriteChannels, so it is not
     * reduced by the join with tvChannels; this differs from recentCount and mostWatchedCount.
     */
    private val favoriteCount = customerRepository.currentProfile.switchMap { profile ->
        profile.value?.id?.let { profileId ->
            db.featuredChannelsDao.getFavoriteCount(profileId).subscribeOn(Schedulers.io()).toObservable()
        } ?: Observable.just(0)
    }

    /**
     * Recent channels of the current profile, newest first, by the time stamped in addToRecent.
     */
    @get:JvmName("recentChannelsObservable")
    val recentChannels: Observable<List<TvChannel>> = customerRepository.currentProfile.switchMap { profile ->
        profile.value?.id?.let { profileId ->
            db.featuredChannelsDao.all(profileId)
                    .subscribeOn(Schedulers.io())
                    .map { it.filter { chan -> chan.timeAddedToRecent != null }.sortedByDescending { it.timeAddedToRecent } }
                    .toObservable()
        } ?: Observable.just(listOf<TvChannelEntity>())
    }.let {
        Observables.combineLatest(it, tvChannels) { entities, channels ->
            entities.mapNotNull { entity -> channels.find { chan -> chan.id == entity.channelId } }
        }
    }.subscribeOn(Schedulers.computation())

    /**
     * Counts the joined list, so channels missing from tvChannels are not counted.
     */
    private val recentCount = recentChannels.map { it.size }

    /**
     * A row is listed only if addToMostWatched has stamped it and its watchedTime is positive,
     * ordered by watchedTime, largest first. For example, watched times 0, 50 and 20 give the 50
     * row, then the 20 row, and the 0 row is left out.
     */
    @get:JvmName("mostWatchedChannelsObservable")
    val mostWatchedChannels: Observable<List<TvChannel>> = customerRepository.currentProfile.switchMap { profile ->
        profile.value?.id?.let { profileId ->
            db.featuredChannelsDao.all(profileId)
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.filter { chan -> chan.timeAddedToMostWatched != null && chan.watchedTime > 0 }
                                .sortedByDescending { it.watchedTime }
                    }
                    .toObservable()
        } ?: Observable.just(listOf<TvChannelEntity>())
    }.let {
        Observables.combineLatest(it, tvChannels) { entities, channels ->
            entities.mapNotNull { entity -> channels.find { chan -> chan.id == entity.channelId } }
        }
    }.subscribeOn(Schedulers.computation())

    private val mostWatchedCount = mostWatchedChannels.map { it.size }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * every stream above is built; none of those initializers read these two fields.
     */
    init {
        audioPreferences = context.getSharedPreferences("audio_tv_preferences", Context.MODE_PRIVATE)
        subtitlesPreferences = context.getSharedPreferences("subtitles_tv_preferences", Context.MODE_PRIVATE)
    }

    /**
     * A null or blank language removes the key, so getUserPreferredAudioLanguage falls back to its
     * empty default and emits an empty Nullable. apply() writes to disk in the background.
     */
    fun setPreferredAudioLanguage(tvChannelId: String, language: String?) {
        val editor = audioPreferences.edit()
        when {
            language.isNullOrBlank() -> editor.remove(tvChannelId)
            else -> editor.putString(tvChannelId, language)
        }
        editor.apply()
    }

    /**
     * Same rules as setPreferredAudioLanguage, using the subtitles file.
     */
    fun setPreferredSubtitlesLanguage(tvChannelId: String, language: String?) {
        val editor = subtitlesPreferences.edit()
        when {
            language.isNullOrBlank() -> editor.remove(tvChannelId)
            else -> editor.putString(tvChannelId, language)
        }
        editor.apply()
    }

    /**
     * Program guide for every live-TV channel on the local calendar day that contains date,
     * flattened into one list.
     */
    fun getAllPrograms(date: Date, includeStop: Boolean = false): Observable<List<TvChannelProgram>> {
        return customerRepository.customer.switchMap { customer ->
            val serviceSpecIds = customer.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
            when {
                serviceSpecIds.isBlank() -> Observable.just(emptyList<TvChannelProgram>())
                else -> publicApi.switchMapSingle { api ->
                    val offset = TimeZone.getDefault().getOffset(date.time).toLong()
                    // Adding the offset and formatting in UTC gives the local date. For example,
                    // 22:30 UTC in a UTC+3 zone becomes 01:30, so the next day's date is sent,
                    // together with an offset of 180 minutes.
                    val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                            .also { it.timeZone = TimeZone.getTimeZone("UTC") }
                            .format(date.time + offset)
                    // Each program gets its channel's catchup window, which may be null; the
                    // channel grouping in the response is dropped by flatMap.
                    catchupChannelsWindow.flatMap { catchupWindows ->
                        api.getTvChannelPrograms(serviceSpecIds, currentDate, TimeUnit.MILLISECONDS.toMinutes(offset), includeStop).map { res ->
                            res.flatMap { (_, programs) ->
                                programs.apply {
                                    forEach { program ->
                                        program.setCatchupAvailable(catchupWindows[program.channelId])
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun getUserPreferredAudioLanguage(channelId: String): Observable<Nullable<String>> {
        // Missing and blank values both arrive as a Nullable holding null, because Rx streams
        // cannot emit null.
        return audioPreferences.getStringObservable(channelId, "").map { Nullable(it.ifBlank { null }) }
    }

    fun getUserPreferredSubtitlesLanguage(channelId: String): Observable<Nullable<String>> {
        return subtitlesPreferences.getStringObservable(channelId, "").map { Nullable(it.ifBlank { null }) }
    }

    /**
     * Languages in priority order: the channel's own choice, then primary, then secondary, with
     * blanks removed and duplicates kept. For example, no choice, primary "en" and a blank
     * secondary give ["en"].
     */
    fun getPreferredAudioLanguages(channelId: String): Observable<List<String>> {
        return Observables.combineLatest(
                getUserPreferredAudioLanguage(channelId),
                preferencesRepository.primaryAudioLanguage,
                preferencesRepository.secondaryAudioLanguage
        ) { preferred, primary, secondary ->
            listOfNotNull(preferred.value, primary, secondary).filterNot { it.isBlank() }
        }
    }

    fun getPreferredSubtitlesLanguages(channelId: String): Observable<List<String>> {
        return Observables.combineLatest(
                getUserPreferredSubtitlesLanguage(channelId),
                preferencesRepository.primarySubtitlesLanguage,
                preferencesRepository.secondarySubtitlesLanguage
        ) { preferred, primary, secondary ->
            listOfNotNull(preferred.value, primary, secondary).filterNot { it.isBlank() }
        }
    }

    /**
     * Same filter as getChannelsByCategory, but without moving to the computation scheduler; the
     * same holds for the three by-genre, by-country and by-language variants below.
     */
    fun getTvChannelsByCategory(categoryId: String): Observable<List<TvChannel>> =
            tvChannels.map { it.filter { channel -> channel.categories.contains(categoryId) } }

    fun getTvChannelsByGenre(genreId: String): Observable<List<TvChannel>> =
            tvChannels.map { it.filter { channel -> channel.genres.contains(genreId) } }

    fun getTvChannelsByCountry(countryId: String): Observable<List<TvChannel>> =
            tvChannels.map { it.filter { channel -> channel.countries.contains(countryId) } }

    fun getTvChannelsByLanguage(languageId: String): Observable<List<TvChannel>> =
            tvChannels.map { it.filter { channel -> channel.languages.contains(languageId) } }

    fun getTvChannels(): Observable<List<TvChannel>> = tvChannels

    fun getPopularChannels() = popularChannels

    fun getLatestChannels() = latestChannels

    /**
     * includeStop defaults to true here but to false in getAllPrograms. The date and offset are
     * computed as in getAllPrograms, but this API overload takes the offset as its last argument.
     */
    fun getProgramsForChannel(channelId: String, date: Date, includeStop: Boolean = true): Observable<List<TvChannelProgram>> {
        return publicApi.flatMap { api ->
            val offset = TimeZone.getDefault().getOffset(date.time).toLong()
            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                    .also { it.timeZone = TimeZone.getTimeZone("UTC") }
                    .format(date.time + offset)
            val programs = api.getTvChannelPrograms(channelId, null, null, currentDate, includeStop, TimeUnit.MILLISECONDS.toMinutes(offset)).toObservable()
            Observable.combineLatest(
                    programs,
                    catchupChannelsWindow.toObservable()
            ) { pp: List<TvChannelProgram>, window: Map<String, Window?> ->
                pp.apply {
                    // Links each program to its neighbours within this one day's list, so the
                    // first program has no previous and the last has no next, even if other days
                    // have programs.
                    forEachIndexed { index, program ->
                        program.setCatchupAvailable(window[channelId])
                        program.next = getOrNull(index + 1)
                        program.previous = getOrNull(index - 1)
                    }
                }
            }
        }
    }

    /**
     * Emits again whenever the shared recordings list reloads, comparing each recording's itemId
     * to the program id.
     */
    fun isTvProgramRecorded(tvProgramId: String): Observable<Boolean> {
        return cachedRecordings.map { records -> records.any { it.itemId == tvProgramId } }
    }

    /**
     * Uses only the first stream returned, and fails with an ApiException carrying 404 when there
     * is none or it has no URLs. Any later change to the channel's or the global aspect ratio
     * re-emits the same stream object with a new screenRatio.
     */
    fun getTvProgramSource(channelId: String, programId: String): Observable<MediaStream> {
        return privateApi.switchMap { api ->
            val stream = api
                    .getTvProgramSource(channelId, programId)
                    .flatMap { streams ->
                        val stream = streams.firstOrNull()
                        if (stream != null && stream.urls.isNotEmpty()) Single.just(stream)
                        else Single.error(ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), 404))
                    }
                    .toObservable()
            val localAr = geTvChannelLocalAspectRatio(channelId)
            val glob = preferencesRepository.aspectRatio
            Observable.combineLatest(stream, localAr, glob) { str, localRatio, globalRatio ->
                str.apply {
                    // -1 lets the player pick the ratio automatically
                    screenRatio = when (localRatio) {
                        // The channel's own setting wins unless it is DEFAULT. DEFAULT with global
                        // AUTO gives -1, DEFAULT with any other global value gives that ratio, and
                        // a local AUTO gives -1 whatever the global setting.
                        AspectRatio.ASPECT_RATIO_DEFAULT -> when (globalRatio) {
                            AspectRatio.ASPECT_RATIO_AUTO -> -1f
                            else -> globalRatio.ratio
                        }
                        AspectRatio.ASPECT_RATIO_AUTO -> -1f
                        else -> localRatio.ratio
                    }
                }
            }
        }
    }

    /**
     * Keeps channels whose pgRating is at or below the profile's level. distinctUntilChanged with
     * a key skips profile changes that keep the same level, so switching between two profiles with
     * equal levels does not re-emit.
     */
    private fun filterChannelsByPgLevel(channels: List<TvChannel>): Observable<List<TvChannel>> {
        return customerRepository.currentProfile
                .distinctUntilChanged { profile -> profile.value.getPgLevel(context) }
                .map { profile ->
                    val level = profile.value.getPgLevel(context)
                    channels.filter { it.pgRating <= level }
                }
    }

    /**
     * Waits for the first channel list and only then subscribes to the receiver Single, since the
     * inner map is the receiver's own. Each populated item gets its channel as parent, or null if
     * the channel is not listed; recordings with no populated item are left as they are. An error
     * in tvChannels fails the whole fetch.
     */
    private fun Single<List<TvChannelProgramRecording>>.attachParent(): Single<List<TvChannelProgramRecording>> {
        return tvChannels.firstOrError().flatMap { channels ->
            map { recordings ->
                recordings.also {
                    it.forEach { record ->
                        record.itemPopulated?.also { pp ->
                            pp.parent = channels.find { chan -> chan.id == pp.channelId }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the first stream without checking its URLs, unlike getTvProgramSource; an empty
     * response gives the same 404 ApiException.
     */
    fun getTvProgramRecordingSource(channelId: String, programId: String): Observable<MediaStream> {
        return privateApi.switchMap { api ->
            val stream = api
                    .getProgramRecordingSource(channelId, programId)
                    .flatMap {
                        when {
                            it.isEmpty() -> Single.error(ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), 404))
                            else -> Single.just(it.first())
                        }
                    }
                    .toObservable()
            val localAr = geTvChannelLocalAspectRatio(channelId)
            val glob = preferencesRepository.aspectRatio
            Observable.combineLatest(stream, localAr, glob) { str, localRatio, globalRatio ->
                str.apply {
                    screenRatio = when (localRatio) {
                        AspectRatio.ASPECT_RATIO_DEFAULT -> when (globalRatio) {
                            AspectRatio.ASPECT_RATIO_AUTO -> -1f
                            else -> globalRatio.ratio
                        }
                        AspectRatio.ASPECT_RATIO_AUTO -> -1f
                        else -> localRatio.ratio
                    }
                }
            }
        }
    }

    /**
     * Only a successful call pushes the refresh signal, which reloads recordedTvPrograms and so
     * updates isTvProgramRecorded; a failure leaves the list as it was.
     */
    fun recordTvProgram(id: String): Completable {
        return privateApi.firstOrError()
                .flatMapCompletable { api ->
                    api.recordTvProgram(id = id)
                }
                .doOnComplete {
                    recordingUpdateSubject.onNext(Unit)
                }
    }

    fun deleteRecording(id: String): Completable {
        return privateApi.firstOrError()
                .flatMapCompletable { api ->
                    api.deleteTvProgramRecording(id = id)
                }
                .doOnComplete {
                    recordingUpdateSubject.onNext(Unit)
                }
    }

    /**
     * Uses the first row the DAO returns for the channel id; this query has no profile filter, and
     * no row means DEFAULT. distinctUntilChanged stops repeated emissions of the same ratio when
     * the query emits again.
     */
    fun geTvChannelLocalAspectRatio(channelId: String): Observable<AspectRatio> {
        return db.featuredChannelsDao
                .get(channelId)
                .map {
                    val chan = it.firstOrNull()
                    chan?.aspectRatio ?: AspectRatio.ASPECT_RATIO_DEFAULT
                }
                .distinctUntilChanged()
                .toObservable()
    }

    /**
     * Reads the row for this channel and profile, or creates one, sets only the ratio, so the
     * row's other fields are kept, and writes it back on the IO scheduler. With no current profile
     * id it completes without writing.
     */
    fun setTvChannelAspectRatio(id: String, ratio: AspectRatio): Completable {
        return customerRepository.currentProfile
                .firstElement()
                .flatMapCompletable { profile ->
                    profile.value?.id?.let { profileId ->
                        Completable.fromAction {
                            val channel = db.featuredChannelsDao.getSingle(id, profileId)
                                    ?: TvChannelEntity(profileId = profileId, channelId = id)
                            channel.aspectRatio = ratio
                            db.featuredChannelsDao.insert(channel)
                        }.subscribeOn(Schedulers.io())
                    } ?: Completable.complete()
                }
    }

    /**
     * Emits a new filtered list each time tvChannels emits; the filtering runs on the computation
     * scheduler.
     */
    fun getChannelsByCategory(categoryId: String): Observable<List<TvChannel>> {
        return tvChannels.observeOn(Schedulers.computation())
                .map { channels -> channels.filter { it.categories.contains(categoryId) } }
    }

    fun getChannelsByCountry(countryId: String): Observable<List<TvChannel>> {
        return tvChannels.observeOn(Schedulers.computation())
                .map { channels -> channels.filter { it.countries.contains(countryId) } }
    }

    fun getChannelsByLanguage(languageId: String): Observable<List<TvChannel>> {
        return tvChannels.observeOn(Schedulers.computation())
                .map { channels -> channels.filter { it.languages.contains(languageId) } }
    }

    fun getChannelsByGenre(genreId: String): Observable<List<TvChannel>> {
        return tvChannels.observeOn(Schedulers.computation())
                .map { channels -> channels.filter { it.genres.contains(genreId) } }
    }

    /**
     * Rows for the channel are filtered to the current profile's id. Absence of a row, or a row
     * with no favorite time, gives false, and the answer is rechecked on each profile change.
     */
    fun isTvChannelFavorite(tvChannelId: String): Observable<Boolean> {
        return customerRepository.currentProfile.switchMap { profile ->
            val profileId = profile.value?.id
            db.featuredChannelsDao.get(tvChannelId)
                    .toObservable()
                    .map { it.firstOrNull { chan -> chan.profileId == profileId }?.timeAddedToFavorite != null }
        }
    }

    /**
     * A missing id ends the stream with NoSuchElementException, since an error in map terminates
     * the observable.
     */
    fun getTvChannel(id: String): Observable<TvChannel> {
        return tvChannels.observeOn(Schedulers.computation()).map {
            it.find { chan -> chan.id == id } ?: throw NoSuchElementException(context.getString(R.string.channel_not_exists))
        }
    }

    /**
     * Wraps the result so that "no channel with this number" can be emitted as a value and not as
     * an error.
     */
    fun findTvChannel(number: Int): Observable<Nullable<TvChannel>> {
        return tvChannels.observeOn(Schedulers.computation()).map { channels ->
            Nullable(channels.find { it.number == number })
        }
    }

    /**
     * Channels whose title contains the query or whose number it is; a blank query gives an empty
     * list at once, as the radio station search does.
     */
    fun findChannels(query: String): Observable<List<TvChannel>> {
        if (query.isBlank()) {
            return Observable.just(emptyList())
        }

        // A numeric query such as "5" matches channel number 5 as well as titles containing "5"; a
        // non-numeric query gives null from toIntOrNull, which never equals an Int number.
        return tvChannels
            .observeOn(Schedulers.computation())
            .map { channels ->
                channels.filter { channel ->
                    channel.title.contains(query, ignoreCase = true) || channel.number == query.toIntOrNull()
                }
            }
    }

    /**
     * The catchup window map and the program are fetched together with zip. Catchup is set on the
     * fetched program before a new TvChannelProgram is built from it.
     */
    fun getTvProgram(programId: String): Observable<TvChannelProgram> {
        return publicApi.switchMapSingle { api ->
            Singles.zip(catchupChannelsWindow, api.getTvChannelProgram(programId)) { catchupAv, program ->
                program.setCatchupAvailable(catchupAv[program.channelId])
                TvChannelProgram(program)
            }
        }
    }

    /**
     * Searches only today's schedule, the first list emitted. The Maybe is empty when the program
     * is not in that list or is the day's first program, since getOrNull(-1) is null.
     */
    fun getPreviousProgramWithRecord(channelId: String, programId: String): Maybe<TvChannelProgram> {
        return getProgramsForChannel(channelId, Date())
                .firstOrError()
                .flatMapMaybe { programs ->
                    val index = programs.indexOfFirst { it.id == programId }
                    if (index < 0) return@flatMapMaybe Maybe.empty<TvChannelProgram>()
                    programs.getOrNull(index - 1)?.let { Maybe.just(it) } ?: Maybe.empty()
                }
    }

    /**
     * Mirror of getPreviousProgramWithRecord, empty when the program is missing or is the day's
     * last.
     */
    fun getNextProgramWithRecord(channelId: String, programId: String): Maybe<TvChannelProgram> {
        return getProgramsForChannel(channelId, Date())
                .firstOrError()
                .flatMapMaybe { programs ->
                    val index = programs.indexOfFirst { it.id == programId }
                    if (index < 0) return@flatMapMaybe Maybe.empty<TvChannelProgram>()
                    programs.getOrNull(index + 1)?.let { Maybe.just(it) } ?: Maybe.empty()
                }
    }

    /**
     * Joins the titles of the channel's categories, genres, countries and languages in that order;
     * countries with a null name are skipped. For example, category "A", genre "B" and separator
     * ", " give "A, B". It re-emits when any of the four lists changes.
     */
    fun getTvChannelGenre(id: String, separator: String): Observable<String> {
        return getTvChannel(id).switchMap { channel ->
            val categories = categories.map { cats -> cats.filter { channel.categories.contains(it.id) } }
            val genres = genres.map { gnr -> gnr.filter { channel.genres.contains(it.id) } }
            val countries = countries.map { cnt -> cnt.filter { channel.countries.contains(it.id) } }
            val languages = languages.map { lng -> lng.filter { channel.languages.contains(it.id) } }
            return@switchMap Observable.combineLatest(categories, genres, countries, languages) { cat, gnr, cnt, lng ->
                (cat.map { it.title } + gnr.map { it.title } + cnt.mapNotNull { it.name } + lng.map { it.name }).joinToString(separator)
            }
        }
    }

    /**
     * The response maps channel ids to stream lists, and the first stream for this channel is
     * used; a missing or empty list throws the 404 ApiException inside map, ending the stream.
     */
    fun getTvChannelSource(channelId: String): Observable<MediaStream> {
        val streams = privateApi
                .switchMap { api ->
                    val emptyError = ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), 404)
                    api.getTvSourcesById(IdRequest(channelId))
                            .map {
                                val streams = it[channelId]
                                streams?.firstOrNull() ?: throw emptyError
                            }
                }
        val localAr = geTvChannelLocalAspectRatio(channelId)
        val glob = preferencesRepository.aspectRatio
        val pAudio = getPreferredAudioLanguages(channelId)
        val pSubs = getPreferredSubtitlesLanguages(channelId)
        // The preferred audio and subtitle languages are ignored in the result, but combineLatest
        // waits for both to emit and re-emits the stream object whenever either changes.
        return Observables.combineLatest(streams, localAr, glob, pAudio, pSubs) { str, localRatio, globalRatio, _, _ ->
            str.apply {
                screenRatio = when (localRatio) {
                    AspectRatio.ASPECT_RATIO_DEFAULT -> when (globalRatio) {
                        AspectRatio.ASPECT_RATIO_AUTO -> -1f
                        else -> globalRatio.ratio
                    }
                    AspectRatio.ASPECT_RATIO_AUTO -> -1f
                    else -> localRatio.ratio
                }
            }
        }
    }

    fun getFavoriteChannels() = favoriteChannels

    fun getFavoriteCount() = favoriteCount

    fun getRecentChannels() = recentChannels

    fun getRecentCount() = recentCount

    fun getMostWatchedChannels() = mostWatchedChannels

    fun getMostWatchedCount() = mostWatchedCount

    /**
     * Channels that share at least one category with the given channel, minus the channel itself,
     * recomputed when either the channel or the channel list changes.
     */
    fun getRelatedChannels(channelId: String): Observable<List<TvChannel>> {
        return getTvChannel(channelId)
                .observeOn(Schedulers.computation())
                .map { it.categories }
                .switchMap { cs ->
                    tvChannels.map { channels ->
                        channels.filter { cs.containsAny(it.categories) }
                    }
                }
                .map {
                    it.distinctBy { c -> c.id }
                            .filter { current -> current.id != channelId }
                }
    }

    /**
     * Stamps the current time, which recentChannels sorts by; with no profile id nothing is
     * written.
     */
    fun addToRecent(id: String): Completable {
        return customerRepository.currentProfile
                .firstElement()
                .flatMapCompletable { profile ->
                    profile.value?.id?.let { profileId ->
                        Completable.fromAction {
                            val channel = db.featuredChannelsDao.getSingle(id, profileId)
                                    ?: TvChannelEntity(profileId = profileId, channelId = id)
                            channel.timeAddedToRecent = System.currentTimeMillis()
                            db.featuredChannelsDao.insert(channel)
                        }
                                .subscribeOn(Schedulers.io())
                    } ?: Completable.complete()
                }
    }

    /**
     * Replaces the stored watched time instead of adding to it; a positive value is one of the two
     * conditions for appearing in mostWatchedChannels.
     */
    fun setChannelWatchedTime(id: String, time: Long): Completable {
        return customerRepository.currentProfile
                .firstElement()
                .flatMapCompletable { profile ->
                    profile.value?.id?.let { profileId ->
                        Completable.fromAction {
                            val channel = db.featuredChannelsDao.getSingle(id, profileId)
                                    ?: TvChannelEntity(profileId = profileId, channelId = id)
                            channel.watchedTime = time
                            db.featuredChannelsDao.insert(channel)
                        }
                                .subscribeOn(Schedulers.io())
                    } ?: Completable.complete()
                }
    }

    /**
     * Sets the second condition for mostWatchedChannels; the channel still needs a positive
     * watchedTime to be listed.
     */
    fun addToMostWatched(id: String): Completable {
        return customerRepository.currentProfile
                .firstElement()
                .flatMapCompletable { profile ->
                    profile.value?.id?.let { profileId ->
                        Completable.fromAction {
                            val channel = db.featuredChannelsDao.getSingle(id, profileId)
                                    ?: TvChannelEntity(profileId = profileId, channelId = id)
                            channel.timeAddedToMostWatched = System.currentTimeMillis()
                            db.featuredChannelsDao.insert(channel)
                        }
                                .subscribeOn(Schedulers.io())
                    } ?: Completable.complete()
                }
    }

    /**
     * Flips the favorite time between null and now and returns the new state. Unlike the
     * Completable helpers, it errors if the profile stream completes empty, because of
     * firstOrError; with a null profile id it returns false without writing.
     */
    fun toggleChannelFavorite(id: String): Single<Boolean> {
        return customerRepository.currentProfile
                .firstOrError()
                .flatMap { profile ->
                    profile.value?.id?.let { profileId ->
                        Single.fromCallable {
                            val channel = db.featuredChannelsDao.getSingle(id, profileId)
                                    ?: TvChannelEntity(id, profileId)
                            channel.timeAddedToFavorite = when (channel.timeAddedToFavorite) {
                                null -> System.currentTimeMillis()
                                else -> null
                            }
                            db.featuredChannelsDao.insert(channel)
                            channel.timeAddedToFavorite != null
                        }
                                .subscribeOn(Schedulers.io())
                    } ?: Single.just(false)
                }
    }

    /**
     * Each call stamps a new time, so adding an existing favorite again moves it to the end of
     * favoriteChannels, which lists oldest first.
     */
    fun addChannelToFavorite(id: String): Completable {
        return customerRepository.currentProfile
                .firstElement()
                .flatMapCompletable { profile ->
                    profile.value?.id?.let { profileId ->
                        Completable.fromAction {
                            val channel = db.featuredChannelsDao.getSingle(id, profileId)
                                    ?: TvChannelEntity(profileId = profileId, channelId = id)
                            channel.timeAddedToFavorite = System.currentTimeMillis()
                            db.featuredChannelsDao.insert(channel)
                        }
                                .subscribeOn(Schedulers.io())
                    } ?: Completable.complete()
                }
    }

    /**
     * Writes a row even when none existed, leaving it with no favorite time.
     */
    fun removeChannelFromFavorite(id: String): Completable {
        return customerRepository.currentProfile
                .firstElement()
                .flatMapCompletable { profile ->
                    profile.value?.id?.let { profileId ->
                        Completable.fromAction {
                            val channel = db.featuredChannelsDao.getSingle(id, profileId)
                                    ?: TvChannelEntity(profileId = profileId, channelId = id)
                            channel.timeAddedToFavorite = null
                            db.featuredChannelsDao.insert(channel)
                        }
                                .subscribeOn(Schedulers.io())
                    } ?: Completable.complete()
                }
    }

    /**
     * A failed window load is treated as an empty map, so the result is false. Otherwise it is
     * true only when the channel has a window entry with window > 0.
     */
    fun isCatchupAvailable(channelId: String, start: Date, stop: Date): LiveData<Boolean> {
        return catchupChannelsWindow.onErrorReturn { emptyMap() }.toLiveData()
                .map { catchupWindow ->
                    catchupWindow[channelId]?.let {
                        it.window > 0
                    } ?: false
                }
    }

    /**
     * Gives the AndroidSingleton base the way to build a TvRepository from a Context.
     */
    companion object : AndroidSingleton<TvRepository>() {
        override fun onCreateInstance(context: Context) = TvRepository(context)
    }
}
