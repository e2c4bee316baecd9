/*
 * Supplies promo lists for the launcher, the ticker and each catalog as observables built on one
 * shared fetch pipeline. That pipeline picks the real customer or an empty Customer depending on
 * login state, combines it with the API and config, requests promos for the given content types
 * and caches the result in memory. Each public list is a filter by promo type over that pipeline's
 * output.
 */
package com.belvofen.webtv.client.repository

import android.content.Context

import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.api.entities.promo.PromoType
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class PromosRepository(
    context: Context
) : ApiRepository(context) {

    /**
     * Creation hook used by the AndroidSingleton companion to build the repository.
     */
    companion object : AndroidSingleton<PromosRepository>() {
        override fun onCreateInstance(context: Context): PromosRepository {
            return PromosRepository(context)
        }
    }

    private val customer = CustomerRepository
        .getInstance(context)
        .customer

    /**
     * Launcher promos are the APP promos of type PROMO_CLIP; promotions below take the other APP
     * promos except tickers, so the two lists split the APP results.
     */
    val launcherPromos = getPromos(ContentType.APP).map {
        it.filter { it.type == PromoType.PROMO_CLIP }
    }

    val promotions = getPromos(ContentType.APP).map {
        it.filter { it.type != PromoType.PROMO_CLIP && it.type != PromoType.PROMO_TICKER }
    }

    fun getTicker() = ticker

    /**
     * JvmName keeps this property's getter from clashing with getTicker() on the JVM, since both
     * would be named getTicker. Ticker requests pass no content type, so no content type is sent.
     */
    @get:JvmName("tickerObservable")
    val ticker = getPromos()
        .map { it.filter { it.type == PromoType.PROMO_TICKER } }

    /**
     * Each catalog list requests its own content type and drops only ticker promos.
     */
    val tvCatalogPromos = getPromos(ContentType.TV).map {
        it.filter { it.type != PromoType.PROMO_TICKER }
    }

    val moviesCatalogPromos = getPromos(ContentType.MOVIE).map {
        it.filter { it.type != PromoType.PROMO_TICKER }
    }

    val tvShowsCatalogPromos = getPromos(ContentType.TV_SHOW).map {
        it.filter { it.type != PromoType.PROMO_TICKER }
    }

    val radioCatalogPromos = getPromos(ContentType.RADIO).map {
        it.filter { it.type != PromoType.PROMO_TICKER }
    }

    /**
     * Logged-out state uses an empty Customer. combineLatest emits again whenever customer, API or
     * config emits, and the next switchMap drops any request still running for the previous
     * combination.
     */
    private fun getPromos(vararg contentType: ContentType): Observable<List<Promo>> =
        Account.isLoggedInObservable(context).switchMap { if (it) customer else Observable.just(Customer()) }.let {
            Observables.combineLatest(
                it,
                publicApi,
                config
            )
        }
            .switchMap { (customer, api, config) ->
                // Requested content types always include ALL; no types means no filter
                val contentTypes =
                    if (contentType.isEmpty()) "" else (arrayOf(ContentType.ALL) + contentType).joinToString(",")
                // The cache key includes the joined content types and the service spec ids, so each
                // catalog list is cached separately per customer state.
                val serviceSpecIds = customer.getServiceSpecIds(null, null).takeIf { it.isNotBlank() }
                    ?: config.ui.launcher.promo.serviceSpec
                // With no content types, the content type part of the key is empty, which leaves
                // two underscores together after "promos".
                val cacheKey = "promos_${contentTypes}_$serviceSpecIds"
                serviceSpecIds.let {
                    // Content type is sent only when it is not blank, so the ticker request passes
                    // null.
                    api.getPromos(
                        it,
                        deviceType = deviceRepository.deviceType,
                        platform = deviceRepository.platform,
                        contentType = contentTypes.takeIf { it.isNotBlank() }
                    )
                }
                    .map {
                        // Paths are prefixed in place with the config content URL, which changes
                        // the returned Promo objects, and the list is then sorted by order.
                        it.onEach {
                            it.backgrounds.forEach { it.path = config.content.url + it.path }
                            it.images.forEach { it.path = config.content.url + it.path }
                        }.sortedBy { it.order }
                    }
                    .firstOrError()
                    .let {
                        // Only the first emitted list is used, and it is cached under cacheKey
                        // with the groups TTL from config; an empty source fails in firstOrError.
                        InMemoryCacheManager.cache(
                            cacheKey,
                            config.cache.ttl.groups,
                            it
                        )
                    }
            }
}
