/*
 * Serves the movie catalogue and per-profile movie state for the current customer. It joins remote
 * API calls, a local table of per-profile movie rows and two SharedPreferences stores. Most
 * catalogue reads combine four inputs: the current profile's PG rating, the customer's VOD movie
 * service ids, the public API and the config. They return an empty list when the customer has no
 * such ids. Otherwise they call the API, prefix every image path with config.content.url, and
 * often cache the result in InMemoryCacheManager under a key built from the query. Per-profile
 * state lives in featuredMoviesDao rows keyed by movie and profile id: favourite, recent, watch
 * count, playback position and aspect ratio. Each write reads the row or builds a new MovieEntity,
 * mutates it and passes it to insert. The derived lists (most watched, recent, favourites,
 * recommended) read those rows and resolve each id through getMovie.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import androidx.core.content.edit
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.MovieEntity
import com.belvofen.webtv.client.repository.database.entity.getPgLevel
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.escapeRegex
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The publicApi, privateApi and config streams used throughout are not declared here, and every
 * catalogue method waits for them to emit before calling the API. The customer and profile streams
 * come from CustomerRepository.
 */
class MoviesRepository(context: Context) : ApiRepository(context) {

    /**
     * The companion is the singleton holder: onCreateInstance is what it calls to build the
     * repository for a context, so callers obtain it through the companion rather than the
     * constructor.
     */
    companion object : AndroidSingleton<MoviesRepository>() {

        override fun onCreateInstance(context: Context): MoviesRepository {
            return MoviesRepository(context)
        }

        /**
         * 120,000 ms. recommendedMovies keeps an unfinished row only if its position plus this
         * margin is still below the total duration.
         */
        private val WATCHED_MOVIE_POSITION_VISIBILITY_THRESHOLD = TimeUnit.MINUTES.toMillis(2)

    }

    /**
     * Both repositories are looked up once, when this repository is constructed. Every
     * profile-scoped stream below subscribes to customerRepository.currentProfile.
     */
    private val customerRepository = CustomerRepository.getInstance(context)
    private val preferenceRepository = PreferencesRepository.getInstance(context)

    /**
     * A getter, so AppDatabase.getInstance(context) is called on every access to db instead of
     * being held in a field.
     */
    private val db get() = AppDatabase.getInstance(context)
    /**
     * Holds one entry per movie id whose value is the audio language chosen for that movie. A
     * missing entry means no per-movie choice.
     */
    private val audioPreferences = context.getSharedPreferences(
        "audio_movies_preferences",
        Context.MODE_PRIVATE
    )

    /**
     * Stores the choice for one movie, or clears it so the global audio preferences apply again.
     */
    fun setPreferredAudioLanguage(movieId: String, language: String?) {
        audioPreferences.edit {
            // The test is true for null as well as for blank text: null?.isBlank() is null, and
            // null != false. So null, "" and "  " all remove the key, while a value such as "de"
            // is stored.
            if (language?.isBlank() != false)
                remove(movieId)
            else
                putString(movieId, language)
        }
    }

    /**
     * Reads with "" as the default, then maps blank or empty text to a Nullable holding null.
     * Callers therefore see null both for a missing key and for a blank stored value.
     */
    fun getUserPreferredAudioLanguage(movieId: String) =
        audioPreferences.getStringObservable(movieId, "")
            .map { Nullable<String>(it.takeIf { it.isNotBlank() }) }

    /**
     * Same layout as the audio store, keyed by movie id, but holding the subtitles language.
     */
    private val subtitlesPreferences = context.getSharedPreferences(
        "subtitles_movies_preferences",
        Context.MODE_PRIVATE
    )

    /**
     * Mirrors setPreferredAudioLanguage: null or blank removes the key, anything else is stored as
     * given.
     */
    fun setPreferredSubtitlesLanguage(movieId: String, language: String?) {
        subtitlesPreferences.edit {
            if (language?.isBlank() != false)
                remove(movieId)
            else
                putString(movieId, language)
        }
    }

    /**
     * Same mapping as the audio reader: a missing or blank entry becomes a Nullable holding null.
     */
    fun getUserPreferredSubtitlesLanguage(movieId: String) =
        subtitlesPreferences.getStringObservable(movieId, "")
            .map { Nullable<String>(it.takeIf { it.isNotBlank() }) }

