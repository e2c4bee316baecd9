/*
 * Drives product activation by code and publishes each step as a state through one
 * BehaviorSubject, which onCreateState hands to the base class. activate and resetState both
 * cancel any pending request through onCleared before pushing a new state. A late result from an
 * earlier request therefore cannot overwrite the newer state.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import com.belvofen.webtv.client.repository.CustomerRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.Locale

class ProductActivationViewModel(app: Application) : StateViewModel(app) {

    /**
     * Equality is by type, so two separate ContentState instances compare equal. LoadingState and
     * ProductActivatedState follow the same rule, and ErrorState also requires equal errors.
     */
    class ContentState : State {
        override fun equals(other: Any?): Boolean = other is ContentState
        override fun hashCode(): Int = this::class.java.name.hashCode()
    }
    class LoadingState : State {
        override fun equals(other: Any?): Boolean = other is LoadingState
        override fun hashCode(): Int = this::class.java.name.hashCode()
    }
    class ErrorState(val error: Throwable) : State {
        override fun equals(other: Any?): Boolean = other is ErrorState && other.error == error
        override fun hashCode(): Int = error.hashCode()
    }
    class ProductActivatedState : State {
        override fun equals(other: Any?): Boolean = other is ProductActivatedState
        override fun hashCode(): Int = this::class.java.name.hashCode()
    }

    private val customerRepository = CustomerRepository.getInstance(app)

    private val disposables = CompositeDisposable()
    /**
     * Starts at ContentState and replays the latest state to each new subscriber.
     */
    private val extraState = BehaviorSubject.createDefault<State>(ContentState())

    override fun onCreateState(): Observable<State> =
        extraState.observeOn(AndroidSchedulers.mainThread())

    /**
     * Moves to LoadingState, then to ProductActivatedState when the request completes or to
     * ErrorState when it fails.
     */
    fun activate(code: String) {
        onCleared()
        extraState.onNext(LoadingState())
        // The code is upper-cased with the root locale before it is sent.
        disposables += customerRepository.activateProduct(code.uppercase(Locale.ROOT))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { extraState.onNext(ErrorState(it)) },
                onComplete = { extraState.onNext(ProductActivatedState()) }
            )
    }

    /**
     * Cancels any request and returns to ContentState before the base reset runs.
     */
    override fun resetState() {
        onCleared()
        extraState.onNext(ContentState())
        super.resetState()
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable, which activate relies on
     * because it calls this before adding a new request.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
