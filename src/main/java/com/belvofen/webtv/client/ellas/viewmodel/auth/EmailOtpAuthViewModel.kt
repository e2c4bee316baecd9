/*
 * Drives a two-step e-mail one-time-code sign-in. sendOtp requests a code for a valid e-mail and
 * stores the returned token, which unlocks code entry through canInputCode. authorize then sends
 * the token's access token with the entered code, saves the resulting account and restarts the
 * device repository. next picks the step: authorize when a token and a non-blank code exist,
 * otherwise sendOtp when the e-mail is valid. isLoading stays true from each request until it ends
 * either way, and failures go to onError.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.isEmail
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy

class EmailOtpAuthViewModel(app: Application) : BaseViewModel(app) {
    val email = MutableLiveData("")
    val code = MutableLiveData("")
    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()

    private val authRepository = AuthRepository.getInstance(app)
    /**
     * Null until sendOtp succeeds; authorize does nothing while it is null.
     */
    private val token = MutableLiveData<AuthToken?>(null)

    val canInputCode = token.map { it != null }

    // Combines "a code can be entered" with the current code once both have a value
    val canAuthorize = MediatorLiveData<Pair<Boolean, String>>().apply {
        addSource(canInputCode) {
            // return@addSource leaves the observer without setting a value, so the pair is emitted
            // only once code also has a value.
            runCatching { it to (code.value ?: return@addSource) }
                .onSuccess { value = it }
        }
        addSource(code) {
            runCatching { (canInputCode.value ?: return@addSource) to it }
                .onSuccess { value = it }
        }
    }.map {
        // For example, with a token present and code "  ", this gives false because the code is
        // blank.
        it.first && it.second.isNotBlank()
    }
    val isEmailValid = email.map { it.isEmail() }

    init {
        // A changed e-mail discards the pending token and the entered code
        email.observeForever {
            token.postValue(null)
            code.postValue("")
        }
    }

    fun sendOtp() {
        // A null or malformed e-mail returns here, before isLoading is touched or any request
        // starts.
        val email = email.value?.takeIf { it.isEmail() } ?: return
        isLoading.postValue(true)
        authRepository
            .loginWithEmail(email)
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onSuccess = {
                    token.postValue(it)
                }
            )
            .disposeWhenCleared(::next)
    }

    fun authorize() {
        val token = token.value ?: return
        val code = code.value?.takeIf { it.isNotBlank() } ?: return
        isLoading.postValue(true)
        authRepository
            .logInWithOTPCode(token.accessToken, code)
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onSuccess = {
                    Account.set(context, Account(it))
                    DeviceRepository.getInstance(context).restart()
                }
            )
            .disposeWhenCleared(::authorize)
    }

    fun next() {
        if (token.value != null && code.value?.takeIf { it.isNotBlank() } != null) {
            authorize()
            return
        }

        if (email.value?.isEmail() == true) {
            sendOtp()
        }
    }
}
