/*
 * Retrofit call that fetches the client Config for one device, identified by type, platform, MAC,
 * udid, and client name and version.
 */
package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {
    /**
     * The _ query carries a caller-supplied Long, so each new value gives a distinct URL.
     */
    @GET("client/api/config.json")
    fun getConfig(
        @Query("type") type: DeviceType,
        @Query("platform") platform: String,
        @Query("mac") mac: String,
        @Query("udid") udid: String,
        @Query("client") client: String,
        @Query("clientVersion") clientVersion: String,
        @Query("_") timestamp: Long
    ): Observable<Config>
}
