/*
 * Backs a user name and password sign-in form. Both fields feed a mediator whose latest pair maps
 * to isValid. When authorize runs, it raises isLoading during the repository login, saves the
 * returned account and restarts the device repository on success, or posts the failure to
 * errorEvent.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy

class PasswordAuthViewModel(app: Application) : BaseViewModel(app) {

    val userName = MutableLiveData("")
    val password = MutableLiveData("")

    /**
     * True only when both fields hold non-blank text; it is assigned once in init.
     */
    val isValid: LiveData<Boolean>

    val isLoading = MutableLiveData(false)

    val errorEvent = LiveEvent<Throwable>()

    private val repository = AuthRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)

    init {
        // Emits the current (user name, password) pair once both values are set
        val data = MediatorLiveData<Pair<String, String>>()

        data.addSource(userName) { userName ->
            val password = this@PasswordAuthViewModel.password.value ?: return@addSource
            data.value = userName to password
        }

        data.addSource(password) { password ->
            val userName = this@PasswordAuthViewModel.userName.value ?: return@addSource
            data.value = userName to password
        }

        isValid = data.map { (name, pass) ->
            !name.isNullOrBlank() && !pass.isNullOrBlank()
        }
    }

    fun authorize() {
        // Returns without any request if either field is null or blank, so a call made while
        // isValid is false does nothing.
        val name = userName.value?.takeIf { it.isNotBlank() } ?: return
        val pass = password.value?.takeIf { it.isNotBlank() } ?: return

        isLoading.postValue(true)

        // doFinally clears isLoading after success and after error alike.
        repository.logInWithPassword(name, pass)
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(
                onError = errorEvent::postValue,
                onSuccess = {
                    Account.set(context, Account(it))
                    deviceRepository.restart()
                }
            ).disposeWhenCleared(::authorize)
    }
}
