/*
 * Loads and exposes playback details for one TV channel: the channel itself, its genre text,
 * whether the program guide is enabled, its favorite state and the program now airing.
 * setTvChannelId drives everything. It publishes the id, which the favorite stream follows, then
 * combines the channel, config and genre streams. When the guide is enabled, it also fills the
 * program list that the per-second program stream and the record action read. Subscriptions live
 * in one composite that is cleared on each new id and when the model is cleared.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

class TvPlaybackInfoViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)
    private var errorHandler: (Throwable) -> Unit = {}

    private val channelIdSubject = BehaviorSubject.create<String>()
    val channel: BehaviorSubject<TvChannel> = BehaviorSubject.create<TvChannel>()
    val isGuideAvailable = BehaviorSubject.createDefault(false)
    val channelGenre = BehaviorSubject.create<String>()


    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Debouncing means observers only see a loading state that lasts at least 200 ms, so a load
     * that starts and ends within that window may never show.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.debounce(200, TimeUnit.MILLISECONDS)

    private val disposables = CompositeDisposable()
    private val programList = BehaviorSubject.create<List<TvChannelProgram>>()

    /**
     * Holds the single live-program request from getLiveProgram, so a new call or onCleared can
     * cancel the one before it.
     */
    private var liveProgramDisposable: Disposable? = null

    // Re-evaluates the currently airing program once per second
    val program =
        Observable.combineLatest(
            Observable.interval(0, 1, TimeUnit.SECONDS),
            programList,
            BiFunction<Long, List<TvChannelProgram>, Nullable<TvChannelProgram>> { _, list ->
                Nullable(list.firstOrNull { it.isCurrent })
            })

    /**
     * switchMap drops the favorite stream of the previous id, so only the latest channel's state
     * is reported.
     */
    val isFavorite = channelIdSubject.switchMap { repository.isTvChannelFavorite(it) }
    val isEpgAvailable: MutableLiveData<Boolean> = MutableLiveData(false)

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    /**
     * Returns null until guide programs have loaded, or when no program in the list is current.
     */
    fun getCurrentProgram() = programList.value?.firstOrNull { it.isCurrent }

    fun toggleFavorite() {
        val id = channelIdSubject.value ?: return
        disposables += repository
            .toggleChannelFavorite(id)
            .subscribe()
    }

    /**
     * Fetches the program list anew and reports the current program through onResult, on the main
     * thread. A missing or blank id reports success with null and returns a handle that is already
     * disposed.
     */
    fun getLiveProgram(onResult: (Result<TvChannelProgram?>) -> Unit): Disposable {
        val id = channelIdSubject.value
        if (id.isNullOrBlank()) {
            onResult(Result.success(null))
            return Disposables.disposed()
        }

        liveProgramDisposable?.dispose()
        liveProgramDisposable = repository.getProgramsForChannel(id, Date())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onResult(Result.failure(it)) },
                onNext = { programs ->
                    val currentProgram = programs.firstOrNull { it.isCurrent }
                    onResult(Result.success(currentProgram))
                }
            )
        // The handle reads and clears the shared field, so disposing it cancels whichever live
        // request is stored there at that time.
        return object : Disposable {
            override fun isDisposed() = liveProgramDisposable?.isDisposed == true
            override fun dispose() {
                liveProgramDisposable?.dispose()
                liveProgramDisposable = null
            }
        }
    }

    private var recordDisposable: Disposable? = null

    fun record() {
        recordDisposable?.dispose()
        // Disposes any earlier record request first; with no current program, nothing is sent.
        val program = getCurrentProgram() ?: return

        context.toast(R.string.loading, 0)
        recordDisposable = repository
            .recordTvProgram(program.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val message = it.findMessage(context)
                    context.toast(message)
                },
                onComplete = {
                    context.toast(R.string.program_recorded)
                }
            )
    }

    fun setTvChannelId(id: String) {
        channelIdSubject.onNext(id)
        isLoadingSubject.onNext(true)

        // Clearing cancels every subscription from the previous channel, including the nested
        // program loads added below, so old results cannot overwrite the new channel's state.
        disposables.clear()
        disposables +=
            Observables.combineLatest(
                repository.getTvChannel(id),
                repository.config,
                repository.getTvChannelGenre(id, ", ")
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        isLoadingSubject.onNext(false)
                        errorHandler(it)
                    },
                    onNext = {
                      isEpgAvailable.postValue(it.second.epg.isEnabled)

                        channel.onNext(it.first)
                        isGuideAvailable.onNext(it.second.epg.isEnabled)
                        channelGenre.onNext(it.third)

                        if (it.second.epg.isEnabled) {
                            // Added to the same composite so the next setTvChannelId or onCleared
                            // cancels it; doFinally ends the loading state on success, error or
                            // disposal.
                            disposables +=
                                repository.getProgramsForChannel(id, Date())
                                    .doFinally { isLoadingSubject.onNext(false) }
                                    .subscribeBy(
                                        onError = errorHandler,
                                        onNext = programList::onNext
                                    )
                        }
                    }
                )
    }

    /**
     * Also cancels any outstanding getLiveProgram request, since that one is kept outside the
     * composite.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        liveProgramDisposable?.dispose()
        liveProgramDisposable = null
    }
}
