/*
 * Backs an email sign-up form. LiveData fields hold the input, derived LiveData check the email
 * and whether both passwords match, and authorize sends the sign-up. Cities load at construction
 * and are reported through state as Loading, as Error with a retry callback, or as Content. A
 * successful sign-up saves the account and restarts the device repository.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.future.util.isEmail
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy

class RegisterEmailViewModel(app: Application) : BaseViewModel(app) {

	private val authRepository = AuthRepository.getInstance(app)

	val email = MutableLiveData("")
	val password = MutableLiveData("")
	val confirmPassword = MutableLiveData("")

	val isLoading = MutableLiveData(false)
	val onError = LiveEvent<Throwable>()

	val city = MutableLiveData<City?>(null)
	val cities = MutableLiveData<List<City>>()
	val state = MutableLiveData<State>()

	val isEmailValid: LiveData<Boolean> = email.map { it.isEmail() }

	// Emits (password, confirmation) once both values are present
	val isPasswordValid = MediatorLiveData<Pair<String, String>>().apply {
		// Each source pairs its new value with the other field's current value and emits nothing
		// if that value is null. The map then gives true only for a non-blank match, so
		// ("abc","abc") is true and ("","") is false.
		addSource(password) { pw ->
			runCatching {
				pw to (confirmPassword.value ?: return@addSource)
			}.onSuccess { value = it }
		}
		addSource(confirmPassword) { cpw ->
			runCatching {
				(password.value ?: return@addSource) to cpw
			}.onSuccess { value = it }
		}
	}.map { it.first.isNotBlank() && it.first == it.second }

	init {
		loadCities()
	}

	fun loadCities() {
		state.postValue(State.Loading())
		// The Error state carries a callback that calls loadCities again as a retry.
		authRepository.getCities()
			.subscribeBy(
				onError = {
					state.postValue(State.Error(it) {
						loadCities()
					})
				},
				onSuccess = {
					state.postValue(State.Content)
					cities.postValue(it)
				}
			)
			.disposeWhenCleared {
				loadCities()
			}
	}

	fun authorize() {
		// Returns silently when the email fails isEmail or the password is blank.
		val email = email.value?.takeIf { it.isEmail() } ?: return
		val password = password.value?.takeIf { it.isNotBlank() } ?: return
		val city = city.value
		isLoading.postValue(true)
		// doFinally clears isLoading after success or error. On success the result is wrapped in
		// an Account and saved before the restart.
		val single = authRepository.signUpEmail(email, password, city)
			.doFinally { isLoading.postValue(false) }
		single
			.subscribeBy(
				onError = { onError.postValue(it) },
				onSuccess = {
					Account.set(getContext(), Account(it))
					DeviceRepository.getInstance(getContext()).restart()
				}
			)
			.disposeWhenCleared(::authorize)
	}
}
