/*
 * Declares Retrofit calls for catalogue and reference data: version, provider, renewal info,
 * promos, applications, impression stats, and per service spec lists of countries, languages,
 * genres, categories, channels, movies, TV programs, catch-up windows and TV shows. Most list
 * calls put the service spec in the path and add filter, sort, limit, skip and pgRating query
 * values. Retrofit leaves out any @Query argument that is null, so nullable parameters act as
 * optional filters while non-null ones are always sent. Paths starting with a slash resolve from
 * the host root, the others under the base URL's path.
 */
package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.common.Application
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.Version
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.Window
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.RenewalInfo
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.api.entities.promo.Promo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getPromos sends contentType only when non-null, and deviceType becomes query text through
 * Retrofit's string conversion. checkContentStatus is a POST whose data travels only in the query
 * string, with contentType left out by default.
 */
interface PublicApi {

    // Version
    @get:GET("client/api/version")
    val version: Observable<Version>

    // Service provider
    @get:GET("client/api/service-provider")
    val serviceProvider: Observable<ServiceProvider>

    // Renewal info
    @get:GET("client/api/renewal-info")
    val renewalInfo: Observable<RenewalInfo>

    // Promos
    @GET("/client/api/v2/servicespec/{serviceSpec}/promos")
    fun getPromos(
            @Path("serviceSpec") serviceSpec: String,
            @Query("deviceType") deviceType: DeviceType,
            @Query("devicePlatform") platform: String,
            @Query("contentType") contentType: String?): Observable<List<Promo>>

    // Applications
    @GET("/client/api/applications")
    fun getApplications(): Single<List<Application>>

    // Content impression stats
    @POST("client/api/stats/impression")
    fun checkContentStatus(
            @Query("contentId") contentId: String,
            @Query("contentType") type: ContentInfo.Type? = null): Completable

    // Countries
    @GET("client/api/servicespec/{serviceSpec}/tv/countries?cards")
    fun getTvCountries(@Path("serviceSpec") serviceSpec: String): Observable<List<Country>>

    /**
     * Movie counterpart of getTvCountries; the bare cards flag in the template is sent as a query
     * parameter with no value.
     */
    @GET("client/api/servicespec/{serviceSpec}/movie/countries?cards")
    fun getMovieCountries(@Path("serviceSpec") serviceSpec: String): Observable<List<Country>>

    /**
     * Radio countries; country and language lists carry the cards flag, genre and category lists
     * do not.
     */
    @GET("client/api/servicespec/{serviceSpec}/radio/countries?cards")
    fun getRadioCountries(@Path("serviceSpec") serviceSpec: String): Observable<List<Country>>

    // Languages
    @GET("client/api/servicespec/{serviceSpec}/tv/languages?cards")
    fun getTvLanguages(@Path("serviceSpec") serviceSpec: String): Observable<List<Language>>

    /**
     * Differs from getTvLanguages only in the movie segment.
     */
    @GET("client/api/servicespec/{serviceSpec}/movie/languages?cards")
    fun getMovieLanguages(@Path("serviceSpec") serviceSpec: String): Observable<List<Language>>

    @GET("client/api/servicespec/{serviceSpec}/radio/languages?cards")
    fun getRadioLanguages(@Path("serviceSpec") serviceSpec: String): Observable<List<Language>>

    // Genres
    @GET("client/api/servicespec/{serviceSpec}/tv/genres")
    fun getTvGenres(@Path("serviceSpec") serviceSpec: String): Observable<List<Genre>>

    /**
     * Genre paths have no cards flag, so only serviceSpec is substituted.
     */
    @GET("client/api/servicespec/{serviceSpec}/movie/genres")
    fun getMovieGenres(@Path("serviceSpec") serviceSpec: String): Observable<List<Genre>>

    @GET("client/api/servicespec/{serviceSpec}/radio/genres")
    fun getRadioGenres(@Path("serviceSpec") serviceSpec: String): Observable<List<Genre>>

    // Categories
    @GET("client/api/servicespec/{serviceSpec}/tv/categories")
    fun getTvCategories(@Path("serviceSpec") serviceSpec: String): Observable<List<Category>>

    /**
     * Returns the movie category list itself, not titles; getMoviesByCategory is the filtered
     * title call.
     */
    @GET("client/api/servicespec/{serviceSpec}/movie/categories")
    fun getMovieCategories(@Path("serviceSpec") serviceSpec: String): Observable<List<Category>>

    @GET("client/api/servicespec/{serviceSpec}/radio/categories")
    fun getRadioCategories(@Path("serviceSpec") serviceSpec: String): Observable<List<Category>>

    // Channels
    @GET("client/api/servicespec/{serviceSpec}/tv/channels?brief")
    fun getTvChannels(@Path("serviceSpec") serviceSpec: String): Observable<List<TvChannel>>

