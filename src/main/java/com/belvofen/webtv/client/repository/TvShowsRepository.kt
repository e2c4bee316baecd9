/*
 * Serves TV show data for the app: catalog pages and searches fetched from the public API and
 * filtered by the current profile's PG rating and the customer's VOD service ids; genre, category,
 * language and country lists; single shows, seasons and episodes; and per-profile viewing state
 * kept in a local database, with per-show audio and subtitle choices kept in shared preferences.
 * Most reads are RxJava streams built from the current profile, the customer, the API client and
 * config, so they restart when any of those emit. Network results pass through fixImageUrls so
 * picture paths become absolute, and many are wrapped in InMemoryCacheManager by key and TTL.
 * Writes load the profile's existing row or create a new entity, change fields and insert it, and
 * skip when no profile is selected. Lists derived from the database hold only ids, so they resolve
 * each id back to a show or episode by blocking on those lookups and drop the ones that failed.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.content.SharedPreferences
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.escapeRegex
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

/**
 * publicApi, privateApi, config and context are used below as inherited members; publicApi and
 * config are combined as streams that emit an API client and a Config.
 */
class TvShowsRepository(context: Context) : ApiRepository(context) {

    /**
     * AndroidSingleton calls onCreateInstance to build the one shared instance; the image helpers
     * sit here so they need no repository instance.
     */
    companion object : AndroidSingleton<TvShowsRepository>() {
        override fun onCreateInstance(context: Context): TvShowsRepository =
            TvShowsRepository(context)

        /**
         * Rewrites every poster, background and screenshot path of the title in place by putting
         * config.content.url in front, then recurses from a show into its seasons and from a
         * season into its episodes, so one call on a show fixes the whole tree. With a content URL
         * B and a path /p/1.jpg the stored path becomes B/p/1.jpg. Paths must still be relative
         * when this runs, because a second pass over the same object adds the prefix again. It
         * returns the instance it was given, not a copy.
         */
        private fun <T : VideoTitle> fixImageUrls(title: T, config: Config): T {
            title.posters.forEach { it.path = config.content.url + it.path }
            title.backgrounds.forEach { it.path = config.content.url + it.path }
            title.screenshots.forEach { it.path = config.content.url + it.path }
            // Episodes and any other VideoTitle kind end the recursion here, after their own
            // pictures are fixed.
            when (title) {
                is TvShowSeason -> title.episodes.forEach { fixImageUrls(it, config) }
                is TvShow -> title.seasons.forEach { fixImageUrls(it, config) }
            }
            return title
        }

        /**
         * Fixes each element in place and hands back the same list, so it can sit directly inside
         * a map step of an API call.
         */
        private fun <T : VideoTitle> fixImageUrls(input: List<T>, config: Config): List<T> {
            input.forEach { fixImageUrls(it, config) }
            return input
        }
    }

    /**
     * These three are declared above the stream properties because Kotlin runs property
     * initializers from top to bottom, and the streams below read them while the constructor is
     * still running.
     */
    private val customerRepository = CustomerRepository.getInstance(context)

