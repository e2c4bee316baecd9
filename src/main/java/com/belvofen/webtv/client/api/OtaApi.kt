/*
 * Retrofit call that fetches OtaInfo from a URL chosen at call time, sending device, OS, both
 * MACs, version code and a sign hash as query parameters.
 */
package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface OtaApi {

    @GET
    fun getOtaInfo(
        @Url path: String,
        @Query("type") deviceType: DeviceType,
        @Query("platform") platform: String,
        @Query("brand") brand: String,
        @Query("model") model: String,
        @Query("os") os: String,
        @Query("mac") ethernetMac: String,
        @Query("mac2") wifiMac: String,
        @Query("vc") versionCode: Int,
        @Query("s") signHash: String
    ): Single<OtaInfo>

}