    /**
     * Keeps only movies whose pgRating is at or below the current profile's PG level, and
     * re-filters the same input list when that level changes. distinctUntilChanged compares the
     * level rather than the profile, so switching to a profile with the same level emits nothing
     * new.
     */
    private fun filterMoviesByPgLevel(movies: List<VideoTitle>) =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgLevel(context) }
            .map { profile ->
                movies.filter { movie -> movie.pgRating <= profile.value.getPgLevel(context) }
            }

    /**
     * Paged catalogue read that is not cached. A null sort falls back to
     * config.ui.movies.catalog.sort. firstOrError turns the first list produced into a Single, so
     * later profile, customer or config changes are not delivered to the caller.
     */
    fun getMovies(
        top: Int,
        skip: Int,
        sort: String?
    ): Single<List<VideoTitle>> =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(
                    customerRepository.customer,
                    publicApi,
                    config
                ).switchMapSingle { (customer, api, config) ->
                    val serviceIds =
                        customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                    // A customer without VOD movie services gets an empty list and the API is
                    // never called.
                    if (serviceIds.isBlank())
                        Single.just(listOf())
                    else
                        api.getMovies(serviceIds, sort ?: config.ui.movies.catalog.sort, top, skip, profile.value.getPgRating(context))
                            .map { list ->
                                list.forEach { movie ->
                                    movie.backgrounds.forEach { it.path = config.content.url + it.path }
                                    // Every image path from the API is turned into an absolute one
                                    // by prepending config.content.url. The objects are changed in
                                    // place, so the same instances go on downstream.
                                    movie.posters.forEach { it.path = config.content.url + it.path }
                                    movie.screenshots.forEach { it.path = config.content.url + it.path }
                                }
                                // Returns the same list whose elements were just mutated; the map
                                // does not build a new list.
                                list
                            }
                            .subscribeOn(Schedulers.computation())
                }
            }
            .firstOrError()

    /**
     * Shared source of the sorted catalogue streams. It always asks for the first 20 items (top
     * 20, skip 0) and caches them under "movies" plus the sort string, for example
     * "movies-rating", with the VOD TTL. Inner switchMaps drop the previous request when the
     * profile rating, customer, API or config changes.
     */
    private fun getMovies(sort: String): Observable<List<VideoTitle>> =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // Same empty-services shortcut, emitted as an Observable because this
                        // variant stays open.
                        if (serviceIds.isBlank())
                            Observable.just(listOf())
                        else
                            InMemoryCacheManager
                                .cache(
                                    "movies$sort",
                                    config.cache.ttl.vod,
                                    api.getMovies(
                                        serviceIds,
                                        sort,
                                        20,
                                        0,
                                        profile.value.getPgRating(context)
                                    ).map { list ->
                                        list.forEach { movie ->
                                            movie.backgrounds.forEach { it.path = config.content.url + it.path }
                                            movie.posters.forEach { it.path = config.content.url + it.path }
                                            movie.screenshots.forEach { it.path = config.content.url + it.path }
                                        }
                                        list
                                    }.subscribeOn(Schedulers.computation())
                                )
                    }
            }
            .subscribeOn(Schedulers.io())

    fun getCategories() = categories

    /**
     * The property getter would otherwise compile to getCategories(), which clashes on the JVM
     * with the explicit getCategories() above. Renaming it to categoriesObservable() lets both
     * exist.
     */
    @get:JvmName("categoriesObservable")
    val categories: Observable<List<Category>> =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val serviceIds =
                    customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                // Categories are not filtered by PG rating. They depend only on the customer's
                // service ids, the API and the config.
                if (serviceIds.isBlank())
                    Observable.just(listOf())
                else
                    InMemoryCacheManager
                        .cache(
                            "movieCategories",
                            config.cache.ttl.groups,
                            api.getMovieCategories(serviceIds)
                                .map { list ->
                                    list.forEach { category ->
                                        category.posters.forEach { it.path = config.content.url + it.path }
                                        // Categories carry only posters and backgrounds, so no
                                        // screenshot paths are rewritten here.
                                        category.backgrounds.forEach { it.path = config.content.url + it.path }
                                    }
                                    // firstOrError then converts the API stream into the single
                                    // value passed to the cache. It fails with
                                    // NoSuchElementException if that stream completes without
                                    // emitting. The cache key "movieCategories" does not include
                                    // the service ids.
                                    return@map list
                                }
                                .firstOrError()
                        )
            }

    /**
     * Same stream as genres; the JvmName on the property below keeps the two JVM method names
     * apart.
     */
    fun getGenres() = genres

    @get:JvmName("genresObservable")
    val genres: Observable<List<Genre>> =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val serviceIds =
                    customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                // Same empty-services shortcut as categories. Otherwise genres are cached under
                // "movieGenres" with the groups TTL.
                if (serviceIds.isBlank())
                    Observable.just(listOf())
                else
                    InMemoryCacheManager
                        .cache(
                            "movieGenres",
                            config.cache.ttl.groups,
                            api.getMovieGenres(serviceIds)
                                .map { list ->
                                    list.forEach { genre ->
                                        genre.posters.forEach { poster -> poster.path = config.content.url + poster.path }
                                        // Genre posters and backgrounds are prefixed the same way
                                        // as movie images, mutating each genre in place.
                                        genre.backgrounds.forEach { poster -> poster.path = config.content.url + poster.path }
                                    }
                                    return@map list
                                }.firstOrError()
                        )
            }

    /**
     * Same stream as languages; see the JvmName note on categories.
     */
    fun getLanguages() = languages

    @get:JvmName("languagesObservable")
    val languages: Observable<List<Language>> =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val serviceIds =
                    customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                // Languages use the groups TTL and the fixed key "movieLanguages". Only their
                // images list is rewritten.
                if (serviceIds.isBlank())
                    Observable.just(listOf())
                else
                    InMemoryCacheManager
                        .cache(
                            "movieLanguages",
                            config.cache.ttl.groups,
                            api.getMovieLanguages(serviceIds)
                                .map { list ->
                                    list.forEach { language ->
                                        language.images.forEach { image -> image.path = config.content.url + image.path }
                                    }
                                    // The list is returned in API order; unlike countries, it is
                                    // not re-sorted.
                                    return@map list
                                }.firstOrError()
                        )
            }

    /**
     * Same stream as countries; see the JvmName note on categories.
     */
    fun getCountries() = countries

    @get:JvmName("countriesObservable")
    val countries: Observable<List<Country>> =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val serviceIds =
                    customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                // Countries share the empty-services shortcut and the groups TTL, under the key
                // "movieCountries".
                if (serviceIds.isBlank())
                    Observable.just(listOf())
                else
                    InMemoryCacheManager
                        .cache(
                            "movieCountries",
                            config.cache.ttl.groups,
                            api.getMovieCountries(serviceIds)
                                .map { list ->
                                    list.forEach { country ->
                                        country.images.forEach { image -> image.path = config.content.url + image.path }
                                    }
                                    // sortedBy returns a new list in ascending name order, and
                                    // that sorted copy is what gets cached.
                                    return@map list
                                        .sortedBy { it.name }
                                }.firstOrError()
                        )
            }

    /**
     * Each config emission restarts getMovies with the configured catalogue sort; switchMap drops
     * the stream built for the previous config.
     */
    val movies: Observable<List<VideoTitle>> =
        config.switchMap { getMovies(it.ui.movies.catalog.sort) }

    /**
     * The three fixed-sort streams differ only in the sort string passed to the API, so each gets
     * its own cache key: "movies-rating", "movies-created" and "movies" followed by "created".
     */
    val popularMovies: Observable<List<VideoTitle>> = getMovies("-rating")
    val latestMovies: Observable<List<VideoTitle>> = getMovies("-created")
    val oldestMovies: Observable<List<VideoTitle>> = getMovies("created")

    /**
     * Builds a list from the current profile's local rows: only rows with watchedTimes above 0,
     * ordered from most to fewest plays. Each id is then resolved to a full VideoTitle and the
     * result is passed through the PG-level filter.
     */
    val mostWatchedMovies: Observable<List<VideoTitle>> =
        customerRepository.currentProfile
            .switchMap { profile ->
                val profileId = profile.value?.id ?: return@switchMap Observable.just(listOf())
                // A missing profile yields an empty list instead of a database query. Otherwise
                // every row stored for that profile id is read on the io scheduler.
                db.featuredMoviesDao.all(profileId)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }
            .map { list ->
                list.asSequence()
                    .filter { it.watchedTimes > 0 }
                    .sortedByDescending { it.watchedTimes }
                    .map { it.movieId }
                    .toList()
            }
            .observeOn(Schedulers.io())
            .map { list ->
                list
                    .map { getMovie(it).onErrorReturn { VideoTitle() }.blockingFirst() }
                    .filter { it.id.isNotBlank() }
            }
            .switchMap { filterMoviesByPgLevel(it) }

    /**
     * Same shape as mostWatchedMovies, but it keeps rows whose timeAddedToRecent is set, newest
     * first. That timestamp is written by addMovieToRecent.
     */
    val recentMovies: Observable<List<VideoTitle>> =
        customerRepository.currentProfile
            .switchMap { profile ->
                val profileId = profile.value?.id ?: return@switchMap Observable.just(listOf())
                // No profile gives an empty list; otherwise the profile's rows are read on io
                // before filtering.
                db.featuredMoviesDao.all(profileId)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }
            .map { list ->
                list.asSequence()
                    .filter { it.timeAddedToRecent != null }
                    .sortedByDescending { it.timeAddedToRecent }
                    .map { it.movieId }
                    .toList()
            }
            .observeOn(Schedulers.io())
            .map { list ->
                list
                    .map { getMovie(it).onErrorReturn { VideoTitle() }.blockingFirst() }
                    .filter { it.id.isNotBlank() }
            }
            .switchMap { filterMoviesByPgLevel(it) }

    /**
     * Same stream as recommendedMovies; the JvmName below keeps the JVM names apart.
     */
    fun getRecommendedMovies() = recommendedMovies

    /**
     * Mixes three sources in a fixed priority: unfinished history, then favouriteMovies, then
     * popularMovies. It removes repeated ids, cuts the result to moviesHistoryLength, and finally
     * applies the PG-level filter. combineLatest waits until all three sources have emitted at
     * least once, and a new history length restarts the whole combination.
     */
    @get:JvmName("recommendedMoviesObservable")
    val recommendedMovies =
        preferenceRepository.moviesHistoryLength
            .observeOn(Schedulers.computation())
            .switchMap { count ->
                Observables
                    .combineLatest(
                        customerRepository.currentProfile
                            .switchMap { profile ->
                                val profileId = profile.value?.id ?: return@switchMap Observable.just(listOf())
                                // The history source reads the current profile's rows and keeps
                                // only those that have a timeAddedToUnfinished value, most recent
                                // first.
                                db.featuredMoviesDao.all(profileId)
                                    .subscribeOn(Schedulers.io())
                                    .toObservable()
                            }
                            .map { list ->
                                list.filter { it.timeAddedToUnfinished != null }
                                    .sortedByDescending { it.timeAddedToUnfinished }
                                    .map { item ->
                                        // Entries stopped within the threshold of the end are skipped
                                        if (item.playbackPosition + WATCHED_MOVIE_POSITION_VISIBILITY_THRESHOLD < item.totalDuration)
                                            // Example: a 6,000,000 ms film stopped at 5,900,000 ms
                                            // gives 6,020,000, which is not below 6,000,000, so it
                                            // is skipped. A row with zero duration and a
                                            // non-negative position is skipped too. Lookups that
                                            // fail become a default VideoTitle and then fall to
                                            // the blank-id filter.
                                            getMovie(item.movieId).onErrorReturn { VideoTitle() }.blockingFirst()
                                        else
                                            VideoTitle()
                                    }
                                    .filter { it.id.isNotBlank() }
                            },
                        favoriteMovies,
                        popularMovies
                    ) { history, favorites, popular ->
                        return@combineLatest (history + favorites + popular)
                            .let { list ->
                                val set = hashSetOf<String>()
                                // result keeps the first occurrence of each id, so priority
                                // follows concatenation order. Example: history [A,B], favourites
                                // [B,C], popular [D,A] gives [A,B,C,D].
                                val result = arrayListOf<VideoTitle>()
                                list.forEach {
                                    // HashSet.add returns false for an id already seen, which is
                                    // what skips the duplicate.
                                    if (set.add(it.id))
                                        result.add(it)
                                }
                                return@let result
                            }.let { list ->
                                if (list.size > count) {
                                    // With count 3 the example above becomes [A,B,C]. subList
                                    // returns a view of result rather than a copy.
                                    list.subList(0, count)
                                } else {
                                    list
                                }
                            }
                    }
            }
            .switchMap { filterMoviesByPgLevel(it) }

    /**
     * Same stream as favoriteMovies; the JvmName below keeps the JVM names apart.
     */
    fun getFavoriteMovies() = favoriteMovies

    @get:JvmName("favoriteMoviesObservable")
    val favoriteMovies: Observable<List<VideoTitle>> =
        customerRepository.currentProfile
            .switchMap { profile ->
                val profileId = profile.value?.id ?: return@switchMap Observable.just(listOf())
                // No profile gives an empty list. Otherwise rows with timeAddedToFavorite set are
                // taken, most recently favourited first, and resolved through getMovie. This list
                // itself is not passed through filterMoviesByPgLevel; recommendedMovies applies
                // that step after mixing it in.
                db.featuredMoviesDao.all(profileId)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }
            .map { list ->
                list.asSequence()
                    .filter { it.timeAddedToFavorite != null }
                    .sortedByDescending { it.timeAddedToFavorite }
                    .map { it.movieId }
                    .toList()
            }
            .observeOn(Schedulers.io())
            .map { list ->
                list
                    .map { getMovie(it).onErrorReturn { VideoTitle() }.blockingFirst() }
                    .filter { it.id.isNotBlank() }
            }

    /**
     * Paged, uncached shortcuts over getMovies with fixed sorts: "-rating" for popular, "-created"
     * for latest.
     */
    fun getPopularMovies(top: Int, skip: Int) = getMovies(top, skip, "-rating")
    fun getLatestMovies(top: Int, skip: Int) = getMovies(top, skip, "-created")

    /**
     * Open-ended stream of movies in one language, requested with skip null and at most limit
     * items. The limit defaults to Int.MAX_VALUE. The cache key joins "moviesByLanguage", the
     * language id and the limit. This variant adds no subscribeOn of its own.
     */
    fun getMoviesByLanguage(
        languageId: String,
        limit: Int = Int.MAX_VALUE
    ): Observable<List<VideoTitle>> =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // Empty services again short-circuit to an empty list without touching the
                        // cache.
                        if (serviceIds.isBlank())
                            Observable.just(listOf())
                        else
                            InMemoryCacheManager
                                .cache(
                                    "moviesByLanguage$languageId$limit",
                                    config.cache.ttl.vod,
                                    api.getMoviesByLanguage(
                                        serviceIds,
                                        languageId,
                                        limit,
                                        null,
                                        config.ui.movies.catalog.sort,
                                        profile.value.getPgRating(context)
                                    ).map { list ->
                                        list.forEach { movie ->
                                            movie.backgrounds.forEach { background ->
                                                background.path = config.content.url + background.path
                                            }
                                            // Posters and screenshots get the same content.url
                                            // prefix as backgrounds.
                                            movie.posters.forEach { poster ->
                                                poster.path = config.content.url + poster.path
                                            }
                                            movie.screenshots.forEach { screenshot ->
                                                screenshot.path = config.content.url + screenshot.path
                                            }
                                        }
                                        list
                                    }
                                )
                    }
            }

    /**
     * Paged, uncached language query. firstOrError returns only the first result, as in the paged
     * getMovies.
     */
    fun getMoviesByLanguage(top: Int, skip: Int, languageId: String) =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // Empty services produce an empty Single, which firstOrError then
                        // delivers.
                        if (serviceIds.isBlank())
                            Single.just(listOf())
                        else
                            api.getMoviesByLanguage(
                                serviceIds,
                                languageId,
                                top,
                                skip,
                                config.ui.movies.catalog.sort,
                                profile.value.getPgRating(context)
                            ).map { list ->
                                list.forEach { movie ->
                                    movie.backgrounds.forEach { background ->
                                        background.path = config.content.url + background.path
                                    }
                                    movie.posters.forEach { poster ->
                                        poster.path = config.content.url + poster.path
                                    }
                                    movie.screenshots.forEach { screenshot ->
                                        screenshot.path = config.content.url + screenshot.path
                                    }
                                }
                                list
                            }
                    }
            }
            .firstOrError()

    /**
     * Country counterpart of the open-ended language query, cached under "moviesByCountry" plus
     * the country id and the limit.
     */
    fun getMoviesByCountry(
        countryId: String,
        limit: Int = Int.MAX_VALUE
    ): Observable<List<VideoTitle>> =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // Empty services short-circuit before the cache is consulted.
                        if (serviceIds.isBlank())
                            Observable.just(listOf())
                        else
                            InMemoryCacheManager
                                .cache(
                                    "moviesByCountry$countryId$limit",
                                    config.cache.ttl.vod,
                                    api.getMoviesByCountry(
                                        serviceIds,
                                        countryId,
                                        limit,
                                        null,
                                        config.ui.movies.catalog.sort,
                                        profile.value.getPgRating(context)
                                    ).map { list ->
                                        list.forEach { movie ->
                                            movie.backgrounds.forEach { background ->
                                                background.path = config.content.url + background.path
                                            }
                                            movie.posters.forEach { poster ->
                                                poster.path = config.content.url + poster.path
                                            }
                                            movie.screenshots.forEach { screenshot ->
                                                screenshot.path = config.content.url + screenshot.path
                                            }
                                        }
                                        list
                                    }
                                )
                    }
            }

    /**
     * Paged, uncached country query that completes after its first result.
     */
    fun getMoviesByCountry(top: Int, skip: Int, countryId: String) =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // Empty services give an empty Single.
                        if (serviceIds.isBlank())
                            Single.just(listOf())
                        else
                            api.getMoviesByCountry(
                                serviceIds,
                                countryId,
                                top,
                                skip,
                                config.ui.movies.catalog.sort,
                                profile.value.getPgRating(context)
                            ).map { list ->
                                list.forEach { movie ->
                                    movie.backgrounds.forEach { background ->
                                        background.path = config.content.url + background.path
                                    }
                                    movie.posters.forEach { poster ->
                                        poster.path = config.content.url + poster.path
                                    }
                                    movie.screenshots.forEach { screenshot ->
                                        screenshot.path = config.content.url + screenshot.path
                                    }
                                }
                                list
                            }
                    }
            }
            .firstOrError()

    /**
     * Reads rows by movie id alone, so the first row returned is used whichever profile it belongs
     * to. A read error, a missing row and a stored 0 all give defaultValue. Example: with
     * defaultValue 5000 and a stored totalDuration of 0, the second map yields 5000.
     */
    fun getMovieDuration(
        id: String,
        defaultValue: Long = 0L
    ): Observable<Long> =
        db.featuredMoviesDao.get(id)
            .onErrorReturn { emptyList() }
            .map { it.firstOrNull()?.totalDuration ?: defaultValue }
            .map { if (it != 0L) it else defaultValue }
            .toObservable()

    /**
     * Returns -1 when there is no row for the id or the read fails. Like the duration, it takes
     * the first row regardless of profile.
     */
    fun getMoviePlaybackPosition(id: String) =
        db.featuredMoviesDao.get(id)
            .onErrorReturn { emptyList() }
            .map { it.firstOrNull()?.playbackPosition ?: -1L }
            .toObservable()

    /**
     * Each profile emission triggers a fresh read on io, although the profile itself is not used
     * in the query. Example: position 1,800,000 over duration 5,400,000 gives about 0.333.
     */
    fun getMoviePlaybackProgress(movieId: String): Observable<Float> =
        customerRepository.currentProfile
            .switchMap { profile ->
                db.featuredMoviesDao.get(movieId)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }
            .map {
                // No row gives -1. A row with totalDuration 0 gives NaN when the position is 0 and
                // Infinity when it is positive, since this is float division.
                val movie = it.firstOrNull() ?: return@map -1f
                movie.playbackPosition.toFloat() / movie.totalDuration.toFloat()
            }

    /**
     * Takes only the first profile emission. Without a profile id it completes without writing
     * anything.
     */
    fun setMoviePlaybackPosition(id: String, position: Long, duration: Long) =
        customerRepository.currentProfile.firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()
                // fromAction defers the read, modify and insert until subscription, and
                // subscribeOn moves that work to io.
                Completable.fromAction {
                    db.featuredMoviesDao.getSingle(id, profileId)
                        .let { movie ->
                            (movie ?: MovieEntity(movieId = id, profileId = profileId))
                                .apply {
                                    // A position equal to the duration is stored as 0. For
                                    // example, 5,400,000 of 5,400,000 is saved as 0, so playback
                                    // restarts from the beginning.
                                    playbackPosition = if (position == duration) 0L else position
                                    totalDuration = duration
                                    // Each save refreshes the unfinished timestamp, which moves
                                    // the film to the front of the recommendedMovies history.
                                    timeAddedToUnfinished = System.currentTimeMillis()
                                }
                                .let { db.featuredMoviesDao.insert(it) }
                        }
                }
                    .subscribeOn(Schedulers.io())
            }

    /**
     * Single-title lookup, cached under "movie" plus the id with the VOD TTL. It uses neither
     * service ids nor the PG rating. The list builders above call it and apply the PG-level filter
     * afterwards.
     */
    fun getMovie(id: String): Observable<VideoTitle> =
        Observables.combineLatest(publicApi, config)
            .switchMap {
                val api = it.first
                val config = it.second
                // The API result is reduced to its first item before caching; an empty result
                // turns into a NoSuchElementException error.
                InMemoryCacheManager
                    .cache(
                        "movie$id",
                        config.cache.ttl.vod,
                        api.getMovieById(id)
                            .map { movie ->
                                movie.backgrounds.forEach { background ->
                                    background.path = config.content.url + background.path
                                }
                                movie.posters.forEach { poster ->
                                    poster.path = config.content.url + poster.path
                                }
                                movie.screenshots.forEach { screenshot ->
                                    screenshot.path = config.content.url + screenshot.path
                                }
                                movie
                            }
                            .subscribeOn(Schedulers.computation())
                            .firstOrError()
                    )
            }
            .subscribeOn(Schedulers.io())

    /**
     * Uncached related-title query with a default page of 25 from offset 0. It is keyed by the
     * profile's PG rating and restarts when that rating, the customer, the API or the config
     * changes.
     */
    fun getRelatedMovies(movieId: String, limit: Int = 25, offset: Int = 0) =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // No VOD movie services means an empty list and no API call.
                        if (serviceIds.isBlank())
                            Observable.just(listOf())
                        else
                            api.getRelatedMovies(serviceIds, movieId, limit, profile.value.getPgRating(context), offset)
                                .map { list ->
                                    list
                                        .filter { it.id != movieId }
                                        .also {
                                            // The movie itself is removed after the API has
                                            // applied the limit, so a page of 25 that includes it
                                            // comes back with 24 items. also mutates the filtered
                                            // items and still returns the filtered list.
                                            it.forEach { movie ->
                                                movie.backgrounds.forEach { background ->
                                                    background.path = config.content.url + background.path
                                                }
                                                movie.posters.forEach { poster ->
                                                    poster.path = config.content.url + poster.path
                                                }
                                                movie.screenshots.forEach { screenshot ->
                                                    screenshot.path = config.content.url + screenshot.path
                                                }
                                            }
                                        }
                                }
                    }
            }

    /**
     * Builds ordered language preference lists for audio and subtitles: the per-movie choice, then
     * the primary preference, then the secondary one. Nulls and blank values are dropped, but
     * duplicates stay, so "en", "en", "" gives ["en","en"]. These lists are attached to the first
     * stream returned by the private API, along with an aspect ratio.
     */
    fun getMovieSource(id: String): Observable<MediaStream> =
        Observables.combineLatest(
            getUserPreferredAudioLanguage(id),
            preferenceRepository.primaryAudioLanguage,
            preferenceRepository.secondaryAudioLanguage
        ) { preferred, primary, secondary ->
            listOfNotNull(
                preferred.value,
                primary.ifBlank { null },
                secondary.ifBlank { null }
            )
        }.let { preferredAudioLanguage ->
            Observables.combineLatest(
                getUserPreferredSubtitlesLanguage(id),
                preferenceRepository.primarySubtitlesLanguage,
                preferenceRepository.secondarySubtitlesLanguage
            ) { preferred, primary, secondary ->
                listOfNotNull(
                    preferred.value,
                    primary.ifBlank { null },
                    secondary.ifBlank { null }
                )
            }.let { preferredSubtitlesLanguage ->
                Observables.combineLatest(
                    preferredAudioLanguage,
                    preferredSubtitlesLanguage,
                    getMovieAspectRatio(id),
                    preferenceRepository.aspectRatio,
                    privateApi.switchMap { api ->
                        api.getMovieSource(id)
                            .map { it.firstOrNull() ?: throw NoSuchElementException() }
                            .subscribeOn(Schedulers.io())
                    }.subscribeOn(Schedulers.io())
                ) { audioLanguages, subtitlesLanguages, movieAspectRatio, defaultAspectRatio, stream ->
                    stream.apply {
                        // The stream object from the API is mutated and emitted again each time
                        // any combined input changes.
                        preferredAudioLanguages = audioLanguages
                        preferredSubtitlesLanguages = subtitlesLanguages
                        // The movie's stored aspect ratio wins unless it is the default, in which
                        // case the global aspect ratio preference is used.
                        aspectRatio = when (movieAspectRatio) {
                            AspectRatio.ASPECT_RATIO_DEFAULT -> defaultAspectRatio
                            else -> movieAspectRatio
                        }
                    }
                }
            }
        }

    /**
     * Marks a view for the current profile: it stamps timeAddedToRecent and increments
     * watchedTimes. Those two fields drive recentMovies and mostWatchedMovies. Without a profile
     * it completes with no write.
     */
    fun addMovieToRecent(id: String) =
        customerRepository.currentProfile.firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()
                // The row is read and rewritten inside one deferred action on io. Nothing happens
                // until the Completable is subscribed.
                Completable.fromAction {
                    db.featuredMoviesDao.getSingle(id, profileId)
                        .let { movie ->
                            (movie ?: MovieEntity(movieId = id, profileId = profileId))
                                .apply {
                                    timeAddedToRecent = System.currentTimeMillis()
                                    watchedTimes++
                                }
                                .let { db.featuredMoviesDao.insert(it) }
                        }
                }
                    .subscribeOn(Schedulers.io())
            }

    /**
     * Paged, uncached category query. Computation is used for the path rewriting, and firstOrError
     * keeps only the first result.
     */
    fun getMoviesByCategory(top: Int, skip: Int, categoryId: String) =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // Empty services return an empty Single.
                        if (serviceIds.isBlank())
                            Single.just(listOf())
                        else
                            api.getMoviesByCategory(
                                serviceIds,
                                categoryId,
                                top,
                                skip,
                                config.ui.movies.catalog.sort,
                                profile.value.getPgRating(context)
                            ).map { list ->
                                list.forEach { movie ->
                                    movie.backgrounds.forEach { it.path = config.content.url + it.path }
                                    movie.posters.forEach { it.path = config.content.url + it.path }
                                    movie.screenshots.forEach { it.path = config.content.url + it.path }
                                }
                                list
                            }.subscribeOn(Schedulers.computation())
                    }
            }
            .firstOrError()

    /**
     * Unpaged category query: top and skip are sent as null. It is cached under "moviesByCategory"
     * plus the category id with the VOD TTL.
     */
    fun getMoviesByCategory(categoryId: String): Observable<List<VideoTitle>> =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // Empty services return an empty list before the cache is consulted.
                        if (serviceIds.isBlank())
                            Observable.just(listOf())
                        else
                            InMemoryCacheManager
                                .cache(
                                    "moviesByCategory$categoryId",
                                    config.cache.ttl.vod,
                                    api.getMoviesByCategory(
                                        serviceIds,
                                        categoryId,
                                        null,
                                        null,
                                        config.ui.movies.catalog.sort,
                                        profile.value.getPgRating(context)
                                    ).map { list ->
                                        list.forEach { movie ->
                                            movie.backgrounds.forEach { background ->
                                                background.path = config.content.url + background.path
                                            }
                                            movie.posters.forEach { poster ->
                                                poster.path = config.content.url + poster.path
                                            }
                                            movie.screenshots.forEach { screenshot ->
                                                screenshot.path = config.content.url + screenshot.path
                                            }
                                        }
                                        list
                                    }.subscribeOn(Schedulers.computation())
                                )
                    }.subscribeOn(Schedulers.io())
            }

    /**
     * Takes the movie's genre ids and keeps the entries of the full genres list whose ids appear
     * there. The result follows the genres list order, not the movie's order, and updates when
     * either stream emits.
     */
    fun getMovieGenres(id: String): Observable<List<Genre>> =
        getMovie(id)
            .observeOn(Schedulers.computation())
            .map { it.genres }
            .switchMap { genreIds -> genres.map { list -> list.filter { genre -> genre.id in genreIds } } }
            .observeOn(Schedulers.io())

    /**
     * Same lookup against the categories list, using the movie's category ids.
     */
    fun getMovieCategories(id: String): Observable<List<Category>> =
        getMovie(id)
            .observeOn(Schedulers.computation())
            .map { it.categories }
            .switchMap { categoryIds -> categories.map { list -> list.filter { category -> category.id in categoryIds } } }
            .observeOn(Schedulers.io())

    /**
     * Same lookup against the countries list, so the result keeps that list's name ordering.
     */
    fun getMovieCountries(id: String): Observable<List<Country>> =
        getMovie(id)
            .observeOn(Schedulers.computation())
            .map { it.countries }
            .switchMap { countryIds -> countries.map { list -> list.filter { country -> country.id in countryIds } } }
            .observeOn(Schedulers.io())

    /**
     * Same lookup against the languages list, using the movie's language ids.
     */
    fun getMovieLanguages(id: String): Observable<List<Language>> =
        getMovie(id)
            .observeOn(Schedulers.computation())
            .map { it.languages }
            .switchMap { languageIds -> languages.map { list -> list.filter { language -> language.id in languageIds } } }
            .observeOn(Schedulers.io())

    /**
     * Paged, uncached genre query. A null sort falls back to config.ui.movies.catalog.sort.
     */
    fun getMoviesByGenre(
        top: Int,
        skip: Int,
        genreId: String,
        sort: String? = null
    ) =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // Empty services return an empty Single.
                        if (serviceIds.isBlank())
                            Single.just(listOf())
                        else
                            api.getMoviesByGenre(
                                serviceIds,
                                genreId,
                                top,
                                skip,
                                sort ?: config.ui.movies.catalog.sort,
                                profile.value.getPgRating(context)
                            ).map { list ->
                                list.forEach { movie ->
                                    movie.backgrounds.forEach { it.path = config.content.url + it.path }
                                    movie.posters.forEach { it.path = config.content.url + it.path }
                                    movie.screenshots.forEach { it.path = config.content.url + it.path }
                                }
                                list
                            }.subscribeOn(Schedulers.computation())
                    }
            }
            .firstOrError()

    /**
     * Unpaged genre query with top and skip as null, cached under "moviesByGenre" plus the genre
     * id.
     */
    fun getMoviesByGenre(genreId: String): Observable<List<VideoTitle>> =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // Empty services short-circuit before caching.
                        if (serviceIds.isBlank())
                            Observable.just(listOf())
                        else
                            InMemoryCacheManager
                                .cache(
                                    "moviesByGenre$genreId",
                                    config.cache.ttl.vod,
                                    api.getMoviesByGenre(
                                        serviceIds,
                                        genreId,
                                        null,
                                        null,
                                        config.ui.movies.catalog.sort,
                                        profile.value.getPgRating(context)
                                    ).map { list ->
                                        list.forEach { movie ->
                                            movie.backgrounds.forEach { it.path = config.content.url + it.path }
                                            movie.posters.forEach { it.path = config.content.url + it.path }
                                            movie.screenshots.forEach { it.path = config.content.url + it.path }
                                        }
                                        list
                                    }.subscribeOn(Schedulers.computation())
                                )
                    }.subscribeOn(Schedulers.io())
            }

    /**
     * Paged search. The query goes through escapeRegex and is sent wrapped in the form /…/i. Case
     * is left as typed here, unlike the cached search below.
     */
    fun findMovies(query: String, top: Int, skip: Int) =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // Empty services return an empty Single without searching.
                        if (serviceIds.isBlank())
                            Single.just(listOf())
                        else
                            api.findMovies(
                                serviceIds,
                                "/${query.escapeRegex()}/i",
                                config.ui.movies.catalog.sort,
                                top,
                                skip,
                                profile.value.getPgRating(context)
                            ).map { list ->
                                list.forEach { movie ->
                                    movie.backgrounds.forEach { it.path = config.content.url + it.path }
                                    movie.posters.forEach { it.path = config.content.url + it.path }
                                    movie.screenshots.forEach { it.path = config.content.url + it.path }
                                }
                                list
                            }.subscribeOn(Schedulers.computation())
                    }
            }
            .firstOrError()

    /**
     * Unpaged, cached search. Both the pattern and the cache key use the lowercased query, so
     * "Star" and "star" share the key "moviesByQuerystar".
     */
    fun findMovies(query: String) =
        customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds =
                            customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // Empty services return an empty list before the cache or the API is used.
                        if (serviceIds.isBlank())
                            Observable.just(listOf())
                        else
                            InMemoryCacheManager
                                .cache(
                                    "moviesByQuery${query.lowercase()}",
                                    config.cache.ttl.vod,
                                    api.findMovies(
                                        serviceIds,
                                        "/${query.lowercase().escapeRegex()}/i",
                                        config.ui.movies.catalog.sort,
                                        null,
                                        null,
                                        profile.value.getPgRating(context)
                                    ).map { list ->
                                        list.forEach { movie ->
                                            movie.backgrounds.forEach { it.path = config.content.url + it.path }
                                            movie.posters.forEach { it.path = config.content.url + it.path }
                                            movie.screenshots.forEach { it.path = config.content.url + it.path }
                                        }
                                        list
                                    }.subscribeOn(Schedulers.computation())
                                )
                    }.subscribeOn(Schedulers.io())
            }

    /**
     * Fetches the trailer stream at the given index from the private API and sets its aspect ratio
     * by the same rule as getMovieSource. The movie's own ratio applies unless it is the default,
     * in which case the global preference is used.
     */
    fun getTrailerSource(movieId: String, index: Int) =
        Observables.combineLatest(
            getMovieAspectRatio(movieId),
            preferenceRepository.aspectRatio,
            privateApi.observeOn(Schedulers.computation())
                .switchMap { it.getMovieTrailerSource(movieId, index) }
                .observeOn(Schedulers.io())
        ) { movieAspectRatio, defaultAspectRatio, stream ->
            stream.aspectRatio =
                if (movieAspectRatio == AspectRatio.ASPECT_RATIO_DEFAULT) defaultAspectRatio else movieAspectRatio
            // The stream object is mutated and re-emitted whenever the movie ratio, the preferred
            // ratio or the trailer stream changes.
            stream
        }

    /**
     * The current profile's row decides the answer. No row, or no profile, means false.
     */
    fun isMovieFavorite(id: String) =
        customerRepository.currentProfile.switchMap { profile ->
            val profileId = profile.value?.id
            // The query is by movie id alone, so the row for the current profile id is picked out
            // of the results. The answer is true only if that row has a favourite timestamp.
            db.featuredMoviesDao.get(id)
                .map { it.firstOrNull { movie -> movie.profileId == profileId }?.timeAddedToFavorite != null }
                .toObservable()
        }

    /**
     * Writes an explicit favourite state. true stores the current time and false stores null, and
     * the row is kept either way. Unlike the other writers, it uses firstOrError, so the
     * Completable fails if the profile stream completes without emitting.
     */
    fun setMovieFavorite(id: String, isFavorite: Boolean) =
        customerRepository.currentProfile.firstOrError()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()
                Completable.fromAction {
                    db.featuredMoviesDao.getSingle(id, profileId)
                        .let { movie ->
                            (movie ?: MovieEntity(movieId = id, profileId = profileId))
                                .apply { timeAddedToFavorite = if (isFavorite) System.currentTimeMillis() else null }
                                .let { db.featuredMoviesDao.insert(it) }
                        }
                }
                    .subscribeOn(Schedulers.io())
            }

    /**
     * Flips the favourite state and emits the new one. Example: a null timestamp becomes the
     * current time and the Single emits true. Without a profile id it emits false and writes
     * nothing.
     */
    fun toggleMovieFavorite(id: String) =
        customerRepository.currentProfile.firstOrError()
            .flatMap { profile ->
                val profileId = profile.value?.id ?: return@flatMap Single.just(false)
                Single.fromCallable {
                    db.featuredMoviesDao.getSingle(id, profileId)
                        .let { movie ->
                            (movie ?: MovieEntity(movieId = id, profileId = profileId))
                                .apply {
                                    // The entity is inserted before its new state is read back, so
                                    // the emitted Boolean reflects what was written.
                                    timeAddedToFavorite =
                                        if (timeAddedToFavorite == null)
                                            System.currentTimeMillis()
                                        else
                                            null
                                }
                                .also { db.featuredMoviesDao.insert(it) }
                                .timeAddedToFavorite != null
                        }
                }
                    .subscribeOn(Schedulers.io())
            }

    /**
     * Sets the favourite timestamp to now, creating the row if needed, even when the movie was
     * already a favourite. That moves it to the front of favoriteMovies.
     */
    fun addMovieToFavorites(id: String) =
        customerRepository.currentProfile.firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()
                Completable.fromAction {
                    db.featuredMoviesDao.getSingle(id, profileId)
                        .let { movie ->
                            (movie ?: MovieEntity(movieId = id, profileId = profileId))
                                .apply { timeAddedToFavorite = System.currentTimeMillis() }
                                .let { db.featuredMoviesDao.insert(it) }
                        }
                }
                    .subscribeOn(Schedulers.io())
            }

    /**
     * Clears the timestamp. If the movie had no row yet, a new row with a null favourite timestamp
     * is inserted.
     */
    fun removeMovieFromFavorites(id: String) =
        customerRepository.currentProfile.firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()
                Completable.fromAction {
                    db.featuredMoviesDao.getSingle(id, profileId)
                        .let { movie ->
                            (movie ?: MovieEntity(movieId = id, profileId = profileId))
                                .apply { timeAddedToFavorite = null }
                                .let { db.featuredMoviesDao.insert(it) }
                        }
                }
                    .subscribeOn(Schedulers.io())
            }

    /**
     * Returns the first row's ratio for this id, or ASPECT_RATIO_DEFAULT when there is none.
     * getMovieSource and getTrailerSource treat that default as "use the global preference". No
     * error fallback is applied here.
     */
    fun getMovieAspectRatio(id: String) =
        db.featuredMoviesDao.get(id)
            .map { it.firstOrNull()?.aspectRatio ?: AspectRatio.ASPECT_RATIO_DEFAULT }
            .toObservable()

    /**
     * Stores the ratio on the current profile's row, creating the row if it does not exist.
     * Without a profile it completes without writing.
     */
    fun setMovieAspectRatio(id: String, ratio: AspectRatio) =
        customerRepository.currentProfile.firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id ?: return@flatMapCompletable Completable.complete()
                Completable.fromAction {
                    db.featuredMoviesDao.getSingle(id, profileId)
                        .let { movie ->
                            (movie ?: MovieEntity(movieId = id, profileId = profileId))
                                .apply { this.aspectRatio = ratio }
                                .let { db.featuredMoviesDao.insert(it) }
                        }
                }
                    .subscribeOn(Schedulers.io())
            }

}
