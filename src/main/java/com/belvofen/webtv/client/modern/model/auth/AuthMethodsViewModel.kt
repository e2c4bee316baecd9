/*
 * Loads the sign-in methods and the service provider together and exposes the result as a loading,
 * error or content state. refresh starts one combined request from both repositories and cancels
 * any earlier one. Each result publishes the provider to serviceProvider and the methods as
 * ContentState through the subject behind state.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.util.isCertificateNotValidError
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class AuthMethodsViewModel(app: Application) : AndroidViewModel(app) {

    private val authRepository = AuthRepository.getInstance(app)
    private val customerRepository = CustomerRepository.getInstance(app)

    private val disposables = CompositeDisposable()
    /**
     * Starts with LoadingState, so the first observer of state gets a value at once; init relies
     * on this subject being created above it.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState())

    val serviceProvider = MutableLiveData<ServiceProvider>()

    init {
        refresh()
    }

    /**
     * The State classes keep identity equality, so distinctUntilChanged drops only a re-emission
     * of the same instance.
     */
    val state: LiveData<State> = mState.distinctUntilChanged().toLiveData()

    /**
     * combineLatest emits once both sources have a value, then again whenever either emits;
     * it.first is the method list and it.second the provider.
     */
    fun refresh() {
        mState.onNext(LoadingState())
        // Unlike dispose, clear keeps the container usable for the new subscription below.
        disposables.clear()
        // A certificate error is shown as an error state and the stream then waits for the user's
        // retry, which calls refresh; any other error ends the stream with an error state.
        disposables += Observables.combineLatest(
            authRepository.getAuthMethods(),
            customerRepository.getServiceProvider()
        )
            .doOnError { mState.onNext(ErrorState(it)) }
            .retryWhen { errors -> errors.flatMap { if (it.isCertificateNotValidError()) Observable.never() else Observable.error<Unit>(it) } }
            .subscribeBy(
                onError = { mState.onNext(ErrorState(it)) },
                onNext = {
                    serviceProvider.postValue(it.second)
                    mState.onNext(ContentState(it.first))
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Ends any running request when the view model is destroyed.
        disposables.clear()
    }

    interface State
    class LoadingState : State
    class ErrorState(val error: Throwable) : State
    class ContentState(val methods: List<AuthMethod>) : State
}
