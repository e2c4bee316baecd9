/*
 * Builds the Retrofit services a subclass uses to reach the backend, all of them driven by one
 * configuration request. The endpoint URL stored in preferences feeds configApi, which fetches the
 * config; the base URLs in that config then feed authApi, privateApi and publicApi. Each config
 * that arrives is also stored in mConfig, so subclasses can read the latest one without
 * subscribing. The companion object holds the Gson instance used by every converter here and two
 * OkHttp clients that differ only in whether authentication is added.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.api.AuthApi
import com.belvofen.webtv.client.api.ConfigApi
import com.belvofen.webtv.client.api.OtaApi
import com.belvofen.webtv.client.api.PrivateApi
import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.SafeTypeAdapterFactory
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.config.Ttl
import com.belvofen.webtv.client.repository.account.AuthAuthenticator
import com.belvofen.webtv.client.repository.account.AuthInterceptor
import com.belvofen.webtv.client.repository.interceptor.ErrorInterceptor
import com.belvofen.webtv.client.repository.interceptor.FirebasePerformanceInterceptor
import com.belvofen.webtv.client.repository.interceptor.GeoblockInterceptor
import com.belvofen.webtv.client.repository.interceptor.HeadersInterceptor
import com.belvofen.webtv.client.repository.interceptor.MediaStreamHeadersInterceptor
import com.belvofen.webtv.client.repository.system.NetworkInterceptor
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.Tls12SocketFactory
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Modifier
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply the concrete repositories, and each of them inherits these service streams.
 */
abstract class ApiRepository(val context: Context) {
    private val prefsRepository = PreferencesRepository.getInstance(context)
    protected val deviceRepository: DeviceRepository by lazy { DeviceRepository.getInstance(context) }

    /**
     * This holds milliseconds. It is converted from the default in seconds, and it is read once,
     * when config is built below.
     */
    private var configTtl = TimeUnit.SECONDS.toMillis(Ttl.DEFAULT_CONFIG_TTL)
    /**
     * Starts as an empty Config(), so anything read from it before the first fetch finishes sees
     * default values.
     */
    protected var mConfig: Config = Config()

    /**
     * distinctUntilChanged rebuilds the service only when the endpoint URL really changes. cache()
     * shares one upstream subscription and replays every service already built to later
     * subscribers.
     */
    protected val configApi: Observable<ConfigApi> = prefsRepository.endpointUrl
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .distinctUntilChanged()
        .map { Retrofit.Builder()
            .client(NoAuthClient.getInstance(context))
            .baseUrl(it)
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(ConfigApi::class.java)
        }
        .cache()


    /**
     * The JvmName avoids a JVM signature clash, because this property's getter would otherwise
     * share the name getConfig() with the function below. switchMap drops a request still in
     * flight if a new endpoint service arrives. firstOrError ends the stream after the first
     * config, or fails it if configApi completes without emitting. The result is handed to
     * InMemoryCacheManager under the key "config".
     */
    @get:JvmName("configObservable")
    val config: Observable<Config> = InMemoryCacheManager.cache("config", configTtl, configApi
        .switchMap { it
            .getConfig(
                deviceRepository.deviceType,
                deviceRepository.platform,
                deviceRepository.mac,
                deviceRepository.uuid,
                context.packageName,
                "1.3.27-release",
                System.currentTimeMillis())
            .subscribeOn(Schedulers.io())
            .doOnNext { config ->
                mConfig = config
            }
        }.firstOrError()
        .doOnSuccess {
            configTtl = it.cache.ttl.config
        }
    ).subscribeOn(Schedulers.io())

    fun getConfig() = config

    /**
     * Every config emission builds a new AuthApi on the private base URL. It uses AuthClient, so
     * requests carry the authentication steps.
     */
    protected val authApi: Observable<AuthApi> = config.map { it
        .api.privateApi.url.let { baseUrl ->
            Retrofit.Builder()
                .client(AuthClient.getInstance(context))
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(AuthApi::class.java)
        }
    }

    /**
     * This uses the same private URL and client as authApi, but exposes the PrivateApi interface.
     */
    protected val privateApi: Observable<PrivateApi> = config.map { it
        .api.privateApi.url.let { baseUrl ->
            Retrofit.Builder()
                .client(AuthClient.getInstance(context))
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(PrivateApi::class.java)
        }
    }

