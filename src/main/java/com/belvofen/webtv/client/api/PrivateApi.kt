/*
 * Declares Retrofit calls for customer-scoped data: the customer record, subscriptions and their
 * activation or cancellation, the client's public address, playback sources for live, catch-up,
 * recorded and on-demand content, and nPVR recordings. Retrofit turns each annotated member into
 * an HTTP request and fills the path from @Path, @Query, @Field and @Body arguments. With the
 * RxJava 2 adapter each returned Observable, Single or Completable is cold, so nothing is sent
 * until it is subscribed, and each new subscription sends the request again.
 */
package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.entities.common.Ip
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.MediaStreamWrapper
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Annotated getters such as customer and subscriptions take no arguments, so each read builds a
 * fresh request stream rather than returning a stored value.
 */
interface PrivateApi {

    // Customer
    @get:GET("client/api/customer")
    val customer: Observable<Customer>

    // Subscriptions
    @get:GET("client/api/subscriptions")
    val subscriptions: Single<List<Subscription>>

    /**
     * The code is sent as a form-encoded body field, code=<value>; the Completable reports only
     * success or failure.
     */
    @FormUrlEncoded
    @POST("client/api/subscription/activate")
    fun activateProduct(@Field("code") code: String): Completable

    @POST("/omf/api/subscription/{subscriptionId}/cancel")
    fun cancelSubscription(@Path("subscriptionId") id: String): Completable

    // Web location
    @get:GET("client/api/location")
    val publicIp: Observable<Ip>

    // TV channels
    @POST("client/api/v3/tv/channels/sources")
    fun getTvSourcesById(@Body idRequest: IdRequest): Observable<Map<String, List<MediaStream>>>

    // Radio channels
    @POST("client/api/radio/channels/sources")
    fun getRadioSourcesById(@Body idRequest: IdRequest): Observable<List<MediaStreamWrapper>>

    // Movies
    @GET("client/api/v3/vod/movie/{id}/sources")
    fun getMovieSource(@Path("id") id: String): Observable<List<MediaStream>>

    // Movie trailers
    @GET("client/api/vod/movie/{id}/trailer/{index}")
    fun getMovieTrailerSource(@Path("id") id: String, @Path("index") index: Int): Observable<MediaStream>

    // TV shows
    @GET("/client/api/v3/vod/tv-show/{tvShowId}/season/{seasonId}/episode/{episodeId}/sources")
    fun getTvShowSources(
            @Path("tvShowId") tvShowId: String,
            @Path("seasonId") tvShowSeasonId: String,
            @Path("episodeId") tvShowEpisodeId: String
    ): Single<List<MediaStream>>

    // TV show trailers
    @GET("/client/api/v3/vod/tv-show/{tvShowId}/trailer/{trailerIndex}")
    fun getTvShowTrailer(@Path("tvShowId") tvShowId: String, @Path("trailerIndex") trailerIndex: Int): Single<MediaStream>

    // Catchup
    @GET("/client/api/catchup/channel/{channelId}/program/{programId}/sources")
    fun getTvProgramSource(
            @Path("channelId") channelId: String,
            @Path("programId") programId: String
    ): Single<List<MediaStream>>

    // nPVR
    @GET("client/api/npvr/channel/{channelId}/program/{programId}/sources")
    fun getProgramRecordingSource(
            @Path("channelId") channelId: String,
            @Path("programId") programId: String
    ): Single<List<MediaStream>>

    /**
     * Kotlin callers that omit profileId send default as the path segment. The PUT has no body, so
     * the program id in the path is the only input.
     */
    @PUT("client/api/customer/profile/{profileId}/tv_program/recordings/{id}")
    fun recordTvProgram(
            @Path("profileId") profileId: String = "default",
            @Path("id") id: String
    ): Completable

    /**
     * Both query values are non-null, so populate and sort are always sent, as populate=1 and
     * sort=-ts unless the caller passes others.
     */
    @GET("client/api/customer/profile/{profileId}/tv_program/recordings")
    fun getNpvrRecordings(
            @Path("profileId") profileId: String = "default",
            @Query("populate") populate: Int = 1,
            @Query("sort") sort: String = "-ts"
    ): Single<List<TvChannelProgramRecording>>

    /**
     * Addresses the same path as recordTvProgram but with DELETE, so both calls take the same
     * profile and id pair.
     */
    @DELETE("client/api/customer/profile/{profileId}/tv_program/recordings/{id}")
    fun deleteTvProgramRecording(
            @Path("profileId") profileId: String = "default",
            @Path("id") id: String
    ): Completable

    // pVOD
    @PUT("client/api/customer/profile/{profileId}/radio_program/recordings/{id}")
    fun recordRadioProgram(
            @Path("profileId") profileId: String = "default",
            @Path("id") channelId: String
    ): Completable
}
