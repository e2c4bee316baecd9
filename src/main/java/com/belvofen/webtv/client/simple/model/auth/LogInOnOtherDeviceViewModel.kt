/*
 * Drives a screen that shows a URL for signing in from another device, along with a countdown of
 * how long that code stays valid. refresh() asks AuthRepository for the data and pushes the
 * results into BehaviorSubjects. The expiry value feeds the countdown, the URI feeds url, and a
 * failure feeds error and ErrorState. The UI reads all of this through the LiveData fields.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class LogInOnOtherDeviceViewModel(app : Application) : AndroidViewModel(app) {

    sealed interface State {
        val viewState: MultiStateView.ViewState
    }

    private val repository = AuthRepository.getInstance(app)

    /**
     * Each new value restarts the countdown, because switchMap drops the previous interval. For
     * example, a timeout of 3 emits 3, 2, 1, 0 and then completes.
     */
    private val mTimeout = BehaviorSubject.create<Long>()
    private val mUrl = BehaviorSubject.create<String>()
    private val mError = BehaviorSubject.create<Throwable>()
    private val mState: BehaviorSubject<State> = BehaviorSubject.createDefault(LoadingState)

    // Counts down once per second from the latest timeout value, stopping at zero
    private val mTimeLeft = mTimeout.switchMap { time ->
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { time - it }
            .takeUntil { it == 0L }
    }

    val timeLeft = mTimeLeft.toLiveData()
    /**
     * This is true while the remaining time is positive, and turns false once the countdown emits
     * 0.
     */
    val isCodeValid = mTimeLeft.map { it > 0 }.distinctUntilChanged().toLiveData()

    val url = mUrl.distinctUntilChanged().toLiveData()
    /**
     * A state passes only after no newer state arrives for 300 ms, so a quick Loading followed by
     * Content shows only Content.
     */
    val state = mState.distinctUntilChanged().debounce(300, TimeUnit.MILLISECONDS).toLiveData()
    val error = mError.distinctUntilChanged().toLiveData()


    private var requestDisposable: Disposable? = null

    init {
        refresh()
    }

    fun refresh() {
        mState.onNext(LoadingState)
        // Disposing the previous request first stops a stale response from overwriting the newer
        // one.
        requestDisposable?.dispose()
        repository.getAuthDataForOtherDevice()
            .doOnError { mState.onNext(ErrorState) }
            .doOnSuccess { mState.onNext(ContentState) }
            .subscribeBy(
                onSuccess = {
                    mTimeout.onNext(it.expiresIn)
                    mUrl.onNext(it.uri)
                },
                onError = { mError.onNext(it) }
            )
            .also { requestDisposable = it }
    }

    override fun onCleared() {
        super.onCleared()
        requestDisposable?.dispose()
    }

    object LoadingState : State {
        override val viewState = MultiStateView.ViewState.LOADING
    }

    object ContentState : State {
        override val viewState = MultiStateView.ViewState.CONTENT
    }

    object ErrorState : State {
        override val viewState = MultiStateView.ViewState.ERROR
    }
}
