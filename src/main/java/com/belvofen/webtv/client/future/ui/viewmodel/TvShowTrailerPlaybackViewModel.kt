/*
 * Loads a TV show and the media source of one of its trailers for playback, posting both along
 * with loading and error state. setTvShowId remembers the show id and trailer index so reload can
 * repeat the same request. It also replaces any earlier subscription before starting a new one.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class TvShowTrailerPlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvShowsRepository.getInstance(app)

    private var tvShowId: String? = null
    private var trailerIndex: Int = -1
    private var disposable: Disposable? = null

    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()

    val tvShow = MutableLiveData<TvShow>()
    val trailerSource = MutableLiveData<MediaStream>()

    /**
     * Does nothing before the first setTvShowId call; after that it reuses the stored trailer
     * index.
     */
    fun reload() {
        tvShowId?.also { setTvShowId(it, trailerIndex) }
    }

    fun setTvShowId(tvShowId: String, trailerIndex: Int) {
        this.tvShowId = tvShowId
        this.trailerIndex = trailerIndex
        isLoading.postValue(true)
        disposable?.dispose()
        // Posts only once both the show and the trailer source have emitted; an error from either
        // clears isLoading and fires onError once.
        disposable = Observables.combineLatest(
            repository.getTvShow(tvShowId),
            repository.getTvShowTrailerSource(tvShowId, trailerIndex)
        ).subscribeBy(
            onError = {
                isLoading.postValue(false)
                onError.postValue(it)
            },
            onNext = {
                isLoading.postValue(false)
                tvShow.postValue(it.first)
                trailerSource.postValue(it.second)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
