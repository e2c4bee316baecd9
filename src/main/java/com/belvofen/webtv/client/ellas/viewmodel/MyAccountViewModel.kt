/*
 * Drives the account screen, which switches between a subscription list and a timed login link for
 * another device. Requests to show a page push a screen class into mScreenClass. The screen
 * pipeline then cancels the previous loader and starts the matching one, reporting progress
 * through state. A failed loader posts an error carrying a reload action and ends quietly. This
 * keeps the outer stream, and so later screen switches, alive.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class MyAccountViewModel(app: Application) : BaseViewModel(app) {
    private val customerRepository = CustomerRepository.getInstance(app)
    private val authRepository = AuthRepository.getInstance(app)

    /**
     * Starts on the subscriptions page, so the screen pipeline loads it as soon as it is observed.
     */
    private val mScreenClass = BehaviorSubject.createDefault<KClass<out Screen>>(Screen.ManageSubscriptions::class)
    /**
     * Seeded with Unit, so the first subscription to loadLoginUrl fetches auth data at once.
     */
    private val subscriptionsUpdater = BehaviorSubject.createDefault<Unit>(Unit)

    val state = MutableLiveData<State>()

    /**
     * Each class switch posts Loading first; switchMap drops the previous page's loader, and
     * Content is posted after each item is delivered.
     */
    val screen = mScreenClass
            .doOnNext { state.postValue(State.Loading()) }
            .switchMap {
                when (it) {
                    Screen.ManageSubscriptions::class -> loadSubscriptions()
                    Screen.LogInOnOtherDevices::class -> loadLoginUrl()
                    else -> throw IllegalArgumentException("Invalid screen class: $it")
                }
                        .doOnError { error -> state.postValue(State.Error(error, this::reload)) }
                        .onErrorResumeNext(Observable.empty())
            }
            .doAfterNext { state.postValue(State.Content) }
            .toLiveData()

    /**
     * Re-emitting the current class makes switchMap resubscribe to that page's loader from
     * scratch.
     */
    private fun reload() = mScreenClass.onNext(mScreenClass.value ?: Screen.ManageSubscriptions::class)

    /**
     * Gives the page index, 0 for subscriptions and 1 for the login link.
     */
    val screenNumber = screen.map {
        when (it) {
            is Screen.ManageSubscriptions -> 0
            is Screen.LogInOnOtherDevices -> 1
            else -> -1
        }
    }

    /**
     * Rebuilds the list whenever either the customer or the subscriptions change.
     */
    private fun loadSubscriptions() = Observables.combineLatest(
            customerRepository.getCustomer(),
            customerRepository.getActiveSubscriptions()
    ) { cst: Customer, activeSubscriptions ->
        val headers = listOfNotNull(cst, SubscriptionDetailsHeader.takeIf { activeSubscriptions.isNotEmpty() })
        // Two subscriptions give [customer, header, s1, s2]; with none, the header is left out and
        // the list is just [customer].
        headers + activeSubscriptions
    }
            .map { Screen.ManageSubscriptions(it) }

    // Requests new auth data each time the previous one expires
    private fun loadLoginUrl() = subscriptionsUpdater.switchMap {
        // switchMap drops the countdown of any earlier auth data when a new request starts.
        authRepository.getAuthDataForOtherDevice().toObservable()
    }.switchMap { singleAuth ->
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile { it < singleAuth.expiresIn }
                .map {
                    // interval emits 0, 1, 2… each second from now; with expiresIn 3 the ttl goes
                    // 3, 2, 1, then the stream completes and triggers a new request.
                    Screen.LogInOnOtherDevices(
                            url = singleAuth.uri,
                            ttl = singleAuth.expiresIn.toInt() - it.toInt()
                    )
                }.doOnComplete { subscriptionsUpdater.onNext(Unit) }
    }

    /**
     * The subscription is held until the view model is cleared.
     */
    fun logOut() = authRepository.logOut().subscribe().disposeWhenCleared()
    /**
     * Skipped when already shown, since re-emitting the class would reload the page.
     */
    fun showManageSubscriptions() {
        if (mScreenClass.value == Screen.ManageSubscriptions::class) return
        mScreenClass.onNext(Screen.ManageSubscriptions::class)
    }

    fun showLogInOnOtherDevices() {
        if (mScreenClass.value == Screen.LogInOnOtherDevices::class) return
        mScreenClass.onNext(Screen.LogInOnOtherDevices::class)
    }

    /**
     * Each subclass carries the data for one page of the account screen.
     */
    sealed class Screen {
        data class ManageSubscriptions(val items: List<Serializable>) : Screen()
        data class LogInOnOtherDevices(val url: String, val ttl: Int) : Screen()
    }

    /**
     * Placed in the item list between the customer and the subscriptions to mark where
     * subscription details start.
     */
    object SubscriptionDetailsHeader : Serializable
}
