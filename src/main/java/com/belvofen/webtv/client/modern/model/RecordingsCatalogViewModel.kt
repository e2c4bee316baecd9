/*
 * Loads the user's network recordings from the repository and publishes them through a subject
 * that splits them into past recordings and scheduled ones, meaning current or future. It also
 * drives a screen State. load runs from init and can be called again. removeRecording shows
 * Loading during a delete and then restores the state that came before it. onCleared ends both
 * subscriptions.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.plusAssign
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class RecordingsCatalogViewModel(app: Application) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)

    /**
     * A recording whose populated item is null matches neither filter, so it appears in neither
     * list and counts toward neither flag in load.
     */
    private val recordingsFilter = { npvr: TvChannelProgramRecording -> npvr.itemPopulated?.isPast() == true }
    private val scheduledFilter = { npvr: TvChannelProgramRecording -> npvr.itemPopulated.run { this?.isFuture() == true || this?.isCurrent() == true } }

    /**
     * Holds the latest full list; both LiveData fields derive from it, so one onNext updates both.
     */
    private val mNpvrList = BehaviorSubject.create<List<TvChannelProgramRecording>>()
    val recordings: LiveData<List<TvChannelProgramRecording>> = mNpvrList.map { it.filter(recordingsFilter) }.toLiveData()
    val scheduled: LiveData<List<TvChannelProgramRecording>> = mNpvrList.map { it.filter(scheduledFilter) }.toLiveData()

    val state = MutableLiveData<State>()

    private var disposable: Disposable? = null
    private var deleteDisposable: Disposable? = null
    private var restoreState: State? = null

    init {
        load()
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
        deleteDisposable?.dispose()
        deleteDisposable = null
    }

    fun removeRecording(id: String) {
        // While an earlier delete is not yet disposed, state.value is Loading, so the state saved
        // before that delete is reused instead. Otherwise the current state is used, or
        // RecordingsAndScheduled when no state is set yet.
        val newState = restoreState.takeIf { deleteDisposable?.isDisposed == false }
            ?: state.value ?: State.RecordingsAndScheduled
        restoreState = newState
        // Only one delete is tracked at a time; starting another disposes the earlier one, whose
        // doFinally then posts the same saved state.
        deleteDisposable?.dispose()
        state.postValue(State.Loading)
        deleteDisposable = tvRepository.deleteRecording(id)
            .doFinally { state.postValue(newState) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                FutureUtils.getContext(this).toast(it.findMessage(FutureUtils.getContext(this)))
            })
    }

    fun load() {
        state.postValue(State.Loading)
        disposable?.dispose()
        // firstOrError takes only the first emitted list and then ends; a stream that completes
        // empty becomes an error, shown as State.Error.
        disposable = tvRepository.getRecordedTvPrograms().firstOrError().subscribeBy(
            onError = { error -> state.postValue(State.Error(error)) },
            onSuccess = { npvrList ->
                mNpvrList.onNext(npvrList)
                val recorded = npvrList.any(recordingsFilter)
                val scheduled = npvrList.any(scheduledFilter)
                state += when {
                    // For example, two past items and none current or future give recorded true
                    // and scheduled false, so the state is RecordingsOnly.
                    recorded && scheduled -> State.RecordingsAndScheduled
                    recorded -> State.RecordingsOnly
                    scheduled -> State.ScheduledOnly
                    else -> State.Empty
                }
            }
        )
    }

    /**
     * Loading, Empty and Error sit outside Content, so a check for Content matches only the three
     * layouts that show lists.
     */
    sealed class State {
        object Loading : State()
        abstract class Content : State()
        object RecordingsAndScheduled : Content()
        object RecordingsOnly : Content()
        object ScheduledOnly : Content()
        object Empty : State()
        data class Error(val error: Throwable) : State()
    }
}
