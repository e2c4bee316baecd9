/*
 * Builds the state stream for the activation instructions: a LoadingState first, then the renewal
 * info as ContentState or the failure as ErrorState.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import com.belvofen.webtv.client.api.entities.customer.RenewalInfo
import com.belvofen.webtv.client.repository.CustomerRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ProductActivationInstructionsViewModel(app: Application) : StateViewModel(app) {

    class LoadingState : State
    class ErrorState(val error: Throwable) : State
    class ContentState(val info: RenewalInfo) : State

    private val customerRepository = CustomerRepository.getInstance(app)

    /**
     * onErrorReturn turns a failure into a state instead of ending the stream with an error, and
     * results are observed on the main thread.
     */
    override fun onCreateState(): Observable<State> =
        Observable.merge(
            Observable.just(LoadingState()),
            customerRepository.getRenewalInfo().map<State>(::ContentState).onErrorReturn(::ErrorState)
        )
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
}
