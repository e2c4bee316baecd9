/*
 * Loads one channel and its programs for a date, and publishes the channel, the program list, the
 * selected date and a State for the EPG dialog. The available dates come from a paged list. Each
 * load starts in Loading and ends in Content, Empty or an Error that can repeat the same load.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.ds.DatesDataSourceFactory
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date

/**
 * The programs of one channel on one day, for the EPG dialog over the player.
 */
class EpgDialogViewModel(app: Application) : BaseViewModel(app) {

    /**
     * The repository is obtained from the application context, so it is not tied to any activity.
     */
    private val repository = TvRepository.getInstance(context)

    /**
     * Filled only by a successful load.
     */
    val selectedChannel = MutableLiveData<TvChannel>()
    val selectedDate = MutableLiveData<Date>()
    val programs = MutableLiveData<List<TvChannelProgram>>(emptyList())
    /**
     * Starts in Loading, matching what the dialog shows before the first load returns.
     */
    val state = MutableLiveData<State>(State.Loading())

    // One page per month, as in the full screen EPG.
    val dates: LiveData<PagedList<Date>> = LivePagedListBuilder(
        DatesDataSourceFactory(),
        PagedList.Config.Builder().setPageSize(1).build()
    ).build()

    /**
     * selectedDate is set synchronously, so the date highlight moves before the data arrives. zip
     * waits for both the channel and the programs. An error posts State.Error whose retry repeats
     * load with the same channel and date. An empty program list gives Empty.
     */
    fun load(channelId: String, date: Date) {
        selectedDate.value = date
        state.value = State.Loading()
        Observables.zip(
            repository.getTvChannel(channelId),
            repository.getProgramsForChannel(channelId, date)
        ).subscribeBy(
            onError = { state.postValue(State.Error(it) { load(channelId, date) }) },
            onNext = { (channel, programs) ->
                selectedChannel.postValue(channel)
                this.programs.postValue(programs)
                state.postValue(if (programs.isEmpty()) State.Empty() else State.Content)
            }
        ).disposeWhenCleared(LOAD_KEY)
    }

    private companion object {
        /**
         * Key under which each load's subscription is handed to disposeWhenCleared.
         */
        const val LOAD_KEY = "load"
    }
}
