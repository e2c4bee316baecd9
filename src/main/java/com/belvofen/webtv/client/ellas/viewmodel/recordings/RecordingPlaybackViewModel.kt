/*
 * Fetches the playback stream for one recorded program and exposes it, the loading flag and
 * one-shot errors as LiveData. setRecordingId stores the channel and program ids, cancels any
 * earlier request and starts a new one. reload repeats that request with the stored ids, and
 * onCleared cancels whatever request is still running.
 */
package com.belvofen.webtv.client.ellas.viewmodel.recordings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RecordingPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)

    private var channelId: String? = null
    private var programId: String? = null
    private var disposable: Disposable? = null

    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()

    val source = MutableLiveData<MediaStream>()

    fun setRecordingId(channelId: String, programId: String) {
        this.channelId = channelId
        this.programId = programId
        isLoading.postValue(true)

        // Cancels the previous request so a late stream for an earlier recording cannot overwrite
        // source after a new one is chosen.
        disposable?.dispose()
        // doFinally also runs on error or disposal, so isLoading is cleared even when a request
        // fails or is replaced.
        disposable = tvRepository.getTvProgramRecordingSource(channelId, programId)
                .doFinally { isLoading.postValue(false) }
                .subscribeBy(
                        onError = { onError.postValue(it) },
                        onNext ={ source.postValue(it) }
                )
    }

    /**
     * Does nothing until setRecordingId has been called at least once, because both ids start
     * null.
     */
    fun reload() {
        val channelId = channelId ?: return
        val programId = programId ?: return

        setRecordingId(channelId, programId)
    }

    override fun onCleared() {
        super.onCleared()

        disposable?.dispose()
        disposable = null
    }
}
