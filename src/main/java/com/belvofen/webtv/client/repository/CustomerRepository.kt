/*
 * Exposes customer data as RxJava streams: renewal info, service provider, customer record,
 * subscriptions and local viewer profiles. Remote values come through the publicApi, privateApi
 * and config streams inherited from ApiRepository, so a new API client or config re-runs the
 * dependent requests through switchMap. The service provider is kept in SharedPreferences as
 * Base64-encoded JSON and emitted before the network value. While the user is logged in,
 * subscriptions are fetched hourly, and each fetch that has an active subscription sets an exact
 * alarm for its expiry. Profiles live in the profiles DAO of AppDatabase, and the current profile
 * id lives in PreferencesRepository.
 */
package com.belvofen.webtv.client.repository

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Base64

import androidx.core.app.AlarmManagerCompat

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class CustomerRepository(context: Context) : ApiRepository(context) {

    private val dataBase = AppDatabase.getInstance(context)

    private val preferences = PreferencesRepository.getInstance(context)

    /**
     * switchMap drops the request of an earlier API client once a new client arrives; results are
     * delivered on the io scheduler.
     */
    @get:JvmName("renewalInfoObservable")
    val renewalInfo = publicApi.switchMap { api ->
        api.renewalInfo
    }.observeOn(Schedulers.io())

    private val serviceProviderPrefs =
        context.getSharedPreferences("service_provider", Context.MODE_PRIVATE)

    /**
     * runCatching turns any decode or parse failure into null, so a damaged entry acts like no
     * cache; blank strings are skipped before decoding.
     */
    private fun getCachedServiceProvider(): ServiceProvider? =
        runCatching {
            serviceProviderPrefs.getString("serviceProvider", null)
                ?.takeIf(String::isNotBlank)
                ?.let { Base64.decode(it, Base64.DEFAULT) }
                ?.let { String(it, Charsets.UTF_8) }
                ?.let { GSON.fromJson(it, ServiceProvider::class.java) }
        }.getOrNull()

    /**
     * A null value deletes the key; otherwise the JSON is turned into bytes (UTF-8 by default in
     * Kotlin) and Base64-encoded, the reverse of getCachedServiceProvider.
     */
    private fun setCachedServiceProvider(value: ServiceProvider?) {
        serviceProviderPrefs.edit()
            .apply {
                if (value == null) remove("serviceProvider")
                else putString("serviceProvider", GSON.toJson(value).toByteArray().let { Base64.encodeToString(it, Base64.DEFAULT) })
            }
            .apply()
    }

    /**
     * concatArrayEager subscribes to both sources at once but emits the cached value first; with
     * no cache only network values appear, and each network value overwrites the cache.
     */
    @get:JvmName("serviceProviderObservable")
    val serviceProvider = Observable.concatArrayEager(
        Observable
            .fromCallable { Nullable(getCachedServiceProvider()) }
            .switchMap { if (it.value == null) Observable.empty() else Observable.just(it.value) },
        publicApi.switchMap { api ->
            api.serviceProvider.doOnNext { setCachedServiceProvider(it) }
        }
    )

    /**
     * The first customer response is passed to InMemoryCacheManager under the key "customer", with
     * the account TTL from the current config.
     */
    @get:JvmName("customerObservable")
    val customer = config.switchMap { config ->
        privateApi.switchMap { api ->
            InMemoryCacheManager.cache(
                "customer",
                config.cache.ttl.account,
                api.customer.firstOrError()
            )
        }
    }

    fun getRenewalInfo() = renewalInfo

    fun getServiceProvider() = serviceProvider

    fun getCustomer() = customer

    fun getCurrentProfile() = currentProfile

    fun getActiveSubscriptions() = activeSubscriptions

    /**
     * defer gives each subscriber its own subject and listener. It starts with the current login
     * state, turns true or false on account add or remove, ignores account changes, and
     * unregisters the listener on dispose.
     */
    val isAuthenticated = Observable.defer {
        val subject = BehaviorSubject.createDefault(Account.isLoggedIn(context))
        val listener = object : Account.Listener {
            override fun onAdded(account: Account) = subject.onNext(true)
            override fun onRemoved(account: Account) = subject.onNext(false)
            override fun onChanged(oldAccount: Account, newAccount: Account) = Unit
        }
        Account.addOnChangeListener(listener)
        subject.doOnDispose { Account.removeOnChangeListener(listener) }
    }

    /**
     * Logged out, nothing is emitted and switchMap stops any running poll; logged in, interval(0,
     * …) fetches at once and then every hour, and switchMapSingle abandons a fetch still pending
     * at the next tick.
     */
    private val subscriptions = isAuthenticated.switchMap { authenticated ->
        if (!authenticated) return@switchMap Observable.empty<List<Subscription>>()

        Observable
            .interval(0, 1, TimeUnit.HOURS)
            .switchMapSingle { getSubscriptions() }
            .subscribeOn(Schedulers.io())
            .doOnNext { subscriptions ->
                val latest = subscriptions.asSequence()
                    .filter { it.status == SubscriptionStatus.ACTIVE }
                    .sortedByDescending { it.expires.time }
                    .firstOrNull()
                    ?: return@doOnNext
                // latest is the active subscription with the greatest expiry time: for expiries at
                // 1000 and 5000 the alarm goes to 5000. Without an active subscription the alarm
                // is left as it was.
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Request code 0 with the same action and FLAG_UPDATE_CURRENT yields an equal
                // PendingIntent on each poll, so the cancel below removes the previous alarm
                // before a new one is set.
                val intent = PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent("com.belvofen.webtv.client.action.REFRESH"),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                alarmManager.cancel(intent)
                // RTC_WAKEUP takes a wall-clock time and wakes the device when the subscription
                // expires.
                AlarmManagerCompat.setExact(alarmManager, AlarmManager.RTC_WAKEUP, latest.expires.time, intent)
            }
    }

    /**
     * When the profiles_enabled resource is false, the list is fixed to the default profile alone.
     */
    val profiles = if (context.resources.getBoolean(R.bool.profiles_enabled))
        dataBase.profilesDao.allProfiles.subscribeOn(Schedulers.io()).toObservable()
    else
        Observable.just(listOf(Profile.DEFAULT))

    @get:JvmName("currentProfileObservable")
    val currentProfile =
        if (context.resources.getBoolean(R.bool.profiles_enabled))
            /**
             * Each new current-profile id re-queries the database; an id without a matching row
             * gives an empty Nullable.
             */
            preferences.currentProfileId.switchMap { id -> getProfile(id) }
        else
            Observable.just(Nullable(Profile.DEFAULT))

    val canManageProfiles = Observable.combineLatest(
        profiles,
        currentProfile,
        { allProfiles, currentProfile ->
            currentProfile.value?.let { profile ->
                val maxRestrictions = allProfiles.maxOfOrNull(Profile::parentalRestrictions)
                // A profile may manage profiles if no profile exists or its restriction level is
                // at least the highest one. With levels 0, 12 and 18, only the profile at 18
                // qualifies; with no current profile the result is true.
                maxRestrictions == null || profile.parentalRestrictions >= maxRestrictions
            } ?: true
        }
    )

    /**
     * The DAO result is reduced to its first row, or an empty Nullable when no row matches.
     */
    fun getProfile(id: Long) = dataBase.profilesDao.getProfile(id)
        .subscribeOn(Schedulers.io()).map { Nullable(it.firstOrNull()) }.toObservable()

    /**
     * The current profile is read once before deleting; if the deleted id is the current one, the
     * stored current id is reset to -1 after the delete completes.
     */
    fun deleteProfile(id: Long) = currentProfile.firstOrError().flatMapCompletable { currentProfile ->
        dataBase.profilesDao.deleteProfile(id).subscribeOn(Schedulers.io()).doOnComplete {
            currentProfile.value?.let { profile ->
                if (id == profile.id) preferences.setCurrentProfileId(-1)
            }
        }
    }

    /**
     * The profile is written through insertProfile with the given id; the DAO result is dropped
     * and only completion or error is reported.
     */
    fun updateProfile(id: Long, name: String, iconUrl: String, parentalRestrictions: Int, requirePin: Boolean) = dataBase
        .profilesDao.insertProfile(Profile(id, name, iconUrl, parentalRestrictions, requirePin))
        .subscribeOn(Schedulers.io()).ignoreElement()

    /**
     * The id returned by insertProfile becomes the current profile id, so a new profile is
     * selected as soon as it is stored.
     */
    fun createProfile(name: String, iconUrl: String, parentalRestrictions: Int, requirePin: Boolean) = dataBase
        .profilesDao.profilesCount.firstOrError().flatMapCompletable {
            dataBase.profilesDao.insertProfile(Profile(0, name, iconUrl, parentalRestrictions, requirePin))
                .doOnSuccess { preferences.setCurrentProfileId(it) }
                .ignoreElement()
        }

    /**
     * Emits true while at least one profile has PG rating enabled.
     */
    val isPgRatingEnabled = dataBase.profilesDao.profilesWithPgRatingEnabledCount
        .subscribeOn(Schedulers.io())
        .map { it > 0 }
        .toObservable()

    @get:JvmName("activeSubscriptionsObservable")
    val activeSubscriptions = subscriptions.map { it.filter { subscription -> subscription.status == SubscriptionStatus.ACTIVE } }

    /**
     * Both a new config (new threshold) and a new subscription list re-filter the active
     * subscriptions through isExpiring.
     */
    val expiringSubscriptions = config.switchMap { config ->
        subscriptions.map {
            it.filter { subscription ->
                subscription.status == SubscriptionStatus.ACTIVE && subscription.isExpiring(config.billing.notifications.expiring.threshold)
            }
        }
    }

    val expiredSubscriptions = subscriptions.map { it.filter { subscription -> subscription.status == SubscriptionStatus.EXPIRED } }

    /**
     * A missing id becomes an ApiException with the localized "not found" message and code 404.
     */
    fun getSubscription(id: String) =
        privateApi.switchMapSingle { api ->
            api.subscriptions
                .flatMap {
                    val subscription = it.firstOrNull { subscription -> subscription.id == id }

                    if (subscription == null) {
                        Single.error(ApiException(context.getString(R.string.subscription_not_found), 404))
                    } else {
                        Single.just(subscription)
                    }
                }
        }.let { Observables.combineLatest(config, it) { config, subscription ->
            subscription.products.forEach { product ->
                product.productSpec?.backgrounds?.forEach {
                    // Paths are changed in place by plain concatenation with no separator: content
                    // url "U" and path "p.jpg" give "Up.jpg".
                    it.path = config.content.url + it.path
                }
                product.productSpec?.posters?.forEach {
                    it.path = config.content.url + it.path
                }
            }
            subscription
        } }.firstOrError()

    /**
     * combineLatest pairs the newest API client with the newest config; firstOrError ends after
     * the first fetched list, with image paths prefixed as in getSubscription.
     */
    fun getSubscriptions() =
        Observables.combineLatest(privateApi, config).switchMapSingle { pair ->
            pair.first.subscriptions
                .map { subscriptions ->
                    subscriptions.forEach { subscription ->
                        subscription.products.forEach { product ->
                            product.productSpec?.backgrounds?.forEach {
                                it.path = pair.second.content.url + it.path
                            }
                            product.productSpec?.posters?.forEach {
                                it.path = pair.second.content.url + it.path
                            }
                        }
                    }
                    subscriptions
                }
                .subscribeOn(Schedulers.io())
        }.subscribeOn(Schedulers.io()).firstOrError()

    /**
     * After the server confirms the cancellation, DeviceRepository is asked to restart.
     */
    fun cancelSubscription(id: String) =
        privateApi.firstOrError()
            .flatMapCompletable { it.cancelSubscription(id) }
            .doOnComplete { DeviceRepository.getInstance(context).restart() }
            .subscribeOn(Schedulers.io())

    fun activateProduct(code: String) =
        privateApi.firstOrError()
            .flatMapCompletable { it.activateProduct(code) }
            .subscribeOn(Schedulers.io())

    /**
     * Keeps the subscription count in the default preferences. A changed count clears the whole
     * in-memory cache and stores the new count: stored 2, now 3, clear and store 3. The first call
     * only stores.
     */
    @Suppress("SameParameterValue")
    private fun checkSubscriptions(subscriptions: List<Subscription>) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (preferences.contains(EXTRA_SUBSCRIPTIONS_COUNT)) {
            val subscriptionsCount = preferences.getInt(EXTRA_SUBSCRIPTIONS_COUNT, 0)
            if (subscriptionsCount != subscriptions.size) {
                // реагирует на обновления сервиса
                InMemoryCacheManager.invalidate()
                // persist the new value
                preferences.edit().putInt(EXTRA_SUBSCRIPTIONS_COUNT, subscriptions.size).apply()
            }
        } else {
            // persist the value for the first time
            preferences.edit().putInt(EXTRA_SUBSCRIPTIONS_COUNT, subscriptions.size).apply()
        }
    }

    /**
     * The AndroidSingleton base handles instance access; onCreateInstance only builds the
     * repository from a context.
     */
    companion object : AndroidSingleton<CustomerRepository>() {
        private const val EXTRA_SUBSCRIPTIONS_COUNT = "extra_subscriptions_count"

        override fun onCreateInstance(context: Context) = CustomerRepository(context)
    }
}
