/*
 * Turns authentication requests into RxJava streams. Each call starts from the authApi stream,
 * sends the device identity (deviceRepository fields plus Build.MODEL and Build.BRAND), and in
 * most methods narrows the result to one Single with firstOrError. The two polling logins resend
 * the token request while the server answers 408. Sign-up can chain a customer-address update and
 * a cache write before it stores the Account. Log-out only clears local state.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.os.Build
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.api.entities.auth.OtherDeviceAuthRequest
import com.belvofen.webtv.client.api.entities.auth.OtherDeviceAuthResponse
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Built through the companion's AndroidSingleton, so callers are expected to share one instance.
 * authApi, publicApi, config, deviceRepository and context all come from ApiRepository.
 */
class AuthRepository(context: Context) : ApiRepository(context) {

    /**
     * onCreateInstance is the factory the singleton holder calls to build the shared instance.
     * AUTH_METHOD_QR_CODE is the method name that hasQrCodeAuthMethod checks for.
     */
    companion object : AndroidSingleton<AuthRepository>() {
        const val AUTH_METHOD_QR_CODE = "QR_CODE"

        override fun onCreateInstance(context: Context) = AuthRepository(context)
    }

    data class AuthMethods(
        val signInMethods: List<SignInMethod>,
        val signUpMethods: List<SignUpMethod>
    )

    /**
     * The JvmName stops this getter from clashing on the JVM with the getAuthMethods() function
     * below. For each API emission it requests the methods and joins sign-in and sign-up methods
     * into one list. switchMapSingle drops a request still in flight when a new API instance
     * arrives, and distinctUntilChanged keeps an identical list from being emitted twice.
     */
    @get:JvmName("authMethodsObservable")
    val authMethods: Observable<List<AuthMethod>> =
        authApi.switchMapSingle {
            it.getAuthMethods(
                deviceRepository.uuid,
                deviceRepository.deviceType,
                deviceRepository.platform,
                Build.BRAND,
                Build.MODEL,
                deviceRepository.serial,
                deviceRepository.mac
            )
                .map { authType ->
                    authType.authMethods + authType.signUpMethods
                }
        }
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()

    /**
     * Returns the stream built once at construction; it does not start a new pipeline per call.
     */
    fun getAuthMethods() = authMethods

    /**
     * getAuthCode returns a stream, so switchMap is used instead of switchMapSingle. Model comes
     * before platform and brand follows it, which is a different argument order from
     * getAuthMethods. Keep each endpoint's order when editing.
     */
    val authCode: Observable<AuthorizationCode> =
        authApi
            .switchMap {
                it.getAuthCode(
                    deviceRepository.uuid,
                    deviceRepository.deviceType,
                    Build.MODEL,
                    deviceRepository.platform,
                    Build.BRAND,
                    deviceRepository.serial,
                    deviceRepository.mac
                )
            }
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()

    /**
     * A null deviceType falls back to the device's own type. flatMap would answer every API
     * emission, but firstOrError takes the first result and disposes the rest.
     */
    fun refreshToken(refreshToken: String, deviceType: DeviceType?): Single<AuthToken> =
        authApi
            .flatMap {
                val device = deviceType ?: deviceRepository.deviceType
                it.refreshToken(
                    refreshToken,
                    deviceRepository.uuid,
                    device,
                    Build.MODEL,
                    deviceRepository.platform,
                    Build.BRAND,
                    deviceRepository.serial,
                    deviceRepository.mac
                )
            }
            .firstOrError()

    /**
     * Takes only the current API instance, so at most one request is sent. The check is left to
     * the response's own hasAuthMethod rather than to the merged authMethods list.
     */
    fun hasAuthMethod(name: String): Single<Boolean> {
        return authApi
            .firstOrError()
            .flatMap {
                it.getAuthMethods(
                    deviceRepository.uuid,
                    deviceRepository.deviceType,
                    deviceRepository.platform,
                    Build.BRAND,
                    Build.MODEL,
                    deviceRepository.serial,
                    deviceRepository.mac
                )
            }
            .map {
                it.hasAuthMethod(name)
            }
    }

    fun hasQrCodeAuthMethod() = hasAuthMethod(AUTH_METHOD_QR_CODE)

