/*
 * Logs in with a voucher code. voucher holds the input, isValid checks its format, and authorize
 * sends it, toggling isLoading and posting failures to onError. Success saves the account and
 * restarts the device repository.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy

class VoucherAuthViewModel(app: Application) : BaseViewModel(app) {

	val voucher = MutableLiveData("")
	/**
	 * True only for four hyphen-separated groups of four uppercase letters or digits, such as
	 * "AB12-CD34-EF56-GH78"; lowercase input gives false.
	 */
	val isValid = voucher.map { it.matches(Regex("[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}")) }
	val isLoading = MutableLiveData(false)
	val onError = LiveEvent<Throwable>()

	private val authRepository = AuthRepository.getInstance(app)
	private val deviceRepository = DeviceRepository.getInstance(app)

	fun authorize() {
		// Only blankness is checked here, not the isValid pattern.
		val voucher = voucher.value?.takeIf { it.isNotBlank() } ?: return
		isLoading.postValue(true)
		val single = authRepository.logInWithVoucher(voucher)
			.doFinally { isLoading.postValue(false) }
		single
			.subscribeBy(
				onError = { onError.postValue(it) },
				onSuccess = {
					Account.set(getContext(), Account(it))
					deviceRepository.restart()
				}
			)
			.disposeWhenCleared { authorize() }
	}

}
