/*
 * Declares the Retrofit endpoints for signing a device in and for updating the customer. Every
 * code, token and signup call is form-encoded and carries the same device[...] fields, plus client
 * credentials defaulted from the companion constants. The calls that post to client/auth/token
 * differ only by grant_type and the credential fields sent with it. Code and token calls return
 * Observable, while signup, method lookup, customer update and the other-device call return
 * Single.
 */
package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.api.entities.auth.AuthType
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.api.entities.auth.OtherDeviceAuthRequest
import com.belvofen.webtv.client.api.entities.auth.OtherDeviceAuthResponse
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    companion object {
        /**
         * These are the default client_id and client_secret values for the code, token and signup
         * calls; a caller can pass other values per request.
         */
        const val CLIENT_ID = "YOUR_CLIENT_ID"
        const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"
    }

    /**
     * Requests a device authorization code under the client-api scope; this is the only call here
     * that sends a scope field.
     */
    @FormUrlEncoded
    @POST("client/auth/device/code")
    fun getAuthCode(
        @Field("device[_id]") deviceId: String,
        @Field("device[type]") deviceType: DeviceType,
        @Field("device[model]") deviceModel: String,
        @Field("device[platform]") devicePlatform: String,
        @Field("device[brand]") deviceBrand: String,
        @Field("device[serial]") deviceSerial: String,
        @Field("device[mac]") deviceMac: String,
        @Field("client_id") clientId: String = CLIENT_ID,
        @Field("client_secret") clientSecret: String = CLIENT_SECRET,
        @Field("scope") scope: String = "client-api"
    ): Observable<AuthorizationCode>

    /**
     * Posts an email to the OTP endpoint and returns an AuthToken; unlike the calls to
     * client/auth/token, it sends no grant_type.
     */
    @FormUrlEncoded
    @POST("client/auth/otp")
    fun getEmailToken(
        @Field("email") email: String,
        @Field("device[_id]") deviceId: String,
        @Field("device[type]") deviceType: DeviceType,
        @Field("device[model]") deviceModel: String,
        @Field("device[platform]") devicePlatform: String,
        @Field("device[brand]") deviceBrand: String,
        @Field("device[serial]") deviceSerial: String,
        @Field("device[mac]") deviceMac: String,
        @Field("client_id") clientId: String = CLIENT_ID,
        @Field("client_secret") clientSecret: String = CLIENT_SECRET
    ): Observable<AuthToken>

    /**
     * Username and password login, sent with grant_type password.
     */
    @FormUrlEncoded
    @POST("client/auth/token")
    fun getLoginPasswordToken(
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("device[_id]") deviceId: String,
        @Field("device[type]") deviceType: DeviceType,
        @Field("device[model]") deviceModel: String,
        @Field("device[platform]") devicePlatform: String,
        @Field("device[brand]") deviceBrand: String,
        @Field("device[serial]") deviceSerial: String,
        @Field("device[mac]") deviceMac: String,
        @Field("client_id") clientId: String = CLIENT_ID,
        @Field("client_secret") clientSecret: String = CLIENT_SECRET,
        @Field("grant_type") grantType: String = "password"
    ): Observable<AuthToken>

    /**
     * The OTP code travels in the password field next to token, with grant_type otp instead of
     * password; that grant type is what separates it from getLoginPasswordToken on the same
     * endpoint.
     */
    @FormUrlEncoded
    @POST("client/auth/token")
    fun getOTPToken(
        @Field("token") token: String,
        @Field("password") otpCode: String,
        @Field("device[_id]") deviceId: String,
        @Field("device[type]") deviceType: DeviceType,
        @Field("device[model]") deviceModel: String,
        @Field("device[platform]") devicePlatform: String,
        @Field("device[brand]") deviceBrand: String,
        @Field("device[serial]") deviceSerial: String,
        @Field("device[mac]") deviceMac: String,
        @Field("client_id") clientId: String = CLIENT_ID,
        @Field("client_secret") clientSecret: String = CLIENT_SECRET,
        @Field("grant_type") grantType: String = "otp"
    ): Observable<AuthToken>

    /**
     * Sends an authorization code with grant_type device_access; getAuthCode is the call here that
     * returns an AuthorizationCode.
     */
    @FormUrlEncoded
    @POST("client/auth/token")
    fun getToken(
        @Field("code") authCode: String,
        @Field("device[_id]") deviceId: String,
        @Field("device[type]") deviceType: DeviceType,
        @Field("device[model]") deviceModel: String,
        @Field("device[platform]") devicePlatform: String,
        @Field("device[brand]") deviceBrand: String,
        @Field("device[serial]") deviceSerial: String,
        @Field("device[mac]") deviceMac: String,
        @Field("client_id") clientId: String = CLIENT_ID,
        @Field("client_secret") clientSecret: String = CLIENT_SECRET,
        @Field("grant_type") grantType: String = "device_access"
    ): Observable<AuthToken>

    /**
     * The voucher goes in the same code field as getToken uses, so only grant_type voucher and the
     * user[email] and user[phone] fields set this request apart.
     */
    @FormUrlEncoded
    @POST("client/auth/token")
    fun getVoucherToken(
        @Field("code") voucher: String,
        @Field("user[email]") email: String,
        @Field("user[phone]") phone: String,
        @Field("device[_id]") deviceId: String,
        @Field("device[type]") deviceType: DeviceType,
        @Field("device[model]") deviceModel: String,
        @Field("device[platform]") devicePlatform: String,
        @Field("device[brand]") deviceBrand: String,
        @Field("device[serial]") deviceSerial: String,
        @Field("device[mac]") deviceMac: String,
        @Field("client_id") clientId: String = CLIENT_ID,
        @Field("client_secret") clientSecret: String = CLIENT_SECRET,
        @Field("grant_type") grantType: String = "voucher"
    ): Observable<AuthToken>

    /**
     * Exchanges a refresh token for a new AuthToken, and still resends the full device description
     * with it.
     */
    @FormUrlEncoded
    @POST("client/auth/token")
    fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("device[_id]") deviceId: String,
        @Field("device[type]") deviceType: DeviceType,
        @Field("device[model]") deviceModel: String,
        @Field("device[platform]") devicePlatform: String,
        @Field("device[brand]") deviceBrand: String,
        @Field("device[serial]") deviceSerial: String,
        @Field("device[mac]") deviceMac: String,
        @Field("client_id") clientId: String = CLIENT_ID,
        @Field("client_secret") clientSecret: String = CLIENT_SECRET,
        @Field("grant_type") grantType: String = "refresh_token"
    ): Observable<AuthToken>

    /**
     * Creates an account from an email and password on the signup endpoint, with no grant_type,
     * and returns an AuthToken as a Single.
     */
    @FormUrlEncoded
    @POST("client/auth/signup")
    fun signUpEmail(
        @Field("password") password: String,
        @Field("email") email: String,
        @Field("device[_id]") deviceId: String,
        @Field("device[type]") deviceType: DeviceType,
        @Field("device[model]") deviceModel: String,
        @Field("device[platform]") devicePlatform: String,
        @Field("device[brand]") deviceBrand: String,
        @Field("device[serial]") deviceSerial: String,
        @Field("device[mac]") deviceMac: String,
        @Field("client_id") clientId: String = CLIENT_ID,
        @Field("client_secret") clientSecret: String = CLIENT_SECRET
    ): Single<AuthToken>

    /**
     * This is a plain GET, so the device fields go into the query string in parameter order, here
     * with platform and brand before model; the result is the AuthType.
     */
    @GET("client/auth/methods")
    fun getAuthMethods(
        @Query("device[_id]") deviceId: String,
        @Query("device[type]") deviceType: DeviceType,
        @Query("device[platform]") devicePlatform: String,
        @Query("device[brand]") deviceBrand: String,
        @Query("device[model]") deviceModel: String,
        @Query("device[serial]") deviceSerial: String,
        @Query("device[mac]") deviceMac: String
    ): Single<AuthType>

    @FormUrlEncoded
    @PATCH("client/api/customer")
    fun updateCustomer(
        @Header("Authorization") authToken: String? = null,
        @Field("title") title: String? = null,
        @Field("firstName") firstName: String? = null,
        @Field("lastName") lastName: String? = null,
        @Field("middleName") middleName: String? = null,
        @Field("prefix") prefix: String? = null,
        @Field("suffix") suffix: String? = null,
        @Field("billingAddress[address]") billingAddress: String? = null,
        @Field("billingAddress[city]") billingAddressCity: String? = null,
        @Field("billingAddress[zip]") billingAddressZip: String? = null,
        @Field("billingAddress[country]") billingAddressCountry: String? = null,
        @Field("billingAddress[state]") billingAddressState: String? = null,
        @Field("address[address]") address: String? = null,
        @Field("address[city]") addressCity: String? = null,
        @Field("address[zip]") addressZip: String? = null,
        @Field("address[country]") addressCountry: String? = null,
        @Field("address[state]") addressState: String? = null
    ): Single<Customer>

    /**
     * Sends a JSON body instead of form fields, and the leading slash makes Retrofit resolve the
     * path from the host root rather than below the base URL's path.
     */
    @POST("/client/auth/authorize")
    fun getAuthCodeForOtherDevice(
        @Body request: OtherDeviceAuthRequest
    ) : Single<OtherDeviceAuthResponse>
}
