/*
 * Holds the password sign-in form state and runs the login request. The userName and password
 * fields feed canGoNext, which enables the next step. logIn reads those same fields, posts
 * Loading, and subscribes to the repository's password login. On success it emits the token once
 * through authSuccessEvent and returns to Content. On failure it posts an Error state whose back
 * action returns to Content, and onCleared disposes the subscription.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class PasswordAuthViewModel(app: Application) : AndroidViewModel(app) {
    private val repository: AuthRepository = AuthRepository.getInstance(app)
    private var disposable: Disposable? = null
    val state: MutableLiveData<ViewState> = MutableLiveData(ViewState.Content)
    val userName: MutableLiveData<String?> = MutableLiveData()
    val password: MutableLiveData<String?> = MutableLiveData()
    val authSuccessEvent: LiveEvent<AuthToken> = LiveEvent()
    // Combines both fields once each has a value; true when neither is blank
    val canGoNext: LiveData<Boolean> = MediatorLiveData<Pair<String?, String?>>().apply {
        // Edits to userName emit nothing until password has been set; after that each edit emits
        // the latest pair, e.g. ("bob", "") maps to false.
        addSource(userName) { password.value?.let { pass -> value = Pair(it, pass) } }
        addSource(password) { userName.value?.let { login -> value = Pair(login, it) } }
    }.map { it.first.isNullOrBlank().not() && it.second.isNullOrBlank().not() }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    fun logIn() {
        // A blank or unset field makes this return without touching state, matching the check in
        // canGoNext.
        val login = userName.value?.takeIf { it.isNotBlank() } ?: return
        val pass = password.value?.takeIf { it.isNotBlank() } ?: return
        // postValue delivers on the main thread, so the repository callbacks below may also update
        // state from other threads.
        state.postValue(ViewState.Loading())
        disposable = repository
            .logInWithPassword(login, pass)
            .subscribeBy(
                onError = {
                    state.postValue(
                        ViewState.Error(
                            context,
                            it,
                            R.string.back,
                            { state.postValue(ViewState.Content) }
                        )
                    )
                },
                onSuccess = {
                    authSuccessEvent.postValue(it)
                    state.postValue(ViewState.Content)
                }
            )
    }
}
