/*
 * Loads whether the account offers QR-code sign-in and exposes the answer, the error and a
 * loading/content/error view state as LiveData. refresh() runs on creation and on demand, replaces
 * any request still running, and sets the view state from the result.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class ManageAccountViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Starts as false, so the UI sees no QR option until the repository answers.
     */
    private val mQrCodeAuthAvailable = BehaviorSubject.createDefault(false)
    private val mError = BehaviorSubject.create<Throwable>()
    private val mViewState = BehaviorSubject.createDefault(MultiStateView.ViewState.LOADING)

    private var disposable: Disposable? = null

    private val authRepository = AuthRepository.getInstance(app)

    val hasQrAuthMethod: LiveData<Boolean> = mQrCodeAuthAvailable.distinctUntilChanged().toLiveData()
    val error: LiveData<Throwable> = mError.distinctUntilChanged().toLiveData()
    /**
     * The 300 ms debounce means a request that finishes quickly sends CONTENT straight to the
     * view, with no brief LOADING flash in between.
     */
    val viewState: LiveData<MultiStateView.ViewState> = mViewState
        .debounce(300, TimeUnit.MILLISECONDS)
        .distinctUntilChanged()
        .toLiveData()

    init {
        refresh()
    }

    fun refresh() {
        mViewState.onNext(MultiStateView.ViewState.LOADING)
        // Disposes any earlier request so a late answer cannot overwrite this one.
        disposable?.dispose()
        disposable = authRepository
            .hasQrCodeAuthMethod()
            .doOnError { mViewState.onNext(MultiStateView.ViewState.ERROR) }
            .doOnSuccess { mViewState.onNext(MultiStateView.ViewState.CONTENT) }
            .subscribeBy(
                onError = mError::onNext,
                onSuccess = mQrCodeAuthAvailable::onNext
            )
    }
}
