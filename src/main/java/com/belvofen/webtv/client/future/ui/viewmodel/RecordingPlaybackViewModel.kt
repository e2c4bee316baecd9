/*
 * Loads the playable stream for a recording identified by a channel and a program. setRecordingId
 * stores both ids and starts the request. reload repeats it with the stored ids. Each emitted
 * MediaStream goes to source, and errors go out as one-shot events.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RecordingPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private var disposable: Disposable? = null
    private val tvRepository: TvRepository = TvRepository.getInstance(app)
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()
    val source: MutableLiveData<MediaStream> = MutableLiveData()

    /**
     * Remembered only so reload can repeat the last request; null until setRecordingId is first
     * called.
     */
    private var channelId: String? = null
    private var programId: String? = null

    fun setRecordingId(channelId: String, programId: String) {
        this.channelId = channelId
        this.programId = programId

        isLoading.postValue(true)

        // Cancels the previous request so a stream for older ids cannot post into source after new
        // ids are set.
        disposable?.dispose()
        // onNext may fire more than once, so isLoading stays true until the stream terminates or
        // is disposed.
        disposable = tvRepository
            .getTvProgramRecordingSource(channelId, programId)
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = source::postValue
            )
    }

    fun reload() {
        // Does nothing if setRecordingId was never called.
        val channelId = this.channelId ?: return
        val programId = this.programId ?: return
        setRecordingId(channelId, programId)
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