    /**
     * Polls for a token that is granted elsewhere. Any error other than 408 ends the Single at
     * once. With 408 the request is resubscribed after a pause, and polling stops once an Account
     * is stored.
     */
    fun logInWithCode(code: String): Single<AuthToken> {
        return authApi
            .observeOn(Schedulers.io())
            .switchMap {
                // Taken inside switchMap, so the elapsed time starts again whenever authApi emits
                // a new instance.
                val startTime = System.currentTimeMillis()
                it.getToken(
                    code,
                    deviceRepository.uuid,
                    deviceRepository.deviceType,
                    Build.MODEL,
                    deviceRepository.platform,
                    Build.BRAND,
                    deviceRepository.serial,
                    deviceRepository.mac
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    // Keep polling while the server answers 408, waiting longer as time passes
                    .retry { t ->
                        (ApiException.get(t)?.code == 408) && run {
                            val currentTime = System.currentTimeMillis()
                            // The pause grows with the time spent polling. At 30 s elapsed it
                            // waits 5 s, at 90 s it waits 10 s, and from 120 s on it waits 20 s.
                            val delay = when (currentTime - startTime) {
                                in 0L until TimeUnit.SECONDS.toMillis(60L) -> 5
                                in TimeUnit.SECONDS.toMillis(60L) until TimeUnit.SECONDS.toMillis(120L) -> 10
                                else -> 20
                            }
                            // Blocks the thread that delivers the error, a computation thread
                            // because of the observeOn above. The login check only runs after this
                            // pause.
                            Thread.sleep(TimeUnit.SECONDS.toMillis(delay.toLong()))
                            // Retries only while no account is stored. Once one exists, the 408
                            // error is passed on downstream.
                            !Account.isLoggedIn(context)
                        }
                    }
            }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same 408 polling and pause schedule as logInWithCode. The only difference is that
     * it sends the OTP token together with the user's code.
     */
    fun logInWithOTPCode(token: String, code: String): Single<AuthToken> {
        return authApi
            .observeOn(Schedulers.io())
            .switchMap {
                // Reset on each new API instance, as in logInWithCode.
                val startTime = System.currentTimeMillis()
                it.getOTPToken(
                    token,
                    code,
                    deviceRepository.uuid,
                    deviceRepository.deviceType,
                    Build.MODEL,
                    deviceRepository.platform,
                    Build.BRAND,
                    deviceRepository.serial,
                    deviceRepository.mac
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    // Keep polling while the server answers 408, waiting longer as time passes
                    .retry { t ->
                        (ApiException.get(t)?.code == 408) && run {
                            val currentTime = System.currentTimeMillis()
                            val delay = when (currentTime - startTime) {
                                in 0L until TimeUnit.SECONDS.toMillis(60L) -> 5
                                in TimeUnit.SECONDS.toMillis(60L) until TimeUnit.SECONDS.toMillis(120L) -> 10
                                else -> 20
                            }
                            Thread.sleep(TimeUnit.SECONDS.toMillis(delay.toLong()))
                            !Account.isLoggedIn(context)
                        }
                    }
            }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Makes a single attempt with no retry. Any error goes straight to the Single.
     */
    fun loginWithEmail(email: String): Single<AuthToken> {
        return authApi
            .switchMap {
                it.getEmailToken(
                    email,
                    deviceRepository.uuid,
                    deviceRepository.deviceType,
                    Build.MODEL,
                    deviceRepository.platform,
                    Build.BRAND,
                    deviceRepository.serial,
                    deviceRepository.mac
                )
            }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * If the caller leaves out email or phone, their default values are sent as they are.
     */
    fun logInWithVoucher(voucher: String, email: String = "", phone: String = ""): Single<AuthToken> {
        return authApi
            .switchMap {
                it.getVoucherToken(
                    voucher,
                    email,
                    phone,
                    deviceRepository.uuid,
                    deviceRepository.deviceType,
                    Build.MODEL,
                    deviceRepository.platform,
                    Build.BRAND,
                    deviceRepository.serial,
                    deviceRepository.mac
                )
            }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Builds the request body field by field with the same identity the other calls pass as
     * parameters, then sends it once through the current API instance.
     */
    fun getAuthDataForOtherDevice(): Single<OtherDeviceAuthResponse> =
        authApi
            .firstOrError()
            .flatMap {
                val r = OtherDeviceAuthRequest()
                r.device.uuid = deviceRepository.uuid
                r.device.type = deviceRepository.deviceType
                r.device.model = Build.MODEL
                r.device.platform = deviceRepository.platform
                r.device.brand = Build.BRAND
                r.device.serial = deviceRepository.serial
                r.device.mac = deviceRepository.mac
                it.getAuthCodeForOtherDevice(r)
            }


    /**
     * Every field defaults to null, so callers name only the fields they want to send. authToken
     * is passed in explicitly because signUpEmail calls this before any Account is stored.
     */
    fun updateCustomer(
        authToken: String? = null,
        title: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        middleName: String? = null,
        prefix: String? = null,
        suffix: String? = null,
        billingAddress: String? = null,
        billingAddressCity: String? = null,
        billingAddressZip: String? = null,
        billingAddressCountry: String? = null,
        billingAddressState: String? = null,
        address: String? = null,
        addressCity: String? = null,
        addressZip: String? = null,
        addressCountry: String? = null,
        addressState: String? = null
    ): Single<Customer> {
        return authApi
            .switchMapSingle {
                it.updateCustomer(
                    authToken,
                    title,
                    firstName,
                    lastName,
                    middleName,
                    prefix,
                    suffix,
                    billingAddress,
                    billingAddressCity,
                    billingAddressZip,
                    billingAddressCountry,
                    billingAddressState,
                    address,
                    addressCity,
                    addressZip,
                    addressCountry,
                    addressState
                )
            }
            .firstOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Email and password are sent in reversed order, password first, so keep that when editing.
     * The Account is only stored after the whole chain succeeds. If the city update or the cache
     * step fails, the Single errors and nothing is saved.
     */
    fun signUpEmail(email: String, password: String, city: City? = null): Single<AuthToken> {
        return authApi
            .switchMapSingle {
                it.signUpEmail(
                    password,
                    email,
                    deviceRepository.uuid,
                    deviceRepository.deviceType,
                    Build.MODEL,
                    deviceRepository.platform,
                    Build.BRAND,
                    deviceRepository.serial,
                    deviceRepository.mac
                )
            }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .flatMap { authToken ->
                if (city != null) {
                    // Builds the header value as the token type, a space, then the access token:
                    // type T and token A give "T A". The city fills both the billing and the home
                    // address.
                    updateCustomer(
                        authToken = "${authToken.tokenType} ${authToken.accessToken}",
                        billingAddressCity = city.name,
                        billingAddressCountry = city.country,
                        billingAddressState = city.region,
                        addressCity = city.name,
                        addressCountry = city.country,
                        addressState = city.region
                    )
                        .flatMap {
                            // The updated customer is cached under "customer" for the account TTL
                            // from config, while the chain still emits the token. The !! fails the
                            // Single if config holds null.
                            config
                                .firstOrError()
                                .map { config ->
                                    InMemoryCacheManager.cache(
                                        key = "customer",
                                        ttl = config!!.cache.ttl.account,
                                        single = Single.just(it)
                                    )
                                    authToken
                                }
                        }
                } else {
                    // Without a city, no customer update is sent and no cache entry is written.
                    Single.just(authToken)
                }
            }
            .doOnSuccess {
                // Saves the token as the current account, which also stops any polling login that
                // checks Account.isLoggedIn.
                Account.set(context, Account(it))
            }
    }

    /**
     * Makes a single attempt, like loginWithEmail, sending the user name and password with the
     * device identity.
     */
    fun logInWithPassword(userName: String, password: String): Single<AuthToken> {
        return authApi
            .switchMap {
                it.getLoginPasswordToken(
                    userName,
                    password,
                    deviceRepository.uuid,
                    deviceRepository.deviceType,
                    Build.MODEL,
                    deviceRepository.platform,
                    Build.BRAND,
                    deviceRepository.serial,
                    deviceRepository.mac
                )
            }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Clears local state in a fixed order: the stored account first, then the database, then the
     * device repository restart. No server call is made. The work runs on the io scheduler.
     */
    fun logOut(): Completable {
        return Completable.fromCallable {
            Account.set(context, null)
            AppDatabase.clearAfterLogOut(context)
            DeviceRepository.getInstance(context).restart()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The country comes from a string resource. A blank value returns an empty list without any
     * request; otherwise the first publicApi instance is asked once.
     */
    fun getCities(): Single<List<City>> = context.getString(R.string.register_country)
        .let { country ->
            if (country.isBlank()) {
                Single.just(emptyList())
            } else {
                publicApi
                    .switchMapSingle { it.getCities(country) }
                    .firstOrError()
            }
        }
}
