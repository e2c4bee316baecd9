/*
 * Loads the channel list and the program guide for one channel and date, and exposes them as
 * LiveData for the screen. The overloads of loadEpg fill in a missing channel or date from the
 * current selection and hand off to the two-argument loadEpg. That method cancels the previous
 * load, posts Loading and subscribes to the repository's channel stream, switching to a program
 * request for each channel list. Its results update channels, programs, selectedChannel and
 * mState, and the derived state and loading flags are built from these. The customer subscription
 * in init only sets the npvrAvailable flag.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.ds.DatesDataSourceFactory
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import java.util.concurrent.TimeUnit

class EpgViewModel(app: Application) : BaseViewModel(app) {

    private val repository = TvRepository.getInstance(context)

    /**
     * Stays false until the customer stream emits. Errors on that stream go through
     * RetryWithDelay.
     */
    val npvrAvailable: Boolean get() = mNpvrAvailable
    private var mNpvrAvailable = false

    val datesList: LiveData<PagedList<Date>>

    val channels = MutableLiveData<List<TvChannel>>(emptyList())
    val programs = MutableLiveData<List<TvChannelProgram>>(emptyList())

    val selectedChannel = MutableLiveData<TvChannel?>()
    val selectedDate = MutableLiveData<Date?>()

    private val mState = MutableLiveData<State>()
    /**
     * Only a Loading state can be replaced. If either list already has items it becomes Content,
     * so a reload with channels on screen shows content instead of a spinner. Nothing is emitted
     * until mState gets its first value in loadEpg.
     */
    val state = channels.andState(mState).andPrograms(programs).map {
        if (it.first.second !is State.Loading) {
            return@map it.first.second
        }

        return@map when {
            it.first.first.isNotEmpty() -> State.Content
            it.second.isNotEmpty() -> State.Content
            else -> it.first.second
        }
    }

    val areChannelsLoading = channels.andState(mState).map { (channels, state) ->
        state is State.Loading && channels.isEmpty()
    }

    val areProgramsLoading = programs.andState(mState).map { (programs, state) ->
        state is State.Loading && programs.isEmpty()
    }

    init {
        val config = PagedList.Config.Builder()
            .setPageSize(1)
            .build()
        datesList = LivePagedListBuilder(DatesDataSourceFactory(), config).build()

        val disposable = CustomerRepository.getInstance(getApplication<Application>())
            .customer
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribe { customer ->
                mNpvrAvailable = customer.npvrAvailable()
            }

        disposeWhenCleared(disposable)
    }

    fun loadEpg(channelId: String?) {
        // With no date selected yet, nothing is loaded.
        val date = selectedDate.value ?: return
        loadEpg(channelId, date)
    }

    fun loadEpg(date: Date) {
        // Without a selected channel this returns without loading.
        val channelId = selectedChannel.value?.run(TvChannel::getId) ?: return
        loadEpg(channelId, date)
    }

    fun recordProgram(id: String) {
        val completable = repository.recordTvProgram(id)
            .observeOn(AndroidSchedulers.mainThread())

        // Record errors are shown as a toast and do not change mState.
        disposeWhenCleared(completable.subscribeBy(
                onError = { context.toast(it.findMessage(context)) },
                onComplete = { context.toast(R.string.program_recorded) }
        ), ::recordProgram)
    }

    fun loadEpg(channelId: String?, date: Date) {
        // Storing the date lets the single-argument loadEpg(channelId) reuse it later.
        selectedDate.postValue(date)

        // Drops the subscription registered under EPG_KEY at the end of this method. A response
        // from an earlier channel or date then cannot overwrite this one.
        dispose(EPG_KEY)
        mState.postValue(State.Loading())

        @Suppress("RemoveExplicitTypeArguments")
        val observable = repository.tvChannels.switchMap<Pair<List<TvChannel>, List<TvChannelProgram>>> { channels ->
            if (channels.isEmpty()) {
                return@switchMap Observable.just(channels to emptyList())
            }

            // A null channelId falls back to the first channel.
            val requestedChannelId = channelId ?: channels.first().id
            repository.getProgramsForChannel(requestedChannelId, date)
                    .map { channels to it }
        }

        val disposable = observable.subscribeBy(
                onError = { mState.postValue(State.Error(it) { loadEpg(channelId, date) }) },
                onNext = { (channels, programs) ->
                    mState.postValue(State.Content)
                    val channel = channels.firstOrNull { it.id == channelId } ?: channels.firstOrNull()

                    if (selectedChannel.value?.id != channel?.id) {
                        // Posted only when the id differs, so repeated emissions for the same
                        // channel do not re-notify selectedChannel observers.
                        selectedChannel.postValue(channel)
                    }

                    if (this.channels.value?.size != channels.size) {
                        // The list is reposted only when its size changes. A list of the same size
                        // with different channels keeps the old value.
                        this.channels.postValue(channels)
                    }

                    this.programs.postValue(programs)
                }
        )

        disposeWhenCleared(disposable, EPG_KEY)
    }

    companion object {
        /**
         * Key that ties each EPG subscription to the dispose call at the start of loadEpg.
         */
        private const val EPG_KEY = "loadEpg"

        // Emits the latest pair of values once both sources have a value.
        @Suppress("RemoveExplicitTypeArguments")
        private fun <T1> LiveData<T1>.andState(state: LiveData<State>): MediatorLiveData<Pair<T1, State>> {
            return MediatorLiveData<Pair<T1, State>>().apply {
                // A state change is paired with the source's current value. It is skipped while
                // that value is null.
                addSource(state) { s ->
                    runCatching { (this@andState.value ?: return@addSource) to s }
                            .onSuccess { value = it }
                }

                addSource(this@andState) { v ->
                    runCatching { v to (state.value ?: return@addSource) }
                            .onSuccess { value = it }
                }
            }
        }

        // Emits the latest pair of values once both sources have a value.
        @Suppress("RemoveExplicitTypeArguments")
        private fun <T1, T2, T3> LiveData<Pair<T1, T2>>.andPrograms(programs: LiveData<T3>): MediatorLiveData<Pair<Pair<T1, T2>, T3>> {
            return MediatorLiveData<Pair<Pair<T1, T2>, T3>>().apply {
                // Pairs each new pair from the left source with the latest programs value. The
                // programs LiveData here starts as an empty list, so it is never null.
                addSource(this@andPrograms) { v ->
                    runCatching { v to (programs.value ?: return@addSource) }
                            .onSuccess { value = it }
                }

                addSource(programs) { p ->
                    runCatching { (this@andPrograms.value ?: return@addSource) to p }
                            .onSuccess { value = it }
                }
            }
        }
    }
}