    /**
     * The placeholder is named serviceId while the argument is serviceSpec; Retrofit matches on
     * the annotation name. This variant sends no sort, paging or rating.
     */
    @GET("client/api/servicespec/{serviceId}/radio/channels")
    fun getRadioChannels(@Path("serviceId") serviceSpec: String): Observable<List<RadioChannel>>

    /**
     * Same endpoint as above but returns a Single; sort is always sent, while a null limit, skip
     * or pgRating is left out of the query.
     */
    @GET("client/api/servicespec/{serviceId}/radio/channels")
    fun getRadioChannels(
            @Path("serviceId") serviceSpec: String,
            @Query("sort") sort: String,
            @Query("limit") limit: Int?,
            @Query("skip") offset: Int?,
            @Query("pgRating") pgRatingsCode: String?
    ): Single<List<RadioChannel>>

    // Movies
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun findMovies(
            @Path("serviceSpec") serviceSpec: String,
            @Query("title") title: String,
            @Query("limit") limit: Int,
            @Query("pgRating") pgRatingsCode: String?
    ): Observable<List<VideoTitle>>

    /**
     * Title search with sort and paging; offset goes out as skip, and a null limit is omitted,
     * whereas the Observable overload above always sends its limit.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun findMovies(
            @Path("serviceSpec") serviceSpec: String,
            @Query("title") title: String,
            @Query("sort") sort: String,
            @Query("limit") limit: Int?,
            @Query("skip") offset: Int?,
            @Query("pgRating") pgRatingsCode: String?
    ): Single<List<VideoTitle>>

    /**
     * No title, category, country, genre or language filter, so only sort, paging and rating shape
     * the request.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun getMovies(
            @Path("serviceSpec") serviceSpec: String,
            @Query("sort") sort: String,
            @Query("limit") limit: Int?,
            @Query("skip") offset: Int?,
            @Query("pgRating") pgRatingsCode: String?
    ): Single<List<VideoTitle>>

    /**
     * One categoryId is sent under the plural categories name; with limit and offset null, only
     * categories, sort and a non-null pgRating go out.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun getMoviesByCategory(
            @Path("serviceSpec") serviceSpec: String,
            @Query("categories") categoryId: String,
            @Query("limit") limit: Int?,
            @Query("skip") offset: Int?,
            @Query("sort") sort: String,
            @Query("pgRating") pgRatingsCode: String?
    ): Single<List<VideoTitle>>

    /**
     * Unlike the genre and category variants, limit is a non-null Int, so it is always in the
     * query.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun getMoviesByCountry(
            @Path("serviceSpec") serviceSpec: String,
            @Query("countries") countryId: String,
            @Query("limit") limit: Int,
            @Query("skip") offset: Int?,
            @Query("sort") sort: String,
            @Query("pgRating") pgRatingsCode: String?
    ): Single<List<VideoTitle>>

    /**
     * Sent as genres=<genreId>; passing null limit and offset leaves paging out of the request.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun getMoviesByGenre(
            @Path("serviceSpec") serviceSpec: String,
            @Query("genres") genreId: String,
            @Query("limit") limit: Int?,
            @Query("skip") offset: Int?,
            @Query("sort") sort: String,
            @Query("pgRating") pgRatingsCode: String?
    ): Single<List<VideoTitle>>

    /**
     * limit is required as in getMoviesByCountry, and the offset argument is named skip like its
     * query key.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun getMoviesByLanguage(
            @Path("serviceSpec") spec: String,
            @Query("languages") languageId: String,
            @Query("limit") limit: Int,
            @Query("skip") skip: Int?,
            @Query("sort") sort: String,
            @Query("pgRating") pgRatingsCode: String?
    ): Single<List<VideoTitle>>

    @GET("client/api/vod/movie/{id}")
    fun getMovieById(@Path("id") id: String): Observable<VideoTitle>

    // TV channels programs
    @GET("client/api/servicespec/{servcieId}/tv/programs")
    fun getTvChannelPrograms(
            @Path("servcieId") serviceId: String,
            @Query("start") start: String,
            @Query("end") end: String,
            @Query("timezoneOffset") offset: Long,
            @Query("includeStop") stopCard: Boolean
    ): Single<Map<String, List<TvChannelProgram>>>

    /**
     * Instead of the start and end bounds of the overload above, sends one date value with
     * timezoneOffset and includeStop, and also returns programs keyed by string.
     */
    @GET("client/api/servicespec/{servcieId}/tv/programs")
    fun getTvChannelPrograms(
            @Path("servcieId") serviceId: String,
            @Query("date") dateTitle: String,
            @Query("timezoneOffset") offset: Long,
            @Query("includeStop") stopCard: Boolean
    ): Single<Map<String, List<TvChannelProgram>>>

