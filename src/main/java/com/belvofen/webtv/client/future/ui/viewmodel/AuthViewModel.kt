/*
 * Loads the available sign-in and sign-up methods from AuthRepository and publishes them as
 * LiveData, along with a loading, content or error view state. Loading starts in init and can be
 * run again through load. The error state offers load as a retry, together with support and
 * settings actions. Only one repository subscription is kept at a time, and it is disposed when
 * the view model is cleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.toast
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class AuthViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)
    private var loadMethodsDisposable: Disposable? = null

    val signInMethods = MutableLiveData<List<SignInMethod>>()
    val signUpMethods = MutableLiveData<List<SignUpMethod>>()

    val viewState = MutableLiveData<ViewState>()

    val supportPressedEvent = LiveEvent<Unit>()

    private val supportAction = ViewState.Action(titleResId = R.string.support) {
        supportPressedEvent.postValue(Unit)
    }

    private val settingsAction = ViewState.Action(titleResId = R.string.settings) {
        // If the system settings screen cannot be started, a toast is shown instead of the
        // exception propagating.
        runCatching {
            Intent(android.provider.Settings.ACTION_SETTINGS)
                .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                .apply { context.startActivity(this) }
        }.onFailure {
            context.toast(R.string.unable_to_open_this_setting)
        }
    }

    init {
        load()
    }

    fun load() {
        viewState.postValue(ViewState.Loading())
        // Disposing the earlier subscription first keeps a retry from leaving an older stream that
        // still posts results.
        loadMethodsDisposable?.dispose()
        // Each emission is one mixed list that is split by type, so every onNext replaces both
        // lists and switches the view state to content.
        loadMethodsDisposable = repository.getAuthMethods().subscribeBy(
            onNext = {
                signInMethods.postValue(it.filterIsInstance<SignInMethod>())
                signUpMethods.postValue(it.filterIsInstance<SignUpMethod>())
                viewState.postValue(ViewState.Content)
            },
            onError = {
                viewState.postValue(
                    ViewState.Error(context, it, 0, ::load, listOf(supportAction, settingsAction))
                )
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        loadMethodsDisposable?.dispose()
        loadMethodsDisposable = null
    }

}
