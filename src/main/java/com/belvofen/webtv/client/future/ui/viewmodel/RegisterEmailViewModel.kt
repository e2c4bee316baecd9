/*
 * Backs an email sign-up form. The three input fields feed a chain of mediators that derives
 * whether the form may advance, and register() sends the email and password to the auth
 * repository. The Rx subscription is kept in one field, so each new request disposes the previous
 * one and clearing the view model disposes the last. Progress and failures are published through
 * state, and a successful token goes out once through authCompletedEvent.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.future.util.isEmail
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RegisterEmailViewModel(app: Application) : AndroidViewModel(app) {
    private var disposable: Disposable? = null
    private val repository = AuthRepository.getInstance(app)

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    val canGoNext: LiveData<Boolean>
    val state = MutableLiveData<ViewState>(ViewState.Content)
    val authCompletedEvent = LiveEvent<AuthToken>()

    init {
        // Emits (email, password) once both have a value
        val credentials = MediatorLiveData<Pair<String, String>>().apply {
            // If the other field is still null, the labelled return leaves the observer before
            // onSuccess, so nothing is emitted.
            addSource(
                email,
                Observer { first -> runCatching { first to (password.value ?: return@Observer) }.onSuccess { value = it } }
            )
            addSource(
                password,
                Observer { second -> runCatching { (email.value ?: return@Observer) to second }.onSuccess { value = it } }
            )
        }
        // Pairs the credentials with the password confirmation
        canGoNext = MediatorLiveData<Pair<Pair<String, String>, String>>().apply {
            addSource(credentials) { pair ->
                runCatching { pair to (confirmPassword.value ?: return@addSource) }.onSuccess { value = it }
            }
            addSource(confirmPassword) { confirm ->
                runCatching { (credentials.value ?: return@addSource) to confirm }.onSuccess { value = it }
            }
        }.map { (pair, second) -> (pair.first.isEmail() && !pair.second.isNullOrBlank() && second == pair.second) }
    }

    /**
     * Returns without any effect when either field is null; it does not consult canGoNext itself.
     */
    fun register() {
        val email = email.value ?: return
        val password = password.value ?: return
        state.postValue(ViewState.Loading())
        // Disposing first drops any earlier pending request, so only the latest result updates
        // state.
        disposable?.dispose()
        disposable = repository.signUpEmail(email, password).subscribeBy(
            onError = { error ->
                state.postValue(
                    ViewState.Error(getContext(), error, R.string.back, {
                        // The error's back action returns the screen to the form.
                        state.postValue(ViewState.Content)
                    })
                )
            },
            onSuccess = {
                authCompletedEvent.postValue(it)
                state.postValue(ViewState.Content)
            }
        )
    }

    /**
     * Disposes the pending request so its callbacks stop posting to this view model's LiveData.
     */
    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }
}
