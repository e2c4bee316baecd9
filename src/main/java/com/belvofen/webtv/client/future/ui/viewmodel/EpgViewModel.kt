/*
 * Loads the program guide for one selected date and exposes it, along with favorite and recording
 * actions, to the UI through LiveData. setDate is the central path: it posts Loading, cancels any
 * pending or running load, then runs a Runnable now or later. That Runnable combines the program
 * and channel streams into a channel-ordered map and posts it with a Content or Error state. Each
 * action keeps its own Disposable, which is disposed before it is replaced and again in onCleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.ui.veiw.epg.ProgramGuideFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

class EpgViewModel(app: Application) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)
    private val customerRepository = CustomerRepository.getInstance(app)
    /**
     * Stays false until the customer subscription below delivers a value, and is overwritten on
     * every later emission.
     */
    var areRecordingsAvailable: Boolean = false

    private var isFavoriteDisposable: Disposable? = null
    private var toggleFavoriteDisposable: Disposable? = null
    private var recordProgramDisposable: Disposable? = null
    private var loadProgramDisposable: Disposable? = null
    private var runnable: Runnable? = null
    /**
     * Subscribed as soon as the view model is built, with failures retried through RetryWithDelay;
     * it is disposed only in onCleared.
     */
    private val customerDisposable = customerRepository.getCustomer()
        .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
        .subscribe { areRecordingsAvailable = it.npvrAvailable() }

    /**
     * A BehaviorSubject so the loader can ask hasValue() and pick a default channel only when none
     * has been chosen yet.
     */
    val mSelectedChannelId = BehaviorSubject.create<String>()

    val selectedProgram = MutableLiveData<ProgramGuideSchedule<TvChannelProgram>>()

    val selectedDate = MutableLiveData<Date?>()

    val state = MutableLiveData<ProgramGuideFragment.State>(ProgramGuideFragment.State.Loading)

    val data = MutableLiveData<Map<TvChannel, List<TvChannelProgram>>>()

    /**
     * True from the start of setDate until its Runnable actually begins loading, which covers the
     * 3000 ms wait.
     */
    var isDateSetting = false
        private set

    val shouldDisplaySelectedDate = MutableLiveData<Boolean>()

    /**
     * Errors from the repository become false, so the observer never receives an error.
     */
    fun isProgramRecorded(programId: String): LiveData<Boolean> = tvRepository.isTvProgramRecorded(programId)
        .onErrorReturn { false }
        .toLiveData()

    fun reload() {
        // Falls back to the current time when no date has been selected yet.
        val date = selectedDate.value ?: Date()
        selectedDate.postValue(null)
        setDate(date)
    }

    var isLoaded = false

    private val handler = Handler(Looper.getMainLooper())

    init {
        // The first load uses today and defers the repository subscription by a 300 ms timer.
        setDate(Date(), 300)
    }

    fun setDate(date: Date, delay: Long = 0) {
        isLoaded = false
        isDateSetting = true
        shouldDisplaySelectedDate.postValue(true)
        // Read before the new date is posted. On the first call the value is null, so loading
        // starts at once; on later calls it is non-null, so loading waits 3000 ms.
        val showDate = selectedDate.value != null
        selectedDate.postValue(date)
        // Stops the previous date's load so its late results cannot overwrite data for the new
        // date.
        loadProgramDisposable?.dispose()
        state.postValue(ProgramGuideFragment.State.Loading)
        // Drops a still-pending delayed load, so rapid date changes load only the latest date.
        runnable?.let {
            handler.removeCallbacks(it)
        }
        runnable = Runnable {
            isDateSetting = false
            shouldDisplaySelectedDate.postValue(false)
            // combineLatest emits again whenever either repository stream emits, so the map is
            // rebuilt from the newest programs and channels.
            val source = Observables.combineLatest(
                tvRepository.getAllPrograms(date),
                tvRepository.getTvChannels()
            ) { programs, channels ->
                if (!mSelectedChannelId.hasValue() && channels.isNotEmpty())
                    mSelectedChannelId.onNext(channels.first().id)
                // LinkedHashMap keeps the channel order. With channels A and B and programs only
                // for A, the result is A to its programs and B to an empty list.
                LinkedHashMap<TvChannel, List<TvChannelProgram>>().apply {
                    for (channel in channels) {
                        put(channel, programs.filter { it.channelId == channel.id })
                    }
                }
            }
            (if (delay > 0) Observable.timer(delay, TimeUnit.MILLISECONDS).switchMap { source }
            else source).subscribeBy(
                onError = { throwable ->
                    state.postValue(
                        ProgramGuideFragment.State.Error(
                            throwable.findMessage(context)
                        )
                    )
                },
                onNext = { map ->
                    data.postValue(map)
                    state.postValue(ProgramGuideFragment.State.Content)
                }
            ).let { loadProgramDisposable = it }
        }
        // When a date was already selected, wait a moment before loading so the selected date stays visible
        if (showDate)
            handler.postDelayed(runnable!!, 3000)
        else
            runnable!!.run()
    }

    fun toggleFavorite(channelId: String) {
        // A quick second toggle disposes the first subscription before starting its own.
        toggleFavoriteDisposable?.dispose()
        toggleFavoriteDisposable = tvRepository.toggleChannelFavorite(channelId)
            .subscribe()
    }

    fun isChannelFavorite(channelId: String, isFavorite: (Boolean) -> Unit) {
        isFavoriteDisposable?.dispose()
        isFavoriteDisposable = tvRepository.isTvChannelFavorite(channelId)
            .first(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { b ->
                isFavorite(b)
            }
    }

    fun recordProgram(programId: String) {
        recordProgramDisposable?.dispose()
        // Toasts on the main thread: the error message on failure, the recorded string on
        // completion.
        recordProgramDisposable = tvRepository.recordTvProgram(programId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    context.toast(it.findMessage(context))
                },
                onComplete = {
                    context.toast(R.string.program_recorded)
                })
    }

    override fun onCleared() {
        super.onCleared()
        isFavoriteDisposable?.dispose()
        isFavoriteDisposable = null
        toggleFavoriteDisposable?.dispose()
        toggleFavoriteDisposable = null
        recordProgramDisposable?.dispose()
        recordProgramDisposable = null
        loadProgramDisposable?.dispose()
        loadProgramDisposable = null
        // Removes a pending delayed load so the Runnable cannot start after the view model is
        // cleared.
        runnable?.let {
            handler.removeCallbacks(it)
        }
        runnable = null
        customerDisposable.dispose()
    }
}
