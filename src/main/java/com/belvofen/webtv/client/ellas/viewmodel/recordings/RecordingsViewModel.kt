/*
 * Loads the recorded TV programs and splits them into two lists for a two-tab screen: past
 * programs as recordings and future ones as scheduled. State moves from Loading to Content or
 * Error. The Error state carries load itself, so the UI can retry. Loading starts as soon as the
 * view model is built, and load can be called again to refresh.
 */
package com.belvofen.webtv.client.ellas.viewmodel.recordings

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.repository.TvRepository
import io.reactivex.rxkotlin.subscribeBy

class RecordingsViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Holds only the display title; tab identity is decided by position in tabs.
     */
    data class Tab(val title: CharSequence)

    private val tvRepository = TvRepository.getInstance(app)

    val tabs = listOf(
            Tab(app.getText(R.string.recordings)),
            Tab(app.getText(R.string.scheduled))
    )

    val currentTab = MutableLiveData(tabs.first())

    /**
     * Starts as Loading because init calls load right away.
     */
    val state = MutableLiveData<State>(State.Loading())

    val recordings = MutableLiveData<List<TvChannelProgramRecording>>()
    val scheduled = MutableLiveData<List<TvChannelProgramRecording>>()

    init {
        load()
    }

    fun load() {
        state.postValue(State.Loading())
        disposeWhenCleared(
                tvRepository.recordedTvPrograms
                                // Past programs are recordings, future ones are scheduled
                                .map { recordings ->
                                    recordings.filter { it.itemPopulated?.isPast() == true } to
                                        recordings.filter { it.itemPopulated?.isFuture() == true }
                                }
                                .subscribeBy(
                                        onError = { state.postValue(State.Error(it, this::load)) },
                                        onNext = {
                                            recordings.postValue(it.first)
                                            scheduled.postValue(it.second)
                                            state.postValue(State.Content)
                                        }
                                ),
                this::load
        )
    }
}
