/*
 * Loads one subscription by id from CustomerRepository and publishes it, together with a loading,
 * content or error state and a date label, through LiveData; it can also cancel the loaded
 * subscription. setSubscriptionId has to succeed before cancelSubscription does anything, because
 * cancellation reads the id back from the subscription LiveData. Each Rx subscription is handed to
 * disposeWhenCleared with a key. All results are posted, so observers receive them asynchronously
 * on the main thread.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat

class SubscriptionDetailsViewModel(application: Application) : BaseViewModel(application) {

    val state = MutableLiveData<State>(State.Loading())

    val subscription = MutableLiveData<Subscription?>()

    /**
     * Recomputed whenever subscription changes; expiresDate wins over renewsDate when both are
     * set, dates use the default locale's date format, and the label is null when neither date
     * exists or no subscription is loaded.
     */
    val subscriptionExpiresDateLabel: LiveData<String?> = subscription.map { subscription ->
        when {
            subscription?.expiresDate != null ->
                FutureUtils.getContext(this@SubscriptionDetailsViewModel).getString(
                    R.string.expires,
                    SimpleDateFormat.getDateInstance().format(subscription.expiresDate!!)
                )
            subscription?.renewsDate != null ->
                FutureUtils.getContext(this@SubscriptionDetailsViewModel).getString(
                    R.string.renews_on_x,
                    SimpleDateFormat.getDateInstance().format(subscription.renewsDate!!)
                )
            else -> null
        }
    }

    private val repository = CustomerRepository.getInstance(application)

    val subscriptionCancelledEvent = LiveEvent<Throwable?>()

    /**
     * The error state carries a retry lambda that calls this method again with the same id,
     * restarting from Loading.
     */
    fun setSubscriptionId(id: String) {
        state.postValue(State.Loading())
        disposeWhenCleared(
            repository.getSubscription(id)
                .subscribeBy(
                    onError = { state.postValue(State.Error(it, { setSubscriptionId(id) })) },
                    onSuccess = {
                        subscription.postValue(it)
                        state.postValue(State.Content)
                    }
                ),
            "subscription"
        )
    }

    fun cancelSubscription() {
        state.postValue(State.Loading())
        // This reads the current LiveData value, so it depends on an earlier setSubscriptionId
        // success; with no subscription loaded it returns before any request is made.
        val subscriptionId: String = subscription.value?.id ?: return

        disposeWhenCleared(
            repository.cancelSubscription(subscriptionId)
                .doFinally { state.postValue(State.Content) }
                .subscribeBy(
                    onError = { subscriptionCancelledEvent.postValue(it) },
                    onComplete = { subscriptionCancelledEvent.postValue(null) }
                ),
            subscriptionId
        )
    }
}