    /**
     * Per-channel variant. A null start or end is left out of the query.
     */
    @GET("client/api/tv/channel/{channelId}/programs")
    fun getTvChannelPrograms(
            @Path("channelId") channelId: String,
            @Query("start") start: String?,
            @Query("end") end: String?,
            @Query("date") dateTitle: String,
            @Query("includeStop") stopCard: Boolean,
            @Query("timezoneOffset") offset: Long
    ): Single<List<TvChannelProgram>>

    /**
     * Looks up one program by id outside any service spec, resolved from the host root.
     */
    @GET("/client/api/tv/program/{programId}")
    fun getTvChannelProgram(@Path("programId") programId: String): Single<TvChannelProgram>

    // Catchup windows
    @GET("/client/api/servicespec/{servcieId}/catchup/channels")
    fun getCatchupChannelsWindow(@Path("servcieId") serviceId: String): Single<Map<String, Window>>

    // TV shows
    @GET("/client/api/vod/tv-show/{id}")
    fun getTvShow(@Path("id") id: String): Single<TvShow>

    /**
     * Every filter except sort and expand is nullable, so one method serves plain listing, title
     * search and filtering: a call with only sort and expand sends those two, and each non-null
     * filter adds one pair such as genres=<value>. expand is always sent as true or false.
     */
    @GET("/client/api/servicespec/{serviceSpec}/tv-shows")
    fun getTvShows(
            @Path("serviceSpec") serviceSpec: String,
            @Query("sort") sort: String,
            @Query("title") title: String?,
            @Query("limit") limit: Int?,
            @Query("skip") offset: Int?,
            @Query("categories") categories: String?,
            @Query("genres") genres: String?,
            @Query("languages") languages: String?,
            @Query("countries") countries: String?,
            @Query("pgRating") pgRatingsCode: String?,
            @Query("expand") expand: Boolean
    ): Single<List<TvShow>>

    /**
     * Returns a Single, unlike the Observable genre lists for TV, movies and radio.
     */
    @GET("/client/api/servicespec/{serviceId}/tv-show/genres")
    fun getTvShowGenres(@Path("serviceId") serviceSpec: String): Single<List<Genre>>

    /**
     * The path uses tv-show in the singular, while the listing call uses tv-shows.
     */
    @GET("/client/api/servicespec/{serviceId}/tv-show/categories")
    fun getTvShowCategories(@Path("serviceId") serviceSpec: String): Single<List<Category>>

    /**
     * TV show languages are requested without the cards flag that the other language lists send.
     */
    @GET("/client/api/servicespec/{serviceId}/tv-show/languages")
    fun getTvShowLanguages(@Path("serviceId") serviceSpec: String): Single<List<Language>>

    @GET("/client/api/servicespec/{serviceId}/tv-show/countries")
    fun getTvShowCountries(@Path("serviceId") serviceSpec: String): Single<List<Country>>

    /**
     * Both ids are needed because the season sits under its show in the path.
     */
    @GET("/client/api/vod/tv-show/{tvShowId}/season/{seasonId}")
    fun getTvShowSeason(
            @Path("tvShowId") tvShowId: String,
            @Path("seasonId") seasonId: String
    ): Single<TvShowSeason>

    /**
     * Ids nest in show, season, episode order, the same order as getTvShowSources in PrivateApi.
     */
    @GET("/client/api/vod/tv-show/{tvShowId}/season/{seasonId}/episode/{episodeId}")
    fun getTvShowEpisode(
            @Path("tvShowId") tvShowId: String,
            @Path("seasonId") seasonId: String,
            @Path("episodeId") episodeId: String
    ): Single<TvShowEpisode>

    /**
     * limit and offset are non-null Ints, so paging is always sent, while a null pgRating is
     * omitted.
     */
    @GET("/client/api/servicespec/{serviceId}/related/{tvShowId}/tv-show")
    fun getRelatedTvShows(
            @Path("serviceId") serviceSpec: String,
            @Path("tvShowId") tvShowId: String,
            @Query("limit") limit: Int,
            @Query("skip") offset: Int,
            @Query("pgRating") pgRatingsCode: String?
    ): Single<List<TvShow>>

    // Cities
    @GET("client/api/country/{country}/cities?sort=name,region")
    fun getCities(@Path("country") countryName: String): Single<List<City>>

    // Related movies
    @GET("client/api/servicespec/{serviceSpec}/related/{id}/movies")
    fun getRelatedMovies(
            @Path("serviceSpec") serviceSpec: String,
            @Path("id") movieId: String,
            @Query("limit") limit: Int,
            @Query("pgRating") pgRatingsCode: String?,
            @Query("skip") offset: Int?
    ): Observable<List<VideoTitle>>
}
