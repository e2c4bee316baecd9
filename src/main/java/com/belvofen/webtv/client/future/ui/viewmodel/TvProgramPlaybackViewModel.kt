/*
 * Loads a TV channel, one of its programs and that program's stream together and publishes them as
 * LiveData for playback. setTvProgram stores the ids and zips the three repository requests, so
 * results post only once all three have emitted, and errors go to the one-shot onError event.
 * setTvProgram and searchTvProgram share one disposable, so starting either cancels any request
 * still running.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

open class TvProgramPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)
    private var disposable: Disposable? = null
    val tvChannel = MutableLiveData<TvChannel>()
    val tvProgram = MutableLiveData<TvChannelProgram>()
    val stream = MutableLiveData<MediaStream>()
    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()
    private var tvChannelId: String? = null
    private var tvProgramId: String? = null


    fun reload() {
        // Does nothing until setTvProgram has stored both ids.
        setTvProgram(tvChannelId ?: return, tvProgramId ?: return)
    }

    fun setTvProgram(tvChannelId: String, tvProgramId: String) {
        this.tvChannelId = tvChannelId
        this.tvProgramId = tvProgramId
        isLoading.postValue(true)
        // Dropping the earlier request stops its late results from overwriting those of the newly
        // chosen program.
        disposable?.dispose()
        val observables = Observables.zip(
            tvRepository.getTvChannel(tvChannelId),
            tvRepository.getTvProgram(tvProgramId),
            tvRepository.getTvProgramSource(tvChannelId, tvProgramId)
        ).doFinally {
            // doFinally runs on completion, error or disposal, so a cancelled load also clears the
            // flag.
            isLoading.postValue(false)
        }
        disposable = observables.subscribeBy(
            onError = onError::postValue,
            onNext = {
                tvChannel.postValue(it.first)
                tvProgram.postValue(it.second)
                stream.postValue(it.third)
            }
        )
    }

    /**
     * Moves on to the program that follows tvProgramId on the channel; at the last program of the
     * day nothing happens.
     */
    fun searchTvProgram(tvChannelId: String, tvProgramId: String) {
        disposable?.dispose()
        // On success setTvProgram replaces this disposable with its own, so onCleared still
        // disposes the live request.
        disposable = tvRepository.getNextProgramWithRecord(tvChannelId, tvProgramId).subscribeBy(
            onError = onError::postValue,
            onSuccess = { setTvProgram(tvChannelId, it.id) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
