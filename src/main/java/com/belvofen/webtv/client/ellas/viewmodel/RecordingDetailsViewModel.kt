/*
 * Runs a two-step delete of one recording: the first delete call only raises the confirmation
 * flag, and a call made while the flag is set clears it and starts the repository deletion.
 * Loading stays flagged until that deletion ends, and failure or success is reported once through
 * the one-shot events.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RecordingDetailsViewModel(app: Application) : AndroidViewModel(app) {
	private val repository = TvRepository.getInstance(app)

	val isLoading = MutableLiveData(false)
	val isConfirming = MutableLiveData(false)
	val onError = LiveEvent<Throwable>()
	val onRecordingDeleted = LiveEvent<Any>()

	fun unconfirm() {
		isConfirming.postValue(false)
	}

	private var disposable: Disposable? = null

	fun delete(id: String) {
		// The first call only asks for confirmation, the next one deletes
		if (isConfirming.value != true) {
			isConfirming.postValue(true)
			return
		}
		unconfirm()

		isLoading.postValue(true)
		// Cancels any deletion still running so that only the latest one can report back.
		disposable?.dispose()
		disposable = repository.deleteRecording(id)
			.doFinally { isLoading.postValue(false) }
			.subscribeBy(
				onError = onError::postValue,
				onComplete = { onRecordingDeleted.postValue(null) }
			)
	}

	override fun onCleared() {
		super.onCleared()

		// The subscription is dropped here so that a deletion that ends after the screen is gone
		// posts nothing.
		disposable?.dispose()
		disposable = null
	}
}
