/*
 * Deletes a recording in two steps. The first delete call only turns on isConfirming, and a second
 * call while it is on performs the deletion. isLoading is true while the request runs, and errors
 * and completion are sent as one-shot events.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RecordingDetailsViewModel(
    app: Application
) : AndroidViewModel(app) {
    private val repository: TvRepository = TvRepository.getInstance(app)
    private var disposable: Disposable? = null

    val isLoading = MutableLiveData(false)
    val isConfirming = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()
    val onRecordingDeleted = LiveEvent<Nothing?>()

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    fun unconfirm() {
        isConfirming.postValue(false)
    }

    fun delete(id: String) {
        // An unset value counts as not confirming.
        val isConf = isConfirming.value ?: false
        // First tap: only ask for confirmation, e.g. delete("a") then delete("a") deletes on the
        // second call.
        if (!isConf) isConfirming.postValue(true)
        else {
            unconfirm()
            isLoading.postValue(true)
            // Drops any earlier request so one deletion subscription is active.
            disposable?.dispose()
            // doFinally clears isLoading on completion, error or disposal alike.
            disposable = repository.deleteRecording(id)
                .doFinally { isLoading.postValue(false) }
                .subscribeBy(
                    onError = onError::postValue,
                    onComplete = { onRecordingDeleted.postValue(null) }
                )
        }
    }
}