    /**
     * The public base URL is served through NoAuthClient, so these calls carry no authentication.
     */
    protected val publicApi: Observable<PublicApi> = config.map { it
        .api.publicApi.url.let { baseUrl ->
            Retrofit.Builder()
                .client(NoAuthClient.getInstance(context))
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(PublicApi::class.java)
        }
    }

    /**
     * reified is what lets T::class.java name the requested interface. auth chooses between the
     * two shared clients.
     */
    private inline fun <reified T> getApi(baseUrl: String, auth: Boolean): T =
        Retrofit.Builder()
            .client(if (auth) AuthClient.getInstance(context) else NoAuthClient.getInstance(context))
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(T::class.java)

    /**
     * The caller passes the base URL, because it is not taken from the config. Requests go out
     * without authentication.
     */
    protected fun getOtaApi(baseUrl: String): OtaApi =
        Retrofit.Builder()
            .client(NoAuthClient.getInstance(context))
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(OtaApi::class.java)

    companion object {
        // Shared by every converter here. Dates use hyphens between hour, minute and second, so
        // "HH:mm:ss" text will not parse; the trailing Z means UTC, so they are read and written
        // in UTC rather than in the device's zone. Transient and static fields are skipped, and
        // lenient mode accepts non-strict JSON.
        val GSON: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH-mm-ss.SSS'Z'")
            .registerTypeAdapter(Date::class.java, object : TypeAdapter<Date>() {
                // A new formatter is created on every call because SimpleDateFormat is not
                // thread-safe, and this adapter is shared across threads.
                private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss.SSS'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }

                override fun write(out: JsonWriter, value: Date?) {
                    // A null Date is written as JSON null instead of a formatted string.
                    if (value == null) out.nullValue() else out.value(format().format(value))
                }

                // The NULL token must be consumed with nextNull so the reader moves past it. Only
                // then can null be returned.
                override fun read(reader: JsonReader): Date? =
                    if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null }
                    else reader.nextString().let { text ->
                        try {
                            format().parse(text)
                        } catch (e: ParseException) {
                            // Wrapping the parse failure lets Gson report a bad date as malformed
                            // JSON, and the offending text is kept in the message.
                            throw JsonSyntaxException(text, e)
                        }
                    }
            })
            .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
            .registerTypeAdapterFactory(SafeTypeAdapterFactory())
            .setLenient()
            .create()

        // Each of the four timeouts is one minute. callTimeout bounds the whole call, including
        // redirects and retries. Interceptors run in the order they are added, and the logging
        // interceptor comes after the others.
        private fun getBaseClientBuilder(context: Context): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .callTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(GeoblockInterceptor(context))
                .addInterceptor(MediaStreamHeadersInterceptor())
                .addInterceptor(NetworkInterceptor())
                .addInterceptor(HeadersInterceptor(context))
                .addInterceptor(FirebasePerformanceInterceptor())
                .addInterceptor(ErrorInterceptor())
                .also { builder ->
                    with(HttpLoggingInterceptor()) {
                        // NONE means nothing is logged. Raising this level would log traffic for
                        // both clients.
                        level = HttpLoggingInterceptor.Level.NONE
                        builder.addInterceptor(this)
                    }
                }
            // The builder goes through Tls12SocketFactory before it is returned, so both clients
            // share that socket setup.
            return Tls12SocketFactory.enableTls12OnPreLollipop(builder)
        }

        // Used for the config, public and OTA services, which send no credentials.
        object NoAuthClient : AndroidSingleton<OkHttpClient>() {
            override fun onCreateInstance(context: Context): OkHttpClient =
                getBaseClientBuilder(context)
                    .build()
        }

        // OkHttp calls the authenticator when a response is 401. AuthInterceptor is added after
        // every base interceptor, so it runs last among the application interceptors.
        object AuthClient : AndroidSingleton<OkHttpClient>() {
            override fun onCreateInstance(context: Context): OkHttpClient =
                getBaseClientBuilder(context)
                    .authenticator(AuthAuthenticator.getInstance(context))
                    .addInterceptor(AuthInterceptor(context))
                    .build()
        }
    }
}
