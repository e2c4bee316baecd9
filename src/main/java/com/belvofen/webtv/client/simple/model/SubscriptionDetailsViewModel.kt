/*
 * Drives one subscription's detail screen: setSubscriptionId loads that subscription together with
 * the config, and cancelSubscription cancels it through the repository. Results go into subjects,
 * and a single state subject moves between loading, content and error. Observers read public
 * streams that drop consecutive repeats. cancelSubscription does nothing until an id has been set,
 * and onCleared disposes both pending requests and the registered cancel callbacks.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SubscriptionDetailsViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = CustomerRepository.getInstance(app)

    sealed interface State
    object LoadingState : State
    object ContentState : State
    /**
     * A plain class rather than a data class, so no two errors are equal and distinctUntilChanged
     * on state still lets each new one through.
     */
    open class ErrorState(val error: Throwable) : State
    /**
     * A subclass so observers can tell a failed cancel from a failed load while still matching it
     * as an ErrorState.
     */
    class CancelSubscriptionErrorState(error: Throwable) : ErrorState(error)

    private val mSubscription = BehaviorSubject.create<Subscription>()
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)

    private var subscriptionDisposable: Disposable? = null
    private var cancelSubscriptionDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    /**
     * A publish subject, so a callback only hears of cancellations that complete after it was
     * registered.
     */
    private val subscriptionCancelledSubject = PublishSubject.create<Unit>()
    private val mCanCancelSubscription = BehaviorSubject.createDefault(false)

    val state: Observable<State> = mState.distinctUntilChanged()
    val subscription: Observable<Subscription> = mSubscription.distinctUntilChanged()
    val canCancelSubscription: Observable<Boolean> = mCanCancelSubscription.distinctUntilChanged()

    fun onSubscriptionCancelled(action: () -> Unit) {
        // Each call adds another subscription, so registering twice runs both actions on every
        // cancellation.
        disposables += subscriptionCancelledSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action() }
    }

    fun showContent() {
        mState.onNext(ContentState)
    }

    private var subscriptionId: String? = null

    fun setSubscriptionId(id: String) {
        subscriptionId = id
        mState.onNext(LoadingState)

        // Drops any pending load so that a result for an earlier id cannot overwrite the new one.
        subscriptionDisposable?.dispose()
        val subscriptionObserver = repository.getSubscription(id).toObservable()
        val billingObserver = repository.getConfig()
        // combineLatest emits only once both sources have emitted, then again whenever either
        // does, so each later config emission republishes the pair and sets ContentState again.
        subscriptionDisposable = Observables
            .combineLatest(subscriptionObserver, billingObserver)
            .subscribeBy(onError = {
                mState.onNext(ErrorState(it))
            }, onNext = {
                mSubscription.onNext(it.first)
                mCanCancelSubscription.onNext(it.second.billing.isEnabled)
                mState.onNext(ContentState)
            })
    }

    fun cancelSubscription() {
        val id = subscriptionId ?: return
        mState.onNext(LoadingState)

        cancelSubscriptionDisposable?.dispose()
        // Failures become the cancel-specific error state, while success first notifies the
        // registered callbacks and then returns to content.
        cancelSubscriptionDisposable = repository.cancelSubscription(id).subscribeBy(
            onError = { mState.onNext(CancelSubscriptionErrorState(it)) },
            onComplete = {
                subscriptionCancelledSubject.onNext(Unit)
                mState.onNext(ContentState)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        subscriptionDisposable?.dispose()
        cancelSubscriptionDisposable?.dispose()
        disposables.clear()
    }
}
