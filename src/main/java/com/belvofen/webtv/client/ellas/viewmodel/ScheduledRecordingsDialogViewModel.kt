/*
 * Deletes a scheduled recording for a dialog and runs the caller's callback once the deletion
 * completes. The state read before the call is posted back when the deletion ends either way, and
 * failures show as a toast on the main thread.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class ScheduledRecordingsDialogViewModel(app: Application) : BaseViewModel(app) {
	private val tvRepository = TvRepository.getInstance(app)
	private val state = MutableLiveData<State>(State.Loading())
	fun getState() = state

	private var deleteDisposable: Disposable? = null

	fun removeRecording(id: String, onRecordingRemoved: () -> Unit) {
		// Falls back to Loading when no state is set, so the restore in doFinally never posts
		// null.
		val prevState = state.value ?: State.Loading()
		// A new removal cancels the previous one, so an earlier callback may never run.
		deleteDisposable?.dispose()
		deleteDisposable = tvRepository.deleteRecording(id)
			.doFinally { state.postValue(prevState) }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { context.toast(it.findMessage(context)) },
				onComplete = onRecordingRemoved
			)
	}
}
