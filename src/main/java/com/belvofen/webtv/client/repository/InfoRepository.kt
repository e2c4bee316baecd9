/*
 * Exposes server-derived info as Rx streams. The public IP and API version come from the private
 * and public API streams. OTA update info is built from the preferred OTA channel plus the config.
 * A per-content device-limit status is polled over a dedicated OkHttp client. The content-status
 * stream counts its own subscribers and stops polling once none remain.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.net.Uri
import android.os.Build
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.repository.account.AuthInterceptor
import com.belvofen.webtv.client.repository.interceptor.HeadersInterceptor
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.toJSONOblect
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class InfoRepository(context: Context) : ApiRepository(context) {

    companion object : AndroidSingleton<InfoRepository>() {
        override fun onCreateInstance(context: android.content.Context) = InfoRepository(context)
    }

    /**
     * switchMap moves to each newly emitted API client and drops the request still running on the
     * previous one, then unwraps the IP string.
     */
    @get:JvmName("publicIpObservable")
    val publicIp = privateApi.observeOn(Schedulers.io()).switchMap { it.publicIp.map { ip -> ip.ip } }.subscribeOn(Schedulers.io())

    @get:JvmName("apiVersionObservable")
    val apiVersion = publicApi.observeOn(Schedulers.io()).switchMap { it.version }.subscribeOn(Schedulers.io())

    /**
     * Must stay above otaInfo: properties initialise in declaration order, and otaInfo reads this
     * field while the instance is being built.
     */
    private val preferencesRepository: PreferencesRepository = PreferencesRepository.getInstance(context)

    /**
     * Only the first channel-id/config pair is used, so later preference or config changes don't
     * affect a subscription already started. The stream errors if the combined source completes
     * without emitting.
     */
    @get:JvmName("otaInfoSingle")
    val otaInfo = Observables.combineLatest(preferencesRepository.otaChannelId, config)
            .firstOrError()
            .flatMap {
                // The selected channel's URL wins; a missing or blank one falls back to the default OTA URL
                val baseUrl = it.second.ota.android.channels.firstOrNull { channel -> (channel.id == it.first) }?.url.orEmpty().takeUnless(String::isBlank) ?: it.second.ota.android.otaUrl
                // Splits the base URL: scheme, host and port make up the API root, while the path
                // gets the package name appended.
                val uri = Uri.parse(baseUrl)
                val updUrl = "${uri.scheme}://${uri.authority}"
                val apkUrl = "${uri.path}${context.packageName}"
                // The device and build fields go with the request. The result is copied with the
                // root plus the package path as its base URL.
                getOtaApi(updUrl).getOtaInfo("$apkUrl/update.json", deviceRepository.deviceType, deviceRepository.platform, Build.BRAND, Build.MODEL, "Android ${Build.VERSION.RELEASE}", deviceRepository.ethernetMac, deviceRepository.wifiMac, 10327999, deviceRepository.signatureHash)
                        .map { info ->
                            info.copyWithBaseUrl("$updUrl$apkUrl")
                        }
            }

    /**
     * OkHttp runs application interceptors in the order they are added, so the body logger comes
     * last and sees the headers added by the first two.
     */
    private val client = OkHttpClient.Builder()
            .addInterceptor(HeadersInterceptor(context))
            .addInterceptor(AuthInterceptor(context))
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .build()

    fun getPublicIp() = publicIp

    fun getApiVersion() = apiVersion

    fun getOtaInfo() = otaInfo

    /**
     * Returns a stream of ContentLimits for one piece of content that restarts whenever the config
     * changes. Every path that finds no exceeded limit, or that fails, yields ContentLimits(-1).
     * Repeated equal values are suppressed.
     */
    fun getContentStatus(contentInfo: ContentInfo) = with(client) {
        // Shared by this call's stream: raised on subscribe, lowered on dispose, and read by
        // takeWhile. Once it drops to zero, polling completes on the next tick.
        var subscribersCount = 0
        config
                .switchMap { config ->
                    when (val limits = config.limits) {
                        // With no limits section, one -1 is emitted and nothing is polled.
                        null -> Observable.just(ContentLimits(-1))
                        else -> if (limits.isEnabled && limits.interval > 0) {
                            // Polls the device-online endpoint while anyone is subscribed
                            Observable.interval(0, limits.interval, TimeUnit.SECONDS)
                                    .takeWhile { subscribersCount > 0 }
                                    .observeOn(Schedulers.io())
                                    .map map@{
                                        // The first tick fires at once, then one every interval
                                        // seconds; for example, an interval of 30 checks at 0, 30
                                        // and 60 s. The private API URL is appended to directly,
                                        // so it must end with a slash.
                                        val requestUrl = "${config.api.privateApi.url}client/api/customer/device/online?contentId=${contentInfo.contentId}&contentType=${contentInfo.contentType}"
                                        val request = Request.Builder()
                                                .post(RequestBody.create(null, ByteArray(0)))
                                                .url(requestUrl)
                                                .build()
                                        // Network errors become null so that a failed check emits
                                        // -1 instead of ending the stream.
                                        val response: Response? = try {
                                            FirebasePerfOkHttpClient.execute(client.newCall(request))
                                        } catch (e: Throwable) {
                                            null
                                        }

                                        // Only a 403 can carry a limit; any other status,
                                        // including success, yields -1.
                                        if (response == null || response.code != 403) {
                                            return@map ContentLimits(-1)
                                        }

                                        val jContent = response.body?.string()?.let(String::toJSONOblect)

                                        // A missing body leaves jContent null, and optString with
                                        // a null default returns null for a missing code, so both
                                        // cases fall to -1.
                                        if (jContent?.optString("code", null) != "ExceededDeviceLimit") {
                                            return@map ContentLimits(-1)
                                        }

                                        // The !! cannot fail, since a null jContent was rejected
                                        // above.
                                        val limitsContent = jContent!!.opt("limits")?.toString()

                                        if (limitsContent == null) {
                                            return@map ContentLimits(-1)
                                        }

                                        // The limits object is re-serialised and parsed with GSON;
                                        // a shape that doesn't fit yields -1 rather than an error.
                                        try {
                                            GSON.fromJson(limitsContent, ContentLimits::class.java)
                                        } catch (e: Throwable) {
                                            ContentLimits(-1)
                                        }
                                    }
                        } else {
                            // When limits are disabled or the interval isn't positive, one -1 is
                            // emitted.
                            Observable.just(ContentLimits(-1))
                        }
                    }
                }
                .distinctUntilChanged()
                .doOnDispose { subscribersCount-- }
                .doOnSubscribe { subscribersCount++ }
    }
}
