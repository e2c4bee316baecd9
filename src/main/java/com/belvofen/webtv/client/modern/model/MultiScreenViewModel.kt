/*
 * Fetches the playable stream for a channel on demand and passes it to a callback as a Result,
 * keeping at most one lookup alive at a time.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.TvRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class MultiScreenViewModel(app: Application) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)

    private var sourceDisposable: Disposable? = null

    fun getChannelSource(
        channelId: String,
        onResult: (Result<MediaStream>) -> Unit,
    ) {
        // Disposing the earlier lookup means only the latest request's callback fires.
        sourceDisposable?.dispose()

        // Only the first emitted stream is used, and a source that completes without emitting
        // fails with NoSuchElementException. The callback runs on the main thread.
        sourceDisposable = tvRepository.getTvChannelSource(channelId)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { stream -> onResult(Result.success(stream)) },
                onError = { error -> onResult(Result.failure(error)) },
            )
    }

    override fun onCleared() {
        super.onCleared()

        sourceDisposable?.dispose()
        sourceDisposable = null
    }
}
