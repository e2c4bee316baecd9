/*
 * Checks the customer's subscriptions once a day while at least one Callback is registered, and
 * tells every callback either that no subscription is active or that all active ones will soon
 * expire. The first addCallback starts the check with that call's Context, and removing the last
 * callback disposes it. All entry points synchronize on the object, so callbacks run under the
 * same lock.
 */
package com.belvofen.webtv.client.repository.system

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

object SubscriptionsChecker {

    /**
     * LinkedHashSet ignores a duplicate registration and notifies callbacks in the order they were
     * added.
     */
    private val callbacks = LinkedHashSet<Callback>()
    private var disposable: Disposable? = null

    @Synchronized
    private fun onNoActiveSubscriptions(voucherEnabled: Boolean) {
        callbacks.forEach {
            it.onNoActiveSubscriptions(voucherEnabled)
        }
    }

    @Synchronized
    private fun onSubscriptionExpireSoon(subscription: Subscription, voucherEnabled: Boolean) {
        callbacks.forEach {
            it.onSubscriptionExpireSoon(subscription, voucherEnabled)
        }
    }

    @Synchronized
    fun addCallback(context: Context, callback: Callback) {
        if (!callbacks.add(callback)) return
        // Only the first registered callback starts the stream; later ones share it.
        if (disposable != null) return

        val customerRepository = CustomerRepository.getInstance(context)
        disposable = Observable
            .interval(0, 1, TimeUnit.DAYS)
            .switchMap {
                Observables.combineLatest(
                    customerRepository
                        .getSubscriptions()
                        .toObservable()
                        .onErrorResumeNext { _: Throwable -> Observable.empty() },
                    customerRepository.config
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (subscriptions, config) ->
                val activeSubscriptions =
                    subscriptions
                        .filter {
                            it.status == SubscriptionStatus.ACTIVE
                        }

                when {
                    // When expired notifications are disabled, an empty list falls through to the
                    // else branch, where nothing is expiring and no callback runs.
                    config.billing.notifications.expired.isEnabled && activeSubscriptions.isEmpty() -> {
                        onNoActiveSubscriptions(context.resources.getBoolean(R.bool.voucher_enabled) || config.voucher.isEnabled)
                    }
                    else -> {
                        val expiringSubscriptions =
                            activeSubscriptions
                                .filter {
                                    it.isExpiring(config.billing.notifications.expiring.threshold)
                                }
                                .sortedByDescending {
                                    it.expires
                                }

                        if (config.billing.notifications.expiring.isEnabled
                            && expiringSubscriptions.isNotEmpty()
                            && expiringSubscriptions.size == activeSubscriptions.size
                        ) {
                            onSubscriptionExpireSoon(expiringSubscriptions.first(), context.resources.getBoolean(R.bool.voucher_enabled) || config.voucher.isEnabled)
                        }
                    }
                }
            }
    }

    @Synchronized
    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)

        if (callbacks.isEmpty()) {
            disposable?.dispose()
            disposable = null
        }
    }

    interface Callback {
        fun onNoActiveSubscriptions(voucherEnabled: Boolean)
        fun onSubscriptionExpireSoon(subscription: Subscription, voucherEnabled: Boolean)
    }
}