    private val db = AppDatabase.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)

    /**
     * Per-show audio choice keyed by tvShowId in its own private preferences file; the subtitle
     * file below works the same way.
     */
    private val audioPreferences =
        context.getSharedPreferences("audio_movies_preferences", Context.MODE_PRIVATE)

    private val subtitlesPreferences =
        context.getSharedPreferences("subtitles_movies_preferences", Context.MODE_PRIVATE)

    /**
     * A null or blank language removes the key instead of storing an empty value, so reads fall
     * back to the profile-wide defaults that getEpisodeSource uses. SharedPreferences apply()
     * writes in the background.
     */
    fun setPreferredAudioLanguage(tvShowId: String, language: String?) {
        audioPreferences
            .edit()
            .apply { if (language.isNullOrBlank()) remove(tvShowId) else putString(tvShowId, language) }
            .apply()
    }

    fun setPreferredSubtitlesLanguage(tvShowId: String, language: String?) {
        subtitlesPreferences
            .edit()
            .apply { if (language.isNullOrBlank()) remove(tvShowId) else putString(tvShowId, language) }
            .apply()
    }

    /**
     * Reads with an empty-string default and turns a blank value into null inside Nullable, so a
     * missing key and a removed key look the same to callers.
     */
    fun getUserPreferredAudioLanguage(tvShowId: String): Observable<Nullable<String>> =
        audioPreferences
            .getStringObservable(tvShowId, "").map { Nullable(it.ifBlank { null }) }

    fun getUserPreferredSubtitlesLanguage(tvShowId: String): Observable<Nullable<String>> =
        subtitlesPreferences
            .getStringObservable(tvShowId, "").map { Nullable(it.ifBlank { null }) }

    fun getTvShows(top: Int, skip: Int): Observable<List<TvShow>> =
        getTvShowsSorted(null, top, skip, false)

    /**
     * Catalog page loader shared by the plain, popular and latest lists. distinctUntilChanged is
     * keyed on the PG rating, so switching to a profile with the same rating does not restart the
     * request. A new customer, API client or config value does restart it, and switchMapSingle
     * drops a request still in flight when that happens. A null sort falls back to
     * config.ui.tvShows.catalog.sort. With top 20 and skip 40 the call asks for the third page of
     * 20.
     */
    fun getTvShowsSorted(sort: String?, top: Int, skip: Int, expand: Boolean = false): Observable<List<TvShow>> =
        customerRepository
            .currentProfile.distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val ids = customer.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                        // A customer without VOD service ids for TV shows gets an empty list and
                        // no network call.
                        if (ids.isBlank()) return@switchMapSingle Single.just(emptyList<TvShow>())
                        // Positional order, as the sibling methods use it: ids, sort, search
                        // pattern, top, skip, category, genre, language, country, PG rating,
                        // expand. Only sort and paging are set here.
                        api.getTvShows(ids, sort ?: config.ui.tvShows.catalog.sort, null, top, skip,
                            null, null, null, null, profile.value.getPgRating(context), expand)
                            .map { fixImageUrls(it, config) }
                    }
            }

    /**
     * Same loader with the sort key "-rating" and no expansion.
     */
    fun getPopularTvShows(top: Int, skip: Int): Observable<List<TvShow>> =
        getTvShowsSorted("-rating", top, skip, false)

    /**
     * Same loader with the sort key "-created" and expand set to true, unlike the plain and
     * popular lists.
     */
    fun getLatestTvShows(top: Int, skip: Int): Observable<List<TvShow>> =
        getTvShowsSorted("-created", top, skip, true)

    /**
     * Favorites of the current profile, newest addition first. Rows with a favorite timestamp are
     * sorted on it in descending order, and then each id is turned into a show with getTvShow.
     * Each lookup blocks in turn, and a failed one becomes an empty TvShow that the last filter
     * removes by its blank id. With no profile the result is an empty list. The JvmName keeps the
     * Java getter from clashing with getFavoriteTvShows().
     */
    @get:JvmName("favoriteTvShowsObservable")
    val favoriteTvShows =
        customerRepository.currentProfile
            .switchMap { profile ->
                if (profile.value == null) return@switchMap Observable.just(emptyList<TvShowEntity>())
                // subscribeOn(io) runs the query off the caller's thread; the later map steps,
                // including the blocking lookups, run on the thread that delivers the query's
                // results.
                db.tvShowsDao.all(profile.value.id)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }
            .map { list ->
                list
                    .asSequence()
                    .filter { it.timeAddedToFavorite != null }
                    .sortedWith { v1, v2 ->
                        compareValues(
                            v2.timeAddedToFavorite,
                            v1.timeAddedToFavorite
                        )
                    }
                    .map { it.tvShowId }
                    .toList()
            }
            .map { ids -> ids.map { getTvShow(it).onErrorReturn { TvShow() }.blockingFirst() } }
            .map { it.filter { v -> v.id.isNotBlank() } }

    /**
     * Returns the property below, which is built once per repository, so every caller gets the
     * same Observable object.
     */
    fun getLatestTvShows(): Observable<List<TvShow>> = latestTvShows

    /**
     * Home-row stream: the first 20 shows sorted by "-created", with expand on.
     */
    @get:JvmName("latestTvShowsObservable")
    val latestTvShows = getLatestTvShows(20, 0)

    fun getUnfinishedEpisodes(): Observable<List<TvShowEpisode>> = unfinishedEpisodes

    /**
     * Episodes to resume for the current profile. It keeps rows that have an unfinished timestamp
     * and both last ids, resolves each one with getEpisode by blocking, and drops failures by
     * their blank id. No sort is applied, so the order is the order of the database rows.
     */
    private val unfinishedEpisodes =
        customerRepository.currentProfile.switchMap { profile ->
            when {
                // With no selected profile there is no query and the result is an empty list.
                profile.value == null -> Observable.just(emptyList<TvShowEpisode>())
                else -> db.tvShowsDao
                    .all(profile.value.id)
                    .subscribeOn(Schedulers.io())
                    .map { list ->
                        list
                            .filter { v -> v.timeAddedToUnfinished != null && v.lastSeasonId != null && v.lastEpisodeId != null }
                            .map { v -> getEpisode(v.tvShowId, v.lastSeasonId!!, v.lastEpisodeId!!).onErrorReturn { TvShowEpisode() }.blockingFirst() }
                            .filter { it.id.isNotBlank() }
                    }
                    .toObservable()
            }
        }

    fun getRecommendedTvShows(): Observable<List<TvShow>> = recommendedTvShows

    /**
     * Mix of favorites, newest and highest-rated shows, limited to the history length from
     * preferences. Half of that length, rounded down, is requested from the latest list and from
     * the popular list. With length 7 each request asks for 3. A new length value replaces the
     * whole inner combination through switchMap.
     */
    @get:JvmName("recommendedTvShowsObservable")
    val recommendedTvShows =
        preferencesRepository
            .moviesHistoryLength
            .observeOn(Schedulers.computation())
            .switchMap { length ->
                Observables.combineLatest(
                    favoriteTvShows,
                    getLatestTvShows(length / 2, 0),
                    getPopularTvShows(length / 2, 0)
                ) { favorites, latest, popular ->
                    val distinct = HashSet<String>()
                    // Keeps the first show seen for each id, with favorites first, then latest,
                    // then popular. For example, 3 favorites, 5 latest and 5 popular with 2 shared
                    // ids give 11 distinct shows.
                    val result = (favorites + latest + popular).filter { it.id !in distinct && distinct.add(it.id) }
                    // Trims to the length, so the 11 above become 10 when the length is 10.
                    // subList returns a view of result.
                    if (result.size > length) result.subList(0, length) else result
                }
            }

    /**
     * Title search over the customer's TV show services, answered from the first result of the
     * profile and config chain.
     */
    fun findTvShows(query: String, top: Int? = null, skip: Int? = null): Single<List<TvShow>> {
        // A blank query returns an empty list before touching the profile or the API.
        if (query.isBlank()) return Single.just(emptyList())
        return customerRepository
            .currentProfile.distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val ids = customer.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                        if (ids.isBlank()) return@switchMapSingle Single.just(emptyList<TvShow>())
                        // The query is lowercased, escaped with escapeRegex and wrapped as /…/i,
                        // so "Lost" is sent as /lost/i and matches without regard to case.
                        api.getTvShows(ids, config.ui.tvShows.catalog.sort, "/${
                            query.lowercase().escapeRegex()
                        }/i", top, skip, null, null, null, null, profile.value.getPgRating(context), false)
                            .map { fixImageUrls(it, config) }
                    }
            }
            .firstOrError()
    }

    /**
     * Same chain as getTvShowsSorted, with the configured catalog sort and the category id in the
     * category slot. firstOrError answers from the first emission and fails if the chain completes
     * without one.
     */
    fun getTvShowsByCategory(categoryId: String, top: Int, skip: Int): Single<List<TvShow>> =
        customerRepository
            .currentProfile.distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val ids = customer.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                        // No service ids means an empty list and no request.
                        if (ids.isBlank()) return@switchMapSingle Single.just(emptyList<TvShow>())
                        api.getTvShows(ids, config.ui.tvShows.catalog.sort, null, top, skip,
                            categoryId, null, null, null, profile.value.getPgRating(context), false)
                            .map { fixImageUrls(it, config) }
                    }
            }
            .firstOrError()

    /**
     * Language filter: languageId goes in the language slot, which is the eighth argument.
     */
    fun getTvShowsByLanguage(languageId: String, top: Int, skip: Int): Single<List<TvShow>> =
        customerRepository
            .currentProfile.distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val ids = customer.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                        if (ids.isBlank()) return@switchMapSingle Single.just(emptyList<TvShow>())
                        api.getTvShows(ids, config.ui.tvShows.catalog.sort, null, top, skip, null,
                            null, languageId, null, profile.value.getPgRating(context), false)
                            .map { fixImageUrls(it, config) }
                    }
            }
            .firstOrError()

    /**
     * Genre filter: genreId goes in the genre slot, which is the seventh argument.
     */
    fun getTvShowsByGenre(genreId: String, top: Int, skip: Int): Single<List<TvShow>> =
        customerRepository
            .currentProfile.distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val ids = customer.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                        if (ids.isBlank()) return@switchMapSingle Single.just(emptyList<TvShow>())
                        api.getTvShows(ids, config.ui.tvShows.catalog.sort, null, top, skip, null,
                            genreId, null, null, profile.value.getPgRating(context), false)
                            .map { fixImageUrls(it, config) }
                    }
            }
            .firstOrError()

    /**
     * Country filter: countryId goes in the country slot, which is the ninth argument.
     */
    fun getTvShowsByCountry(countryId: String, top: Int, skip: Int): Single<List<TvShow>> =
        customerRepository
            .currentProfile.distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val ids = customer.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                        if (ids.isBlank()) return@switchMapSingle Single.just(emptyList<TvShow>())
                        api.getTvShows(ids, config.ui.tvShows.catalog.sort, null, top, skip, null,
                            null, null, countryId, profile.value.getPgRating(context), false)
                            .map { fixImageUrls(it, config) }
                    }
            }
            .firstOrError()

    /**
     * Keeps the genres whose id is in ids, in the order of the full list; an empty set gives an
     * empty list. The answer comes from the first emission of genres.
     */
    fun getGenres(ids: Set<String>): Single<List<Genre>> =
        genres.map { list -> list.filter { ids.contains(it.id) } }.firstOrError()

    fun getGenres(): Observable<List<Genre>> = genres

    /**
     * Genre list for the customer's TV show services. switchMap resubscribes whenever customer,
     * API client or config emit.
     */
    @get:JvmName("genresObservable")
    val genres =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val ids = customer.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                // Without service ids the list is empty and nothing is requested or cached.
                if (ids.isBlank()) return@switchMap Observable.just(emptyList<Genre>())
                // Only posters and backgrounds are prefixed here; genres go through no screenshot
                // pass, unlike fixImageUrls.
                val list = api.getTvShowGenres(ids)
                    .map { list -> list.onEach {
                        it.posters.forEach { picture -> picture.path = config.content.url + picture.path}
                        it.backgrounds.forEach { picture -> picture.path = config.content.url + picture.path}
                    } }
                // Wrapped by InMemoryCacheManager under the key tvShowGenres with the config's
                // groups TTL.
                InMemoryCacheManager.cache("tvShowGenres", config.cache.ttl.groups, list)
            }

    fun getCategories(): Observable<List<Category>> = categories

    /**
     * Category list, built the same way as genres and cached under tvShowCategories.
     */
    @get:JvmName("categoriesObservable")
    val categories =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val ids = customer.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                if (ids.isBlank()) return@switchMap Observable.just(emptyList<Category>())
                // Posters and backgrounds of each category get the content URL prefix.
                val list = api.getTvShowCategories(ids)
                    .map { list -> list.onEach {
                        it.posters.forEach { picture -> picture.path = config.content.url + picture.path}
                        it.backgrounds.forEach { picture -> picture.path = config.content.url + picture.path}
                    } }
                InMemoryCacheManager.cache("tvShowCategories", config.cache.ttl.groups, list)
            }

    fun getLanguages(): Observable<List<Language>> = languages

    /**
     * Language list; each language carries images rather than posters and backgrounds, and those
     * paths get the prefix.
     */
    @get:JvmName("languagesObservable")
    val languages =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val ids = customer.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                if (ids.isBlank()) return@switchMap Observable.just(emptyList<Language>())
                val list = api.getTvShowLanguages(ids)
                    .map { list -> list.onEach { it.images.forEach { picture -> picture.path = config.content.url + picture.path} } }
                // Cached under tvShowLanguages with the groups TTL.
                InMemoryCacheManager.cache("tvShowLanguages", config.cache.ttl.groups, list)
            }

    fun getCountries(): Observable<List<Country>> = countries

    /**
     * Country list, built like languages and cached under tvShowCountries.
     */
    @get:JvmName("countriesObservable")
    val countries =
        Observables.combineLatest(customerRepository.customer, publicApi, config)
            .switchMap { (customer, api, config) ->
                val ids = customer.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                if (ids.isBlank()) return@switchMap Observable.just(emptyList<Country>())
                val list = api.getTvShowCountries(ids)
                    .map { list -> list.onEach { it.images.forEach { picture -> picture.path = config.content.url + picture.path} } }
                InMemoryCacheManager.cache("tvShowCountries", config.cache.ttl.groups, list)
            }

    /**
     * One show by id, cached under "tvShow" followed by the id with the VOD TTL. fixImageUrls is
     * part of the Observable given to the cache, so the prefix is added in the request step and
     * not in the caller.
     */
    fun getTvShow(id: String): Observable<TvShow> =
        Observables.combineLatest(publicApi, config)
            .switchMap { (api, config) -> InMemoryCacheManager.cache("tvShow$id", config.cache.ttl.vod,
                api.getTvShow(id).map { fixImageUrls(it, config) }) }

    /**
     * Gets the first episode of the first season as a Result, never as an error. It loads the
     * show, then fetches that season through getSeason for its episode list, then takes the first
     * episode. A show with no seasons or a season with no episodes gives NoSuchElementException,
     * and every error, network ones included, is folded into Result.failure.
     */
    fun getFirstEpisode(tvShowId: String): Single<Result<TvShowEpisode>> =
        getTvShow(tvShowId)
            .firstOrError()
            .flatMap { show ->
                show.seasons
                    .takeIf { it.isNotEmpty() }
                    ?.let { list -> getSeason(tvShowId, list.first().id).firstOrError() }
                    ?: Single.error(NoSuchElementException())
            }
            .flatMap { season ->
                season.episodes
                    .takeIf { it.isNotEmpty() }
                    ?.let { Single.just(it.first()) }
                    ?: Single.error(NoSuchElementException())
            }
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }

    /**
     * Records a play and then emits the stream to watch. The database write in
     * Completable.fromAction runs on io and finishes before andThen subscribes to the combined
     * stream. The combiner passes on only the source, but combineLatest waits until all seven
     * inputs have emitted and emits again when any of them does. For audio, the per-show choice
     * wins, then the primary language unless blank, then the secondary unless blank, else null; so
     * a per-show value of null, primary "" and secondary "en" pick "en". Subtitles follow the same
     * order.
     */
    fun getEpisodeSource(episodeId: String, seasonId: String, tvShowId: String): Observable<MediaStream> = Completable.fromAction {
        // blockingFirst waits for the current profile. Without one, nothing is recorded, but the
        // stream after andThen still runs.
        val profile = customerRepository.currentProfile.blockingFirst().value ?: return@fromAction
        // The show row is loaded for this profile, or a new one is created when none exists; the
        // episode row below is handled the same way.
        val show = db
            .tvShowsDao.get(tvShowId, profile.id)
            .blockingFirst()
            .firstOrNull() ?: TvShowEntity(tvShowId, profile.id)
        val episode = db
            .tvEpisodesDao.get(episodeId, profile.id)
            .blockingFirst()
            .firstOrNull() ?: TvEpisodeEntity(episodeId, profile.id)
        // The show and the episode get the same millisecond as their recent timestamp.
        show.timeAddedToRecent = System.currentTimeMillis()
        episode.timeAddedToRecent = show.timeAddedToRecent
        // Each call counts as one more view, which feeds the most-watched lists sorted on
        // watchedTimes.
        show.watchedTimes++
        db.tvShowsDao.insert(show)
        // The episode row is inserted even when only its timestamp changed, which creates it on
        // the first play.
        db.tvEpisodesDao.insert(episode)
    }
        .subscribeOn(Schedulers.io())
        .andThen(
            Observables.combineLatest(
                getTvShow(tvShowId),
                getSeason(tvShowId, seasonId),
                privateApi.switchMapSingle {
                    // Only the first stream in the returned list is used. An empty list becomes an
                    // ApiException with code 404 and the localized "temporarily unavailable"
                    // message.
                    it.getTvShowSources(tvShowId, seasonId, episodeId)
                        .flatMap { list ->
                            list.firstOrNull()?.let { Single.just(it) }
                                ?: Single.error(ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), 404))
                        }
                },
                getEpisodeAspectRatio(episodeId),
                preferencesRepository.aspectRatio,
                Observables.combineLatest(
                    getUserPreferredAudioLanguage(tvShowId),
                    preferencesRepository.primaryAudioLanguage,
                    preferencesRepository.secondaryAudioLanguage,
                ) { withUser, withPrimary, withSecondary ->
                    Nullable(withUser.value ?: withPrimary.ifBlank { null } ?: withSecondary.ifBlank { null })
                },
                Observables.combineLatest(
                    getUserPreferredSubtitlesLanguage(tvShowId),
                    preferencesRepository.primarySubtitlesLanguage,
                    preferencesRepository.secondarySubtitlesLanguage,
                )
                { withUser, withPrimary, withSecondary ->
                    Nullable(withUser.value ?: withPrimary.ifBlank { null } ?: withSecondary.ifBlank { null })
                },
            ) { show, season, source, videoAspectRatio, chosenVideoAspectRatio, selectedAudioLang, selectedSubtitlesLang ->
                source
            }
        )

    /**
     * Trailer stream from the private API; it fires again for each new private API client.
     */
    fun getTvShowTrailerSource(id: String, trailerIndex: Int): Observable<MediaStream> =
        privateApi.switchMapSingle { it.getTvShowTrailer(id, trailerIndex) }

    /**
     * Shows related to the given id, filtered by service ids and PG rating, with the same profile
     * and config chain as the catalog loaders.
     */
    fun getRelatedTvShows(id: String, top: Int, skip: Int): Single<List<TvShow>> =
        customerRepository.currentProfile.distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val ids = customer.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                        if (ids.isBlank()) return@switchMapSingle Single.just(emptyList<TvShow>())
                        // The source id and the paging go to the related endpoint, and the result
                        // gets absolute image paths.
                        api.getRelatedTvShows(ids, id, top, skip, profile.value.getPgRating(context))
                            .map { fixImageUrls(it, config) }
                    }
            }
            .firstOrError()
            .onErrorResumeNext {
                // ApiException.get reads the error's API code; a null result falls to the else
                // branch.
                when (ApiException.get(it)?.code) {
                    // A 404 from the related endpoint means "none", so it becomes an empty list;
                    // every other error is passed on.
                    404 -> Single.just(emptyList())
                    else -> Single.error(it)
                }
            }

    /**
     * True when the profile's row exists and has a favorite timestamp. distinctUntilChanged stops
     * repeats when other fields of that row change.
     */
    fun isTvShowFavorite(id: String): Observable<Boolean> = customerRepository.currentProfile
        .switchMap { profile ->
            when {
                // With no profile nothing can be a favorite.
                profile.value == null -> Observable.just(false)
                else -> db.tvShowsDao.get(id, profile.value.id)
                    .subscribeOn(Schedulers.io())
                    .map { it.firstOrNull()?.timeAddedToFavorite != null }
                    .distinctUntilChanged()
                    .toObservable()
            }
        }

    /**
     * Writes a copy of the row with the timestamp set to now or cleared. This variant uses
     * firstOrError, so it fails if the DAO stream ends without a value, where the other favorite
     * writers complete.
     */
    fun setTvShowFavorite(id: String, isFavorite: Boolean): Completable =
        customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
            when {
                profile.value == null -> Completable.complete()
                else -> db.tvShowsDao.get(id, profile.value.id)
                    .subscribeOn(Schedulers.io())
                    .firstOrError()
                    .doOnSuccess { list ->
                        val item = list.firstOrNull() ?: TvShowEntity(id, profile.value.id)
                        // copy leaves the loaded entity untouched and inserts the new one in its
                        // place.
                        db.tvShowsDao.insert(item.copy(timeAddedToFavorite = if (isFavorite) System.currentTimeMillis() else null))
                    }
                    .ignoreElement()
            }
        }

    /**
     * Reads the row once and flips it: a present timestamp is cleared, and a missing one is set to
     * now. A freshly created row counts as not favorite, so toggling it adds it.
     */
    fun toggleTvShowFavorite(id: String): Completable =
        customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
            when {
                profile.value == null -> Completable.complete()
                else -> db.tvShowsDao.get(id, profile.value.id)
                    .subscribeOn(Schedulers.io())
                    .firstElement()
                    .doOnSuccess { list ->
                        val item = list.firstOrNull() ?: TvShowEntity(id, profile.value.id)
                        item.timeAddedToFavorite = if (item.timeAddedToFavorite != null) null else System.currentTimeMillis()
                        db.tvShowsDao.insert(item)
                    }
                    .ignoreElement()
            }
        }

    /**
     * Sets the favorite timestamp to now even when one exists, which moves the show to the top of
     * favoriteTvShows.
     */
    fun addTvShowToFavorite(id: String): Completable =
        customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
            when {
                profile.value == null -> Completable.complete()
                else -> db.tvShowsDao.get(id, profile.value.id)
                    .subscribeOn(Schedulers.io())
                    .firstElement()
                    .doOnSuccess { list ->
                        val item = list.firstOrNull() ?: TvShowEntity(id, profile.value.id)
                        item.timeAddedToFavorite = System.currentTimeMillis()
                        db.tvShowsDao.insert(item)
                    }
                    .ignoreElement()
            }
        }

    /**
     * Clears the timestamp; if no row exists, a new row is inserted with no favorite.
     */
    fun removeTvShowFromFavorite(id: String): Completable =
        customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
            when {
                profile.value == null -> Completable.complete()
                else -> db.tvShowsDao.get(id, profile.value.id)
                    .subscribeOn(Schedulers.io())
                    .firstElement()
                    .doOnSuccess { list ->
                        val item = list.firstOrNull() ?: TvShowEntity(id, profile.value.id)
                        item.timeAddedToFavorite = null
                        db.tvShowsDao.insert(item)
                    }
                    .ignoreElement()
            }
        }

    /**
     * Resume position for one episode. The show row stores only one last episode, so the stored
     * position is returned only when that episode is the one asked for; otherwise, and with no row
     * or profile, the answer is 0.
     */
    fun getLastWatchedEpisodePosition(id: String, episodeId: String): Maybe<Long> =
        customerRepository.currentProfile
            .firstElement()
            .flatMap { profile ->
                when {
                    profile.value == null -> Maybe.just(0L)
                    else -> db.tvShowsDao.get(id, profile.value.id)
                        .subscribeOn(Schedulers.io())
                        .firstElement()
                        .map { list ->
                            list.firstOrNull()
                                ?.takeIf { it.lastEpisodeId == episodeId }
                                ?.lastEpisodePosition
                                ?: 0L
                        }
                }
            }

    /**
     * Emits a Result each time the show's row is emitted, so progress saved with
     * setLastWatchedEpisode shows up here. A missing row, episode id or season id gives failure,
     * and so does a failed episode lookup.
     */
    fun getLastWatchedEpisode(tvShowId: String): Observable<Result<TvShowEpisode>> =
        customerRepository.currentProfile
            .switchMap { profile ->
                when {
                    // A missing profile gives a failure with a plain Exception, not
                    // NoSuchElementException.
                    profile.value == null -> Observable.just(Result.failure<TvShowEpisode>(Exception()))
                    else -> db.tvShowsDao
                        .get(tvShowId, profile.value.id)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                        .flatMapSingle {
                            val entity = it.firstOrNull()
                                ?: return@flatMapSingle Single.just(Result.failure<TvShowEpisode>(NoSuchElementException()))
                            val episodeId: String = entity.lastEpisodeId
                                ?: return@flatMapSingle Single.just(Result.failure<TvShowEpisode>(NoSuchElementException()))
                            val seasonId: String = entity.lastSeasonId
                                ?: return@flatMapSingle Single.just(Result.failure<TvShowEpisode>(NoSuchElementException()))
                            // firstOrError turns the episode stream into one value for each row
                            // emission handled by flatMapSingle.
                            getEpisode(tvShowId, seasonId, episodeId)
                                .map { Result.success(it) }
                                .onErrorReturn { Result.failure(NoSuchElementException()) }
                                .firstOrError()
                        }
                }
            }

    /**
     * Episode lookup that goes through getSeason first, so the episode's parent is the season, and
     * that season's parent is the show. The cache key is "episode" followed by the show, season
     * and episode ids with no separator, using the VOD TTL. A new season value starts a new
     * lookup.
     */
    fun getEpisode(tvShowId: String, tvShowSeasonId: String, episodeId: String): Observable<TvShowEpisode> =
        getSeason(tvShowId, tvShowSeasonId)
            .switchMap { season ->
                Observables.combineLatest(publicApi, config)
                    .switchMap { (api, config) ->
                        InMemoryCacheManager.cache("episode$tvShowId$tvShowSeasonId$episodeId", config.cache.ttl.vod,
                            api.getTvShowEpisode(tvShowId, tvShowSeasonId, episodeId)
                                .map { episode ->
                                    episode.parent = season
                                    // Prefixes only the episode's own pictures; the parent season
                                    // was fixed when it was loaded.
                                    fixImageUrls(episode, config)
                                })
                    }
            }

    /**
     * Next episode after the given one. The first choice is the following episode in the same
     * season; when there is none, it is the first episode of the next season in the show's list.
     * For example, from the last episode of season 2 of 3 it returns the first episode of season
     * 3, and from the last episode of season 3 it gives failure. Errors become Result.failure.
     */
    fun getNextEpisode(tvShowId: String, seasonId: String, episodeId: String): Observable<Result<TvShowEpisode>> =
        getSeason(tvShowId, seasonId)
            .switchMap { season ->
                val index = season.episodes.indexOfFirst { it.id == episodeId }
                // An unknown episode id (index -1) gives null here, so the lookup moves on to the
                // next season and does not pick the season's first episode.
                val nextEpisode = if (index < 0) null else season.episodes.getOrNull(index + 1)
                if (nextEpisode != null) return@switchMap Observable.just(Result.success(nextEpisode))
                getTvShow(tvShowId).switchMap { show ->
                    val nextSeasonIndex = show.seasons.indexOfFirst { it.id == seasonId }
                    // The same guard for an unknown season id: it yields no next season and so a
                    // failure.
                    val nextSeason = if (nextSeasonIndex < 0) null else show.seasons.getOrNull(nextSeasonIndex + 1)
                    // A next season with no episodes gives failure.
                    if (nextSeason != null) return@switchMap getSeason(tvShowId, nextSeason.id)
                        .map { season ->
                            season.episodes.firstOrNull()?.let { Result.success(it) }
                                ?: Result.failure(NoSuchElementException())
                        }
                    Observable.just(Result.failure<TvShowEpisode>(NoSuchElementException()))
                }
            }
            .onErrorReturn { Result.failure(it) }

    /**
     * Mirror of getNextEpisode that moves backwards: first the earlier episode in this season,
     * then the last episode of the earlier season.
     */
    fun getPreviousEpisode(tvShowId: String, seasonId: String, episodeId: String): Observable<Result<TvShowEpisode>> =
        getSeason(tvShowId, seasonId)
            .switchMap { season ->
                val index = season.episodes.indexOfFirst { it.id == episodeId }
                // At index 0, getOrNull(-1) is null, so the first episode moves on to the previous
                // season; an unknown id (index -1) gives -2 and does the same.
                val nextEpisode = season.episodes.getOrNull(index - 1)
                if (nextEpisode != null) return@switchMap Observable.just(Result.success(nextEpisode))
                getTvShow(tvShowId).switchMap { show ->
                    val previousSeasonIndex = show.seasons.indexOfFirst { it.id == seasonId }
                    // This returns the last episode of the previous season, and failure when
                    // there is no earlier season.
                    val previousSeason = show.seasons.getOrNull(previousSeasonIndex - 1)
                    if (previousSeason != null) return@switchMap getSeason(tvShowId, previousSeason.id)
                        .map { season ->
                            season.episodes.lastOrNull()?.let { Result.success(it) }
                                ?: Result.failure(NoSuchElementException())
                        }
                    Observable.just(Result.failure<TvShowEpisode>(NoSuchElementException()))
                }
            }
            .onErrorReturn { Result.failure(it) }

    /**
     * Season lookup that loads the show first and sets it as the season's parent. The cache key is
     * "tvShowSeason" followed by both ids, with the VOD TTL.
     */
    fun getSeason(tvShowId: String, tvShowSeasonId: String): Observable<TvShowSeason> =
        getTvShow(tvShowId)
            .switchMap { tvShow ->
                Observables.combineLatest(publicApi, config)
                    .switchMap { (api, config) ->
                        InMemoryCacheManager.cache("tvShowSeason$tvShowId$tvShowSeasonId", config.cache.ttl.vod,
                            api.getTvShowSeason(tvShowId, tvShowSeasonId)
                                .map {
                                    // parent is set on the season inside the cached request, so
                                    // later reads get the parent from that same request.
                                    it.parent = tvShow
                                    fixImageUrls(it, config)
                                })
                    }
            }

    /**
     * Stored aspect ratio for the episode, or ASPECT_RATIO_DEFAULT when there is no profile, no
     * row or no stored value.
     */
    fun getEpisodeAspectRatio(episodeId: String): Observable<AspectRatio> =
        customerRepository.currentProfile
            .switchMap { profile ->
                when {
                    profile.value == null -> Observable.just(AspectRatio.ASPECT_RATIO_DEFAULT)
                    else -> db.tvEpisodesDao.get(episodeId, profile.value.id)
                        .subscribeOn(Schedulers.io())
                        .map { list -> list.firstOrNull()?.aspectRatio ?: AspectRatio.ASPECT_RATIO_DEFAULT }
                        .toObservable()
                }
            }

    /**
     * Stores the aspect ratio on the episode row for this profile, creating the row if needed, and
     * keeps its other fields.
     */
    fun setEpisodeAspectRatio(episodeId: String, aspectRatio: AspectRatio): Completable =
        customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
            when {
                profile.value == null -> Completable.complete()
                else -> db.tvEpisodesDao.get(episodeId, profile.value.id)
                    .subscribeOn(Schedulers.io())
                    .firstElement()
                    .doOnSuccess {
                        val episode = it.firstOrNull()
                            ?: TvEpisodeEntity(episodeId, profile.value.id)
                        episode.aspectRatio = aspectRatio
                        db.tvEpisodesDao.insert(episode)
                    }
                    .ignoreElement()
            }
        }

    /**
     * Returns the shared property below.
     */
    fun getMostWatchedEpisodes(): Observable<List<TvShowEpisode>> = mostWatchedEpisodes

    /**
     * Last-watched episodes of the most-watched shows. It keeps shows with at least one view and
     * both last ids, sorts them by watchedTimes with the highest first, and resolves each one by
     * blocking on getEpisode. Failed lookups are dropped by their blank id.
     */
    @get:JvmName("mostWatchedEpisodesObservable")
    val mostWatchedEpisodes =
        customerRepository.currentProfile.switchMap { profile ->
            profile.value
                ?.let { db.tvShowsDao
                    .all(it.id)
                    .subscribeOn(Schedulers.io())
                    .toObservable() }
                ?: Observable.just(emptyList())
        }
            .map { list ->
                list.asSequence()
                    .filter { it.watchedTimes > 0 && it.lastSeasonId != null && it.lastEpisodeId != null }
                    .sortedWith { v1, v2 -> compareValues(v2.watchedTimes, v1.watchedTimes) }
                    .toList()
            }
            .map { list ->
                list
                    .map { v -> getEpisode(v.tvShowId, v.lastSeasonId!!, v.lastEpisodeId!!)
                        .onErrorReturn { TvShowEpisode() }
                        .blockingFirst() }
                    .filter { it.id.isNotBlank() }
            }

    /**
     * Returns the shared property below.
     */
    fun getRecentEpisodes(): Observable<List<TvShowEpisode>> = recentEpisodes

    /**
     * Last-watched episodes ordered by the show's recent timestamp, newest first. Only shows with
     * both last ids qualify, so a show cleared with clearLastWatchedEpisode leaves this list.
     */
    @get:JvmName("recentEpisodesObservable")
    val recentEpisodes =
        customerRepository.currentProfile.switchMap { profile ->
            profile.value
                ?.let { db.tvShowsDao.all(it.id).subscribeOn(Schedulers.io()).toObservable() }
                ?: Observable.just(emptyList())
        }
            .map { list ->
                list.asSequence()
                    .filter { it.timeAddedToRecent != null && it.lastSeasonId != null && it.lastEpisodeId != null }
                    .sortedWith { v1, v2 -> compareValues(v2.timeAddedToRecent, v1.timeAddedToRecent) }
                    .toList()
            }
            .map { list ->
                list
                    .map { v -> getEpisode(v.tvShowId, v.lastSeasonId!!, v.lastEpisodeId!!)
                        .onErrorReturn { TvShowEpisode() }
                        .blockingFirst() }
                    .filter { it.id.isNotBlank() }
            }

    fun getRecentTvShows(): Observable<List<TvShow>> = recentTvShows

    /**
     * Recently opened shows, newest first. Only the recent timestamp is needed here, so cleared
     * shows stay listed.
     */
    @get:JvmName("recentTvShowsObservable")
    val recentTvShows =
        customerRepository.currentProfile.switchMap { profile ->
            profile.value
                ?.let { db.tvShowsDao.all(it.id).subscribeOn(Schedulers.io()).toObservable() }
                ?: Observable.just(emptyList())
        }
            .map { list ->
                list.asSequence()
                    .filter { it.timeAddedToRecent != null }
                    .sortedWith { v1, v2 -> compareValues(v2.timeAddedToRecent, v1.timeAddedToRecent) }
                    .map { it.tvShowId }
                    .toList()
            }
            .map { list ->
                list
                    .map { getTvShow(it).onErrorReturn { TvShow() }.blockingFirst() }
                    .filter { it.id.isNotBlank() }
            }

    fun getMostWatchedTvShows(): Observable<List<TvShow>> = mostWatchedTvShows

    /**
     * Shows with at least one view, the highest view count first, each resolved by a blocking
     * getTvShow and dropped if the lookup failed.
     */
    private val mostWatchedTvShows =
        customerRepository.currentProfile.switchMap { profile ->
            profile.value
                ?.let { db.tvShowsDao.all(it.id).subscribeOn(Schedulers.io()).toObservable() }
                ?: Observable.just(emptyList())
        }
            .map { list ->
                list.asSequence()
                    .filter { it.watchedTimes > 0 }
                    .sortedWith { v1, v2 -> compareValues(v2.watchedTimes, v1.watchedTimes) }
                    .map { it.tvShowId }
                    .toList()
            }
            .map { list ->
                list
                    .map { getTvShow(it).onErrorReturn { TvShow() }.blockingFirst() }
                    .filter { it.id.isNotBlank() }
            }

    /**
     * Fraction of the last episode played for this show, as position divided by duration: 600 of
     * 2400 gives 0.25. No row gives -1, and no profile gives 0.
     */
    fun getTvShowUnwatchedProgress(tvShowId: String): Observable<Float> =
        customerRepository.currentProfile.switchMap { profile ->
            when {
                profile.value == null -> Observable.just(0f)
                else -> db.tvShowsDao.get(tvShowId, profile.value.id)
                    .subscribeOn(Schedulers.io())
                    .map { list ->
                        val entity = list.firstOrNull()
                        // The division is done in Double. A duration of 0 gives NaN for position 0
                        // and infinity for any other position.
                        entity?.let { it.lastEpisodePosition.toDouble() / it.lastEpisodeDuration }
                            ?.toFloat()
                            ?: -1f
                    }
                    .toObservable()
            }
        }

    /**
     * Saves the playback position and the total duration on the episode row;
     * getEpisodePlaybackProgress reads them back.
     */
    fun setEpisodePlaybackPositionAndDuration(episodeId: String, playbackPosition: Long, duration: Long): Completable =
        customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
            when {
                profile.value == null -> Completable.complete()
                else -> db.tvEpisodesDao.get(episodeId, profile.value.id)
                    .subscribeOn(Schedulers.io())
                    .firstElement()
                    .doOnSuccess {
                        val episode = it.firstOrNull()
                            ?: TvEpisodeEntity(episodeId, profile.value.id)
                        episode.playbackPosition = playbackPosition
                        episode.totalDuration = duration
                        db.tvEpisodesDao.insert(episode)
                    }
                    .ignoreElement()
            }
        }

    /**
     * Fraction played for one episode from its own row: 900 of 3600 gives 0.25. No row or no
     * profile gives -1. Long divided into Float gives NaN or infinity when the duration is 0.
     */
    fun getEpisodePlaybackProgress(episodeId: String): Observable<Float> =
        customerRepository.currentProfile.switchMap { profile ->
            profile.value
                ?.let { db.tvEpisodesDao.get(episodeId, it.id).subscribeOn(Schedulers.io()).toObservable() }
                ?: Observable.just(emptyList())
        }
            .map { list ->
                list.firstOrNull()
                    ?.let { it.playbackPosition.toFloat() / it.totalDuration }
                    ?: -1f
            }

    /**
     * Duration of the episode as stored on whichever show row names it as the last episode; -1 if
     * no show row does.
     */
    fun getEpisodeDuration(episodeId: String): Observable<Long> =
        customerRepository.currentProfile.switchMap { profile ->
            profile.value
                ?.let { db.tvShowsDao.all(it.id).subscribeOn(Schedulers.io()).toObservable() }
                ?: Observable.just(emptyList())
        }
            .map { list ->
                list.firstOrNull { it.lastEpisodeId == episodeId }?.lastEpisodeDuration
                    ?: -1L
            }

    /**
     * Fraction played, found the same way as the duration: the first show row whose last episode
     * matches; -1 if none.
     */
    fun getEpisodeUnwatchedProgress(episodeId: String): Observable<Float> =
        customerRepository.currentProfile.switchMap { profile ->
            profile.value
                ?.let { db.tvShowsDao.all(it.id).subscribeOn(Schedulers.io()).toObservable() }
                ?: Observable.just(emptyList())
        }
            .map { list ->
                list.firstOrNull { it.lastEpisodeId == episodeId }
                    ?.let { it.lastEpisodePosition.toDouble() / it.lastEpisodeDuration }
                    ?.toFloat()
                    ?: -1f
            }

    /**
     * Java callers get the same stream through this method, thanks to the JvmName on the property.
     */
    fun getFavoriteTvShows(): Observable<List<TvShow>> = favoriteTvShows

    /**
     * Forgets the resume point of a show, so the show drops out of the unfinished and
     * recent-episode lists, which need a last episode id. The season id and duration are kept.
     */
    fun clearLastWatchedEpisode(tvShowId: String): Completable =
        customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
            when {
                profile.value == null -> Completable.complete()
                else -> Completable.fromAction {
                    // getSingle is read synchronously inside fromAction, which subscribeOn places
                    // on io; a missing row becomes a new entity.
                    val item = db
                        .tvShowsDao
                        .getSingle(tvShowId, profile.value.id)
                        ?: TvShowEntity(tvShowId, profile.value.id)
                    item.lastEpisodeId = null
                    item.lastEpisodePosition = 0
                    item.timeAddedToUnfinished = null
                    db.tvShowsDao.insert(item)
                }
                    .subscribeOn(Schedulers.io())
            }
        }

    /**
     * Saves the resume point and moves it on when the episode is nearly done. When the episode is
     * past 92 percent, the pointer moves to the next episode, or to the first of the next season.
     * Either way the result is stamped as unfinished and recent, then inserted.
     */
    fun setLastWatchedEpisode(tvShowId: String, seasonId: String, episodeId: String, position: Long, duration: Long): Completable =
        customerRepository.currentProfile.firstElement().flatMapCompletable { profile ->
            when {
                profile.value == null -> Completable.complete()
                else -> db.tvShowsDao.get(tvShowId, profile.value.id)
                    .subscribeOn(Schedulers.io())
                    .firstElement()
                    .flatMap {
                        // The entity is changed in place first, so the branch that does not move
                        // on stores the season, episode, position and duration given here.
                        val entity = it.firstOrNull() ?: TvShowEntity(tvShowId, profile.value.id)
                        entity.lastEpisodeId = episodeId
                        entity.lastSeasonId = seasonId
                        entity.lastEpisodePosition = position
                        entity.lastEpisodeDuration = duration
                        // For example, 2760 of 3000 is exactly 0.92 and stays, 2770 of 3000 is
                        // about 0.923 and moves on, and a duration of 0 never moves on.
                        when {
                            // An almost finished episode moves the pointer on to the following one
                            duration > 0 && position.toFloat() / duration > 0.92f -> getSeason(tvShowId, seasonId)
                                .firstElement()
                                .flatMap { season ->
                                    val index = season.episodes.indexOfFirst { episode -> episode.id == episodeId }
                                    // If the episode is not found, the index is -1 and
                                    // getOrNull(0) picks the first episode. After the season's
                                    // last episode, getOrNull returns null and the pointer moves
                                    // to the first episode of the next season.
                                    val nextEpisode = season.episodes.getOrNull(index + 1)
                                    // movedOn returns a copy, so entity keeps the played episode's
                                    // values.
                                    if (nextEpisode != null) return@flatMap Maybe.just(movedOn(entity, seasonId, nextEpisode.id))
                                    getTvShow(tvShowId)
                                        .firstElement()
                                        .flatMap { show ->
                                            val seasonIndex = show.seasons.indexOfFirst { item -> item.id == seasonId }
                                            // An unknown season id (index -1) gives no next season
                                            // and so the fallback below.
                                            val nextSeason = if (seasonIndex < 0) null else show.seasons.getOrNull(seasonIndex + 1)
                                            // With no next season, the pointer falls back to the
                                            // season's first episode. If the target season has no
                                            // episodes, the entity is kept as it is.
                                            nextSeason
                                                ?.let { s -> getSeason(tvShowId, s.id).firstElement() }
                                                ?.map { next -> next.episodes.firstOrNull()?.let { e -> movedOn(entity, next.id, e.id) } ?: entity }
                                                ?: Maybe.just(season.episodes.firstOrNull()?.let { e -> movedOn(entity, seasonId, e.id) } ?: entity)
                                        }
                                }
                            else -> Maybe.just(entity)
                        }
                    }
                    .doOnSuccess {
                        // These run on either branch. The season, position and duration were set
                        // above; a pointer that moved on starts again from the beginning, with no
                        // duration known yet.
                        // Both timestamps are set, so the show appears in the unfinished and
                        // recent lists.
                        it.timeAddedToUnfinished = System.currentTimeMillis()
                        // Both timestamps come from separate clock reads and may differ by a
                        // millisecond.
                        it.timeAddedToRecent = System.currentTimeMillis()
                        // Inserts the entity this branch chose: the changed original or the
                        // moved-on copy.
                        db.tvShowsDao.insert(it)
                    }
                    .ignoreElement()
            }
        }

    /**
     * Returns a copy that points at the given season and episode, with position and duration set
     * to 0 so playback starts from the beginning. The entity passed in is not changed.
     */
    private fun movedOn(entity: TvShowEntity, seasonId: String, episodeId: String): TvShowEntity =
        entity.copy(lastEpisodeId = episodeId).apply {
            lastSeasonId = seasonId
            lastEpisodePosition = 0
            lastEpisodeDuration = 0
        }
}
