/*
 * Signs a user up by email and password and publishes progress as a State stream that starts as
 * Content. register emits Loading, disposes any earlier sign-up still running, then emits Error
 * with the failure or Content on success.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class RegisterViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)

    val state = BehaviorSubject.createDefault<State>(State.Content)

    private var disposable: Disposable? = null

    fun register(email: String, password: String) {
        state.onNext(State.Loading)
        // Disposing the previous subscription keeps an older sign-up from overwriting the newer
        // state.
        disposable?.dispose()
        disposable = repository.signUpEmail(email, password)
            .subscribeBy(
                onError = {
                    state.onNext(State.Error(it))
                },
                onSuccess = {
                    state.onNext(State.Content)
                }
            )
    }

    sealed class State {
        object Loading : State()
        data class Error(val error: Throwable) : State()
        object Content : State()
    }
}
