/*
 * Drives a TV channel search screen by running repository queries from find() and publishing the
 * loading flag and the result list through BehaviorSubjects that the view subscribes to. Each new
 * query clears the previous subscription first, so only the latest query's results reach the
 * subjects, and they are observed on the main thread. Failures go to the callback set with
 * onError, which ignores errors until one is registered.
 */
package com.belvofen.webtv.client.simple.model.tv.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.TvRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class TvSearchViewModel(app: Application) : AndroidViewModel(app)
{
    private val repository = TvRepository.getInstance(app)

    private val disposables = CompositeDisposable()

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val channelsSubject = BehaviorSubject.createDefault<List<TvChannel>>(emptyList())

    /**
     * Debounce emits a value only after 200 ms with no newer one, so a true then false within 200
     * ms yields only false, avoiding a spinner flash; RxJava delivers these on the computation
     * scheduler.
     */
    val isLoading = isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)
    val channels = channelsSubject as Observable<List<TvChannel>>

    private var errorHandler : (Throwable) -> Unit = { }

    fun onError(block : (Throwable) -> Unit) {
        errorHandler = block
    }

    fun toggleFavorite(channelId : String) {
        repository.toggleChannelFavorite(channelId)
            .subscribe()
    }

    /**
     * Blocks the calling thread until the repository emits, and throws if that stream errors or
     * completes without a value.
     */
    fun isFavorite(channelId : String) =
        repository.isTvChannelFavorite(channelId)
            .blockingFirst()

    fun find(query : String) {
        isLoadingSubject.onNext(true)
        // Disposing the pending search stops a slower earlier query from overwriting newer
        // results; clear, unlike dispose, leaves the composite reusable.
        disposables.clear()

        disposables +=
            repository.findChannels(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    isLoadingSubject.onNext(false)
                    channelsSubject.onNext(it)
                }, onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
