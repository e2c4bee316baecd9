/*
 * Backs a TV program guide screen with Rx streams of channels, day tabs and the selected channel's
 * programs, each wrapped in a loading, empty, error or content state. Callers push choices through
 * setTvChannelId and setDate into the selectedChannelId and selectedDate subjects, and the
 * combined streams react to them. Subscribing to the channel and program streams also caches their
 * latest lists in mChannels and programsList, so getChannels, getChannel and programs only hold
 * data once something observes channels or program. A separate customer subscription keeps
 * areRecordingsAvailable up to date; it starts at construction and is disposed in onCleared.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class ProgramGuideViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Starts with today only; loadMoreDates and loadLessDates grow the list by one day at either
     * end.
     */
    val dates = BehaviorSubject.createDefault(listOf(Date()))

    val selectedDate = BehaviorSubject.createDefault(Date())
    /**
     * An empty string means no explicit choice, and the program stream then falls back to the
     * first channel.
     */
    val selectedChannelId = BehaviorSubject.createDefault("")

    var areRecordingsAvailable = false
    private val customerRepository = CustomerRepository.getInstance(app)
    private val tvRepository = TvRepository.getInstance(app)
    /**
     * Subscribed as soon as the view model is built. On error, retryWhen resubscribes through
     * RetryWithDelay, which is set to 10 seconds, and each customer it emits refreshes
     * areRecordingsAvailable.
     */
    private val customerDisposable = customerRepository.customer
        .retryWhen(
            RetryWithDelay(
                delay = 10,
                unit = TimeUnit.SECONDS
            )
        )
        .subscribe {
            areRecordingsAvailable = it.npvrAvailable()
        }
    private var mChannels: List<TvChannel> = listOf()
    private val programsList = arrayListOf<TvChannelProgram>()

    val onRecordError = LiveEvent<Throwable>()

    // Last loaded channel list, as opposed to the observable stream
    fun getChannels(): List<TvChannel> = mChannels

    val programs: List<TvChannelProgram>
        get() = programsList

    /**
     * concatArrayEager emits the loading state first and then the repository's states in order.
     * Errors become an error state, so the stream completes instead of failing. Empty and error
     * states carry an empty list, so doOnNext also clears mChannels in those cases.
     */
    val channels: Observable<StateValue<List<TvChannel>>> = Observable.concatArrayEager(
            Observable.just(LoadingChannelsState()),
            tvRepository.tvChannels
                    .map<StateValue<List<TvChannel>>> { list ->
                        if (list.isEmpty()) EmptyChannelsState()
                        else ContentChannelsState(list)
                    }
                    .onErrorReturn { ErrorChannelsState(it) }
                    .doOnNext { mChannels = it.value }
    )

    val channelsList = Observables.combineLatest(channels, selectedChannelId) { state, selectedId ->
        state.value.map { it to (it.id == selectedId) }
    }

    /**
     * indexOfFirst returns -1 while no channel matches, for example with the initial empty id, and
     * the filter drops that value so only real positions are emitted.
     */
    val selectedChannelPosition =
        Observables.combineLatest(channels, selectedChannelId) { state, selectedId -> state.value.indexOfFirst { it.id == selectedId } }
            .filter { it >= 0 }

    val datesList = Observables.combineLatest(dates, selectedDate) { dates, selectedDate ->
        dates.map { it to it.isSameDay(selectedDate) }
    }

    private val mProgram: Observable<StateValue<List<TvChannelProgram>>> = Observable.concatArrayEager(
            Observable.just(LoadingProgramsState()),
            Observables.combineLatest(selectedChannelId, selectedDate, tvRepository.tvChannels)
                    .switchMap {
                        // A blank selection picks the first channel's id; with no channels the id
                        // becomes an empty string.
                        val channelId = if (it.first.isNullOrBlank()) it.third.firstOrNull()?.id ?: "" else it.first
                        // switchMap drops the request for the previous channel and date whenever
                        // any input changes. Only successful lists replace programsList.
                        tvRepository.getProgramsForChannel(channelId, it.second).doOnNext {
                            programsList.clear()
                            programsList.addAll(it)
                        }
                                .map<StateValue<List<TvChannelProgram>>> { list ->
                                    if (list.isEmpty()) EmptyProgramsState()
                                    else ContentProgramsState(list)
                                }
                                .onErrorReturn { ErrorProgramsState(it) }
                    }
                    .onErrorReturn { ErrorProgramsState(it) }
    )

    /**
     * Emits mProgram's first item, the loading state, at once. After one second it subscribes to
     * mProgram afresh and relays all of its items, starting again with that stream's own loading
     * state.
     */
    val program: Observable<StateValue<List<TvChannelProgram>>> =
            Observable.concatArrayEager(
                    mProgram.take(1),
                    Observable.timer(1, TimeUnit.SECONDS).switchMap { mProgram })

    fun getChannel(id: String): TvChannel? = mChannels.find { it.id == id }

    fun setTvChannelId(id: String) {
        selectedChannelId.onNext(id)
    }

    /**
     * Only failures are reported, through onRecordError; a successful recording produces no event
     * here.
     */
    fun scheduleRecord(programId: String) {
        tvRepository.recordTvProgram(programId)
                .subscribeBy(
                        onError = onRecordError::postValue
                )
    }

    private fun Date.isSameDay(date: Date): Boolean {
        // Compares whole days counted from the epoch in UTC: two times match when their
        // milliseconds divided by 86,400,000 are equal.
        return TimeUnit.MILLISECONDS.toDays(time) == TimeUnit.MILLISECONDS.toDays(date.time)
    }

    override fun onCleared() {
        super.onCleared()
        // Only the customer subscription is owned here; whoever subscribes to the exposed streams
        // disposes of them.
        customerDisposable.dispose()
    }

    fun setDate(date: Date) {
        selectedDate.onNext(date)
    }

    fun loadMoreDates() {
        // Works on a copy so the list already emitted by dates is not mutated.
        val currentDates = dates.value?.toMutableList() ?: mutableListOf()
        val nextDate = currentDates.lastOrNull() ?: Date()
        val instance = Calendar.getInstance()
        instance.timeInMillis = nextDate.time
        // Calendar.add handles rollover, so the last day of a month becomes the first day of the
        // next.
        instance.add(Calendar.DATE, 1)
        currentDates.add(Date(instance.timeInMillis))
        dates.onNext(currentDates)
    }

    fun loadLessDates() {
        val currentDates = dates.value?.toMutableList() ?: mutableListOf()
        val nextDate = currentDates.firstOrNull() ?: Date()
        val instance = Calendar.getInstance()
        instance.timeInMillis = nextDate.time
        instance.add(Calendar.DATE, -1)
        // Inserting at index 0 keeps the list ordered from earliest to latest.
        currentDates.add(0, Date(instance.timeInMillis))
        dates.onNext(currentDates)
    }

    /**
     * Every state exposes a list, so the combined streams can read value without checking which
     * state arrived.
     */
    interface StateValue<T> {
        val value: T
    }

    data class LoadingChannelsState(override val value: List<TvChannel> = listOf()) : StateValue<List<TvChannel>>
    data class EmptyChannelsState(override val value: List<TvChannel> = listOf()) : StateValue<List<TvChannel>>
    data class ErrorChannelsState(val error: Throwable, override val value: List<TvChannel> = listOf()) : StateValue<List<TvChannel>>
    data class ContentChannelsState(override val value: List<TvChannel>) : StateValue<List<TvChannel>>

    data class LoadingProgramsState(override val value: List<TvChannelProgram> = listOf()) : StateValue<List<TvChannelProgram>>
    data class EmptyProgramsState(override val value: List<TvChannelProgram> = listOf()) : StateValue<List<TvChannelProgram>>
    data class ErrorProgramsState(val error: Throwable, override val value: List<TvChannelProgram> = listOf()) : StateValue<List<TvChannelProgram>>
    data class ContentProgramsState(override val value: List<TvChannelProgram>) : StateValue<List<TvChannelProgram>>

}
