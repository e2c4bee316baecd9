/*
 * Loads the available authentication methods as soon as the view model is created, and reports
 * progress through state as Loading, then Content, or an Error that offers retry and a
 * device-settings action. The loaded list is split by type into sign-in and sign-up methods.
 * options follows isSignIn, which toggleMode flips, and switches between those two lists.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.switchMap
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import io.reactivex.rxkotlin.subscribeBy

class AuthViewModel(
    app: Application
) : BaseViewModel(app) {

    val state = MutableLiveData<State>()
    val authMethods = MutableLiveData<List<AuthMethod>>()
    /**
     * filterIsInstance keeps only elements of that subtype, so a method that is neither kind
     * appears in neither list.
     */
    val signInMethods = authMethods.map { it.filterIsInstance<SignInMethod>() }
    val signUpMethods = authMethods.map { it.filterIsInstance<SignUpMethod>() }

    private val authRepository = AuthRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)

    val isSignIn = MutableLiveData(true)
    fun toggleMode() {
        // A null value counts as sign-in, so toggling from null yields false.
        isSignIn.postValue(!(isSignIn.value ?: true))
    }

    /** Methods available for current [isSignIn] value. */
    val options = isSignIn.switchMap { if (it) signInMethods else signUpMethods }

    /**
     * Fetching starts at construction; LiveData hands the latest state to observers that attach
     * later.
     */
    init {
        load()
    }

    /**
     * Each call, including one from the Error retry, posts Loading first. On each emission the
     * methods list is posted before Content.
     */
    fun load() {
        state.postValue(State.Loading())

        disposeWhenCleared(authRepository.getAuthMethods()
            .subscribeBy(
                onError = {
                    state.postValue(
                        State.Error(
                            cause = it,
                            actions = arrayOf(
                                State.Action(
                                    title = context.getText(R.string.settings),
                                    action = deviceRepository::openDeviceSettings
                                )
                            ),
                            onRetry = ::load
                        )
                    )
                },
                onNext = {
                    authMethods.postValue(it)
                    state.postValue(State.Content)
                }
            )
        ) { load() }
    }
}
