/*
 * Drives an email login screen. canGoNext reports whether a non-blank email has been entered.
 * logIn() sends the email, and on success posts a one-shot event holding the access token, the
 * email and the time. It also raises the resend counter and saves it under that email. A failure
 * shows an error whose back action restores the Content state.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class EmailAuthViewModel (app: Application): AndroidViewModel(app) {
    sealed class ScreenEvent {
        /**
         * time is System.currentTimeMillis() taken when the login succeeds.
         */
        data class AuthProceedingState(val token: String, val email: String, val time: Long) : ScreenEvent()
    }
    private val repository = AuthRepository.getInstance(app)
    private val preferencesRepository = PreferencesRepository.getInstance(app)
    private var disposable: Disposable? = null
    val state = MutableLiveData<ViewState>(ViewState.Content)
    val email = MutableLiveData<String>()
    val authProceedingState = LiveEvent<ScreenEvent.AuthProceedingState>()
    /**
     * False for null, empty or whitespace-only input.
     */
    val canGoNext = email.map { s -> !s.isNullOrBlank() }

    /**
     * Starts at 0; setResendAttemptsNumber updates it through postValue, so the new value arrives
     * asynchronously.
     */
    private val _resendAttemptsNumber = MutableLiveData<Int>(0)
    val resendAttemptsNumber: LiveData<Int> = _resendAttemptsNumber

    fun setResendAttemptsNumber(attemptNumber: Int) {
        _resendAttemptsNumber.postValue(attemptNumber)
    }

    fun logIn() {
        // Without an email, the call returns and leaves the state unchanged.
        val email = email.value ?: return
        state.postValue(ViewState.Loading())
        disposable = repository.loginWithEmail(email).subscribeBy(
            onError = { state.postValue(ViewState.Error(context, it, R.string.back, { state.postValue(ViewState.Content) })) },
            onSuccess = {
                val time = System.currentTimeMillis()
                authProceedingState.postValue(ScreenEvent.AuthProceedingState(it.accessToken, email, time))
                val attempts = this.resendAttemptsNumber.value
                if (attempts != null) {
                    // For example, 2 becomes 3, both here and in preferences for this email.
                    // Nothing is counted if the value is null.
                    _resendAttemptsNumber.postValue(attempts + 1)
                    preferencesRepository.saveNumberOfOTPAttempts(attempts + 1, email)
                }

                state.postValue(ViewState.Content)
            }
        )
    }

    /**
     * Disposing stops a pending login from posting into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
