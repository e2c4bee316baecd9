/*
 * Signs a user up by email and password, with an optional chosen city, and exposes loading and
 * error state to the screen. register drops any earlier attempt before starting a new one, and
 * onCleared ends the one still pending.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.modern.util.Event
import com.belvofen.webtv.client.repository.AuthRepository
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RegisterViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = AuthRepository.getInstance(app)
    private var disposable: Disposable? = null

    val isLoading = MutableLiveData<Boolean>(false)

    /**
     * True only when the register_country string resource is not blank.
     */
    val isCityEnabled = !app.getString(R.string.register_country).isBlank()

    val error = Event<Throwable>()

    val city = MutableLiveData<City>()

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    fun register(email: String, password: String) {
        isLoading.postValue(true)
        disposable?.dispose()
        // city.value stays null until a city is set. ignoreElement discards the sign-up result, so
        // only a failure reaches this model. doFinally clears isLoading after success, error or
        // disposal.
        disposable = repository.signUpEmail(email, password, city.value)
            .ignoreElement()
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(onError = { error.postValue(it) })
    }
}
