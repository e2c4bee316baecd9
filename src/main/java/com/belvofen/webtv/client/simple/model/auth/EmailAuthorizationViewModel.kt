/*
 * Runs the email entry step. The screen writes into the public email LiveData, and canGoNext turns
 * true once it holds non-blank text. logIn asks AuthRepository to send a code to that address. On
 * success it fires a one-shot AuthProceedingState event with the returned access token, the email
 * and the current time. It also raises the in-memory and saved attempt counts by one. Loading is
 * exposed as an Observable, and errors go to the handler set with onError.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class EmailAuthorizationViewModel(app: Application) : AndroidViewModel(app) {

    val state = MutableLiveData<ViewState>(ViewState.Content)

    val email = MutableLiveData<String>()

    private val preferencesRepository = PreferencesRepository.getInstance(app)

    private val repository: AuthRepository = AuthRepository.getInstance(app)

    private val isLoadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private var errorHandler: (Throwable) -> Unit = {}

    private val disposables = CompositeDisposable()

    /**
     * LiveEvent hands each posted event to observers once, so the next step is not triggered again
     * when the screen re-subscribes.
     */
    val authProceedingState = LiveEvent<ScreenEvent.AuthProceedingState>()

    val isLoading: Observable<Boolean> = isLoadingSubject.distinctUntilChanged()

    private val _resendAttemptsNumber = MutableLiveData(0)
    val resendAttemptsNumber: LiveData<Int> = _resendAttemptsNumber

    fun setResendAttemptsNumber(attempts: Int) {
        _resendAttemptsNumber.postValue(attempts)
    }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun logIn() {
        // With no email entered, nothing is sent and the loading flag is left unchanged.
        val email = email.value ?: return

        isLoadingSubject.onNext(true)
        // Clearing first drops any earlier request, so repeated taps deliver at most one result.
        disposables.clear()
        disposables += repository.loginWithEmail(email)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onSuccess = {
                    isLoadingSubject.onNext(false)
                    authProceedingState.postValue(ScreenEvent.AuthProceedingState(it.accessToken, email, System.currentTimeMillis()))
                    resendAttemptsNumber.value?.let { attempts ->
                        _resendAttemptsNumber.postValue(attempts + 1)
                        // Example: from 0 attempts, the first successful send stores 1 for this
                        // email.
                        preferencesRepository.saveNumberOfOTPAttempts(attempts + 1, email)
                    }
                }
            )
    }

    /**
     * A null, empty or whitespace-only email such as "  " maps to false.
     */
    val canGoNext: LiveData<Boolean> = email.map { !it.isNullOrBlank() }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * The only event type carries what the code-entry step needs: the access token, the email and
     * the send time in epoch milliseconds.
     */
    sealed class ScreenEvent() {
        data class AuthProceedingState(val token: String, val email: String, val time: Long) : ScreenEvent()
    }
}
